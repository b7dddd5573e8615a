/*
 * Carries one required, non-null device image URL string.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexOnboarding(
        val deviceImageUrl: String
)
