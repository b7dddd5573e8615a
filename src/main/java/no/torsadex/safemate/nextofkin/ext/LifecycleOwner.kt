package no.torsadex.safemate.nextofkin.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Values reach action only while this owner is at least started; the observer is removed when the
 * owner is destroyed.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T?) -> Unit) {
    // A null value is passed on as null; action must handle it.
    liveData.observe(this) { action(it) }
}
