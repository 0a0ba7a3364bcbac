/*
 * Lists saved measurements from the database and lets the user filter them by group and measure
 * type, sort, search, select and delete them, or open one. bindMethods fills both spinners and
 * loads every record on worker threads, and each load hands back to the main thread, where
 * setAdapter builds a new list adapter over mapData. Spinner changes rerun the query through
 * getFilteredData. Long presses collect titles in deleteMeasurementList and switch the toolbar
 * between normal and select mode. A plain tap posts the record as a MeasureData on the default
 * EventBus after 100 ms and finishes the activity.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ferfalk.simplesearchview.SimpleSearchView
import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.adapter.SavedMeasureAdapter
import com.galmevan.landmeasure.maparea.ads.AdmobAdManager
import com.galmevan.landmeasure.maparea.callback.OnItemMeasureClick
import com.galmevan.landmeasure.maparea.database.dao.MapData
import com.galmevan.landmeasure.maparea.database.databasehelper.DatabaseHelper
import com.galmevan.landmeasure.maparea.databinding.ActivitySavedMeasureBinding
import com.galmevan.landmeasure.maparea.helper.ActBase
import com.galmevan.landmeasure.maparea.model.MeasureData
import com.galmevan.landmeasure.maparea.util.hide
import com.galmevan.landmeasure.maparea.util.show

import org.greenrobot.eventbus.EventBus

/**
 * The ActBase hooks split setup: bindObjects opens the database, bindListeners wires the views,
 * and bindMethods starts loading.
 */
class SavedMeasureActivity : ActBase<ActivitySavedMeasureBinding>() {
    /**
     * Every query goes through saveInfoDao on this helper, so bindObjects must run before
     * setSpinners, getAllData or getFilteredData.
     */
    private lateinit var database: DatabaseHelper
    /**
     * Holds the records on screen. Loaders replace the reference on a worker thread, sorting
     * reorders it in place, and setAdapter passes it to each new adapter.
     */
    private var mapData: MutableList<MapData> = mutableListOf()
    lateinit var savedMeasureAdapter: SavedMeasureAdapter
    private val measureTypes: ArrayList<String> = ArrayList()
    /**
     * The strings "All groups" and "All" mean no filter. getFilteredData compares against these
     * exact strings to choose its query.
     */
    private var filteredGName = "All groups"
    private var filteredMType = "All"
    /**
     * Holds the titles of selected rows. This list is copied and passed to deleteByTitle.
     */
    private val deleteMeasurementList: MutableList<String> = mutableListOf()
    private var isSelectAll = false
    override fun setViewBinding(): ActivitySavedMeasureBinding {
        return ActivitySavedMeasureBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {

        database = DatabaseHelper.invoke(this@SavedMeasureActivity)

    }

    override fun bindViews() {

    }

    override fun bindListeners() {


        binding.iconBack.setOnClickListener {
            onBackPressed()
        }

        binding.spGroupType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the "All groups" entry that setSpinners inserts. Any other
                // position uses the entry's text as the group filter.
                filteredGName = if (position == 0) {
                    "All groups"
                } else {
                    parent.getItemAtPosition(position).toString()
                }
                getFilteredData()
                // This call sees the list that getFilteredData just cleared, unless the query has
                // already replaced it. The worker thread's own setAdapter call shows the result.
                setAdapter()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        binding.spMeasureType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is "All", the first entry of measureTypes. Any other entry's text is
                // the type passed to the DAO.
                filteredMType = if (position == 0) {
                    "All"
                } else {
                    parent.getItemAtPosition(position).toString()
                }
                getFilteredData()
                setAdapter()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        binding.iconDelete.setOnClickListener {

            // The thread deletes a copy of the selection; the selection itself is only touched on
            // the main thread.
            val titles = deleteMeasurementList.toList()
            Thread {
                // The query runs off the main thread, and UI work is posted back through
                // runOnUiThread. After the delete, the selection is cleared and the list is
                // reloaded with the filters the spinners show.
                database.saveInfoDao.deleteByTitle(titles)
                runOnUiThread {
                    deleteMeasurementList.clear()
                    Toast.makeText(
                        this@SavedMeasureActivity,
                        "Successfully Deleted",
                        Toast.LENGTH_SHORT
                    ).show()
                    getFilteredData()
                    // Clearing the selection and returning to normal mode also resets isSelectAll.
                    setNormalMode()
                }
            }.start()

        }

        binding.iconSort.setOnClickListener {
            // This is the same view as binding.iconSort and anchors the popup.
            val iconSort = findViewById<ImageView>(R.id.iconSort)
            val menu = PopupMenu(this@SavedMeasureActivity, iconSort)
            menu.menuInflater.inflate(R.menu.sort_type, menu.menu)
            menu.show()
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.a_to_z -> {
                        // Sorting rearranges mapData in place. With zero or one item there is
                        // nothing to reorder, but the adapter, once built, is still notified.
                        if (mapData.size > 1) {
                            // The sort is done by title in place, and notifying the adapter
                            // redraws the rows in their new order.
                            mapData.sortBy { it.title }
                        }
                        if (::savedMeasureAdapter.isInitialized) savedMeasureAdapter.notifyDataSetChanged()
                        true
                    }

                    R.id.newest_first -> {
                        if (mapData.size > 1) {
                            // A larger savedTime sorts first, so descending order lists the newest
                            // records on top.
                            mapData.sortByDescending { it.savedTime }
                        }
                        if (::savedMeasureAdapter.isInitialized) savedMeasureAdapter.notifyDataSetChanged()
                        true
                    }

                    R.id.oldest_first -> {
                        if (mapData.size > 1) {
                            mapData.sortBy { it.savedTime }
                        }
                        if (::savedMeasureAdapter.isInitialized) savedMeasureAdapter.notifyDataSetChanged()
                        true
                    }

                    R.id.z_to_a -> {
                        if (mapData.size > 1) {
                            mapData.sortByDescending { it.title }
                        }
                        if (::savedMeasureAdapter.isInitialized) savedMeasureAdapter.notifyDataSetChanged()
                        true
                    }

                    else -> {
                        // Any other menu item is consumed without changing the order.
                        true
                    }
                }


            }
        }

