package no.torsadex.safemate.nextofkin.adapters

/**
 * Told which item of a RadioAdapter was tapped, by its text.
 */
interface RadioInterface {
    /**
     * Only the row's text is passed, so two equal items cannot be told apart.
     */
    fun onItemSelected(item: String)
}
