/*
 * Main screen for the signed-in user. It wires a MainViewModel to the layout by observing its
 * device, status, customer image, logout, loading and error streams, and tracks network
 * availability to show or hide an offline banner. The device list has three forms: an empty
 * placeholder, a single embedded DetailSheet, or a RecyclerView whose item style depends on the
 * user type and the device count. Sheets opened from here report back through onSheetDismissed,
 * which rebuilds the UI and reloads devices. Activity-result launchers are registered as fields
 * and route their results to whichever sheet is current.
 */
package no.torsadex.safemate.nextofkin.ui.main

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.adapters.DeviceAdapter
import no.torsadex.safemate.nextofkin.base.BaseActivity
import no.torsadex.safemate.nextofkin.base.BottomSheetInterface
import no.torsadex.safemate.nextofkin.databinding.ActivityMainBinding
import no.torsadex.safemate.nextofkin.ext.getCurrentFragment
import no.torsadex.safemate.nextofkin.ext.intent
import no.torsadex.safemate.nextofkin.ext.loadImage
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.removeMarginStatus
import no.torsadex.safemate.nextofkin.ext.revertMarginStatus
import no.torsadex.safemate.nextofkin.ext.removeAnimation
import no.torsadex.safemate.nextofkin.ext.set
import no.torsadex.safemate.nextofkin.ext.setIconColor
import no.torsadex.safemate.nextofkin.model.DeviceListItem
import no.torsadex.safemate.nextofkin.ui.main.detail.DetailSheet
import no.torsadex.safemate.nextofkin.ui.main.detail.ImagePickerSheet
import no.torsadex.safemate.nextofkin.ui.main.map.MapSheet
import no.torsadex.safemate.nextofkin.ui.main.settings.SettingsSheet
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.NewFeatureDialog
import no.torsadex.safemate.nextofkin.utils.design.NewFeatureInterface

/**
 * Serves as the callback target for the sheets it opens, for device clicks from the adapter and
 * for the new-feature dialog.
 */
