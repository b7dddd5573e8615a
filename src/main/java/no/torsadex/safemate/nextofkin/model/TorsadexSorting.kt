/*
 * Describes one sort option by name, description and translation label.
 */
package no.torsadex.safemate.nextofkin.model

data class TorsadexSorting(
    val description: String?,
    val name: String?,
    val translationLabel: String?
)
