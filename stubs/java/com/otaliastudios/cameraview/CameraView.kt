// Stand-in for the camera view (the real one needs OpenGL and a camera device): a plain frame whose
// snapshots are real JPEGs of a plain frame its size and whose videos are small placeholder files.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import java.io.ByteArrayOutputStream
import java.io.File

class CameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mode = Mode.PICTURE
    var facing = Facing.BACK
    var flash = Flash.OFF
    val preview = Preview.GL_SURFACE
    var isOpened = false
        private set
    var isTakingPicture = false
        private set
    val isTakingVideo get() = videoFile != null
    private var videoFile: File? = null
    private val listeners = mutableListOf<CameraListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Opens on resume, closes on pause, and is destroyed with the owner. */
    fun setLifecycleOwner(owner: LifecycleOwner) = owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> open()
            Lifecycle.Event.ON_PAUSE -> close()
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {}
        }
    })

    fun addCameraListener(listener: CameraListener) {
        listeners += listener
    }

    fun open() {
        if (isOpened) return
        isOpened = true
        // "Listeners are called within this call; the library opens the camera in the background
        // and calls back later on the main thread."
        listeners.toList().forEach { it.onCameraOpened(CameraOptions()) }
    }

    fun close() {
        isOpened = false
    }

    fun destroy() {
        close()
        listeners.clear()
    }

    fun takePictureSnapshot() {
        isTakingPicture = true
        mainHandler.post {
            val frame = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
            frame.eraseColor(Color.DKGRAY)
            val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            isTakingPicture = false
            listeners.toList().forEach { it.onPictureTaken(PictureResult(jpeg)) }
        }
    }

    fun takeVideoSnapshot(file: File) {
        videoFile = file
    }

    fun stopVideo() {
        val file = videoFile ?: return
        videoFile = null
        // "Sixteen zero bytes, not a playable video as the library records."
        file.writeBytes(ByteArray(16))
        mainHandler.post { listeners.toList().forEach { it.onVideoTaken(VideoResult(file)) } }
    }
}

abstract class CameraListener {
    open fun onCameraOpened(options: CameraOptions) {}
    open fun onPictureTaken(result: PictureResult) {}
    open fun onVideoTaken(result: VideoResult) {}
    open fun onExposureCorrectionChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {}
    open fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {}
}

class CameraOptions

/** data: the JPEG bytes. */
class PictureResult(val data: ByteArray)

class VideoResult(val file: File)
