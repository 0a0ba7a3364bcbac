/*
 * Lists saved measurements, each showing its snapshot image, its title and the length of its first
 * trace, and filters them by title. Rows work in two modes held in isLongPress. A plain tap
 * reports the item to OnItemMeasureClick. A long press enters selection mode, where taps toggle
 * items in selectedList, show check marks and report each change. Selection mode ends when the
 * last item is unselected or unSelectAll runs, and selectAll enters it with every listed item
 * chosen. Each selection change rebinds every row with notifyDataSetChanged.
 */
package com.galmevan.landmeasure.maparea.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.callback.OnItemMeasureClick
import com.galmevan.landmeasure.maparea.database.dao.MapData
import com.galmevan.landmeasure.maparea.model.TraceData
import com.galmevan.landmeasure.maparea.util.SphericalUtil
import com.galmevan.landmeasure.maparea.util.getFormattedDistance
import com.galmevan.landmeasure.maparea.util.hide
import com.galmevan.landmeasure.maparea.util.show
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.util.ArrayList
import java.util.Locale

class SavedMeasureAdapter(
    private val activity: Activity,
    private var dataList: MutableList<MapData> = ArrayList(),
    private val onItemMeasureClick: OnItemMeasureClick
) :
    RecyclerView.Adapter<SavedMeasureAdapter.ViewHolder>() {

    /**
     * Items chosen in selection mode. They are matched with contains and remove, so matching
     * relies on MapData's equals. search does not clear this list, so items that are filtered out
     * can stay selected.
     */
    private var selectedList = ArrayList<MapData>()
    private var isLongPress: Boolean = false
    private var isSelectAll: Boolean = false

    private val inflater = LayoutInflater.from(activity)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var savedImage: ImageView = itemView.findViewById(R.id.savedImage)
        var savedTitle: TextView = itemView.findViewById(R.id.savedTitle)
        var savedDistance: TextView = itemView.findViewById(R.id.savedDistance)
        var itemMeasure: FrameLayout = itemView.findViewById(R.id.itemMeasure)
        var check: ImageView = itemView.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_saved, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Glide.with(activity)
            .load(File(dataList[position].snapShotPath))
            .into(holder.savedImage)


        holder.savedTitle.text = dataList[position].title
        // Only the first trace is measured, so traceAll must not be empty.
        holder.savedDistance.text = countDistance(dataList[position].traceAll[0])

        holder.itemMeasure.setOnClickListener {

            // In selection mode a tap toggles the item and tells the listener the new state: false
            // when it is removed, true when it is added. Removing the last selected item leaves
            // selection mode.
            if (isLongPress) {
                if (selectedList.contains(dataList[position])) {

                    selectedList.remove(dataList[position])
                    onItemMeasureClick.onItemClick(
                        dataList[position],
                        dataList[position].title,
                        isLongPress,
                        false
                    )
                    if (selectedList.isEmpty()) {
                        isLongPress = false
                    }
                } else {
                    selectedList.add(dataList[position])
                    onItemMeasureClick.onItemClick(
                        dataList[position],
                        dataList[position].title,
                        isLongPress,
                        true
                    )

                }
                notifyDataSetChanged()

            } else {
                onItemMeasureClick.onItemClick(
                    dataList[position],
                    dataList[position].title,
                    false,
                    false
                )

            }
        }
        // Check marks show only in selection mode: check_circle for selected items and circle for
        // the rest.
        if (!isLongPress) {
            hide(holder.check)

        } else {
            show(holder.check)
            if (selectedList.contains(dataList[position])) {
                holder.check.setImageResource(R.drawable.check_circle)
            } else {
                holder.check.setImageResource(R.drawable.circle)
            }
        }


        // A long press on an unselected item selects it and enters selection mode. On an item that
        // is already selected it only reports false and changes nothing. Returning true consumes
        // the event, so the click listener does not also fire.
        holder.itemMeasure.setOnLongClickListener {
            if (!selectedList.contains(dataList[position])) {
                onItemMeasureClick.onLongClick(dataList[position], dataList[position].title, true)
                selectedList.add(dataList[position])
                isLongPress = true
                notifyDataSetChanged()

            } else {
                onItemMeasureClick.onLongClick(dataList[position], dataList[position].title, false)
            }

            return@setOnLongClickListener true
        }
    }

    // Every item the adapter was given, copied once, so search() can always restore them.
    private val allMapData = ArrayList<MapData>(dataList)


    /**
     * Rebuilds dataList from allMapData. A non-empty text keeps the titles that contain it,
     * compared in lower case with Locale.ROOT, so "Farm" matches "my farm plot". An empty text
     * restores every item.
     */
    fun search(searchText: String) {
        dataList.clear()

        if (!TextUtils.isEmpty(searchText)) {
            allMapData.forEach {
                if (it.title.lowercase(Locale.ROOT)
                        .contains(searchText.lowercase(Locale.ROOT))
                ) {
                    dataList.add(it)
                }
            }
        } else {
            dataList.addAll(allMapData)
        }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * Sums the great-circle distance of each leg and formats the total with getFormattedDistance.
     */
    private fun countDistance(traceData: TraceData): String {
        var totalDistance = 0.0
        // This sums the legs between consecutive points, so points A, B, C give AB + BC, and fewer
        // than two points give 0.
        for (i in 0 until traceData.stackTrace.size - 1) {
            totalDistance += SphericalUtil.computeDistanceBetween(
                LatLng(
                    traceData.stackTrace[i].lat,
                    traceData.stackTrace[i].longi
                ),
                LatLng(
                    traceData.stackTrace[i + 1].lat,
                    traceData.stackTrace[i + 1].longi
                )
            )
        }
        return totalDistance.getFormattedDistance()
    }

    /**
     * Selects every item currently in dataList, which after a search means only the matching
     * items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        isLongPress = true
        isSelectAll = true
        selectedList.clear()
        for (i in dataList.indices) {
            selectedList.add(dataList[i])
        }
        notifyDataSetChanged()
    }

    /**
     * Clears all selections and leaves selection mode, so the rebind hides every check mark.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun unSelectAll() {
        isSelectAll = false
        selectedList.clear()
        isLongPress = false
        notifyDataSetChanged()
    }
}
