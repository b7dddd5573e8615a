/*
 * Collects each non-null languageName in list order and skips entries that have no name.
 */
package no.torsadex.safemate.nextofkin.ext

import java.util.ArrayList

import no.torsadex.safemate.nextofkin.model.TorsadexLanguage

fun List<TorsadexLanguage>.getNamesList(): List<String> {
    val list = ArrayList<String>()
    forEach {
        it.languageName?.let { name ->
            list.add(name)
        }
    }
    return list
}
