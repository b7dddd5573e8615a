/*
 * Shows one device's reported positions as markers on a map inside a full-screen bottom sheet.
 * onCreateView reads the device and subscribes to the shared view model. onViewCreated either
 * loads the map or asks MainActivity for permission. onMapReady starts a polling loop whose
 * results reach onLocationsLoaded, which keeps the markers list in step with the map. A marker tap
 * records its tranId and position and requests that position's details. onPositionLoaded shows the
 * address in a second sheet only for the tapped tranId. Device actions on that sheet go through
 * ActionsDialog and return in onActionsDialogClosed.
 */
package no.torsadex.safemate.nextofkin.ui.main.map

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.random.Random
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.base.BaseBottomSheet
import no.torsadex.safemate.nextofkin.databinding.SheetMapBinding
import no.torsadex.safemate.nextofkin.databinding.SheetMapInfoBinding
import no.torsadex.safemate.nextofkin.databinding.TorsadexInfoWindowBinding
import no.torsadex.safemate.nextofkin.databinding.TorsadexMapMarkerBinding
import no.torsadex.safemate.nextofkin.ext.getSinceUpdated
import no.torsadex.safemate.nextofkin.ext.isSamePosition
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.parcelable
import no.torsadex.safemate.nextofkin.ext.position
import no.torsadex.safemate.nextofkin.ext.removeRedundant
import no.torsadex.safemate.nextofkin.ext.toMarkerOptions
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.InfoWindowData
import no.torsadex.safemate.nextofkin.model.TorsadexMarker
import no.torsadex.safemate.nextofkin.model.TorsadexPosition
import no.torsadex.safemate.nextofkin.ui.main.MainActivity
import no.torsadex.safemate.nextofkin.ui.main.MainViewModel
import no.torsadex.safemate.nextofkin.utils.PermissionsManager
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.ActionsDialog
import no.torsadex.safemate.nextofkin.utils.design.ActionsDialogInterface
import no.torsadex.safemate.nextofkin.utils.design.TorsadexActionsInterface
import no.torsadex.safemate.nextofkin.utils.design.TorsadexImage

/**
 * A device's positions on a map. The map loads only once location permission is granted; a denial
 * makes MainActivity dismiss the sheet.
 */
