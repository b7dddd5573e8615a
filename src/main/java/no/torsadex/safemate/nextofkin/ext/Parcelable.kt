/*
 * Reads Parcelable values and lists from an Intent or a Bundle. On API 33 (TIRAMISU) and later it
 * uses the class-typed getters, and below that the deprecated untyped ones.
 */
package no.torsadex.safemate.nextofkin.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import java.util.ArrayList

/**
 * The reified T supplies the class for the API 33 call. On older versions, as? T turns a value of
 * another type into null instead of throwing.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}

/**
 * In the pre-33 branch, T is inferred from the return type and the list elements get no cast
 * check.
 */
inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String) : ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
}

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String) : ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
}
