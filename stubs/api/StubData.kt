// Stands in for the vendor's REST API server: the state it keeps, seeded from stubs/api/data.json.
package stubs.api

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * A user as the server knows it; privacyPolicyAccepted and workPhone change through the API.
 */
class StubUser(
    val login: String = "",
    val pin: String = "",
    val loginType: String = "nextOfKin",
    val market: String = "",
    val tfa: Boolean = false,
    var privacyPolicyAccepted: Boolean = false,
    var workPhone: String = "",
    val devices: List<String> = emptyList()
) {
    val isEmployee get() = loginType != "nextOfKin"
}

class StubPosition(
    val tranId: Long = 0,
    val posLati: String = "",
    val posLong: String = "",
    val minutesAgo: Long = 0,
    val posType: Int = 0,
    val trackingType: String = "",
    val accuracy: Int = 0,
    val address: String = ""
) {
    /** Positions are seeded relative to the server's start. */
    var posTime = 0L
}

class StubDevice(
    val deviceSNNum: String = "",
    val deviId: Int = 0,
    val twinId: Int? = null,
    val minionTwin: Boolean = false,
    val detyId: Int = 0,
    val deviceName: String = "",
    var deviceStatus: String = "OK",
    var battery: Int = 0,
    var batteryLevel: Int = 0,
    var charging: Boolean = false,
    var gsmStrength: Int = 0,
    val phoneNumber: String = "",
    val positionCapable: Boolean = false,
    val positionDisabled: Boolean = false,
    val allowance: Map<String, Boolean> = emptyMap(),
    val positions: List<StubPosition> = emptyList()
) {
    /** The last action started on the device ("FINDME" or "CALL"), shown in its detail. */
    var action = ""
}

class StubData(
    val users: List<StubUser> = emptyList(),
    val devices: List<StubDevice> = emptyList(),
    val settings: JsonObject = JsonObject(),
    val sso: JsonObject = JsonObject(),
    val translations: Map<String, Map<String, String>> = emptyMap()
)

/** One thing the app asked the server to do, e.g. Action("findme", "kari@example.com", "SM200"). */
data class Action(val type: String, val login: String, val target: String)

/** Push registrations (guiId to token) and the notification updates (by notId) of one user. */
class PushRegistry {
    val tokens = linkedMapOf<String, String>()
    val notifications = linkedMapOf<Int, JsonObject>()
}

/**
 * A plain square PNG whose colour comes from the name, served in place of art and photos.
 */
fun placeholderPng(name: String, size: Int = 32): ByteArray {
    val rgb = name.hashCode()
    val raw = ByteArrayOutputStream()
    repeat(size) {
        raw.write(0)
        repeat(size) { raw.write(rgb shr 16); raw.write(rgb shr 8); raw.write(rgb) }
    }
    val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }
    val png = ByteArrayOutputStream()
    val data = DataOutputStream(png)
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val typed = type.toByteArray() + body
        data.write(typed)
        data.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
    data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }
    chunk("IHDR", header.toByteArray())
    chunk("IDAT", idat.toByteArray())
    chunk("IEND", ByteArray(0))
    return png.toByteArray()
}

/**
 * The bytes and content type of the multipart part named "file", or null when there is none.
 */
fun filePart(body: ByteArray, contentType: String): Pair<ByteArray, String>? {
    val boundary = "--" + contentType.substringAfter("boundary=", "").trim('"')
    val part = String(body, Charsets.ISO_8859_1).split(boundary)
        .firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"file\"") } ?: return null
    val head = part.substringBefore("\r\n\r\n")
    val type = Regex("Content-Type:\\s*(\\S+)", RegexOption.IGNORE_CASE).find(head)?.groupValues?.get(1)
    val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    return bytes to (type?.takeUnless { "*" in it } ?: "image/jpeg")
}