class MapSheet : BaseBottomSheet(), OnMapReadyCallback, GoogleMap.InfoWindowAdapter,
    TorsadexActionsInterface, ActionsDialogInterface {

    companion object {
        private const val ARG_DEVICE = "ARG_DEVICE"
        /**
         * 10,000 ms, so a locations request goes out every ten seconds until the view is
         * destroyed.
         */
        private const val LOCATIONS_REFRESH_RATE = 10000L
        /**
         * Every camera move in moveCamera uses this one zoom level.
         */
        private const val MAP_ZOOM = 16f

        /**
         * The device travels as a Parcelable in the arguments. The fragment manager restores the
         * arguments when it re-creates the sheet.
         */
        fun newInstance(device: Device): MapSheet {
            val fragment = MapSheet()
            val args = Bundle()
            args.putParcelable(ARG_DEVICE, device)
            args.putBoolean("ARG_IS_FULL_SCREEN", true)
            args.putInt("ARG_EXPAND_STATE", BottomSheetBehavior.STATE_EXPANDED)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: SheetMapBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var mainActivity: MainActivity
    private lateinit var device: Device
    private var googleMap: GoogleMap? = null
    /**
     * Markers currently on the map. Each is added with an InfoWindowData tag, which
     * onMarkerClicked and getInfoWindow read back.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Stays null until a load contains a latest marker. That null is what limits the automatic
     * camera move to the first such load.
     */
    private var latestPosition: LatLng? = null
    /**
     * Set by a marker tap and compared with the tranId of each loaded position. This drops replies
     * for markers that are no longer selected.
     */
    private var selectedTranId: Long? = null
    private var selectedPosition: LatLng? = null
    /**
     * Both the binding and the sheet are created with the first matching position and reused for
     * later ones.
     */
    private var infoBinding: SheetMapInfoBinding? = null
    private var infoSheet: BottomSheetDialog? = null

    /**
     * Tells the server which opening of the map the location requests belong to.
     */
    private val mapSessionId = Random.nextInt(1, Int.MAX_VALUE)
    /**
     * The handler is bound to the main looper, so polling runs on the UI thread and
     * removeCallbacksAndMessages in onDestroyView can stop it.
     */
    private val handlerLocations = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetMapBinding.inflate(layoutInflater)
        // The sheet depends on MainActivity for the permission launcher, the fragment manager and
        // the shared view model. Any other host throws here.
        mainActivity = activity as? MainActivity ?: throw Exception("Invalid Activity Exception")
        // Injection must come before the next line, which reads viewModelFactory.
        appComponents.inject(this)
        // The view model is scoped to the activity, so it and its last loaded values outlive this
        // sheet.
        viewModel = ViewModelProvider(mainActivity, viewModelFactory)[MainViewModel::class.java]
        // With no device argument, an empty Device is used.
        device = arguments?.parcelable(ARG_DEVICE) ?: Device()

        // MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause and
        // onDestroy in the matching callbacks below.
        binding.mapView.onCreate(savedInstanceState)
        observe(viewModel.observeLocations, ::onLocationsLoaded)
        observe(viewModel.observePosition, ::onPositionLoaded)
        setUI()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (PermissionsManager(requireContext()).hasLocationPermission()) onPermissionGranted()
        else mainActivity.locationPermissionLauncher.launch(PermissionsManager.LOCATION_PERMISSION)
    }

    override fun onStart() {
        super.onStart()
        // Dragging on the map pans it instead of pulling the sheet closed.
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // This stops the polling runnable, which would otherwise keep reposting itself. The info
        // sheet is a separate dialog and is closed along with the map.
        handlerLocations.removeCallbacksAndMessages(null)
        infoSheet?.dismiss()
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Called by MainActivity once every location permission asked for is granted.
     */
    fun onPermissionGranted() {
        binding.mapView.getMapAsync(this)
    }

    /**
     * isMyLocationEnabled needs location permission. getMapAsync is only called from
     * onPermissionGranted, so onMapReady runs only after the permission is granted.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.mapType = SessionManager.getMapType()
        googleMap.isMyLocationEnabled = true
        googleMap.setInfoWindowAdapter(this)
        googleMap.setOnMarkerClickListener { onMarkerClicked(it) }
        // setUI hid these buttons; they appear only once a map exists for them to act on.
        binding.linPositioningButtons.visibility = View.VISIBLE

        // The locations are asked for again while the sheet is open, so new positions appear.
        handlerLocations.post(object : Runnable {
            override fun run() {
                // post runs the first request at once; each run then schedules the next one 10
                // seconds later.
                viewModel.getLocations(device.deviceSNNum, mapSessionId)
                handlerLocations.postDelayed(this, LOCATIONS_REFRESH_RATE)
            }
        })
    }

    private fun setUI() {
        binding.linPositioningButtons.visibility = View.GONE
        // The stored type is checked before the listener is added, so this initial check does not
        // save the map type again.
        binding.toggleGroup.check(
            when (SessionManager.getMapType()) {
                GoogleMap.MAP_TYPE_SATELLITE -> R.id.btSatellite
                GoogleMap.MAP_TYPE_TERRAIN -> R.id.btTerrain
                else -> R.id.btNormal
            }
        )
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            val mapType = when (checkedId) {
                R.id.btSatellite -> GoogleMap.MAP_TYPE_SATELLITE
                R.id.btTerrain -> GoogleMap.MAP_TYPE_TERRAIN
                else -> GoogleMap.MAP_TYPE_NORMAL
            }
            SessionManager.setMapType(mapType)
            googleMap?.mapType = mapType
        }
        binding.imgCenterMarker.setOnClickListener {
            // Does nothing until a load has contained a latest marker.
            latestPosition?.let { moveCamera(it) }
        }
        binding.imgCenterUser.setOnClickListener {
            centerUser()
        }
        binding.imgCloseMap.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Markers away from the latest position are drawn anew on every load, so their times stay
     * current. The camera moves to the latest position on the first load only.
     */
    private fun onLocationsLoaded(torsadexMarkers: ArrayList<TorsadexMarker>?) {
        // Results that arrive before the map is ready are ignored. An empty or null result leaves
        // the existing markers as they are.
        val map = googleMap ?: return
        if (torsadexMarkers.isNullOrEmpty()) return
        // If several markers are flagged latest, the last one in the list wins. Only that marker
        // gets the latest-position pin.
        val latestMarker = torsadexMarkers.lastOrNull { it.isLatest }

        // removeRedundant runs before the loop. Any marker it drops from markers is drawn again
        // below if its position is still in the list.
        markers.removeRedundant(torsadexMarkers)
        torsadexMarkers.forEach { torsadexMarker ->
            if (markers.any { it.isSamePosition(torsadexMarker) }) return@forEach
            // The time label is computed once and used for both the icon text and the info-window
            // tag.
            val time = torsadexMarker.time.getSinceUpdated()
            val options = torsadexMarker.toMarkerOptions()
                .icon(getMarkerIcon(time, torsadexMarker === latestMarker))
            // addMarker can return null; such a marker is then not tracked in markers.
            map.addMarker(options)?.let { marker ->
                marker.tag = InfoWindowData(device, time, torsadexMarker.tranId)
                markers.add(marker)
            }
        }

        // Example: on the first load latestPosition is null, so the camera moves to the latest
        // marker. Later loads only update latestPosition for the centre button. A load with no
        // latest marker keeps the previous value.
        if (latestPosition == null) latestMarker?.let { moveCamera(it.position()) }
        latestPosition = latestMarker?.position() ?: latestPosition
    }

    /**
     * The marker is the time label over a pin, the latest position with its own pin. The map
     * anchors the icon at its bottom centre, the pin's tip.
     */
    private fun getMarkerIcon(time: String, isLatest: Boolean): BitmapDescriptor {
        val markerBinding = TorsadexMapMarkerBinding.inflate(layoutInflater)
        markerBinding.tMarkerTime.text = time
        val view = markerBinding.root
        // Centres the pin, added below, under the time label.
        view.gravity = Gravity.CENTER_HORIZONTAL
        view.addView(ImageView(requireContext()).apply {
            setImageResource(if (isLatest) R.drawable.latest_position else R.drawable.map_pin)
        })
        // The view is never attached to a window. It is measured unbounded to get its natural
        // size, laid out at that size and drawn into a bitmap of the same size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // ARGB_8888 keeps the area around the label and pin transparent on the map.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Shows the marker's info window and asks for its position details, which open the info sheet.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        // A marker without an InfoWindowData tag returns false and gets the map's default
        // handling.
        val infoWindowData = marker.tag as? InfoWindowData ?: return false
        selectedTranId = infoWindowData.tranId
        selectedPosition = marker.position
        marker.showInfoWindow()
        moveCamera(marker.position)
        viewModel.getPosition(infoWindowData.tranId.toString(), infoWindowData.device.deviceSNNum)
        // Returning true stops the map's default click handling; this method shows the info window
        // and moves the camera itself.
        return true
    }

    override fun getInfoWindow(marker: Marker): View? {
        // An untagged marker returns null here, so the map falls back to getInfoContents and then
        // to its default window.
        val infoWindowData = marker.tag as? InfoWindowData ?: return null
        val windowBinding = TorsadexInfoWindowBinding.inflate(layoutInflater)
        windowBinding.torsadexImageInfoWindow.set(
            url = infoWindowData.device.getIcon(true),
            size = TorsadexImage.INFO_WINDOW_IMAGE_SIZE,
            torsadexStatus = infoWindowData.device.status,
            statusSize = TorsadexImage.INFO_WINDOW_STATUS_SIZE
        )
        windowBinding.torsadexBateryInfoWindow.set(infoWindowData.device.torsadexBattery)
        windowBinding.tTimeInfoWindow.text = infoWindowData.time
        return windowBinding.root
    }

    override fun getInfoContents(marker: Marker): View? = null

    /**
     * The view model keeps the last position it loaded, also one from an earlier map, so only the
     * one asked for by a marker click is shown.
     */
    private fun onPositionLoaded(torsadexPosition: TorsadexPosition?) {
        // Example: tapping marker A sets selectedTranId to 5, then tapping B sets it to 7. A late
        // reply for 5 is then dropped.
        if (torsadexPosition == null || torsadexPosition.tranId != selectedTranId) return
        // The binding is inflated and wired once; later positions only change the address text.
        val info = infoBinding ?: SheetMapInfoBinding.inflate(layoutInflater).also { setInfoUI(it) }
        // A null or empty address shows the no-address text instead.
        info.tMapInfoLocation.text = torsadexPosition.address.takeUnless { it.isNullOrEmpty() }
            ?: TranslationUtils.noAddressFound
        val sheet = infoSheet ?: BottomSheetDialog(requireContext(), theme).apply {
            setContentView(info.root)
        }
        infoBinding = info
        infoSheet = sheet
        // The same sheet is shown again for each new matching position.
        sheet.show()
    }

    private fun setInfoUI(info: SheetMapInfoBinding) {
        info.imgMapInfoDevice.set(
            url = device.getIcon(true),
            size = TorsadexImage.MAP_INFO_IMAGE_SIZE,
            torsadexStatus = device.status,
            statusSize = TorsadexImage.MAP_INFO_STATUS_SIZE
        )
        info.tMapInfoDeviceType.text = device.deviceTypeName
        info.tMapInfoStatus.set(device.status, true, true)
        info.tMapInfoBattery.set(device.torsadexBattery)
        // Passing this routes taps on the action buttons to onActionClicked.
        info.mapInfoActions.set(device, this)
        info.btGetDirections.text = TranslationUtils.directionInMaps
        info.btGetDirections.setOnClickListener {
            // Reads selectedPosition at tap time, which is the position of the last tapped marker.
            selectedPosition?.let { openDirections(it) }
        }
        info.imgCloseMapInfo.setOnClickListener {
            infoSheet?.dismiss()
        }
    }

    /**
     * Asks before leaving the app, then hands the position to whichever maps app takes a geo URI.
     */
    private fun openDirections(latLng: LatLng) {
        AlertDialog.Builder(requireContext())
            .setTitle(TranslationUtils.openMapTitle)
            .setMessage(TranslationUtils.openMapText)
            .setPositiveButton(TranslationUtils.open) { _, _ ->
                val uri = Uri.parse("geo:${latLng.latitude},${latLng.longitude}?q=${latLng.latitude},${latLng.longitude}")
                try {
                    // The coordinates go both in the geo path and in the q parameter.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(TranslationUtils.cancel, null)
            .show()
    }

    private fun moveCamera(latLng: LatLng) {
        // Does nothing before onMapReady has set googleMap.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM))
    }

    /**
     * Centres on the newest fix any enabled provider holds; with none the camera stays.
     */
    @SuppressLint("MissingPermission")
    private fun centerUser() {
        val locationManager = requireContext().getSystemService(LocationManager::class.java)
        // Only enabled providers are asked. A provider with no fix gives null and is skipped, and
        // the fix with the newest time is used.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        moveCamera(LatLng(location.latitude, location.longitude))
    }

    override fun onActionClicked(isPlay: Boolean, deviceSNNum: String) {
        // This sheet is passed as the callback, so the result comes back in onActionsDialogClosed.
        ActionsDialog(isPlay, deviceSNNum, this).show(mainActivity.supportFragmentManager, "ACTIONS_DIALOG")
    }

    override fun onActionsDialogClosed(isDismissed: Boolean, isPlay: Boolean, deviceSNNum: String) {
        // Closing without confirming starts nothing.
        if (isDismissed) return
        viewModel.startAction(isPlay, deviceSNNum)
        // The info sheet's action view is updated only after the action has been started in the
        // view model.
        infoBinding?.mapInfoActions?.onActionConfirmed(isPlay)
    }
}
