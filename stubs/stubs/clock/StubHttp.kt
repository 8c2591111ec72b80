// Shared plumbing for the stand-ins of the clock's LAN API, its IoT cloud and the weather API:
// a loopback HTTP server base, JSON in and out (gson), query and multipart parsing.
package stubs.clock

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal val gson = GsonBuilder().disableHtmlEscaping().create()

/** JSON text to plain Kotlin values: Map, List, String, Boolean, Int/Long (whole numbers), Double, null. */
internal fun parseJson(text: String): Any? = try { plain(JsonParser.parseString(text)) } catch (e: Exception) { null }

private fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonObject -> e.asJsonObject.entrySet().associateTo(LinkedHashMap<String, Any?>()) { it.key to plain(it.value) }
    e.isJsonArray -> e.asJsonArray.map { plain(it) }
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> e.asDouble.let { d -> if (d % 1.0 == 0.0 && Math.abs(d) < 9e15) (if (Math.abs(d) <= Int.MAX_VALUE) d.toInt() else d.toLong()) else d }
    else -> e.asString
}

internal fun toJson(value: Any?): String = gson.toJson(value)

internal fun asInt(v: Any?): Int? = when (v) {
    is Number -> v.toInt()
    is String -> v.trim().toDoubleOrNull()?.toInt()
    is Boolean -> if (v) 1 else 0
    else -> null
}

internal fun asBool(v: Any?): Boolean? = when (v) {
    is Boolean -> v
    is Number -> v.toInt() != 0
    is String -> when (v.trim().lowercase()) { "true", "1" -> true; "false", "0" -> false; else -> null }
    else -> null
}

@Suppress("UNCHECKED_CAST")
internal fun asMap(v: Any?): Map<String, Any?>? = v as? Map<String, Any?>

internal fun parseQuery(raw: String?): Map<String, String> =
    (raw ?: "").split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) dec(it) to "" else dec(it.substring(0, i)) to dec(it.substring(i + 1))
    }

private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

internal class MultipartPart(val name: String, val filename: String?, val data: ByteArray)

/** Splits a multipart/form-data body into its parts (name, filename, bytes). */
internal fun parseMultipart(body: ByteArray, boundary: String): List<MultipartPart> {
    val parts = ArrayList<MultipartPart>()
    val delim = "--$boundary".toByteArray()
    val next = "\r\n--$boundary".toByteArray()
    var pos = indexOf(body, delim, 0)
    if (pos < 0) return parts
    pos += delim.size
    while (pos + 1 < body.size && !(body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) {
        val headStart = pos + 2
        val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), headStart)
        if (headEnd < 0) break
        val end = indexOf(body, next, headEnd + 4)
        if (end < 0) break
        val disposition = String(body, headStart, headEnd - headStart, Charsets.UTF_8).lines()
            .firstOrNull { it.startsWith("content-disposition", ignoreCase = true) } ?: ""
        fun attr(key: String) = Regex("""\b$key="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        parts += MultipartPart(attr("name") ?: "", attr("filename"), body.copyOfRange(headEnd + 4, end))
        pos = end + next.size
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}

/** A server on 127.0.0.1 only; port 0 picks a free port (see [port] after start). */
abstract class LoopbackServer(private val requestedPort: Int) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: requestedPort

    open fun start() {
        if (server != null) return
        // Binds to the loopback address only, so no other host can reach it, unlike the network
        // services it stands in for; a requested port of 0 takes any free port, which port reports
        // once start has run.
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, javaClass.simpleName).apply { isDaemon = true } }
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Throwable) {
                runCatching { reply(ex, 500, mapOf("ok" to false, "error" to e.toString())) }
            } finally {
                ex.close()
            }
        }
        s.executor = pool
        s.start()
        server = s
        executor = pool
    }

    open fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    protected abstract fun handle(ex: HttpExchange)

    protected fun reply(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = toJson(body).toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    protected fun replyBytes(ex: HttpExchange, contentType: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", contentType)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
