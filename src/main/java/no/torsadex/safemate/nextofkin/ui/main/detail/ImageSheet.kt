/*
 * Bottom sheet showing one image Uri, with a close button and an edit button that opens an
 * ImagePickerSheet with its remove option shown. The edit sheet is handed this sheet's
 * BottomSheetInterface and ImagePickerInterface, so both setters must be called before edit is
 * tapped. The image is read from arguments in onCreate and drawn when the view is built; set
 * replaces it later.
 */
package no.torsadex.safemate.nextofkin.ui.main.detail

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.base.BottomSheetInterface
import no.torsadex.safemate.nextofkin.databinding.SheetImageBinding

class ImageSheet : BaseBottomSheet() {
    // views
    private lateinit var binding: SheetImageBinding
    /**
     * Filled only from the ARG_IMAGE argument that newInstance stores.
     */
    private lateinit var image: Uri

    // listeners
    private lateinit var bottomSheetInterface: BottomSheetInterface
    fun setBSInterface(bottomSheetInterface: BottomSheetInterface) {
        this.bottomSheetInterface = bottomSheetInterface
    }

    private lateinit var imagePickerInterface: ImagePickerInterface
    fun setImagePickerInterface(imagePickerInterface: ImagePickerInterface) {
        this.imagePickerInterface = imagePickerInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // API 33 and above use the typed getParcelable overload; older versions read a
            // Parcelable and cast it, and a missing or non-Uri value returns from onCreate without
            // assigning image.
            image = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_IMAGE, Uri::class.java) ?: return
            } else {
                @Suppress("DEPRECATION")
                (it.getParcelable<Parcelable>(ARG_IMAGE) as? Uri) ?: return
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetImageBinding.inflate(layoutInflater)

        setUI()

        return binding.root
    }

    /**
     * Uses binding, so it may only be called after onCreateView has run.
     */
    fun set(imageUri: Uri) {
        binding.imgLarge.setImageURI(imageUri)
    }

    private fun setUI() {
        binding.imgLarge.setImageURI(image)

        binding.imgCloseImage.setOnClickListener { dismiss() }
        binding.imgEdit.setOnClickListener {
            // Does nothing when the sheet is not attached to an activity.
            activity?.supportFragmentManager?.let {
                val imagePickerSheet = ImagePickerSheet.newInstance(shouldShowRemove = true)
                // The picker's results go straight to these listeners; this sheet does not change
                // its own image here.
                imagePickerSheet.setBottomSheetInterface(bottomSheetInterface)
                imagePickerSheet.setImagePickerInterface(imagePickerInterface)
                imagePickerSheet.show(it, ImagePickerSheet.TAG)
            }
        }
    }

    companion object {
        private const val ARG_IMAGE = "ARG_IMAGE"

        const val TAG = "IMAGE_SHEET_TAG"

        fun newInstance(image: Uri): ImageSheet {
            val fragment = ImageSheet()
            val bundle = Bundle()
            bundle.putParcelable(ARG_IMAGE, image)
            // Unlike the picker, this sheet asks for full screen and starts expanded.
            bundle.putBoolean("ARG_IS_FULL_SCREEN", true)
            bundle.putInt("ARG_EXPAND_STATE", BottomSheetBehavior.STATE_EXPANDED)
            fragment.arguments = bundle
            return fragment
        }
    }
}
