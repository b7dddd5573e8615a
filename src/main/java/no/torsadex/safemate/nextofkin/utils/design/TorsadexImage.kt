/*
 * Draws a device picture at a given square size with a status badge over it. set loads the
 * picture, sizes it and then calls setStatus. setStatus hides the badge for an okay status, or
 * loads the status icon onto a red triangle or yellow circle. setStatus can also be called alone
 * to refresh only the badge, as the device card does. isImageLoaded lets callers skip a repeat
 * load.
 */
package no.torsadex.safemate.nextofkin.utils.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.ext.loadImage

class TorsadexImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are paired picture and badge sizes for each place the view is used. They are applied
     * directly as layout width and height.
     */
    companion object {

        const val MAP_INFO_IMAGE_SIZE = 300
        const val MAP_INFO_STATUS_SIZE = 120

        const val DEVICE_IMAGE_SIZE = 450
        const val DEVICE_STATUS_SIZE = 180

        const val REGULAR_ITEM_IMAGE_SIZE = 300
        const val REGULAR_STATUS_SIZE = 120

        const val BIG_ITEM_IMAGE_SIZE = 360
        const val BIG_STATUS_SIZE = 160

        const val EMPLOYEE_ITEM_IMAGE_SIZE = 180
        const val EMPLOYEE_STATUS_SIZE = 80

        const val INFO_WINDOW_IMAGE_SIZE = 150
        const val INFO_WINDOW_STATUS_SIZE = 50
    }

    init {
        inflate(context, R.layout.torsadex_image, this)
    }

    private val imgDevice = findViewById<ImageView>(R.id.imgDevice)
    private val imgStatusBackground = findViewById<ImageView>(R.id.imgStatusBackground)
    private val imgStatus = findViewById<ImageView>(R.id.imgStatus)

    var isImageLoaded = false

    fun set(url: String?,
            size: Int,
            torsadexStatus: no.torsadex.safemate.nextofkin.model.TorsadexStatus,
            statusSize: Int,
            scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
            preventFromReloading: Boolean = false,
            loadCallback: ((Boolean) -> Unit)? = null) {

        // A repeat call returns before touching picture, size or badge only when the caller asks
        // for it and a load was already started. The flag is set before the load begins, not when
        // it succeeds.
        if (isImageLoaded && preventFromReloading) return
        isImageLoaded = true
        context.loadImage(url, imgDevice, R.drawable.placeholder_device, false, loadCallback)

        setImageSize(size)
        imgDevice.scaleType = scaleType
        setStatus(torsadexStatus, statusSize)
    }

    private fun setImageSize(size: Int) {
        imgDevice.updateLayoutParams {
            width = size
            height = size
        }
    }

    fun setStatus(torsadexStatus: no.torsadex.safemate.nextofkin.model.TorsadexStatus,
                  size: Int) {
        if (torsadexStatus.isEverythingOkay()) {
            imgStatusBackground.visibility = View.GONE
            imgStatus.visibility = View.GONE
        } else {
            setStatusSize(size)

            imgStatusBackground.visibility = View.VISIBLE
            imgStatus.visibility = View.VISIBLE
            context.loadImage(torsadexStatus.imageUrl, imgStatus, null, loadCallback = null)
            // Critical statuses get a red triangle with a white icon; other statuses get a yellow
            // circle with a black icon.
            imgStatusBackground.setImageResource(if (torsadexStatus.isCritical()) R.drawable.triangle_red else R.drawable.circle_yellow)
            imgStatus.setColorFilter(context.getColor(if (torsadexStatus.isCritical()) R.color.white else R.color.black))
        }
    }

    private fun setStatusSize(size: Int) {
        // A size of -1 keeps the badge sizes from the layout.
        if (size == -1) return
        imgStatusBackground.updateLayoutParams {
            width = size
            height = size
        }
        imgStatus.updateLayoutParams {
            // The icon takes two thirds of the background under integer division, so 180 gives 180
            // - 60 = 120 and 50 gives 50 - 16 = 34.
            width = size - size / 3
            height = width
        }
    }
}
