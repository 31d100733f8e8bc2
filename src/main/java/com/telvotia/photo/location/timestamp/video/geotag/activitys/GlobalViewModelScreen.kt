/*
 * Factory that answers every request with a GlobalViewModel over a GlobalRepository of the given
 * application; modelClass is ignored, and the unchecked cast lets that through.
 */
package com.telvotia.photo.location.timestamp.video.geotag.activitys

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalRepository
import com.telvotia.photo.location.timestamp.video.geotag.models.data.GlobalViewModel

class GlobalViewModelScreen(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GlobalViewModel(GlobalRepository(application)) as T
    }
}
