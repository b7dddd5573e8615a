/*
 * Biometric kinds, each with a label, an icon and a settings icon; labels come from
 * TranslationUtils, except NONE's fixed English text.
 */
package no.torsadex.safemate.nextofkin.model

import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

enum class BiometricType(val text: String, val icon:Int, val settingsIcon:Int){
    FACE(TranslationUtils.faceID, R.drawable.face_id, R.drawable.face_id_settings),
    FINGERPRINT(TranslationUtils.touchID, R.drawable.touch_id, R.drawable.touch_id_settings),
    /**
     * A settingsIcon of -1 is not a drawable resource, so it cannot be loaded as an icon.
     */
    NONE("Not Available", R.drawable.biometrics_icon, -1),
    STRONG(TranslationUtils.biometrics, R.drawable.face_id, R.drawable.face_id_settings);


}
