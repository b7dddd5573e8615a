/*
 * Parcelable pair of a device and an optional clone, which defaults to null.
 */
package no.torsadex.safemate.nextofkin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceListItem(val device: Device,
                          val deviceClone: Device? = null
) : Parcelable
