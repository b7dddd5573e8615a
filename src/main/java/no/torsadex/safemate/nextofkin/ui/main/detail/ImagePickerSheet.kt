/*
 * Bottom sheet offering camera, gallery and optional remove actions for choosing an image. It does
 * not pick images itself: its buttons start launchers held by the hosting MainActivity, and the
 * public onImagePicked and onCameraPhoto are the entry points for their results, each forwarding
 * to the ImagePickerInterface and then dismissing. setImagePickerInterface must be called before
 * any result or remove click arrives, because the lateinit listener throws if read unset. The
 * camera target Uri is created once when the view is built and is reused when the capture result
 * comes back.
 */
package no.torsadex.safemate.nextofkin.ui.main.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.databinding.SheetImagePickerBinding
import no.torsadex.safemate.nextofkin.ext.createTempPictureUri
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.utils.PermissionsManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

class ImagePickerSheet : BaseBottomSheet() {
    // views
    private lateinit var binding: SheetImagePickerBinding

    // listeners
    private lateinit var imagePickerInterface: ImagePickerInterface
    fun setImagePickerInterface(imagePickerInterface: ImagePickerInterface) {
        this.imagePickerInterface = imagePickerInterface
    }

    // variables
    private var shouldShowRemove = false
    /**
     * Created in setUI and stays null when the host is not a MainActivity, which makes both the
     * camera button and onCameraPhoto do nothing.
     */
    private var cameraPhotoUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetImagePickerBinding.inflate(layoutInflater)

        setUI()

        return binding.root
    }

    fun onImagePicked(imageUri: Uri) {
        // Update UI
        imagePickerInterface.onImagePicked(imageUri)

        // Dismiss
        dismiss()
    }

    /**
     * A false result returns early and leaves the sheet open; a null cameraPhotoUri also returns
     * before dismiss.
     */
    fun onCameraPhoto(isTakenSuccessfully: Boolean) {
        if (!isTakenSuccessfully) return

        // Update UI
        imagePickerInterface.onImagePicked(cameraPhotoUri ?: return)

        // Dismiss
        dismiss()
    }

    private fun setUI() {
        // Without a MainActivity host, none of the texts, listeners or permission request below
        // are set up.
        val activity = activity as? MainActivity ?: return
        cameraPhotoUri = activity.createTempPictureUri()

        // Missing arguments leave shouldShowRemove false, hiding the remove button.
        arguments?.let {
            shouldShowRemove = it.getBoolean(ARG_SHOULD_SHOW_REMOVE)
        }

        // Content
        binding.btCamera.text = TranslationUtils.camera
        binding.btPhoto.text = TranslationUtils.photos
        binding.btRemove.text = TranslationUtils.remove

        // Visibility
        binding.btRemove.visibility = if(shouldShowRemove) View.VISIBLE else View.GONE

        // Listeners
        binding.imgCloseImagePicker.setOnClickListener {
            dismiss()
        }
        binding.btPhoto.setOnClickListener {
            val request = PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
            activity.imagePickerLauncher.launch(request)
        }
        binding.btCamera.setOnClickListener {
            // Copies the nullable field into a local so launch receives a non-null Uri; the click
            // is ignored when no Uri was created.
            val cameraPhotoUri = cameraPhotoUri ?: return@setOnClickListener
            activity.cameraLauncher.launch(cameraPhotoUri)
        }
        binding.btRemove.setOnClickListener {
            imagePickerInterface.onRemove()
            dismiss()
        }

        // If we do not have permission for images -> launch the permission system for it
        if (PermissionsManager(activity).hasImagePermission().not()) {
            activity.imagePermissionLauncher.launch(PermissionsManager.IMAGE_PERMISSION)
        }
    }

    companion object {
        private const val ARG_SHOULD_SHOW_REMOVE = "ARG_SHOULD_SHOW_REMOVE"
        const val TAG = "IMAGE_PICKER_TAG"

        /**
         * Defaults to hiding the remove option; ImageSheet passes true.
         */
        fun newInstance(shouldShowRemove: Boolean = false): ImagePickerSheet {
            val fragment = ImagePickerSheet()
            val bundle = Bundle()
            bundle.putBoolean(ARG_SHOULD_SHOW_REMOVE, shouldShowRemove)
            // Plain string keys that this class never reads; here they carry false and the
            // collapsed state.
            bundle.putBoolean("ARG_IS_FULL_SCREEN", false)
            bundle.putInt("ARG_EXPAND_STATE", BottomSheetBehavior.STATE_COLLAPSED)
            fragment.arguments = bundle
            return fragment
        }
    }
}
