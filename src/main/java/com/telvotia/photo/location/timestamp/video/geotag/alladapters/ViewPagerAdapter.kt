/*
 * Pages through a fixed list of drawable resource ids, with one inflated image page per position.
 */
package com.telvotia.photo.location.timestamp.video.geotag.alladapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.telvotia.photo.location.timestamp.video.geotag.databinding.ItemImageListBinding

class ViewPagerAdapter(private val imageList: List<Int>) : PagerAdapter() {

    override fun getCount(): Int {
        // The pager asks for positions from 0 up to this size, so every position indexes
        // imageList.
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated attached to container. The root returned here is the page key that
        // isViewFromObject compares and destroyItem removes.
        val binding = ItemImageListBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding.imageView.setImageResource(imageList[position])
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
