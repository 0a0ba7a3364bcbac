/*
 * Pages through a list of image paths with ViewPager2, loading each through Glide when its page is
 * bound. The screen has no data of its own: the SavedImages handler consumes the sticky event,
 * then sets the adapter and the starting page in that order.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.databinding.ItemBinding
import com.galmevan.landmeasure.maparea.model.SavedImages
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Full-screen photos, one a page. The photos and the first page come as a SavedImages event, which
 * ImageAdapter posts, sticky, after starting this screen; it is registered from creation to destruction.
 */
class ImageShowActivity : AppCompatActivity() {

    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_show)
        viewPager = findViewById(R.id.viewPager)
        // Must come after viewPager is assigned: a sticky event already posted is delivered during
        // register on this thread, and its handler uses viewPager.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSavedImages(savedImages: SavedImages) {
        // With the sticky copy removed, a later registration, such as a recreated instance of this
        // screen, gets no images unless the event is posted again.
        EventBus.getDefault().removeStickyEvent(savedImages)
        viewPager.adapter = PageAdapter(savedImages.images)
        // Set after the adapter so the page exists; false jumps straight there without a scroll
        // animation.
        viewPager.setCurrentItem(savedImages.pos, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private inner class PageAdapter(private val images: List<String>) :
        RecyclerView.Adapter<PageAdapter.PageHolder>() {

        inner class PageHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(ItemBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            /**
             * Tied to the activity, so Glide cancels pending loads when the activity is destroyed.
             */
            Glide.with(this@ImageShowActivity).load(images[position]).into(holder.binding.imageViewMain)
        }

        override fun getItemCount() = images.size
    }
}
