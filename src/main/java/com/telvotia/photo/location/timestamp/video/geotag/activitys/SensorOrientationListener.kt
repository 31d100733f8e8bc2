/*
 * Throttled orientation listener that repositions the info overlay of an ImageVideoScreen. Each
 * accepted reading is stored in screen.currentOrientation and sorted into one of four named
 * orientations. That name sets the overlay's rotation, layout type, size, gravity and date margin,
 * and then the overlay's data is refreshed from screen.photo. Readings that arrive within
 * sensorUpdateInterval milliseconds of the last accepted one are dropped.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.view.Gravity
import android.view.OrientationEventListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.telvotia.photo.location.timestamp.video.geotag.R

/**
 * Throttles orientation callbacks to one per interval.
 */
class SensorOrientationListener(
    private val screen: ImageVideoScreen,
    private val sensorUpdateInterval: Long
) : OrientationEventListener(screen) {
    /**
     * Starts at zero so the first callback passes the interval check. Only accepted readings move
     * it forward, so dropped readings do not extend the wait: with an interval of 500, readings at
     * t, t+300 and t+500 give updates at t and t+500.
     */
    private var lastSensorUpdateTime = 0L

    override fun onOrientationChanged(orientation: Int) {
        val currentTime = System.currentTimeMillis()

        // Check if enough time has passed since the last sensor update
        if (currentTime - lastSensorUpdateTime >= sensorUpdateInterval) {
            screen.currentOrientation = orientation
            val binding = screen.binding

            // Degrees fall into 90-degree buckets centred on 90, 180 and 270; for example, 100
            // gives "Landscape Right". Readings from 315 through 44, and the unknown value -1,
            // fall to "Portrait".
            val orientationName = when (orientation) {
                in 45..134 -> "Landscape Right"
                in 135..224 -> "Portrait Upside Down"
                in 225..314 -> "Landscape Left"
                else -> "Portrait"
            }

            val params = binding.infoView.layoutParams as FrameLayout.LayoutParams
            val margin12dp = screen.resources.getDimensionPixelSize(R.dimen._12sdp)
            val margin50dp = screen.resources.getDimensionPixelSize(R.dimen._50sdp)

            // In landscape the overlay fills the height along one side edge, and Landscape Left is
            // also rotated 180 degrees and given the larger date top margin. Both portrait cases
            // use the same full-width layout at the bottom.
            when (orientationName) {
                "Landscape Left" -> {
                    binding.infoView.rotation = -180f
                    binding.infoView.setLayoutType(false)
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.START
                    val layoutParams = binding.infoView.infoHorizontalBinding.llDateView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = margin50dp
                    binding.infoView.infoHorizontalBinding.llDateView.layoutParams = layoutParams
                }
                "Landscape Right" -> {
                    binding.infoView.rotation = -0f
                    binding.infoView.setLayoutType(false)
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.END
                    val layoutParams = binding.infoView.infoHorizontalBinding.llDateView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = margin12dp
                    binding.infoView.infoHorizontalBinding.llDateView.layoutParams = layoutParams
                }
                "Portrait" -> {
                    binding.infoView.rotation = -0f
                    binding.infoView.setLayoutType(true)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.gravity = Gravity.BOTTOM
                }
                "Portrait Upside Down" -> {
                    binding.infoView.rotation = -0f
                    binding.infoView.setLayoutType(true)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.gravity = Gravity.BOTTOM
                }
            }

            // Assigning the mutated params back is what applies the new size and gravity; setData
            // then refills the overlay after its layout type has been set.
            binding.infoView.layoutParams = params
            binding.infoView.setData(screen.photo)

            // Update last sensor update time
            lastSensorUpdateTime = currentTime
        }
    }
}
