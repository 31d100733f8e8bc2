/*
 * Creates a new, empty file with a millisecond timestamp name in the app's external Pictures
 * folder, for a capture to be written into.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.os.Environment
import com.telvotia.photo.location.timestamp.video.geotag.MyApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DirManager {
    /**
     * Creates the file, so two calls in the same millisecond still get different names.
     */
    fun generateFile(): File {
        val dir = MyApp.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var file: File
        do {
            // createNewFile returns false when the name exists, so the loop retries with a fresh
            // timestamp.
            file = File(dir, "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".jpg")
        } while (!file.createNewFile())
        return file
    }
}
