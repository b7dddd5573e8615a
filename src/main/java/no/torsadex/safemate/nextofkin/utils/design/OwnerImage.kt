/*
 * Shows the owner's photo for one device, with a placeholder and translated prompt texts while no
 * photo is present. The photo comes from the server through set or from a local file through
 * setLocal, and remove goes back to the placeholder. The title's visibility also records the image
 * state: a hidden title means a photo is shown, and hasImage reads that back. getImageUri writes
 * whatever drawable is on screen to a cache file and shares it through a FileProvider.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import java.io.File
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.ext.loadImage
import no.torsadex.safemate.nextofkin.ext.toByteArray
import no.torsadex.safemate.nextofkin.networking.api.TorsadexURLProvider
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class OwnerImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imgOwner: ImageView
    private val tTitle: TextView
    private val tText: TextView

    init {
        inflate(context, R.layout.layout_owner_image, this)

        imgOwner = findViewById(R.id.imgOwner)
        tTitle = findViewById(R.id.titleOwnerImage)
        tText = findViewById(R.id.textOwnerImage)
        setAttributes()
    }

    private fun setAttributes() {
        imgOwner.setImageResource(R.drawable.photo_placeholder)
        tTitle.text = TranslationUtils.addPicture
        tText.text = TranslationUtils.pictureText
    }

    fun set(deviceSNNum: String) {
        // The URL is built as base URL + "image/" + session phone number + "/" + serial, for
        // example base ".../" and serial "A1" gives ".../image/<phone>/A1"; no slash is added
        // before "image/".
        val imageUrl = TorsadexURLProvider().getBaseURL().toString() + "image/" + SessionManager.getPhoneNumber() + "/" + deviceSNNum
        // The callback reports whether a photo loaded; the prompts hide when it did, and they are
        // shown again with their translated texts when it did not.
        context.loadImage(imageUrl, imgOwner, R.drawable.photo_placeholder) { hasImage ->
            tTitle.visibility = if (hasImage) View.GONE else View.VISIBLE
            tText.visibility = if (hasImage) View.GONE else View.VISIBLE
            if (!hasImage) {
                tTitle.text = TranslationUtils.addPicture
                tText.text = TranslationUtils.pictureText
            }
        }
    }

    fun setLocal(imageUri: Uri?) {
        // A null Uri, or a file that is missing or empty, leaves the view untouched, so any
        // earlier image and prompt state stays as it was.
        val file = File(imageUri?.path ?: "")
        if (file.exists() && file.length() != 0L) {
            Glide.with(context).load(imageUri).into(imgOwner)
            tTitle.visibility = View.GONE
            tText.visibility = View.GONE
        }
    }

    /**
     * Returns true when the prompts are hidden; set, setLocal and remove each change the prompt
     * visibility together with the image.
     */
    fun hasImage(): Boolean {
        return tTitle.visibility != View.VISIBLE
    }

    fun getImageUri() : Uri {
        // Each call overwrites the same cache file, so a Uri returned earlier then points to the
        // new bytes.
        val file = File(context.cacheDir, "temp_image.jpg")
        file.writeBytes(imgOwner.drawable.toByteArray())
        // This must match the authority of a FileProvider declared for the app, or getUriForFile
        // throws.
        val authority = "no.torsadex.safemate.nextofkin.provider"
        return FileProvider.getUriForFile(context, authority, file)
    }

    fun remove() {
        imgOwner.setImageResource(R.drawable.photo_placeholder)
        tTitle.visibility = View.VISIBLE
        tText.visibility = View.VISIBLE
    }
}
