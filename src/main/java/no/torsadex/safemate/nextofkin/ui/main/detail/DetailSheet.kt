/*
 * Shows a bottom sheet with the details of one device from the list and, when the item has one,
 * its clone. The item and a large-display flag come in through the fragment arguments. Data comes
 * from the activity-scoped MainViewModel through three observers, and each result is routed to the
 * original or clone view by serial number. The clone's allowance is requested only after the main
 * device's allowance arrives. Tracking, action and image callbacks come back from the child
 * dialogs and sheets that this sheet opens, and onDismiss ends the device views and the view
 * model's details handler.
 */
package no.torsadex.safemate.nextofkin.ui.main.detail

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.base.BottomSheetInterface
import no.torsadex.safemate.nextofkin.databinding.TorsadexDeviceDetailBinding
import no.torsadex.safemate.nextofkin.databinding.SheetDetailBinding
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.model.BasicDetails
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.DeviceListItem
import no.torsadex.safemate.nextofkin.model.PositioningState
import no.torsadex.safemate.nextofkin.model.TorsadexAllowance
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel
import no.torsadex.safemate.nextofkin.ui.main.map.MapSheet
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.ActionsDialog
import no.torsadex.safemate.nextofkin.utils.design.ActionsDialogInterface
import no.torsadex.safemate.nextofkin.utils.design.TorsadexActionsInterface
import no.torsadex.safemate.nextofkin.utils.design.TorsadexDeviceInterface
import no.torsadex.safemate.nextofkin.utils.design.TrackingDialog
import no.torsadex.safemate.nextofkin.utils.design.TrackingDialogInterface
import no.torsadex.safemate.nextofkin.ext.correctImageOrientationFromUri

/**
 * Acts as the callback target for every dialog and sheet it opens, so each one is handed this
 * instance rather than a separate listener.
 */
