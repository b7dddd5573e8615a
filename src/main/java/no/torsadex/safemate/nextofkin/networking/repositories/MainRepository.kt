/*
 * Runs remote calls in fire-and-forget coroutines that report back through callbacks. Every public
 * method launches a coroutine on one shared scope and runs its request helper inside withContext
 * on the IO dispatcher. It then hands the result to onSuccess, or passes any caught Exception to
 * onError. The scope is built on a SupervisorJob, so one failing coroutine does not cancel the
 * others. Callbacks run on the dispatcher's threads, not on a UI thread, and each method returns
 * the launched Job so callers can cancel or join it.
 */
package no.torsadex.safemate.nextofkin.networking.repositories

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.DeviceDetails
import no.torsadex.safemate.nextofkin.model.TorsadexAllowance
import no.torsadex.safemate.nextofkin.model.TorsadexLocation
import no.torsadex.safemate.nextofkin.model.TorsadexPosition
import no.torsadex.safemate.nextofkin.model.TorsadexSettings
import no.torsadex.safemate.nextofkin.networking.api.ApiService
import okhttp3.MultipartBody
import retrofit2.HttpException

/**
 * apiService is internal, so code in the same module can reach it; ioDispatcher both backs the
 * scope and is passed to withContext in every call.
 */
class MainRepository(internal val apiService: ApiService, private val ioDispatcher: CoroutineDispatcher) {

    /**
     * Nothing here cancels this scope, so each coroutine runs until it finishes or its returned
     * Job is cancelled; an exception thrown from onError goes to the uncaught handler and does not
     * stop later launches.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    fun setPrivacyPolicy(
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit,
    ) = coroutineScope.launch {
        // onSuccess sits inside the try, so if it throws, that exception is passed to onError;
        // every method below has this same shape.
        try {
            // This request returns no payload, so success is signalled only by returning without
            // an exception.
            withContext(ioDispatcher) { setPrivacyPolicyRequest() }
            onSuccess()
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getSettings(
        onError: (Throwable) -> Unit,
        onSuccess: (TorsadexSettings) -> Unit,
    ) = coroutineScope.launch {
        try {
            val settings = withContext(ioDispatcher) { getSettingsResponse() }
            onSuccess(settings)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getDevices(
        onError: (Throwable) -> Unit,
        onSuccess: (List<Device>) -> Unit,
    ) = coroutineScope.launch {
        try {
            val devices = withContext(ioDispatcher) { getDevicesResponse() }
            onSuccess(devices)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getDetails(
        deviceSNNum: String,
        onError: (Throwable) -> Unit,
        onSuccess: (DeviceDetails) -> Unit,
    ) = coroutineScope.launch {
        try {
            // deviceSNNum is forwarded as given; this method does not check it for empty values.
            val deviceDetails = withContext(ioDispatcher) { getDetailsResponse(deviceSNNum) }
            onSuccess(deviceDetails)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getAllowance(
        deviceSNNum: String,
        onError: (Throwable) -> Unit,
        onSuccess: (TorsadexAllowance) -> Unit,
    ) = coroutineScope.launch {
        try {
            // The allowance object reaches onSuccess exactly as the helper returned it.
            val allowance = withContext(ioDispatcher) { getAllowanceResponse(deviceSNNum) }
            onSuccess(allowance)

        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getTranslations(
        languageCode: String,
        onError: (Throwable) -> Unit,
        onSuccess: (Map<String, String>) -> Unit,
    ) = coroutineScope.launch {
        try {
            // languageCode is forwarded unchanged, and the translation map is delivered without
            // filtering.
            val translations = withContext(ioDispatcher) { getTranslationsResponse(languageCode) }
            onSuccess(translations)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getCustomerImageUrl(
        onError: (Throwable) -> Unit,
        onSuccess: (Map<String, String>) -> Unit,
    ) = coroutineScope.launch {
        try {
            // The result is a string map rather than a single URL string, and it is passed on as
            // is.
            val imageUrl = withContext(ioDispatcher) { getCustomerImageUrlResponse() }
            onSuccess(imageUrl)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getLocations(
        deviceSNNum: String,
        mapSessionId: String,
        onError: (Throwable) -> Unit,
        onSuccess: (ArrayList<TorsadexLocation>) -> Unit,
    ) = coroutineScope.launch {
        try {
            val deviceLocations = withContext(ioDispatcher) { getLocationsResponse(deviceSNNum, mapSessionId) }
            // Null entries are dropped into a fresh ArrayList. For example, [a, null, b] becomes
            // [a, b], and a response holding only nulls arrives as an empty list rather than as an
            // error.
            onSuccess(deviceLocations.filterNotNullTo(ArrayList()))
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun uploadPhoto(
        deviceSNNum: String,
        image: MultipartBody.Part,
        onError: (Throwable) -> Unit,
        onSuccess: (Any) -> Unit,
    ) = coroutineScope.launch {
        try {
            // The caller builds the MultipartBody.Part; this method only forwards it together with
            // the serial number.
            val response = withContext(ioDispatcher) { uploadPhotoRequest(deviceSNNum, image) }
            onSuccess(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun removePhoto(
        deviceSNNum: String,
        onError: (Throwable) -> Unit,
        onSuccess: (Any) -> Unit,
    ) = coroutineScope.launch {
        try {
            // onSuccess is typed Any, so the response is passed through uninspected and callers
            // must cast it themselves.
            val response = withContext(ioDispatcher) { removePhotoRequest(deviceSNNum) }
            onSuccess(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun getPosition(
        tranId: String,
        deviceSNNum: String,
        onError: (Throwable) -> Unit,
        onSuccess: (TorsadexPosition) -> Unit,
    ) = coroutineScope.launch {
        try {
            // tranId is passed ahead of deviceSNNum, in the same order as this method's own
            // parameters.
            val position = withContext(ioDispatcher) { getPositionResponse(tranId, deviceSNNum) }
            onSuccess(position)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun call(
        deviceSNNum: String,
        onError: (Throwable) -> Unit,
        onSuccess: (Any) -> Unit,
    ) = coroutineScope.launch {
        try {
            // As with removePhoto, the raw response reaches onSuccess as Any.
            val response = withContext(ioDispatcher) { callResponse(deviceSNNum) }
            onSuccess(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }

    fun playSound(
        deviceSNNum: String,
        onError: (Throwable) -> Unit,
        onSuccess: (Any) -> Unit,
    ) = coroutineScope.launch {
        try {
            // Errors and cancellation follow the same two catch branches as every other method.
            val response = withContext(ioDispatcher) { playSoundRequest(deviceSNNum) }
            onSuccess(response)
        } catch (error: HttpException) {
            onError(error)
        } catch (error: Exception) {
            onError(error)
        }
    }
}
