/*
 * Draws a TextView's text turned a quarter turn counter-clockwise, measuring on swapped axes so
 * the turned text fits the view.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Angle in degrees; 270 is the same as -90.
 */
private const val VERTICAL_ROTATION = 270f

/**
 * Text laid out as usual, then drawn turned so it reads from bottom to top.
 */
class VerticalTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the height spec as width lays the text out as if the view were already turned;
        // the swapped result then becomes this view's own size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // Layout.draw paints with this paint, so its colour and drawable state are refreshed from
        // the view before every draw.
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // The text's top-left corner goes to the view's bottom-left corner before turning.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(VERTICAL_ROTATION)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
