package no.torsadex.safemate.nextofkin.ext

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's ANDROID_ID; empty when the system holds none.
 */
@SuppressLint("HardwareIds")
fun Context.getUniqueId(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
