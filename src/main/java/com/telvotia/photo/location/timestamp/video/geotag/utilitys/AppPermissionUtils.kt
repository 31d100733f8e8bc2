/*
 * Wraps a MultiplePermissionsRequester for a fixed set of permissions and runs a caller's action
 * once every permission is granted. requestPermissions stores the action and starts the request,
 * and the onGranted handler invokes whatever action is stored at that moment, so each call
 * replaces the previous one. The requester shows a rationale dialog where needed, and a dialog
 * pointing to settings only when the permanently denied permissions were rejected before.
 * getPermissions builds the permission list for the running API level.
 */
package com.telvotia.photo.location.timestamp.video.geotag.utilitys

import android.Manifest
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.telvotia.photo.location.timestamp.video.geotag.R
import com.zipoapps.permissions.MultiplePermissionsRequester

class AppPermissionUtils(activity: AppCompatActivity, permissions: Array<String>) {
    /**
     * Stays null until requestPermissions is called; the safe call in onGranted then does nothing.
     */
    private var action: (() -> Unit)? = null
    private val permissionRequester = MultiplePermissionsRequester(activity, permissions)
        .onGranted {
            action?.invoke()
        }
        .onDenied { requester, deniedPermissions ->
        }
        .onRationale { requester, rationalePermissions ->
            requester.showRationale(
                title = R.string.permissions_required,
                message = R.string.rationale_permission,
                buttonText = R.string.permissions_ok,
            )
        }
        .onPermanentlyDenied { requester, permanentlyDeniedPermissions, hasRejectedBefore ->
            if (hasRejectedBefore) {
                requester.showOpenSettingsDialog(
                    title = R.string.permissions_required,
                    message = R.string.permission_settings_message,
                    buttonOpenSettings = R.string.go_to_settings,
                    buttonCancel = R.string.later
                )
            }
        }

    fun requestPermissions(action: () -> Unit) {
        this.action = action
        permissionRequester.request()
    }
    fun hasPermissions(): Boolean = permissionRequester.hasPermissions()

    companion object {
        @JvmStatic
        fun getPermissions(): Array<String> {
            // For example, API 30 yields the four base permissions plus media location and read
            // storage, API 28 yields the four plus read and write storage, and API 33 yields the
            // four plus media location and read media images.
            val permissionList = mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
            )

            if (Build.VERSION.SDK_INT >= 29) {
                permissionList.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }

            if (Build.VERSION.SDK_INT >= 33) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
            else {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                if (Build.VERSION.SDK_INT<29)
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            return permissionList.toTypedArray()
        }
    }
}
