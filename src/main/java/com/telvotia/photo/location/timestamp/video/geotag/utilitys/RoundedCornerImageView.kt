/*
 * Shows an image clipped to a rounded rectangle that covers the view's whole bounds. Every
 * constructor calls init, which creates the path and rectangle once, and each draw rebuilds them
 * from the current width and height, so the clip follows size changes.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundedCornerImageView : AppCompatImageView {
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private lateinit var roundedCornerPath: Path
    private lateinit var roundedCornerRect: RectF

    private fun init() {
        roundedCornerPath = Path()
        roundedCornerRect = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle is refreshed on every draw, not only once, so the rounded shape still fits
        // after a layout change.
        roundedCornerRect.set(0f, 0f, width.toFloat(), height.toFloat())
        roundedCornerPath.reset()
        roundedCornerPath.addRoundRect(
            roundedCornerRect,
            20f,
            20f,
            Path.Direction.CW
        )
        // Clipping must come before super.onDraw so the image is drawn only inside the rounded
        // shape; the corner radius is a fixed 20 in canvas units.
        canvas.clipPath(roundedCornerPath)
        super.onDraw(canvas)
    }
}