class DetailSheet : BaseBottomSheet(), TorsadexDeviceInterface, TorsadexActionsInterface, ActionsDialogInterface,
    BottomSheetInterface, ImagePickerInterface, TrackingDialogInterface {

    companion object {
        const val TAG = "DETAIL_TAG"
        private const val ARG_DEVICE_LIST_ITEM = "ARG_DEVICE_LIST_ITEM"
        private const val ARG_IS_LARGE_DISPLAY = "ARG_IS_LARGE_DISPLAY"

        fun newInstance(deviceListItem: DeviceListItem, isLargeDisplay: Boolean = false): DetailSheet {
            val fragment = DetailSheet()
            val args = Bundle()
            args.putParcelable(ARG_DEVICE_LIST_ITEM, deviceListItem)
            args.putBoolean(ARG_IS_LARGE_DISPLAY, isLargeDisplay)
            // This literal key is set to true on every instance; it is not one of the companion's
            // argument constants.
            args.putBoolean("ARG_IS_FULL_SCREEN", true)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Points at the nested detail layout inside parentBinding, which holds the close button and
     * owner image.
     */
    private lateinit var binding: TorsadexDeviceDetailBinding
    /**
     * Comes from the activity's ViewModelProvider, so it is shared with MainActivity and outlives
     * this sheet.
     */
    private lateinit var viewModel: MainViewModel
    private lateinit var deviceListItem: DeviceListItem
    private var isLargeDisplay = false
    private lateinit var mainActivity: MainActivity
    private lateinit var parentBinding: SheetDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentBinding = SheetDetailBinding.inflate(layoutInflater)
        binding = parentBinding.deviceDetailSheet
        // The view model and the dialog fragment managers both depend on MainActivity, so any
        // other host activity throws here.
        mainActivity = activity as? MainActivity ?: throw Exception("Invalid Activity Exception")
        appComponents.inject(this)

        viewModel = ViewModelProvider(mainActivity, viewModelFactory)[MainViewModel::class.java]

        arguments?.let {
            // On API 33 and later the typed getParcelable is used; older versions use the
            // deprecated call and a safe cast.
            val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_DEVICE_LIST_ITEM, DeviceListItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_DEVICE_LIST_ITEM) as? DeviceListItem
            }
            item?.let { dli ->
                deviceListItem = dli
                // The display flag is only read when the item was unparcelled.
                isLargeDisplay = it.getBoolean(ARG_IS_LARGE_DISPLAY)
            }
        }
        deviceListItem?.let {
            // The observers are registered before the allowance request, and results for other
            // serial numbers are dropped in the handlers.
            observe(viewModel.observePositioningState, ::onPositioningStateLoaded)
            observe(viewModel.observeBasicDetails, ::onBasicDetailsLoaded)
            observe(viewModel.observeAllowance, ::onAllowanceLoaded)

            viewModel.getAllowance(it.device.deviceSNNum)
            setUI()
        }

        return parentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Details are requested again on every resume, and the clone is fetched with the extra
        // flag set to true.
        viewModel.getDeviceDetails(deviceListItem.device.deviceSNNum)
        deviceListItem.deviceClone?.let { clone ->
            viewModel.getDeviceDetails(clone.deviceSNNum, true)
        }
    }

    @JvmSuppressWildcards
    private fun onPositioningStateLoaded(positioningState: PositioningState?) {
        if (positioningState == null) return

        // The view model's stream is shared, so only states whose serial matches the original or
        // the clone update a view; any other serial is ignored.
        when (positioningState.deviceSNNum) {
            deviceListItem.device.deviceSNNum -> {
                binding.deviceOriginal.setViewPosition(positioningState)
            }
            deviceListItem.deviceClone?.deviceSNNum -> {
                binding.deviceClone.setViewPosition(positioningState)
            }
            else -> return
        }
    }

    @JvmSuppressWildcards
    private fun onBasicDetailsLoaded(basicDetails: BasicDetails?) {
        // A null object and a null serial are both skipped, because routing depends on the serial.
        if (basicDetails?.deviceSNNum == null) return

        when (basicDetails.deviceSNNum) {
            deviceListItem.device.deviceSNNum -> {
                binding.deviceOriginal.updateBasicDetails(basicDetails)
            }
            deviceListItem.deviceClone?.deviceSNNum -> {
                binding.deviceClone.updateBasicDetails(basicDetails)
            }
            else -> return
        }
    }

    @JvmSuppressWildcards
    private fun onAllowanceLoaded(allowancePair: Pair<TorsadexAllowance, String>?) {
        if (allowancePair == null) return
        val allowance = allowancePair.first
        // The second element of the pair is the serial the allowance belongs to.
        when (allowancePair.second) {
            deviceListItem.device.deviceSNNum -> {
                binding.deviceOriginal.setAllowance(allowance)
                parentBinding.ownerImage.visibility = if (allowance.familyMemberImageAllowed)
                    View.VISIBLE else View.GONE
                // The clone's request is chained here so that the main device's visibility
                // decision is applied first.
                deviceListItem.deviceClone?.deviceSNNum?.let {
                    viewModel.getAllowance(it)
                }
            }
            else -> {
                binding.deviceClone.setAllowance(allowance)
                if (!allowance.familyMemberImageAllowed)
                    parentBinding.ownerImage.visibility = View.GONE
            }
        }
    }

    private fun openMap(device: Device) {
        // If the sheet is no longer attached to an activity, nothing is shown.
        activity?.supportFragmentManager?.let {
            MapSheet.newInstance(device).show(it, "MAP_TAG")
        }
    }

    override fun onViewPositionClicked(device: Device) {
        // When tracking must be shown, the map opens only after the dialog calls
        // onTrackingAccepted.
        if (SessionManager.shouldShowTracking()) {
            val trackingDialog = TrackingDialog(this, device)
            trackingDialog.show(mainActivity.supportFragmentManager, "TRACKING_DIALOG")
        } else openMap(device)
    }

    override fun onTick(text: String, deviceSNNum: String) {
        // Timer text for any serial other than the main device's goes to the clone view.
        when (deviceSNNum) {
            deviceListItem.device.deviceSNNum -> binding.deviceOriginal.setTimerText(text)
            else -> binding.deviceClone.setTimerText(text)
        }
    }

    override fun onFinished(deviceSNNum: String) {
        when (deviceSNNum) {
            deviceListItem.device.deviceSNNum -> {
                binding.deviceOriginal.setTimerText(TranslationUtils.updatingLocations)
            }
            else -> binding.deviceClone.setTimerText(TranslationUtils.updatingLocations)
        }
    }

    override fun onActionClicked(isPlay: Boolean, deviceSNNum: String) {
        val actionsDialog = ActionsDialog(isPlay, deviceSNNum, this)
        actionsDialog.show(mainActivity.supportFragmentManager, "ACTIONS_DIALOG")
    }

    override fun onActionsDialogClosed(isDismissed: Boolean, isPlay: Boolean, deviceSNNum: String) {
        // A dismissed dialog starts nothing; otherwise the view model is told first, then the
        // matching device view.
        if (isDismissed) return
        viewModel.startAction(isPlay, deviceSNNum)
        when {
            deviceListItem.device.deviceSNNum == deviceSNNum -> binding.deviceOriginal.startAction(isPlay)
            else -> binding.deviceClone.startAction(isPlay)
        }
    }

    override fun onTrackingAccepted(device: Device) {
        openMap(device)
    }

    private fun setUI() {
        val mainDevice = deviceListItem.device
        val cloneDevice = deviceListItem.deviceClone

        binding.tDeviceType.text = deviceListItem.device.deviceTypeName
        binding.tDeviceName.text = deviceListItem.device.deviceName
        // Passes this instance twice, for the device and actions callbacks; the final false is set
        // only for the original.
        binding.deviceOriginal.set(mainDevice, this, this, false)

        parentBinding.ownerImage.set(deviceListItem.device.deviceSNNum)
        parentBinding.ownerImage.setOnClickListener {
            // With an image present, the viewer sheet opens, and it is wired for removal and
            // replacement through onRemove and onImagePicked; without one, the picker opens
            // directly.
            if (parentBinding.ownerImage.hasImage()) {
                val imageSheet = ImageSheet.newInstance(parentBinding.ownerImage.getImageUri())
                imageSheet.setBottomSheetInterface(this@DetailSheet)
                imageSheet.setImagePickerInterface(this@DetailSheet)
                imageSheet.setBSInterface(this@DetailSheet)
                imageSheet.show(mainActivity.supportFragmentManager, ImageSheet.TAG)
            } else {
                val sheet = ImagePickerSheet.newInstance()
                sheet.setBottomSheetInterface(this@DetailSheet)
                sheet.setImagePickerInterface(this@DetailSheet)
                sheet.show(mainActivity.supportFragmentManager, ImagePickerSheet.TAG)
            }
        }

        // Without a clone, the main status is shown with both extra flags set, and the clone row
        // is hidden.
        if (cloneDevice == null) {
            binding.torsadexStatus.set(mainDevice.status, true, true)
            binding.linClone.visibility = View.GONE
        } else {
            when {
                // With a clone, the badge shows the clone's status only if it ranks higher than
                // the main one; otherwise it shows the main status.
                cloneDevice.status.isHigherPriority(mainDevice.status) -> binding.torsadexStatus.set(cloneDevice.status)
                else -> binding.torsadexStatus.set(mainDevice.status)
            }
            binding.linClone.visibility = View.VISIBLE
            binding.deviceClone.set(cloneDevice, this, this)
        }

        // On large displays the close button is hidden.
        parentBinding.imgCloseDetail.visibility = if (isLargeDisplay) View.GONE else View.VISIBLE
        parentBinding.imgCloseDetail.setOnClickListener {
            dismiss()
        }
    }

    override fun onSheetDismissed() {}

    override fun onImagePicked(imageUri: Uri) {
        // A null result from the orientation correction means nothing is shown or uploaded.
        val correctedImageUri = correctImageOrientationFromUri(requireActivity(), imageUri)
        if (correctedImageUri == null) {
            // nothing to show or upload
        } else {
            parentBinding.ownerImage.setLocal(correctedImageUri)
            viewModel.uploadPhoto(deviceListItem.device.deviceSNNum, correctedImageUri)
            // If an ImageSheet is open, it is updated so it shows the newly picked image.
            val sheet = mainActivity.supportFragmentManager.findFragmentByTag(ImageSheet.TAG)
            if (sheet !== null && sheet is ImageSheet) sheet.set(correctedImageUri)
        }
    }

    override fun onRemove() {
        // The image is cleared locally before the removal request goes to the view model.
        parentBinding.ownerImage.remove()
        viewModel.removePhoto(deviceListItem.device.deviceSNNum)
        // The fragment at index 1 of the activity's fragment list is dismissed only if it is an
        // ImageSheet.
        val sheet = mainActivity.supportFragmentManager.fragments[1]
        if (sheet is ImageSheet) sheet.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.deviceOriginal.dismiss()
        // The clone view is ended only when a clone exists, matching setUI, which binds that view
        // only in that case.
        if (deviceListItem.deviceClone != null) binding.deviceClone.dismiss()
        viewModel.removeDeviceDetailsHandler()
    }
}
