/*
 * Drives MainActivity, the device list, against the per-test server for several kinds of account:
 * one with a device pair and a single device, one with none, an employee account and one with a
 * single device. It covers the rows, status counts and reloads, search, the offline banner, logout
 * on a refused pin, the detail sheet, the play-sound and call actions, the map and the owner
 * photo. Each test stores a login through start() and then waits on the main looper until the
 * app's calls reach the server and the views change. Sheets are found by their fragment tags.
 * Server state is changed mid-test through server.device() before a pull-to-refresh or a timed
 * reload.
 */
package no.torsadex.safemate.nextofkin.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButtonToggleGroup
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import no.torsadex.safemate.nextofkin.AppTest
import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.ui.main.detail.DetailSheet
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingActivity
import no.torsadex.safemate.nextofkin.utils.PermissionsManager
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.design.OwnerImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.api.Action

class DeviceJobsTest : AppTest() {

    private val ola = "+4791000001"
    private val kari = "kari@example.com"

    /**
     * Kept from start() so tests can later destroy or recreate the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** The device list as a logged-in user opens it. */
    private fun start(login: String, pin: String, employee: Boolean = false): MainActivity {
        storeLogin(login, pin)
        // Both flags are set before the activity is built, so its first layout already sees them.
        SessionManager.setEmployee(employee)
        SessionManager.setWorkPhoneOnboarding()
        // setup() takes the activity to resumed, so its first loads start before any test waits.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /**
     * Calls SwipeRefreshLayout's private listener field through reflection, so a reload starts
     * without simulating a drag gesture.
     */
    private fun MainActivity.pullToRefresh() =
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(findViewById(R.id.swipeToRefresh), "mListener").onRefresh()

    private val MainActivity.rows get() = findViewById<RecyclerView>(R.id.recDevices)

    /**
     * Returns null when no fragment has the tag, as after a dismissal has gone through.
     */
    private fun MainActivity.sheet(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun MainActivity.open(tag: String): View {
        // A sheet's view exists only after its fragment transaction runs on the looper, so this
        // waits instead of reading it at once.
        waitUntil { sheet(tag)?.view != null }
        return sheet(tag)!!.requireView()
    }

    /**
     * Follows the ids one inside the next, so text(A, B) reads TextView B inside view A; the last
     * id must name a TextView.
     */
    private fun View.text(vararg ids: Int) = ids.fold(this) { view, id -> view.findViewById(id) }.let { (it as TextView).text.toString() }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Moves the looper's clock forward and runs the delayed work that falls due, such as the timed
     * reloads the tests rely on.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Answers the last permission request as granted, as the system's dialog does. */
    private fun MainActivity.grantRequestedPermissions(): List<String> {
        val request = shadowOf(this).lastRequestedPermission
        shadowOf(this).nextStartedActivity // the permission dialog's own intent
        // Grants the permissions in the shadow application first, so that later permission checks
        // pass.
        shadowOf(application).grantPermissions(*request.requestedPermissions)
        // The all-zero result array marks every requested permission as PERMISSION_GRANTED, which
        // is 0.
        @Suppress("DEPRECATION")
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        return request.requestedPermissions.toList()
    }

    @Test
    fun deviceListPairsTwinsSumsUpTheStatusesAndReloads() {
        // With the welcome shown, the status summary is expected to stay hidden until the welcome
        // button is pressed.
        SessionManager.setShowWelcome(true)
        val activity = start(kari, "kari2024")
        // Two rows are expected, because the device pair shares the first row.
        waitUntil { activity.rows.childCount == 2 }
        val rows = (0..1).map { activity.rows.getChildAt(it) }
        assertEquals(listOf("Anna Berg", "Per Hansen"), rows.map { it.text(R.id.tDeviceNameBig) })
        // The first row holds both batteries of the pair: 15% for the original and 60% for the
        // clone.
        assertEquals(listOf("15%", "60%"), listOf(R.id.torsadexBatteryBig, R.id.torsadexBatteryCloneBig).map { rows[0].text(it, R.id.tPercentage) })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linStatus).visibility)

        activity.findViewById<View>(R.id.btWelcome).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linWelcome).visibility)
        assertFalse(SessionManager.shouldShowWelcome())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linStatus).visibility)
        // The summary counts devices by status: one critical and one moderate at this point.
        assertEquals(listOf("1 critical", "1 moderate"), listOf(R.id.tStatus1, R.id.tStatus2).map { activity.window.decorView.text(it) })
        waitUntil { activity.findViewById<View>(R.id.incCommunityMain).visibility == View.VISIBLE }

        // A battery without a level is hidden, and shown again once it reports one.
        val batteryView = activity.rows.getChildAt(0).findViewById<View>(R.id.torsadexBatteryBig)
        server.device("SM200")!!.batteryLevel = 0
        activity.pullToRefresh()
        waitUntil { batteryView.visibility == View.GONE }
        // Battery and level change together, so one reload must show the view again with 42%.
        server.device("SM200")!!.apply { battery = 42; batteryLevel = 3 }
        activity.pullToRefresh()
        waitUntil { activity.rows.getChildAt(0).text(R.id.torsadexBatteryBig, R.id.tPercentage) == "42%" }
        assertEquals(View.VISIBLE, batteryView.visibility)
        // No pull-to-refresh here. Moving the clock 20 seconds must trigger the list's own timed
        // reload, which picks up ALARM and raises the critical count from 1 to 2.
        server.device("SM300")!!.deviceStatus = "ALARM"
        idleFor(20)
        waitUntil { activity.window.decorView.text(R.id.tStatus1) == "2 critical" }
    }

    @Test
    fun aUserWithoutDevicesSeesTheEmptyListTexts() {
        // A login for which the server holds no devices.
        val activity = start("+4791000002", "0000")
        val empty = activity.findViewById<View>(R.id.incEmptyLayout)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals("Nothing here", empty.text(R.id.emptyTitle))
        assertTrue(empty.text(R.id.emptyText).startsWith("There seems to be no registered"))
        assertEquals(View.GONE, activity.rows.visibility)
        // With no devices, the summary shows the all-clear text instead of counts.
        assertEquals("Everything is okay", activity.window.decorView.text(R.id.tStatus1))
    }

    @Test
    fun employeeSearchFiltersTheRowsByName() {
        // An employee account gets three rows in the employee layout, whose name view is
        // tDeviceNameEmployee.
        val activity = start("nurse@example.com", "4321", employee = true)
        waitUntil { activity.rows.childCount == 3 }
        val search = activity.findViewById<SearchView>(R.id.searchView)
        // The lower-case query must match a name that is written with a capital letter.
        search.setQuery("berg", false)
        waitUntil { activity.rows.childCount == 1 }
        assertEquals("Anna Berg", activity.rows.getChildAt(0).text(R.id.tDeviceNameEmployee))

        // A reload while searching: the search goes on over the reloaded list.
        server.device("SM200")!!.battery = 42
        activity.pullToRefresh()
        waitUntil { activity.rows.childCount == 1 && activity.rows.getChildAt(0).text(R.id.torsadexBatteryOriginalEmployee, R.id.tPercentage) == "42%" }
        // An empty query brings back all three rows.
        search.setQuery("", false)
        waitUntil { activity.rows.childCount == 3 }
    }

    @Test
    fun offlineBannerShowsWhileTheNetworkIsLost() {
        val activity = start(ola, "1234")
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // The activity's registered network callbacks are called by hand to simulate losing and
        // regaining the network.
        val callbacks = shadowOf(connectivity).networkCallbacks
        val banner = activity.findViewById<View>(R.id.offlineLayout)
        callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Offline", banner.text(R.id.tOfflineTitle))
        callbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertEquals(View.GONE, banner.visibility)
        // Destroying the activity must unregister every callback it added.
        controller.destroy()
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    @Test
    fun aRefusedPinLogsOutToOnboardingOnce() {
        // This pin is expected to be refused for this login, which must finish the activity and
        // start onboarding.
        val activity = start(ola, "9999")
        waitUntil { activity.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Logout leaves the stored phone number empty.
        assertEquals("", SessionManager.getPhoneNumberRaw())
        // Unregistering is refused too; that refusal is shown, not answered with another logout.
        waitUntil { activity.sheet("ERROR_DIALOG")?.arguments?.getString("ARG_TEXT").orEmpty().contains("403") }
    }

    @Test
    fun tappingARowOpensItsDetailWithTheTwinBesideItAndRefreshes() {
        val activity = start(kari, "kari2024")
        waitUntil { activity.rows.childCount == 2 }
        // Clicking the first row opens its detail as a sheet under DetailSheet.TAG.
        activity.rows.getChildAt(0).performClick()
        val detail = activity.open(DetailSheet.TAG)
        val (original, twin) = listOf(R.id.deviceOriginal, R.id.deviceClone).map { detail.findViewById<View>(it) }
        assertEquals("Anna Berg", detail.text(R.id.tDeviceName))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.linClone).visibility)
        assertEquals(listOf("SM200", "SM201"), listOf(original, twin).map { it.text(R.id.tSerialNumber) })
        // Waits for the position data: the original's position button becomes enabled and the twin
        // gets its text saying it cannot be positioned.
        waitUntil { original.findViewById<View>(R.id.btViewPosition).isEnabled && twin.text(R.id.tLocationUnavailable).isNotEmpty() }
        assertEquals("This device cannot be positioned", twin.text(R.id.tLocationUnavailable))
        assertEquals(View.GONE, twin.findViewById<View>(R.id.btViewPosition).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ownerImage).visibility)

        server.device("SM201")!!.battery = 33
        // Twelve seconds of clock let the open detail refresh by itself and show the twin's new
        // battery level of 33%.
        idleFor(12)
        waitUntil { twin.text(R.id.torsadexBattery, R.id.tPercentage) == "33%" }

        // The owner photo of a device whose allowance forbids it is hidden.
        detail.click(R.id.imgCloseDetail)
        // Waits until the sheet has left the fragment manager and the list shows its two rows
        // again before the second row is clicked.
        waitUntil { activity.sheet(DetailSheet.TAG) == null && activity.rows.childCount == 2 }
        activity.rows.getChildAt(1).performClick()
        val other = activity.open(DetailSheet.TAG)
        waitUntil { other.findViewById<View>(R.id.ownerImage).visibility == View.GONE }
        assertEquals("Per Hansen", other.text(R.id.tDeviceName))
    }

    @Test
    fun playSoundAndCallAskFirstThenReachTheDeviceAndShowTheirState() {
        val activity = start(ola, "1234")
        waitUntil { activity.findViewById<View>(R.id.fragmentContainerMain).visibility == View.VISIBLE }
        // A single device skips the list: its detail is embedded, without a close button.
        assertEquals(View.GONE, activity.rows.visibility)
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<DetailSheet>().single().requireView()
        assertEquals("Ola Nordmann", detail.text(R.id.tDeviceName))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.imgCloseDetail).visibility)

        val device = detail.findViewById<View>(R.id.deviceOriginal)
        // Each button is first opened and closed, which must send nothing, and then opened and
        // confirmed, so exactly two actions are expected.
        for (button in listOf(R.id.linPlaySound, R.id.linCallDevice)) {
            device.click(button)
            activity.open("ACTIONS_DIALOG").click(R.id.imgCloseAction)
            waitUntil { activity.sheet("ACTIONS_DIALOG") == null }
            device.click(button)
            activity.open("ACTIONS_DIALOG").click(R.id.btSubmitAction)
            waitUntil { activity.sheet("ACTIONS_DIALOG") == null }
        }
        waitUntil { server.actions.size == 2 }
        // Play sound is sent as findme and call as call, both for the only device, in the order
        // pressed.
        assertEquals(listOf(Action("findme", ola, "SM100"), Action("call", ola, "SM100")), server.actions)
        // Once sent, each button's label changes to its in-progress text.
        assertEquals(listOf("Playing...", "Calling..."), listOf(R.id.tPlaySound, R.id.tCallDevice).map { device.text(it) })

        // The 20-second reload puts a fresh detail in place of the embedded one, not on top of it.
        fun details() = activity.supportFragmentManager.fragments.filterIsInstance<DetailSheet>()
        val first = details().single()
        idleFor(20)
        // Waits until a reload has either added a DetailSheet or replaced the first one; the next
        // assertion then requires a single one.
        waitUntil { details().let { it.size > 1 || it.single() !== first } }
        assertEquals(1, details().size)

        // Turned while the question is open: it closes, and nothing is sent.
        details().single().requireView().findViewById<View>(R.id.deviceOriginal).click(R.id.linPlaySound)
        activity.open("ACTIONS_DIALOG")
        controller.recreate()
        // Lets the recreated activity's fragment manager settle before the dialog's absence is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate(), controller.get() is the new activity.
        assertNull(controller.get().sheet("ACTIONS_DIALOG"))
        assertEquals(2, server.actions.size)
    }

    /** Opens the single device's map from its embedded detail, granting location when asked. */
    private fun MainActivity.openMap(): Pair<View, GoogleMap> {
        // The position button becomes usable only after the detail has loaded, so clicking earlier
        // would do nothing.
        waitUntil { findViewById<View>(R.id.btViewPosition)?.isEnabled == true }
        findViewById<View>(R.id.btViewPosition).performClick()
        // The tracking notice comes first only while SessionManager says to show it; accepting it
        // leads on to the map sheet.
        if (SessionManager.shouldShowTracking()) open("TRACKING_DIALOG").click(R.id.btTracking)
        val map = open("MAP_TAG")
        // Location is requested only when it is not already held, so a second opening in the same
        // test grants nothing.
        if (!PermissionsManager(this).hasLocationPermission())
            assertEquals(PermissionsManager.LOCATION_PERMISSION.toList(), grantRequestedPermissions())
        var googleMap: GoogleMap? = null
        // getMapAsync hands over the GoogleMap in a callback, so the test waits until it has
        // arrived.
        map.findViewById<MapView>(R.id.mapView).getMapAsync { googleMap = it }
        waitUntil { googleMap != null }
        return map to googleMap!!
    }

    @Test
    fun viewPositionShowsTheNoticeThenTheMarkersTheirAddressAndDirections() {
        // Forces the tracking notice on, so openMap has to pass through it.
        SessionManager.setShowTracking(true)
        val activity = start(ola, "1234")
        val (_, map) = activity.openMap()
        waitUntil { map.markers.size == 2 }
        // Opening the map is reported as exactly one map action, whose target starts with the
        // serial and a space.
        assertTrue(server.actions.single().run { type == "map" && target.startsWith("SM100 ") })
        assertEquals(listOf(LatLng(59.9139, 10.7522), LatLng(59.917, 10.7275)), map.markers.map { it.position })
        // The camera goes to the second marker, the latest location.
        assertEquals(LatLng(59.917, 10.7275), map.cameraUpdate!!.target)
        val locations = ViewModelProvider(activity)[MainViewModel::class.java].observeLocations.value!!
        // The view model's location list marks exactly that one location as latest.
        assertEquals(listOf(LatLng(59.917, 10.7275)), locations.filter { it.isLatest }.map { LatLng(it.lat, it.lon) })

        val latest = map.markers[1]
        map.onMarkerClickListener!!.onMarkerClick(latest)
        assertTrue(latest.infoWindow!!.text(R.id.tTimeInfoWindow).startsWith("4"))
        // Clicking a marker also opens a dialog whose address arrives later, hence the wait.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tMapInfoLocation) != null }
        val info = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("Henrik Ibsens gate 1, 0255 Oslo", info.text(R.id.tMapInfoLocation))

        info.click(R.id.btGetDirections)
        // Getting directions asks for confirmation in an AlertDialog, and its positive button
        // starts the directions intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val directions = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The geo URI uses the latest marker's coordinates both as the centre and as the query.
        assertEquals("geo:59.917,10.7275?q=59.917,10.7275", directions.dataString)
    }

    @Test
    fun mapTypeButtonsSwitchTheMapAndAreKept() {
        val activity = start(ola, "1234")
        val (sheet, map) = activity.openMap()
        // Terrain comes twice, the second time after normal, so returning to a type used earlier
        // is also checked.
        for ((button, type) in listOf(R.id.btSatellite to GoogleMap.MAP_TYPE_SATELLITE, R.id.btTerrain to GoogleMap.MAP_TYPE_TERRAIN,
            R.id.btNormal to GoogleMap.MAP_TYPE_NORMAL, R.id.btTerrain to GoogleMap.MAP_TYPE_TERRAIN)) {
            sheet.click(button)
            // Each click must set the live map's type and store the same value in SessionManager.
            assertEquals(listOf(type, type), listOf(map.mapType, SessionManager.getMapType()))
        }
        sheet.click(R.id.imgCloseMap)
        waitUntil { activity.sheet("MAP_TAG") == null }
        val (again, reopened) = activity.openMap()
        // Reopening reads the stored type back: the toggle group checks terrain, and the new map
        // starts in terrain.
        assertEquals(R.id.btTerrain, again.findViewById<MaterialButtonToggleGroup>(R.id.toggleGroup).checkedButtonId)
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, reopened.mapType)
    }

    /** A gallery's 4x2 JPEG stored sideways, as a camera leaves it: its EXIF tag says to turn it 90 degrees. */
    private fun MainActivity.sidewaysPhoto(): Uri {
        val file = File(cacheDir, "gallery.jpg")
        // ImageIO writes a plain 4x2 JPEG, and ExifInterface then adds the rotation tag to the
        // same file.
        ImageIO.write(BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", file)
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        // The URI only serves as a key, and the shadow content resolver hands out the file's bytes
        // for it.
        shadowOf(contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** Native graphics: the image sheet decodes the photo's content Uri through ImageDecoder. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPhotoIsTurnedUprightShownUploadedAndCanBeRemoved() {
        val activity = start(ola, "1234")
        val owner = activity.findViewById<OwnerImage>(R.id.ownerImage)
        waitUntil { owner?.isShown == true }
        owner.performClick()
        val picker = activity.open("IMAGE_PICKER_TAG")
        // The picker sheet asks for image permission as it opens, and the request must name
        // exactly PermissionsManager.IMAGE_PERMISSION.
        assertEquals(PermissionsManager.IMAGE_PERMISSION.toList(), activity.grantRequestedPermissions())
        assertTrue(PermissionsManager(activity).hasImagePermission())
        picker.click(R.id.btPhoto)
        val pick = shadowOf(activity).nextStartedActivity
        // The photo picker's intent is answered with the sideways photo's URI as its data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(activity.sidewaysPhoto()))
        assertTrue(owner.hasImage())
        waitUntil { Action("upload", ola, "SM100") in server.actions }
        val served = ImageIO.read(URL("${server.url}image/${SessionManager.getPhoneNumber()}/SM100"))
        // The stored image is 2 wide and 4 high, the 4x2 original turned 90 degrees, so the photo
        // was turned before upload.
        assertEquals(listOf(2, 4), listOf(served.width, served.height))

        // With a photo set, clicking the owner image opens the image sheet instead of the picker.
        owner.performClick()
        val image = activity.open("IMAGE_SHEET_TAG")
        assertNotNull(image.findViewById<ImageView>(R.id.imgLarge).drawable)
        image.click(R.id.imgEdit)
        // Editing leads back to the picker. Its remove button must delete the photo on the server
        // and close both sheets.
        activity.open("IMAGE_PICKER_TAG").click(R.id.btRemove)
        waitUntil { Action("delete", ola, "SM100") in server.actions }
        waitUntil { activity.sheet("IMAGE_SHEET_TAG") == null && activity.sheet("IMAGE_PICKER_TAG") == null }
        assertFalse(owner.hasImage())
    }
}
