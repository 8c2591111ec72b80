// Stands in for the clock's IoT cloud (a server that relays property reads and writes to the clock,
// and current weather), on 127.0.0.1. Every call is a POST signed with HMAC-SHA256.
package stubs.clock

import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Requests carry x-timestamp, x-nonce, x-signature = hex HMAC-SHA256(secret,
 * "POST\n<path>\n<x-timestamp>\n<x-nonce>\n<raw body>") and, when [appId] is set, x-app-id.
 * A missing or wrong signature or app id gets HTTP 401 {code:401, msg}.
 * Device calls name the clock by `device_name` (its Wi-Fi MAC, any case and separators, optionally
 * prefixed) and, when [productId] is set, `product_id`. Device replies are {code:0, msg, data:{data:...}}.
 */
class IotCloudServer(
    val state: ClockState,
    port: Int = 18082,
    val appId: String,
    val secret: String,
    val productId: String = "",
) : LoopbackServer(port) {

    override fun handle(ex: HttpExchange) {
        val body = String(ex.requestBody.readBytes(), Charsets.UTF_8)
        val path = ex.requestURI.path
        val h = ex.requestHeaders
        if (ex.requestMethod != "POST") return reply(ex, 405, error(405, "method not allowed"))
        if (appId.isNotEmpty() && h.getFirst("x-app-id") != appId) return reply(ex, 401, error(401, "invalid app id"))
        val expected = sign(secret, "POST\n$path\n${h.getFirst("x-timestamp")}\n${h.getFirst("x-nonce")}\n$body")
        val given = h.getFirst("x-signature")?.lowercase() ?: ""
        if (h.getFirst("x-timestamp") == null || h.getFirst("x-nonce") == null || !MessageDigest.isEqual(expected.toByteArray(), given.toByteArray()))
            return reply(ex, 401, error(401, "invalid signature"))
        val req = asMap(parseJson(body)) ?: return reply(ex, 400, error(400, "invalid json"))
        val location = req["location"]?.toString() ?: ""
        val lang = req["lang"]?.toString() ?: "zh"
        when (path) {
            "/qweather/getNow" -> return reply(ex, 200, WeatherTable.now(location, lang, req["unit"]?.toString() ?: "m"))
            GEO_PATH -> return reply(ex, 200, WeatherTable.lookup(location, lang, 1))
            "/iot/deviceDetail", "/iot/deviceQueryPropertyDetail", "/iot/deviceSetProperty" -> {}
            else -> return reply(ex, 404, error(404, "not found"))
        }
        if (productId.isNotEmpty() && req["product_id"]?.toString() != productId) return reply(ex, 200, error(404, "product not found"))
        if (!isThisClock((req["device_name"] ?: req["deviceName"])?.toString() ?: "")) return reply(ex, 200, error(404, "device not found"))
        val online = state.online
        val data: Map<String, Any?> = when (path) {
            "/iot/deviceDetail" -> synchronized(state) {
                mapOf("status" to if (online) 1 else if (!state.activated) 2 else 0, "lanIp" to state.ip, "lan_port" to state.port.toString())
            }
            "/iot/deviceQueryPropertyDetail" -> if (!online) OFFLINE else {
                val ids = (req["params"] as? List<*>)?.map { it.toString() } ?: emptyList()
                mapOf("success" to true, "data" to ids.mapNotNull { id -> state.readProp(id)?.let { mapOf("identifier" to id, "value" to it) } })
            }
            else -> {
                val params = asMap(req["params"]) ?: return reply(ex, 200, error(400, "params required"))
                if (!online) OFFLINE else try {
                    state.applyProperties(params)
                    mapOf("success" to true, "message" to "ok")
                } catch (e: ClockError) {
                    mapOf("success" to false, "message" to e.message)
                }
            }
        }
        reply(ex, 200, mapOf("code" to 0, "msg" to "ok", "data" to mapOf("data" to data)))
    }

    private fun isThisClock(deviceName: String): Boolean {
        val key = deviceName.lowercase().filter { it.isLetterOrDigit() }
        val mac = state.mac.lowercase().filter { it.isLetterOrDigit() }
        return deviceName.isNotEmpty() && (key.endsWith(mac) || deviceName == state.name)
    }

    private fun error(code: Int, msg: String) = mapOf("code" to code, "msg" to msg)

    companion object {
        /** The reverse-geocoding path (the app's GEO_URL, which it appends to the IoT base URL). */
        const val GEO_PATH = "/qweather/getGeo"

        private val OFFLINE = mapOf("success" to false, "message" to "设备不在线", "data" to mapOf("code" to "10414"))

        fun sign(secret: String, text: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            // An empty key is the same HMAC key as one zero byte (keys are zero-padded), which the JCE accepts.
            mac.init(SecretKeySpec(secret.toByteArray().let { if (it.isEmpty()) byteArrayOf(0) else it }, "HmacSHA256"))
            return mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
        }
    }
}
