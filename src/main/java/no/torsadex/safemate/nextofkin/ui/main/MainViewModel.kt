/*
 * Runs the main screen of the next-of-kin app: it polls the repository for the device list every
 * 20 seconds and for one device's details, and optionally its twin's, every 12 seconds, and pushes
 * the results to the screen through LiveData fields. At startup it loads settings when
 * SessionManager has none, then starts the device loop and fetches the customer image. One-off
 * requests for locations, allowance, position, translations, photos, calls and sounds report
 * through the same LiveData fields. Failures go through observeError, which turns a forbidden
 * error into a logout. Logout and onCleared cancel the polling loops, and logout also clears the
 * stored session.
 */
package no.torsadex.safemate.nextofkin.ui.main

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import no.torsadex.safemate.nextofkin.ext.containsClone
import no.torsadex.safemate.nextofkin.ext.indexOfByCoordinate
import no.torsadex.safemate.nextofkin.ext.indexOfByTranId
import no.torsadex.safemate.nextofkin.ext.isForbiddenError
import no.torsadex.safemate.nextofkin.ext.isNewer
import no.torsadex.safemate.nextofkin.ext.toLocalError
import no.torsadex.safemate.nextofkin.model.BasicDetails
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.DeviceListItem
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.model.PositioningState
import no.torsadex.safemate.nextofkin.model.TorsadexAllowance
import no.torsadex.safemate.nextofkin.model.TorsadexMarker
import no.torsadex.safemate.nextofkin.model.TorsadexPosition
import no.torsadex.safemate.nextofkin.networking.api.MultipartUtils
import no.torsadex.safemate.nextofkin.networking.api.TorsadexURLProvider
import no.torsadex.safemate.nextofkin.networking.repositories.MainRepository
import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.TranslationUtils

/**
 * Each repository call takes an error callback first and a success callback second. Results reach
 * observers only through postValue or postEach, so the callbacks do not have to run on the main
 * thread.
 */
