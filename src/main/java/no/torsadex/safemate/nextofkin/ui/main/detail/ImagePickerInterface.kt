/*
 * Callbacks receiving either a chosen image Uri or a remove request.
 */
package no.torsadex.safemate.nextofkin.ui.main.detail

import android.net.Uri

interface ImagePickerInterface {
    fun onImagePicked(imageUri: Uri)
    fun onRemove()
}
