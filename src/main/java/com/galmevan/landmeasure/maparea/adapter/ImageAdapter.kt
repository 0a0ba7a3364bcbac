/*
 * Shows a list of image paths or URLs in a RecyclerView, loading each one through Glide into an
 * item_img row. Tapping a row opens ImageShowActivity. It then hands that screen the whole list
 * and the tapped position through EventBus, so the opened screen knows which images to show and
 * where to start.
 */
package com.galmevan.landmeasure.maparea.adapter

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.model.SavedImages
import com.galmevan.landmeasure.maparea.ui.activity.ImageShowActivity
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class ImageAdapter(private val activity: Activity, private val imgList: ArrayList<String>) :
    RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(activity)


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rcImg: ImageView = itemView.findViewById(R.id.rcImg)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_img, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads each image at 1080 x 600 pixels instead of the view's measured size.
        Glide.with(activity)
            .load(imgList[position])
            .override(1080, 600)
            .into(holder.rcImg)

        holder.rcImg.setOnClickListener {
            activity.startActivity(Intent(activity, ImageShowActivity::class.java))
            // The event is posted 100 ms after the start request. It is sticky, so ImageShowActivity
            // gets it even when it registers with EventBus later.
            Handler(Looper.getMainLooper()).postDelayed({
                // adapterPosition is read when the delayed post runs, not when the row was bound,
                // so it reflects any moves since binding. It is NO_POSITION (-1) if the row has
                // been removed in the meantime.
                EventBus.getDefault().postSticky(SavedImages(imgList, holder.adapterPosition))
            }, 100)
        }
    }

    override fun getItemCount(): Int {
        return imgList.size
    }


}