class MainActivity: BaseActivity(), BottomSheetInterface, MainInterface, NewFeatureInterface {

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Stays null until a load returns two or more devices, and is replaced whenever the needed
     * list type changes.
     */
    private var deviceAdapter: DeviceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appComponents.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)

        // Pairs with the unregister in onDestroy. ConnectivityManager delivers these callbacks off
        // the main thread, which is why the callback posts its view changes with runOnUiThread.
        getSystemService(ConnectivityManager::class.java).requestNetwork(networkRequest, networkCallback)

        // Each observer turns one view model stream into view updates.
        observe(viewModel.observeDevices, ::onDevicesLoaded)
        observe(viewModel.observeCustomerImageURL, ::onCustomerImageURLLoaded)
        observe(viewModel.observeStatus, ::onStatusLoaded)
        observe(viewModel.observeLogout, ::onLogout)
        observe(viewModel.observeLoading, ::onLoading)
        observe(viewModel.observeError, ::onError)

        setUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the callback would keep firing after the activity is gone and would touch a
        // dead binding.
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
    }

    /**
     * A null list only stops the pull-to-refresh spinner and leaves the current views unchanged.
     */
    private fun onDevicesLoaded(devices: ArrayList<DeviceListItem>?) {
        Log.d("TAG_DEBUG", "onDevicesLoaded ${devices?.size}")
        if (binding.swipeToRefresh.isRefreshing) binding.swipeToRefresh.isRefreshing = false
        if (devices == null) return
        // Shown again below only while the list holds a single device.
        binding.fragmentContainerMain.visibility = GONE
        if (devices.isEmpty()) {
            binding.recDevices.visibility = GONE
            binding.incEmptyLayout.root.visibility = VISIBLE
            binding.incEmptyLayout.emptyTitle.text = TranslationUtils.emptyListTitle
            binding.incEmptyLayout.emptyText.text = TranslationUtils.emptyListText
        } else {
            binding.recDevices.visibility = VISIBLE
            binding.incEmptyLayout.root.visibility = GONE

            runOnUiThread {
                if (devices.size == 1) {
                    binding.recDevices.visibility = GONE
                    binding.fragmentContainerMain.visibility = VISIBLE
                    // Each reload that still yields one device replaces the embedded DetailSheet.
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragmentContainerMain, DetailSheet.newInstance(devices.first(), true).apply { setBottomSheetInterface(this@MainActivity) })
                        .commit()
                }
                else {
                    // Employees get the employee list, a pair of devices the big items, anything else the regular list
                    val listType = when {
                        // The employee check comes first, so an employee with exactly two devices
                        // still gets EMPLOYEE_ITEM.
                        SessionManager.isEmployee() -> DeviceAdapter.EMPLOYEE_ITEM
                        devices.size == 2 -> DeviceAdapter.BIG_ITEM
                        else -> DeviceAdapter.REGULAR_ITEM
                    }
                    // Later loads only swap the data while the list type stays the same; a new
                    // type gets a new adapter.
                    deviceAdapter?.takeIf { it.itemsType == listType }?.updateList(devices) ?: run {
                        // The adapter gets this activity as its click target, and onDeviceClicked
                        // receives the taps.
                        deviceAdapter = DeviceAdapter(this, devices, listType)
                        binding.recDevices.set(this, deviceAdapter)
                    }
                    // A search in progress goes on over the reloaded list.
                    if (binding.searchView.query.isNotEmpty()) deviceAdapter?.getFilter()?.filter(binding.searchView.query)
                }
            }
        }
    }

    /**
     * Calls removeDeviceHandler before showing the sheet; when the sheet is dismissed,
     * onSheetDismissed runs getDevices again.
     */
    override fun onDeviceClicked(deviceListItem: DeviceListItem) {
        viewModel.removeDeviceHandler()
        DetailSheet.newInstance(deviceListItem).apply { setBottomSheetInterface(this@MainActivity) }.show(supportFragmentManager, DetailSheet.TAG)
    }
    /**
     * The first value is the critical count and the second the moderate count. Examples: (0,0)
     * shows the fine icon and everythingOkay; (0,3) shows a warning with "3 moderate"; (2,0) shows
     * a single critical row; (2,3) shows both rows and restores the first row's margin.
     */
    private fun onStatusLoaded(status: Pair<Int, Int>?) {
        if (status == null) return
        if (status.first == 0) {
            binding.linStatus2.visibility = GONE
            binding.linStatus1.removeMarginStatus()
            binding.imgStatus1.setImageResource(if (status.second != 0) R.drawable.warning else R.drawable.fine_icon)
            binding.tStatus1.text = if (status.second != 0) "${status.second} ${TranslationUtils.moderate}" else TranslationUtils.everythingOkay
        } else {
            binding.imgStatus1.setImageResource(R.drawable.critical)
            binding.tStatus1.text = "${status.first} ${TranslationUtils.critical}"
            if (status.second == 0) binding.linStatus2.visibility = GONE
            else {
                binding.linStatus2.visibility = VISIBLE
                binding.linStatus1.revertMarginStatus()
                binding.tStatus2.text = "${status.second} ${TranslationUtils.moderate}"
            }
        }
    }
    /**
     * The success flag from loadImage decides whether the community block is visible. A null or
     * empty URL hides it without attempting a load.
     */
    private fun onCustomerImageURLLoaded(imageURL: String?) {
        if (!imageURL.isNullOrEmpty()) loadImage(imageURL, binding.incCommunityMain.imgCommunity, R.drawable.user_icon) {
            binding.incCommunityMain.root.visibility = if (it) VISIBLE else GONE
        }
        else binding.incCommunityMain.root.visibility = GONE
    }

    /**
     * Runs at creation and again after every sheet dismissal, so each call replaces the listeners.
     * For an employee who has not yet seen the work-phone onboarding, the dialog is shown again on
     * each call.
     */
    private fun setUI() {
        binding.incCommunityMain.tCommunityText.text = TranslationUtils.community
        binding.recDevices.removeAnimation()
        if (SessionManager.isEmployee()) {
            if (SessionManager.hasShownWorkPhoneOnboarding().not()) {
                // The notification variant of the menu icon stays until
                // onNewFeatureDialogDismissed restores the plain icon.
                binding.imgMenu.setImageResource(R.drawable.menu_notification)
                NewFeatureDialog(this).show(supportFragmentManager, NewFeatureDialog.TAG)
            }
            binding.linStatus.visibility = GONE
            binding.searchView.visibility = VISIBLE
            binding.searchView.setIconColor()
            binding.searchView.queryHint = TranslationUtils.search
            // Both submit and typing filter the adapter's current list, and returning true marks
            // the event as handled. Nothing is filtered until an adapter exists.
            binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    deviceAdapter?.getFilter()?.filter(query)
                    return true
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    deviceAdapter?.getFilter()?.filter(newText)
                    return true
                }
            })
        }
        else if (SessionManager.shouldShowWelcome()) {
            binding.linWelcome.visibility = VISIBLE
            binding.linStatus.visibility = GONE
            binding.tWelcomeTitle.text = TranslationUtils.welcomeTitle
            binding.tWelcomeText.text = TranslationUtils.welcomeText
            binding.btWelcome.text = TranslationUtils.welcomeButton

            // Persisting false means later setUI calls skip the welcome panel and keep the status
            // row.
            binding.btWelcome.setOnClickListener {
                binding.linWelcome.visibility = GONE
                binding.linStatus.visibility = VISIBLE
                SessionManager.setShowWelcome(false)
            }
        }
        // The spinner started by this gesture is turned off in onDevicesLoaded.
        binding.swipeToRefresh.setOnRefreshListener { viewModel.getDevices() }
        binding.imgMenu.setOnClickListener { openSettings() }
    }

    /**
     * shouldShowWorkPhone is true only when the call comes from the new-feature dialog's positive
     * button.
     */
    private fun openSettings(shouldShowWorkPhone: Boolean = false) {
        viewModel.removeDeviceHandler()
        SettingsSheet.newInstance(shouldShowWorkPhone).apply { setBottomSheetInterface(this@MainActivity) }.show(supportFragmentManager, SettingsSheet.TAG)
    }

    override fun onPositiveButtonClicked() {
        openSettings(true)
    }
    override fun onNewFeatureDialogDismissed() {
        binding.imgMenu.setImageResource(R.drawable.menu_icon)
    }
    // Back navigation is disabled on the main screen
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    /**
     * If the current fragment is missing, or is not a MapSheet and the cast throws, the result is
     * ignored.
     */
    private fun onLocationPermission(permissionResults: Any?) {
        val mapSheet = try {
            this.getCurrentFragment() as MapSheet?
        } catch (e: Exception) {
            return
        } ?: return
        // A single denied permission in the result map dismisses the map sheet; only when every
        // entry is true is the sheet told permission was granted. An empty map, a cancelled
        // request, counts as denied.
        if (permissionResults is MutableMap<*, *>) {
            for (entry in permissionResults) {
                if (!(entry.value as Boolean)) {
                    mapSheet.dismiss()
                    return
                }
            }
            if (permissionResults.isEmpty()) mapSheet.dismiss() else mapSheet.onPermissionGranted()
        }
    }
    /**
     * The first denied entry dismisses the current ImagePickerSheet. A fully granted map or an
     * empty one leaves the sheet open, unlike the location handler.
     */
    private fun onImagePermissions(permissionResults: Map<String, Boolean>) {
        for (entry in permissionResults) {
            if (!entry.value) {
                try {
                    (this.getCurrentFragment() as ImagePickerSheet?)?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                break
            }
        }
    }
    /**
     * Only non-null URIs arrive here, because a cancelled picker is filtered out in its launcher.
     */
    private fun onImagePicked(imageUri: Uri) {
        (this.getCurrentFragment() as ImagePickerSheet?)?.onImagePicked(imageUri)
    }
    /**
     * TakePicture reports true when the camera saved a photo to the URI the caller supplied.
     */
    private fun onCameraCaptured(result: Boolean) {
        (this.getCurrentFragment() as ImagePickerSheet?)?.onCameraPhoto(result)
    }

    /**
     * Rebuilds the screen state and refreshes the list so changes made inside the sheet appear.
     */
    override fun onSheetDismissed() {
        setUI()
        viewModel.getDevices()
    }

    /**
     * Null is ignored; any other value opens OnboardingActivity through the intent extension.
     */
    private fun onLogout(hasLoggedOut: Boolean?) {
        if (hasLoggedOut == null) return
        intent(OnboardingActivity::class.java)
    }

    //REGISTER LAUNCHERS
    val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onLocationPermission)
    /**
     * These launchers and the location launcher above are registered during construction, before
     * the activity starts, as registerForActivityResult requires. They are public, so code outside
     * the activity can launch them.
     */
    val imagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onImagePermissions)
    /**
     * A null URI means the user left the picker without choosing, and it is dropped.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { imageUri -> if (imageUri != null) onImagePicked(imageUri) }
    @Suppress("ActivityResultObserver") val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), ::onCameraCaptured)

    /**
     * Listing two transport types means a network on either Wi-Fi or cellular matches, as long as
     * it offers internet capability.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NET_CAPABILITY_INTERNET)
        .addTransportType(TRANSPORT_WIFI)
        .addTransportType(TRANSPORT_CELLULAR)
        .build()

    /**
     * onAvailable hides the offline banner and onLost shows it. Each change is posted to the UI
     * thread because the callback runs elsewhere.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnUiThread {
                binding.offlineLayout.visibility = GONE
            }
        }
        override fun onLost(network: Network) {
            super.onLost(network)
            runOnUiThread {
                binding.offlineLayout.visibility = VISIBLE
            }
        }
    }

}
