/*
 * Reads Serializable values from a Bundle or an Intent. It uses the class-typed getters on API 33
 * and later, and before that a deprecated getter with a safe cast to T, which yields null on a
 * type mismatch.
 */
package no.torsadex.safemate.nextofkin.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.io.Serializable

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
