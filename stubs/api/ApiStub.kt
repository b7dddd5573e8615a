// Stands in for the vendor's REST API server: the routes of ApiService under /api/sec/nextofkin/ on
// 127.0.0.1, answered from the in-memory state seeded from stubs/api/data.json.
package stubs.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

/**
 * Start with ApiStub.start(port); port 0 takes a free one. Point the app's API URL at [url].
 */
class ApiStub private constructor(private val data: StubData, port: Int) {

    private class Refusal(val code: Int, message: String) : Exception(message)

    private class Reply(val code: Int, val body: ByteArray, val type: String = "application/json", val location: String? = null)

    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private val tfaCodes = mutableMapOf<String, String>()
    private val workPhoneRequests = mutableMapOf<String, List<String>>()
    private val ssoTokens = mutableMapOf<String, String>()
    private val mapSessions = mutableSetOf<String>()
    private val images = mutableMapOf<String, Pair<ByteArray, String>>()
    private val registries = mutableMapOf<String, PushRegistry>()
    private val recorded = mutableListOf<Action>()

    val url = "http://127.0.0.1:${server.address.port}$PREFIX"

    /** Everything the app asked for, oldest first. */
    val actions: List<Action> @Synchronized get() = recorded.toList()

    @Synchronized fun registry(login: String) = registries.getOrPut(login) { PushRegistry() }
    @Synchronized fun user(login: String) = data.users.firstOrNull { it.login.equals(login.trim(), ignoreCase = true) }
    @Synchronized fun device(serial: String) = data.devices.firstOrNull { it.deviceSNNum == serial }
    /** The pending codes, as printed on the console. */
    @Synchronized fun tfaCode(login: String) = tfaCodes[login]
    @Synchronized fun workPhoneCode(login: String) = workPhoneRequests[login]?.get(2)

