/*
 * Thin typed wrapper over one private SharedPreferences file that stores objects as Gson JSON
 * strings and returns empty defaults for missing keys; a lazily created companion instance lets
 * callers share it.
 */
package no.torsadex.safemate.nextofkin.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import no.torsadex.safemate.nextofkin.SafemateApplication

class SharedPrefs {
    /**
     * SafemateApplication.instance must already be set when a SharedPrefs is constructed.
     */
    private val preferences: SharedPreferences =
        SafemateApplication.instance.getSharedPreferences(
            DEFAULT_SHARED_PREFS,
            Context.MODE_PRIVATE
        )

    fun saveObject(key: String, customObject: Any) = saveString(key, Gson().toJson(customObject))

    /**
     * A missing key reads as an empty string, for which Gson returns null, so callers get null
     * instead of an exception.
     */
    inline fun <reified T> getObject(key: String?): T? =
        Gson().fromJson(getString(key), T::class.java)

    /**
     * The edit block applies asynchronously, so reads see the value at once but it is written to
     * disk later.
     */
    fun saveString(key: String?, value: String?) =
        preferences
            .edit { putString(key, value) }

    fun getString(key: String?): String = preferences.getString(key, "") ?: ""

    fun saveLong(key: String?, value: Long) =
        preferences
            .edit { putLong(key, value) }

    fun getLong(key: String?): Long = preferences.getLong(key, 0)

    fun saveInt(key: String?, value: Int) =
        preferences
            .edit { putInt(key, value) }

    fun getInt(key: String?): Int = preferences.getInt(key, 0)

    fun saveBool(key: String?, value: Boolean) =
        preferences
            .edit { putBoolean(key, value) }

    fun getBool(key: String?): Boolean = preferences.getBoolean(key, false)

    fun clear() = preferences.edit { clear() }

    companion object {
        private const val DEFAULT_SHARED_PREFS = "DEFAULT_SHARED_PREFS"

        private var mInstance: SharedPrefs? = null

        /**
         * Creates the instance on the first call and hands the same one back afterwards.
         */
        fun getInstance() = when {
            mInstance != null -> mInstance
            else -> {
                SharedPrefs().also { mInstance = it }
            }
        }
    }
}