        binding.iconSearch.setOnClickListener {
            binding.searchView.showSearch()
            // The query listener is registered again on each tap of the search icon.
            binding.searchView.setOnQueryTextListener(
                object : SimpleSearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Filtering is left to the adapter. Until the first non-empty load has
                        // built an adapter, typing changes nothing.
                        if (::savedMeasureAdapter.isInitialized) savedMeasureAdapter.search(newText)
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Submitting only takes focus off the field. The filtering has already
                        // happened as the text changed.
                        binding.searchView.clearFocus()
                        return false
                    }

                    override fun onQueryTextCleared(): Boolean {
                        return false
                    }
                })
        }

        // The select-all button is shown only in select mode, so the first tap here comes after a
        // long press has already entered that mode.
        binding.iconSelectAll.setOnClickListener {
            if (!isSelectAll) {
                isSelectAll = true
                savedMeasureAdapter.selectAll()
                // The list is cleared before refilling, so titles picked earlier by long press are
                // not added twice.
                deleteMeasurementList.clear()
                for (m in mapData) {
                    // Selection is kept as titles. This is the same list that deleteByTitle receives.
                    deleteMeasurementList.add(m.title)
                }

            } else {
                // The second tap drops every selection and leaves select mode.
                isSelectAll = false
                deleteMeasurementList.clear()
                savedMeasureAdapter.unSelectAll()
                setNormalMode()

            }
        }

    }

    override fun bindMethods() {
        showInter(3)
        // The spinner fill and the data load run on separate threads and may finish in either
        // order.
        setSpinners()
        getAllData()
    }

    private fun setSpinners() {
        // Entries are appended on every call, and "All" must stay first to match the position-0
        // check in the listener.
        measureTypes.add("All")
        measureTypes.add("Areas")
        measureTypes.add("Distances")
        measureTypes.add("POI")

        val adapter = ArrayAdapter(this, R.layout.item_spinner, measureTypes)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.spMeasureType.adapter = adapter


        Thread {
            // The result is cast to ArrayList so the sentinel can be inserted at index 0.
            val groupList: ArrayList<String> = database.saveInfoDao.groupList as ArrayList<String>
            groupList.add(0, "All groups")

            runOnUiThread {
                // Remove duplicates
                val uniqueGroupList = groupList.distinct().toMutableList()

                val adapter = ArrayAdapter(this, R.layout.item_spinner, uniqueGroupList)
                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                binding.spGroupType.adapter = adapter

            }
        }.start()


    }

    private fun getAllData() {

        Thread {

            // The list reference is swapped off the main thread, and the adapter is then built on
            // the main thread.
            mapData = database.saveInfoDao.allMeasurement

            runOnUiThread {
                setAdapter()
            }
        }.start()
    }

    private fun getFilteredData() {
        mapData.clear()
        Thread {
            // The branch follows the two filters. Group "Farm" with type "All" uses
            // getFilteredDataByGroup("Farm"). "All groups" with "Areas" fails the first three
            // tests and falls to getFilteredDataByType("Areas").
            mapData = when {
                filteredGName == "All groups" && filteredMType == "All" -> {
                    // Return all records
                    database.saveInfoDao.allMeasurement
                }

                filteredGName != "All groups" && filteredMType != "All" -> {
                    // Return records filtered by group name and measure type
                    database.saveInfoDao.getFilteredData(filteredGName, filteredMType)
                }

                filteredMType == "All" -> {
                    // Return records filtered by group name only
                    database.saveInfoDao.getFilteredDataByGroup(filteredGName)
                }

                else -> {
                    // Return records filtered by measure type only
                    database.saveInfoDao.getFilteredDataByType(filteredMType)
                }
            }

            runOnUiThread {
                setAdapter()
            }

        }.start()
    }

    /**
     * Each non-empty call builds a new adapter and click listener and replaces the old ones. With
     * an empty list, any earlier adapter stays in savedMeasureAdapter while the list view is
     * hidden.
     */
    private fun setAdapter() {
        if (mapData.size == 0) {
            binding.noData.show()
            binding.rcvSavedMeasure.hide()
        } else {
            binding.noData.hide()
            binding.rcvSavedMeasure.show()
            savedMeasureAdapter = SavedMeasureAdapter(this, mapData, object : OnItemMeasureClick {
                override fun onItemClick(
                    mapData: MapData,
                    mName: String,
                    isLongPress: Boolean,
                    mClick: Boolean
                ) {

                    // mClick tells whether the long-pressed row became selected. A newly selected
                    // row enters select mode, and removing the last title returns to normal mode.
                    if (isLongPress) {
                        if (mClick) {
                            setSelectMode()
                            deleteMeasurementList.add(mName)
                        } else {
                            // remove drops only the first matching title, so duplicate titles are
                            // removed one at a time.
                            deleteMeasurementList.remove(mName)
                            if (deleteMeasurementList.isEmpty()) {
                                setNormalMode()
                            }
                        }
                    } else {
                        // A plain tap copies the record into a MeasureData. The !! requires the
                        // stored id to be non-null.
                        val data = MeasureData(
                            mapData.id!!,
                            mapData.title,
                            mapData.groupName,
                            mapData.groupColor,
                            mapData.des,
                            mapData.photoPath,
                            mapData.snapShotPath,
                            mapData.traceAll,
                            mapData.measureType,
                            mapData.savedTime
                        )

                        // The event is posted on the main looper 100 ms later, after finish has
                        // been called, so delivery happens while this screen is closing.
                        Handler(Looper.getMainLooper()).postDelayed({
                            EventBus.getDefault().post(data)
                        }, 100)
                        finish()
                    }

                }

                // This uses the same add, remove and mode logic as the long-press branch of
                // onItemClick.
                override fun onLongClick(mapData: MapData, mName: String, mClick: Boolean) {
                    if (mClick) {
                        setSelectMode()
                        deleteMeasurementList.add(mName)
                    } else {
                        deleteMeasurementList.remove(mName)
                        if (deleteMeasurementList.isEmpty()) {
                            setNormalMode()
                        }
                    }
                }
            })
            binding.rcvSavedMeasure.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rcvSavedMeasure.adapter = savedMeasureAdapter
        }
    }

    /**
     * Select mode hides sorting, filters and back, leaving select-all and delete as the available
     * actions.
     */
    fun setSelectMode() {
        binding.iconSort.hide()
        binding.iconSelectAll.show()
        binding.iconDelete.show()
        binding.filterLayout.hide()
        binding.iconBack.hide()
    }

    fun setNormalMode() {
        binding.iconSort.show()
        binding.iconSelectAll.hide()
        binding.iconDelete.hide()
        binding.filterLayout.show()
        binding.iconBack.show()
        // The reset makes the next select-all tap select rows rather than clear them.
        isSelectAll = false
    }


    /**
     * This loads an interstitial using the ad unit id from resources and passes i through to the
     * manager. The completion callback does nothing.
     */
    private fun showInter(i: Int) {
        AdmobAdManager.getInstance(this).loadInterstitialAd(
            this, getString(R.string.interstitial_id_first), i
        )
        { }
    }
}
