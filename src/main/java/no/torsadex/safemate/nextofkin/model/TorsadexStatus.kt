/*
 * Describes a device status whose severity alone drives its styling and checks: 1 is critical, 2
 * is warning, and any other value counts as okay.
 */
package no.torsadex.safemate.nextofkin.model

import android.graphics.Color
import no.torsadex.safemate.nextofkin.R

data class TorsadexStatus(var description: String = "",
                        var name: String? = "",
                        var translationLabel: String? = "",
                        var severity: Int = 0,
                        var imageUrl: String = "")
{

     /**
      * Any severity other than 1 or 2 yields 0 rather than a drawable id.
      */
     val background: Int
         get() = if (severity == 1) R.drawable.status_critical_background else if (severity == 2) R.drawable.status_warning_background else 0

     val textColor: Int
         get() = if (severity == 1) Color.WHITE else Color.BLACK

     fun isEverythingOkay(): Boolean {
        return !(isCritical() || isWarning())
    }

     fun isCritical(): Boolean {
        return severity == 1
    }

     fun isWarning(): Boolean {
        return severity == 2
    }

     /**
      * The lower severity number ranks higher, so 1 against 2 returns true while equal severities
      * return false.
      */
     fun isHigherPriority(status: TorsadexStatus): Boolean {
        return severity < status.severity
    }
}
