/*
 * Inflates its empty layout and then finishes at once, so the activity closes as soon as it is
 * created.
 */
package no.torsadex.safemate.nextofkin.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import no.torsadex.safemate.nextofkin.R

class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)

        finish()
    }
}