    init {
        val now = System.currentTimeMillis()
        data.devices.flatMap { it.positions }.forEach { it.posTime = now - it.minutesAgo * 60_000 }
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            synchronized(this) { route(exchange) }
        } catch (refusal: Refusal) {
            Reply(refusal.code, gson.toJson(mapOf("error" to refusal.message)).toByteArray())
        } catch (error: RuntimeException) {
            Reply(400, gson.toJson(mapOf("error" to error.toString())).toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val rawPath = exchange.requestURI.rawPath
        if (!rawPath.startsWith(PREFIX)) throw Refusal(404, "not found")
        // Percent-decoding only: a "+" in a Base64 segment stays a "+".
        val segments = rawPath.removePrefix(PREFIX).split("/").map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val body = exchange.requestBody.readBytes()
        val pin = exchange.requestHeaders.getFirst("pin")
        fun on(verb: String, pattern: String): List<String>? {
            val parts = pattern.split("/")
            if (verb != method || parts.size != segments.size) return null
            if (parts.indices.any { parts[it] != "*" && parts[it] != segments[it] }) return null
            return parts.indices.filter { parts[it] == "*" }.map { segments[it] }
        }
        fun caller(phone: String, loginCall: Boolean = false, pinOptional: Boolean = false): StubUser {
            val user = decode(phone)?.let { user(it) } ?: throw Refusal(if (loginCall) 404 else 403, "unknown user")
            if (pin == null && pinOptional) return user
            if (decode(pin.orEmpty()) != user.pin) throw Refusal(if (loginCall) 401 else 403, "wrong PIN")
            return user
        }
        fun owned(user: StubUser, serial: String) =
            device(serial)?.takeIf { serial in user.devices } ?: throw Refusal(404, "no device $serial for ${user.login}")

        on("GET", "v1/app/setting")?.let { return json(expand(data.settings)) }
        on("GET", "v1/language/properties/*")?.let { (code) ->
            return json(data.translations[code] ?: throw Refusal(404, "no language $code"))
        }
        on("GET", "sso")?.let { return json(expand(ssoList())) }
        on("GET", "sso/login")?.let { return ssoPage(exchange.requestURI.query.orEmpty(), "") }
        on("POST", "sso/login")?.let { return ssoLogin(exchange.requestURI.query.orEmpty(), String(body)) }
        on("GET", "getuser")?.let {
            val login = ssoTokens.remove(exchange.requestHeaders.getFirst("token").orEmpty()) ?: throw Refusal(404, "unknown token")
            val user = user(login)!!
            return json(mapOf("username" to user.login, "pin" to user.pin))
        }
        on("GET", "art/*")?.let { (name) -> return Reply(200, placeholderPng(name), "image/png") }
        on("POST", "v1/forgot")?.let {
            val user = user(String(body)) ?: throw Refusal(404, "unknown login")
            record("forgot", user.login, user.login)
            return json(mapOf<String, String>())
        }
        on("GET", "tfa/type/*")?.let { (phone) ->
            val user = caller(phone, loginCall = true)
            if (user.tfa) {
                tfaCodes[user.login] = "%06d".format(Random.nextInt(1_000_000))
                println("TFA code for ${user.login}: ${tfaCodes[user.login]}")
            }
            return json(mapOf("loginType" to user.loginType, "market" to user.market,
                "type" to if (user.tfa) "TFA_SMS" else "PIN", "privacyPolicyAccepted" to user.privacyPolicyAccepted))
        }
        on("GET", "tfaverify/*/*")?.let { (code, phone) ->
            val user = caller(phone)
            val expected = tfaCodes[user.login]
            if (expected == null || (code != expected && decode(code) != expected)) throw Refusal(400, "wrong code")
            tfaCodes.remove(user.login)
            return json(mapOf<String, String>())
        }
        on("PUT", "privacypolicyaccepted/*")?.let { (phone) ->
            caller(phone).privacyPolicyAccepted = true
            return json(mapOf<String, String>())
        }
        on("GET", "v1/work/phone/*/*")?.let { (phone, workPhone) ->
            val user = caller(phone)
            val request = listOf(workPhone, UUID.randomUUID().toString(), "%06d".format(Random.nextInt(1_000_000)))
            workPhoneRequests[user.login] = request
            println("Work phone code for ${user.login} ($workPhone): ${request[2]}")
            return json(mapOf("token" to request[1]))
        }
        on("GET", "v1/work/phone/verify/*/*/*/*/*")?.let { (phone, workPhone, token, key, uuid) ->
            val user = caller(phone)
            if (workPhoneRequests[user.login] != listOf(workPhone, token, key)) throw Refusal(400, "wrong token or code")
            workPhoneRequests.remove(user.login)
            user.workPhone = workPhone
            record("workphone", user.login, "$workPhone $uuid")
            return json(mapOf<String, String>())
        }
        on("GET", "v1/devices/customer/image/*")?.let { (phone) ->
            return json(mapOf("imageUrl" to "${PREFIX}art/community-${caller(phone).market.lowercase()}.png"))
        }
        on("GET", "v1/devices/*/*")?.let { (phone, language) ->
            val user = caller(phone)
            return json(user.devices.mapNotNull { device(it) }.map { deviceJson(it, language) })
        }
        on("GET", "v1/device/detail/*/*/*")?.let { (phone, serial, language) ->
            val user = caller(phone)
            return json(deviceJson(owned(user, serial), language))
        }
        on("GET", "event/allowance/*/*")?.let { (phone, serial) ->
            val user = caller(phone)
            return json(allowance(user, owned(user, serial)))
        }
        on("GET", "v1/locations/*/*/*")?.let { (phone, serial, session) ->
            val user = caller(phone)
            val device = owned(user, serial)
            if (!device.positionCapable || device.positionDisabled || allowance(user, device)["viewLocation"] != true)
                throw Refusal(409, "positions of $serial can't be shown")
            if (mapSessions.add("${user.login}/$serial/$session")) record("map", user.login, "$serial $session")
            return json(device.positions.map {
                mapOf("accuracy" to it.accuracy, "hdop" to it.accuracy / 5, "numSat" to if (it.trackingType == "GPS") 7 else 0,
                    "posLati" to it.posLati, "posLong" to it.posLong, "posTime" to it.posTime, "tranId" to it.tranId, "valid" to true)
            })
        }
        on("GET", "v1/devices/*/*/*")?.let { (tranId, serial, phone) ->
            val user = caller(phone)
            val position = owned(user, serial).positions.firstOrNull { it.tranId.toString() == tranId }
                ?: throw Refusal(404, "no position $tranId")
            val address = position.address.ifEmpty { translate("en", "apiNoAddressFound").orEmpty() }
            return json(mapOf("address" to address, "shortAddress" to address.substringBefore(","),
                "posLati" to position.posLati, "posLong" to position.posLong, "posTime" to position.posTime,
                "posType" to position.posType, "trackingType" to position.trackingType, "tranId" to position.tranId))
        }
        on("POST", "v1/call/*/*/*")?.let { (phone, serial, workPhone) ->
            val user = caller(phone)
            val device = owned(user, serial)
            val capabilities = capabilities(device)
            if (capabilities?.get("callGsm")?.asBoolean != true && capabilities?.get("callVoip")?.asBoolean != true)
                throw Refusal(409, "$serial can't be called")
            if (allowance(user, device)["familyMemberCallingAllowed"] != true) throw Refusal(409, "calling $serial is not allowed")
            device.action = "CALL"
            record("call", user.login, "$serial ${workPhone.trim()}".trim())
            return json(mapOf<String, String>())
        }
        on("PUT", "findme/*/*")?.let { (phone, serial) ->
            val user = caller(phone)
            val device = owned(user, serial)
            if (capabilities(device)?.get("findMe")?.asBoolean != true) throw Refusal(409, "$serial can't play a sound")
            device.action = "FINDME"
            record("findme", user.login, serial)
            return json(mapOf<String, String>())
        }
        on("POST", "image/*/*")?.let { (phone, serial) ->
            val user = caller(phone)
            if (allowance(user, owned(user, serial))["familyMemberImageAllowed"] != true) throw Refusal(409, "no photo allowed for $serial")
            images[serial] = filePart(body, exchange.requestHeaders.getFirst("Content-Type").orEmpty())
                ?: throw Refusal(400, "no \"file\" part")
            record("upload", user.login, serial)
            return json(mapOf<String, String>())
        }
        on("GET", "image/*/*")?.let { (phone, serial) ->
            // Image loaders send no pin header; a wrong one is still refused.
            owned(caller(phone, pinOptional = true), serial)
            val (bytes, type) = images[serial] ?: throw Refusal(404, "no photo of $serial")
            return Reply(200, bytes, type)
        }
        on("DELETE", "image/*/*")?.let { (phone, serial) ->
            val user = caller(phone)
            owned(user, serial)
            images.remove(serial) ?: throw Refusal(404, "no photo of $serial")
            record("delete", user.login, serial)
            return json(mapOf<String, String>())
        }
        on("PUT", "push/register/*/fcm/*/*")?.let { (phone, token, guiId) ->
            val user = caller(phone)
            registry(user.login).tokens[guiId] = token
            record("register", user.login, guiId)
            return json(mapOf("guiId" to guiId, "status" to "registered"))
        }
        on("DELETE", "push/unregister/*/*/*")?.let { (phone, guiId, market) ->
            val user = caller(phone)
            val removed = registry(user.login).tokens.remove(guiId) != null
            record("unregister", user.login, "$guiId $market")
            return json(mapOf("guiId" to guiId, "status" to if (removed) "unregistered" else "unknown"))
        }
        on("PATCH", "push/notification")?.let {
            val notification = gson.fromJson(String(body), JsonObject::class.java)
            val serial = notification.get("deviceSNNum")?.asString
            val user = data.users.firstOrNull { decode(pin.orEmpty()) == it.pin && serial in it.devices } ?: throw Refusal(403, "wrong PIN")
            registry(user.login).notifications[notification.get("notId")?.asInt ?: 0] = notification
            record("notification", user.login, "$serial ${notification.get("notId")}")
            return json(mapOf<String, String>())
        }
        throw Refusal(404, "no route $method $rawPath")
    }

    private fun deviceJson(device: StubDevice, language: String): Map<String, Any?> {
        val type = data.settings.getAsJsonArray("deviceTypes").map { it.asJsonObject }
            .firstOrNull { it.get("detyId").asInt == device.detyId }
        val rank = data.settings.getAsJsonArray("deviceStatusRanks").map { it.asJsonObject.deepCopy() }
            .firstOrNull { it.get("name").asString == device.deviceStatus }
        val statusTranslated = rank?.get("translationLabel")?.asString?.let { translate(language, it) }
            ?: rank?.get("description")?.asString ?: device.deviceStatus
        rank?.addProperty("description", statusTranslated)
        val latest = device.positions.maxByOrNull { it.posTime }
        val positioned = device.positionCapable && !device.positionDisabled
        return mapOf(
            "deviId" to device.deviId, "twinId" to device.twinId, "minionTwin" to device.minionTwin,
            "deviceName" to device.deviceName, "deviceSNNum" to device.deviceSNNum, "detyId" to device.detyId,
            "deviceTypeName" to type?.get("deviceTypeName")?.asString, "phoneNumber" to device.phoneNumber,
            "formattedPhoneNumE164" to device.phoneNumber, "battery" to device.battery, "batteryLevel" to device.batteryLevel,
            "charging" to device.charging, "gsmStrength" to device.gsmStrength, "connected" to true,
            "deviceStatus" to device.deviceStatus, "statusTranslated" to statusTranslated,
            "deviceStatuses" to listOf(device.deviceStatus, device.action).filter { it.isNotEmpty() },
            "status" to rank?.let { expand(it) },
            "battery_2" to mapOf("percentage" to device.battery, "level" to device.batteryLevel, "isCharging" to device.charging),
            "positionCapable" to device.positionCapable, "positionDisabled" to device.positionDisabled,
            "posAvailable" to (positioned && latest != null), "requestPosition" to false,
            "posLati" to latest?.posLati, "posLong" to latest?.posLong, "posTime" to latest?.posTime, "posType" to latest?.posType,
            "posNotAvailableText" to if (positioned) null else translate(language, "apiNoLocationCapabilities")
        ).filter { it.value != null || it.key == "twinId" } // a device without a twin says so with "twinId": null
    }

    private fun capabilities(device: StubDevice) = data.settings.getAsJsonArray("deviceTypes").map { it.asJsonObject }
        .firstOrNull { it.get("detyId").asInt == device.detyId }?.getAsJsonObject("deviceCapabilities")

    /** Employees may do everything; a next of kin what the device's flags allow. */
    private fun allowance(user: StubUser, device: StubDevice) = listOf("familyMemberCallingAllowed", "familyMemberImageAllowed",
        "familyMemberScheduleAllowed", "familyMemberTrackingAllowed", "viewLocation").associateWith { user.isEmployee || device.allowance[it] == true }

    private fun translate(language: String, key: String) = data.translations[language]?.get(key) ?: data.translations["en"]?.get(key)

    private fun ssoList() = data.sso.deepCopy().apply {
        getAsJsonArray("idps").map { it.asJsonObject }.forEach { idp ->
            val key = idp.get("key").asString
            val page = "{api}sso/login?idp=$key"
            listOf("request", "requestAhp", "requestSafemateNextOfKin", "requestSafecallNextOfKin").forEach { idp.addProperty(it, page) }
            idp.addProperty("logo", "$key.png")
            idp.addProperty("logoAbsolutePath", "{api}art/$key.png")
            idp.addProperty("metadata", "")
        }
    }

    private fun ssoPage(query: String, error: String): Reply {
        val key = form(query)["idp"]
        val idp = data.sso.getAsJsonArray("idps").map { it.asJsonObject }.firstOrNull { it.get("key").asString == key }
            ?: throw Refusal(404, "unknown provider $key")
        val html = """<html><body><h1>${idp.get("name").asString}</h1><p>$error</p>
            |<form method="post" action="login?idp=$key"><input name="login"><input name="pin" type="password">
            |<button type="submit">Log in</button></form></body></html>""".trimMargin()
        return Reply(if (error.isEmpty()) 200 else 401, html.toByteArray(), "text/html; charset=utf-8")
    }

    /** A good login and PIN redirect to the app's callback with a one-time token for getuser. */
    private fun ssoLogin(query: String, body: String): Reply {
        val fields = form(body)
        val user = user(fields["login"].orEmpty())?.takeIf { it.pin == fields["pin"] } ?: return ssoPage(query, "Wrong login or PIN")
        val token = UUID.randomUUID().toString()
        ssoTokens[token] = user.login
        return Reply(302, ByteArray(0), "text/html", "no.torsadex.safemate.nextofkin://callback?SAFEMATEID=$token")
    }

    private fun form(text: String) = text.split("&").filter { "=" in it }
        .associate { URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }

    private fun decode(base64: String) = runCatching { String(Base64.getDecoder().decode(base64.trim())) }.getOrNull()

    private fun expand(element: JsonElement) = gson.fromJson(gson.toJson(element).replace("{api}", url), JsonElement::class.java)

    private fun json(value: Any) = Reply(200, gson.toJson(value).toByteArray())

    private fun record(type: String, login: String, target: String) {
        recorded += Action(type, login, target)
        println("API stand-in: $type by $login: $target")
    }

    companion object {
        const val PREFIX = "/api/sec/nextofkin/"

        fun start(port: Int = 0, dataFile: File = File("stubs/api/data.json")) =
            ApiStub(GsonBuilder().create().fromJson(dataFile.readText(), StubData::class.java), port)

        /** Arguments: port (default 8080), data file (default stubs/api/data.json). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 8080, File(args.getOrNull(1) ?: "stubs/api/data.json"))
            println("API stand-in serving ${server.url}")
            Thread.currentThread().join()
        }
    }
}
