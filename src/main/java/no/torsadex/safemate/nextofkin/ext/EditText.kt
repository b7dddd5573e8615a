package no.torsadex.safemate.nextofkin.ext

import android.widget.EditText

/**
 * The text as typed, not trimmed.
 */
fun EditText.text(): String = text.toString()

/**
 * Whitespace counts as content.
 */
fun EditText.isNotEmpty(): Boolean = text.isNotEmpty()
