/*
 * Holds ten non-null string fields, and every one must be given at construction.
 */
package no.torsadex.safemate.nextofkin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation, so instances can be put into Bundles.
 */
@Parcelize
data class SSODetails(
    val type: String,
    val key: String,
    val name: String,
    val logo: String,
    val logoAbsolutePath: String,
    val request: String,
    val requestAhp: String,
    val requestSafemateNextOfKin: String,
    val requestSafecallNextOfKin: String,
    val metadata: String
) : Parcelable
