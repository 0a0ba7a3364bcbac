/*
 * Lists picked photo paths, each with a delete button, and loads the images through Glide at a
 * fixed 1080 x 600 size. A delete tap passes the row's current position to the OnRemoveItem
 * callback and then animates that row out. The adapter never edits photoList itself. The callback
 * is expected to remove the entry from the same list before notifyItemRemoved runs, so that
 * getItemCount matches the rows shown.
 */
package com.galmevan.landmeasure.maparea.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.callback.OnRemoveItem
import java.util.ArrayList

class PhotosAdapter(
    private val activity: Activity,
    private val photoList: ArrayList<String>,
    private val onRemoveItem: OnRemoveItem
) : RecyclerView.Adapter<PhotosAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(activity)


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var selectedImage: ImageView = itemView.findViewById(R.id.selectedImage)
        var deleteImage: ImageView = itemView.findViewById(R.id.deleteImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_photo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(activity).load(photoList[position]).override(1080, 600).into(holder.selectedImage)
        holder.deleteImage.setOnClickListener {
            // The bound position goes stale after earlier removals; use the current one.
            val removedPosition = holder.adapterPosition
            // The callback is called even with NO_POSITION (-1), which happens when the row is no
            // longer in the adapter. Only the notify step skips that value.
            onRemoveItem.onItemRemove(removedPosition)
            if (removedPosition != RecyclerView.NO_POSITION) {
                notifyItemRemoved(removedPosition)
            }

        }
    }

    override fun getItemCount(): Int {
        return photoList.size
    }


}
