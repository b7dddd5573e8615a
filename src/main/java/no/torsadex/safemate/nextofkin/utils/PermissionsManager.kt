/*
 * Answers whether the app already holds the runtime permissions for notifications, location,
 * images and biometrics, and exposes the permission sets to request, with the choices depending on
 * API level. Each check reads the current grant state through ContextCompat, so results reflect
 * grants made after construction.
 */
package no.torsadex.safemate.nextofkin.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionsManager(private val context: Context) {

    companion object {
        const val NOTIFICATION_PERMISSION: String = Manifest.permission.POST_NOTIFICATIONS

        val LOCATION_PERMISSION: Array<String> =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )

        /**
         * Chosen once when the companion loads: API 33 and up requests only the camera, and older
         * levels also request external storage read.
         */
        val IMAGE_PERMISSION: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.CAMERA,
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
            }
    }

    fun hasNotificationPermission(): Boolean {
        // Below API 33 notifications need no runtime grant, so this returns true.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Only the fine permission is checked, so a grant of coarse location alone returns false.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasImagePermission(): Boolean {
        // API 33 and up checks camera, the one permission IMAGE_PERMISSION requests there; the
        // photo picker needs no read permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 33 only storage read is checked, so a camera grant alone returns false.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasBiometricsPermission(): Boolean {
        // Below API 28 this returns false; from there on the result is the grant state of the
        // normal install-time permission.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            false
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.USE_BIOMETRIC
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
