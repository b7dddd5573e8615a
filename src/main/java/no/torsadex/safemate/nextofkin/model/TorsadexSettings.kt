/*
 * Groups lookup lists and onboarding data in one read-only data class; every field is nullable
 * without defaults.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexSettings(
    val deviceStatusRanks: List<TorsadexStatus>?,
    val deviceTrackingTypes: List<DeviceTrackingType>?,
    val deviceTypes: List<DeviceType>?,
    val languages: List<TorsadexLanguage>?,
    val sorting: List<TorsadexSorting>?,
    val onboarding: TorsadexOnboarding?
)
