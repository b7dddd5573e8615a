/*
 * Declares the backend HTTP calls as Retrofit suspend methods, each mapping to one request whose
 * URL is built from its @Path arguments. Paths have no leading slash, so Retrofit appends them to
 * the base URL's path instead of replacing it. Methods without a declared result need only a
 * success status and ignore the body. A non-2xx status makes the suspend call throw HttpException.
 */
package no.torsadex.safemate.nextofkin.networking.api

import no.torsadex.safemate.nextofkin.model.Device
import no.torsadex.safemate.nextofkin.model.DeviceDetails
import no.torsadex.safemate.nextofkin.model.LoginTypeResponse
import no.torsadex.safemate.nextofkin.model.SSO
import no.torsadex.safemate.nextofkin.model.TorsadexAllowance
import no.torsadex.safemate.nextofkin.model.TorsadexLocation
import no.torsadex.safemate.nextofkin.model.TorsadexNotification
import no.torsadex.safemate.nextofkin.model.TorsadexPosition
import no.torsadex.safemate.nextofkin.model.TorsadexSettings
import no.torsadex.safemate.nextofkin.model.UserSSO
import no.torsadex.safemate.nextofkin.model.WorkPhoneToken
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Retrofit percent-encodes each path value before substituting it, so a value that contains a
 * slash stays a single segment.
 */
interface ApiService {
    @GET("v1/app/setting")
    suspend fun getSettings(): TorsadexSettings

    @GET("tfa/type/{phoneNum}")
    suspend fun loginType(@Path("phoneNum") phoneNum: String): LoginTypeResponse

    /**
     * This declares no result, so a caller learns the outcome only from whether the call returns
     * or throws.
     */
    @GET("tfaverify/{tfaPin}/{phoneNum}")
    suspend fun loginTfaVerify(@Path("tfaPin") pin: String,  @Path("phoneNum") phoneNum: String)

    @GET("v1/language/properties/{languageCode}")
    suspend fun getTranslations(@Path("languageCode") languageCode: String): Map<String, String>

    /**
     * Unlike the other lookups, the identifying token goes in a request header named token rather
     * than in the path.
     */
    @GET("getuser")
    suspend fun getUser(@Header("token") token: String): UserSSO
    @GET("sso")
    suspend fun getSSO(): SSO

    @GET("v1/work/phone/{phoneNum}/{workPhoneNum}")
    suspend fun saveWorkPhone(@Path("phoneNum") phoneNum: String, @Path("workPhoneNum") workPhoneNum: String): WorkPhoneToken

    @GET("v1/work/phone/verify/{phoneNum}/{workPhoneNum}/{token}/{key}/{uuid}")
    suspend fun verifyWorkPhone(@Path("phoneNum") phoneNum: String, @Path("workPhoneNum") workPhoneNum: String, @Path("token") token: String, @Path("key") key: String, @Path("uuid") uuid: String)

    @GET("v1/devices/{phoneNum}/{languageCode}")
    suspend fun getDevices(@Path("phoneNum") phoneNum: String, @Path("languageCode") languageCode: String): ArrayList<Device>

    @GET("v1/device/detail/{phoneNum}/{deviceSnNum}/{languageCode}")
    suspend fun getDetails(@Path("phoneNum") phoneNum: String, @Path("deviceSnNum") deviceSNNum: String, @Path("languageCode") languageCode: String): DeviceDetails

    /**
     * Elements are nullable, so a null entry in the JSON array survives as null and callers must
     * skip it.
     */
    @GET("v1/locations/{phoneNum}/{deviceSNNum}/{mapSessionId}")
    suspend fun getLocations(@Path("phoneNum") phoneNum: String, @Path("deviceSNNum") deviceSNNum: String, @Path("mapSessionId") mapSessionId: String): ArrayList<TorsadexLocation?>

    @GET("event/allowance/{phoneNum}/{deviceSNNum}")
    suspend fun getAllowance(@Path("phoneNum") phoneNum: String, @Path("deviceSNNum") deviceSNNum: String): TorsadexAllowance

    /**
     * This shares the v1/devices prefix with getDevices but fills three segments instead of two,
     * which gives a different URL shape.
     */
    @GET("v1/devices/{tranId}/{deviceSNNum}/{phoneNum}")
    suspend fun getPositionDetails(@Path("tranId") tranId: String, @Path("deviceSNNum") deviceSNNum: String, @Path("phoneNum") phoneNum: String): TorsadexPosition

    @POST("v1/call/{phoneNum}/{deviceSNNum}/{workPhone}")
    suspend fun call(@Path("phoneNum") phoneNum: String, @Path("deviceSNNum") deviceSNNum: String, @Path("workPhone") workPhoneNum: String)

    @PUT("findme/{phoneNum}/{deviceSNNum}")
    suspend fun playSound(@Path("phoneNum") phoneNum: String, @Path("deviceSNNum") deviceSNNum: String)

    @GET("v1/devices/customer/image/{phoneNum}")
    suspend fun getCustomerImageURL(@Path("phoneNum") phoneNum: String): Map<String, String>

    @Multipart
    @POST("image/{phoneNum}/{deviceSNNum}")
    suspend fun uploadPhoto(
        @Path("phoneNum") phoneNum: String,
        @Path("deviceSNNum") deviceSNNum: String,
        @Part file: MultipartBody.Part
    )

    @DELETE("image/{phoneNum}/{deviceSNNum}")
    suspend fun deletePhoto(@Path("phoneNum") phoneNum: String, @Path("deviceSNNum") deviceSNNum: String)

    /**
     * The push token travels as a path segment, and guiId is a path value both here and in
     * unregisterNotifications.
     */
    @PUT("push/register/{phoneNum}/fcm/{token}/{guiId}")
    suspend fun registerNotifications(@Path("phoneNum") phoneNum: String, @Path("token") token: String, @Path("guiId") guiId: String): Map<String, String>

    @DELETE("push/unregister/{phoneNum}/{guiId}/{marketProgId}")
    suspend fun unregisterNotifications(@Path("phoneNum") phoneNum: String, @Path("guiId") guiId: String, @Path("marketProgId") marketProgId: String): Map<String, String>

    @PATCH("push/notification")
    suspend fun updateNotification(@Body notification: TorsadexNotification)

    /**
     * A raw RequestBody is sent as given and bypasses the converter, so the caller sets its bytes
     * and content type.
     */
    @POST("v1/forgot")
    suspend fun resetPassword(@Body phoneNum: RequestBody)

    @PUT("privacypolicyaccepted/{phoneNum}")
    suspend fun setPrivacyPolicy(@Path("phoneNum") phoneNum: String)
}