class MainViewModel @Inject constructor(private val mainRepository: MainRepository,
                                        private val notificationRepository: NotificationRepository,
                                        private val multipartUtils: MultipartUtils) : ViewModel() {

    val observeCustomerImageURL = MutableLiveData<String>()
    val observeDevices = MutableLiveData<ArrayList<DeviceListItem>>()
    /**
     * Holds (criticals, warnings), counted in getDeviceItemList over every device returned,
     * including twins that end up not listed.
     */
    val observeStatus = MutableLiveData<Pair<Int, Int>>()
    val observePositioningState = MutableLiveData<PositioningState>()
    val observeBasicDetails = MutableLiveData<BasicDetails>()
    /**
     * Carries the serial the allowance was requested for, so an observer can tell a device's
     * result from its twin's.
     */
    val observeAllowance = MutableLiveData<Pair<TorsadexAllowance, String>>()
    val observeLocations = MutableLiveData<ArrayList<TorsadexMarker>>()
    val observePosition = MutableLiveData<TorsadexPosition>()
    val observeTranslations = MutableLiveData<Boolean>()
    val observeLogout = MutableLiveData<Boolean>()
    val observeLoading = MutableLiveData<Boolean>()
    val observeError = MutableLiveData<LocalError>()

    /**
     * This one list is reused: getLocations clears and refills it on each response.
     */
    private var torsadexMarkers: ArrayList<TorsadexMarker> = ArrayList()

    /**
     * There are separate handlers so the list loop, the main detail loop and the clone loop can
     * each be cancelled without touching the others.
     */
    private val handlerDevices = Handler(Looper.getMainLooper())
    private val handlerDeviceDetails = Handler(Looper.getMainLooper())
    private val handlerCloneDetails = Handler(Looper.getMainLooper())

    companion object {
        // Both rates are milliseconds for Handler.postDelayed: 12 s for details and 20 s for the
        // list.
        private const val DETAIL_REFRESH_RATE = 12000L

        private const val LIST_REFRESH_RATE = 20000L
    }

    init {
        // When no settings are stored, they are fetched first, and devices and the image URL are
        // requested after they are saved, or after the fetch failed.
        if (SessionManager.isEmpty) {
            observeLoading.postValue(true)
            mainRepository.getSettings(
                { error ->
                    observeLoading.postValue(false)
                    observeError.postValue(error.toLocalError())
                    retrieveData()
                }, {
                    observeLoading.postValue(false)
                    SessionManager.setSettings(it)
                    retrieveData()
                }
            )
        } else {
            retrieveData()
        }
    }

    private fun retrieveData() {
        getDevices()
        getCustomerImageURL()
    }

    fun getDevices() {
        // Cancels an earlier loop, so calling getDevices again restarts polling and never runs two
        // loops at once.
        removeDeviceHandler()
        handlerDevices.post(object : Runnable {
            override fun run() {
                // The spinner shows only until the first list has arrived, and later refreshes
                // update silently. The runnable runs on the main looper, so reading value here is
                // allowed.
                observeLoading.postValue(observeDevices.value == null)
                mainRepository.getDevices(
                    { observeError(it) },
                    {
                        observeLoading.postValue(false)
                        observeDevices.postValue(getDeviceItemList(it))
                    }
                )
                // The next run is queued 20 s after this one starts, whether or not the response
                // has arrived.
                handlerDevices.postDelayed(this,
                    LIST_REFRESH_RATE
                )
            }
        })
    }

    fun getDeviceDetails(deviceSNNum: String, isClone: Boolean = false) {
        // A non-clone call cancels both detail loops. Start the main device first and then its
        // twin with isClone = true, or the twin's loop is dropped.
        if (!isClone)
            removeDeviceDetailsHandler()
        val handler = if (isClone) handlerCloneDetails else handlerDeviceDetails
        handler.post(object : Runnable {
            override fun run() {
                mainRepository.getDetails(deviceSNNum,
                    { observeError(it) },
                    { details ->
                        observeBasicDetails.postEach(
                            BasicDetails(
                                details.deviceSNNum,
                                details.detyId,
                                details.deviId,
                                details.battery,
                                details.batteryLevel,
                                details.charging,
                                details.deviceStatus,
                                details.statusTranslated
                            )
                        )

                        val state = PositioningState(deviceSNNum)
                        // Example: capable, not disabled and posAvailable false gives a shown but
                        // disabled button with a timer. If the device is not capable or
                        // positioning is disabled, the button is hidden and the text says why.
                        if (details.positionCapable && !details.positionDisabled) {
                            state.shouldShowButton = true
                            if (details.posAvailable)
                                state.shouldDisableButton = false
                            else {
                                state.shouldDisableButton = true
                                state.shouldStartTimer = true
                            }
                            observePositioningState.postEach(state)
                            // The allowance is fetched again on every detail refresh while the
                            // button is shown.
                            getAllowance(deviceSNNum)
                        } else {
                            state.shouldShowButton = false
                            state.positioningNotAvailableText = details.posNotAvailableText
                            observePositioningState.postEach(state)
                        }
                    }
                )
                // The repeat is queued on handlerDeviceDetails for the clone runnable as well, so
                // from then on both loops can be cancelled through either handler.
                handlerDeviceDetails.postDelayed(this,
                    DETAIL_REFRESH_RATE
                )
            }
        })
    }

    fun removeDeviceDetailsHandler() {
        handlerDeviceDetails.removeCallbacksAndMessages(null)
        handlerCloneDetails.removeCallbacksAndMessages(null)
    }

    fun removeDeviceHandler() {
        handlerDevices.removeCallbacksAndMessages(null)
    }

    private fun removeHandlers() {
        removeDeviceDetailsHandler()
        removeDeviceHandler()
    }

    fun getLocations(deviceSNNum: String, mapSessionId: Int) {
        mainRepository.getLocations(deviceSNNum, mapSessionId.toString(),
            { observeError(it) },
            { locations ->
                torsadexMarkers.clear()
                // latestTime tracks a running maximum in list order. A marker that beats the
                // maximum so far takes the isLatest flag from the earlier ones, so one marker, the
                // newest, ends up flagged. A merge carries the flag over.
                var latestTime = 0L
                locations.forEach { location ->
                    val lat = location.posLati?.toDoubleOrNull() ?: return@forEach
                    val lon = location.posLong?.toDoubleOrNull() ?: return@forEach
                    // A missing posTime becomes Long.MAX_VALUE, so that marker beats any timed one
                    // for the isLatest flag. A missing tranId becomes 0.
                    val marker =
                        TorsadexMarker(
                            lat,
                            lon,
                            location.posTime ?: Long.MAX_VALUE,
                            location.tranId ?: 0L,
                            true
                        )

                    // Example: times 100, 300, 200 in that order. 100 beats 0 and is flagged, 300
                    // clears it and is flagged, and 200 does not beat 300, so only the 300 marker
                    // stays flagged.
                    if (marker.time > latestTime) {
                        torsadexMarkers.forEach { it.isLatest = false }
                        marker.isLatest = true
                        latestTime = marker.time
                    }
                    // Merge with an existing marker matched by transaction id, or by coordinate if it is newer
                    val indexByCoordinate = torsadexMarkers.indexOfByCoordinate(marker)
                    val indexByTransactionId = torsadexMarkers.indexOfByTranId(marker)
                    // Neither a coordinate match nor a transaction match means this is a new
                    // point.
                    if (indexByCoordinate == -1 && indexByTransactionId == -1)
                        torsadexMarkers.add(marker)
                    else if ((indexByCoordinate == indexByTransactionId) || indexByCoordinate == -1) {
                        torsadexMarkers[indexByTransactionId].apply {
                            this.lat = marker.lat
                            this.lon = marker.lon
                            this.time = marker.time
                            this.isActive = marker.isActive
                            this.isLatest = this.isLatest || marker.isLatest
                        }
                    } else if (indexByTransactionId == -1) {
                        if (marker.isNewer(torsadexMarkers[indexByCoordinate])) {
                            torsadexMarkers[indexByCoordinate].apply {
                                this.lat = marker.lat
                                this.lon = marker.lon
                                this.time = marker.time
                                this.isActive = marker.isActive
                                this.isLatest = this.isLatest || marker.isLatest
                            }
                        }
                    }
                }
                observeLoading.postValue(false)
                // Observers receive the same list object that the next getLocations response
                // clears and refills.
                observeLocations.postValue(torsadexMarkers)
            }
        )
    }

    private fun getCustomerImageURL() {
        mainRepository.getCustomerImageUrl(
            {
                // On failure the literal string "null" is posted.
                observeCustomerImageURL.postValue("null")
            },
            {
                // The base URL with the "/api/sec/nextofkin/" path removed, followed by the
                // returned imageUrl, gives an absolute image address.
                observeCustomerImageURL.postValue(
                    TorsadexURLProvider().getBaseURL().toString().replace("/api/sec/nextofkin/", "") + it.getValue("imageUrl")
                )
            }
        )
    }

    fun getAllowance(deviceSNNum: String) {
        mainRepository.getAllowance(deviceSNNum,
            { observeError(it) },
            {
                observeAllowance.postEach(Pair(it, deviceSNNum))
            }
        )
    }

    fun getTranslations(languageCode: String) {
        observeLoading.postValue(true)
        mainRepository.getTranslations(languageCode,
            {
                // Loading is reset inside observeError unless the error is forbidden, in which
                // case logout takes over.
                observeTranslations.postValue(false)
                observeError(it)
            },
            {
                // Translations and language are stored before reloadTranslations, so the reload
                // reads the new set and observers see true only after it.
                SessionManager.setTranslations(it)
                SessionManager.setLanguageCode(languageCode)
                TranslationUtils.reloadTranslations()
                observeTranslations.postValue(true)
                observeLoading.postValue(false)
            }
        )
    }

    private fun getDeviceItemList(devices: List<Device>): ArrayList<DeviceListItem> {
        val list = ArrayList<DeviceListItem>()
        var warnings = 0
        var criticals = 0
        // A device with a twin is paired with it. Each twin is reached once from each side, so the
        // pair is built twice.
        devices.forEach { firstDevice ->
            when {
                // A device counts as critical or warning, never both, and critical is checked
                // first.
                firstDevice.status.isCritical() -> criticals++
                firstDevice.status.isWarning() -> warnings++
            }
            var item: DeviceListItem
            if (firstDevice.twinId != null) {
                val twinDevice = devices.firstOrNull { secondDevice -> secondDevice.deviId == firstDevice.twinId }
                // When twinId names a device that is not in the response, this device is left out
                // of the list.
                if (twinDevice != null) {
                    item = DeviceListItem(firstDevice, twinDevice)
                    // When the current device is the minionTwin, the order is swapped, so the pair
                    // has the same order from either side.
                    if (firstDevice.minionTwin == true)
                        item = DeviceListItem(twinDevice, firstDevice)
                    // containsClone decides whether the pair built from the second twin is added.
                    if (!list.containsClone(item)) {
                        list.add(item)
                    }
                }
            } else {
                item = DeviceListItem(firstDevice)
                list.add(item)
            }
        }
        // The counts are posted here, as a side effect, before the list itself is posted.
        observeStatus.postValue(Pair(criticals, warnings))
        return list
    }

    fun uploadPhoto(deviceSNNum: String, imageUri: Uri) {
        val part = multipartUtils.fromImage(imageUri)
        // Success is ignored; only errors are reported.
        mainRepository.uploadPhoto(deviceSNNum, part, { observeError(it) }, { })
    }

    fun removePhoto(deviceSNNum: String) {
        mainRepository.removePhoto(deviceSNNum, { observeError(it) }, { })
    }

    fun getPosition(tranId: String, deviceSNNum: String) {
        mainRepository.getPosition(tranId, deviceSNNum,
            { observeError(it) },
            { observePosition.postValue(it) }
        )
    }

    fun logout() {
        observeLoading.postValue(true)
        // Both outcomes stop polling and clear the session. Only success reports true on
        // observeLogout.
        notificationRepository.unregister(
            {
                clear()
                observeLogout.postValue(false)
                // Shown directly: observeError would answer a 403 with yet another logout.
                observeLoading.postValue(false)
                // Loading is not reset on the success path, where observers move on to the logout.
                observeError.postValue(it.toLocalError())
            },
            {
                clear()
                observeLogout.postValue(true)
            }
        )
    }

    private fun clear() {
        removeHandlers()
        SessionManager.clearData()
    }

    fun startAction(isPlay: Boolean, deviceSNNum: String) {
        // true plays a sound on the device, and false places a call to it.
        if (isPlay)
            playSound(deviceSNNum)
        else
            call(deviceSNNum)
    }

    private fun call(deviceSNNum: String) {
        mainRepository.call(deviceSNNum,
            {
                observeError(it)
                Log.d("TAG_ELLIS", "Call $it!")
            },
            {
                Log.d("TAG_ELLIS", "Called!")
            }
        )
    }

    private fun playSound(deviceSNNum: String) {
        mainRepository.playSound(deviceSNNum, { observeError(it) }, { })
    }

    /**
     * postValue keeps only the last value posted before the main thread runs, so results of a
     * device and its twin arriving together are handed over one by one instead.
     */
    private fun <T> MutableLiveData<T>.postEach(value: T) {
        // Every value becomes its own main-looper message, so observers see each value in posting
        // order.
        Handler(Looper.getMainLooper()).post { this.value = value }
    }

    private fun observeError(throwable: Throwable) {
        // A forbidden error ends the session through logout, which sets loading again and clears
        // the stored data.
        if (throwable.isForbiddenError()) {
            logout()
        } else {
            observeLoading.postValue(false)
            observeError.postValue(throwable.toLocalError())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the runnables on the main looper would keep polling and keep this
        // ViewModel reachable after the screen is gone.
        removeHandlers()
    }
}
