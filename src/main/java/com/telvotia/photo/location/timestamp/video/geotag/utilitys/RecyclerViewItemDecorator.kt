/*
 * Adds the same spacing around every RecyclerView item, so neighbouring items end up 2 × spacing
 * apart because each adds its own.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing px on every side of each item.
 */
class RecyclerViewItemDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
