// Stand-in for the SDK's permission helper; it asks Android for real through the activity-result API.
package com.zipoapps.permissions

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Result: all granted -> onGranted; a denied one with a rationale -> onRationale; an empty result
 * (request cancelled or interrupted) -> onDenied; else onPermanentlyDenied, hasRejectedBefore when an earlier
 * request had denied one of them too.
 */
class MultiplePermissionsRequester(private val activity: AppCompatActivity, private val permissions: Array<String>) {
    private var granted: () -> Unit = {}
    private var denied: (MultiplePermissionsRequester, List<String>) -> Unit = { _, _ -> }
    private var rationale: (MultiplePermissionsRequester, List<String>) -> Unit = { _, _ -> }
    private var permanentlyDenied: (MultiplePermissionsRequester, List<String>, Boolean) -> Unit = { _, _, _ -> }
    private val prefs = activity.getSharedPreferences("ph_permissions", Context.MODE_PRIVATE)

    // Registered on the registry itself, so it works whenever the requester is made; the key is stable across recreation.
    private val launcher = activity.activityResultRegistry.register(
        "ph_permissions#" + permissions.joinToString(), ActivityResultContracts.RequestMultiplePermissions(), ::onResult
    )

    fun onGranted(action: () -> Unit) = apply { granted = action }
    fun onDenied(action: (MultiplePermissionsRequester, List<String>) -> Unit) = apply { denied = action }
    fun onRationale(action: (MultiplePermissionsRequester, List<String>) -> Unit) = apply { rationale = action }
    fun onPermanentlyDenied(action: (MultiplePermissionsRequester, List<String>, Boolean) -> Unit) =
        apply { permanentlyDenied = action }

    fun hasPermissions() = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun request() = if (hasPermissions()) granted() else launcher.launch(permissions)

    private fun onResult(result: Map<String, Boolean>) {
        if (result.isEmpty()) return denied(this, permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        })
        val deniedNow = result.filterValues { !it }.keys.toList()
        val deniedBefore = prefs.getStringSet("denied", emptySet())!!
        prefs.edit().putStringSet("denied", deniedBefore + deniedNow).apply()
        val withRationale = deniedNow.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        when {
            deniedNow.isEmpty() -> granted()
            withRationale.isNotEmpty() -> rationale(this, withRationale)
            else -> permanentlyDenied(this, deniedNow, deniedNow.any { it in deniedBefore })
        }
    }

    fun showRationale(title: Int, message: Int, buttonText: Int) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> launcher.launch(permissions) }.show()
    }

    fun showOpenSettingsDialog(title: Int, message: Int, buttonOpenSettings: Int, buttonCancel: Int) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(buttonOpenSettings) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
            }
            .setNegativeButton(buttonCancel, null).show()
    }
}
