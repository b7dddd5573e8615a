/*
 * Error holder that defaults to a generic Throwable, with null title and text.
 */
package no.torsadex.safemate.nextofkin.model

data class LocalError(
        val throwable: Throwable = Throwable("Oops! There was an issue."),
        val title: String? = null,
        val text: String? = null
)
