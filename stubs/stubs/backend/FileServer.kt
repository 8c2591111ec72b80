// Stands in for the app's file storage and CDN server: takes uploads (multipart POST to /upload as
// uni.uploadFile sends them, or PUT to the file's path) and serves stored files, app packages and
// firmware over HTTP on 127.0.0.1.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLEncoder
import java.util.concurrent.Executors

class FileServer(val port: Int = 18084, val dir: File, val baseUrl: String = "http://127.0.0.1:$port") {
    private var server: HttpServer? = null

    fun start(): FileServer {
        dir.mkdirs()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "file-server").apply { isDaemon = true } }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The stored file for a (decoded) path or cloud path, or null when it would leave [dir]. */
    fun fileOf(path: String): File? {
        val rel = path.trimStart('/')
        val f = File(dir, rel).canonicalFile
        return if (rel.isNotEmpty() && f.path.startsWith(dir.canonicalPath + File.separator)) f else null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        when (ex.requestMethod) {
            "GET", "HEAD" -> {
                val f = fileOf(path)?.takeIf { it.isFile } ?: return reply(ex, 404, """{"error":"not found"}""")
                ex.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream")
                if (ex.requestMethod == "HEAD") { ex.responseHeaders.add("Content-Length", f.length().toString()); ex.sendResponseHeaders(200, -1); return }
                ex.sendResponseHeaders(200, f.length())
                f.inputStream().use { it.copyTo(ex.responseBody) }
            }
            "PUT" -> store(ex, path.trimStart('/'), ex.requestBody.readBytes())
            "POST" -> {
                if (path != "/upload") return reply(ex, 404, """{"error":"not found"}""")
                val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
                val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1)
                    ?: return reply(ex, 400, """{"error":"multipart/form-data expected"}""")
                val parts = multipart(ex.requestBody.readBytes(), boundary)
                val file = parts.firstOrNull { it.filename != null } ?: return reply(ex, 400, """{"error":"no file part"}""")
                val key = parts.firstOrNull { it.name == "key" && it.filename == null }?.let { String(it.body) }
                    ?: ("uploads/" + System.currentTimeMillis() + "/" + (file.filename!!.substringAfterLast('/').ifEmpty { "file" }))
                store(ex, key, file.body)
            }
            else -> reply(ex, 405, """{"error":"method not allowed"}""")
        }
    }

    private fun store(ex: HttpExchange, key: String, body: ByteArray) {
        val f = fileOf(key) ?: return reply(ex, 400, """{"error":"bad path"}""")
        f.parentFile.mkdirs()
        f.writeBytes(body)
        val rel = f.relativeTo(dir.canonicalFile).invariantSeparatorsPath
        val url = baseUrl + "/" + rel.split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        reply(ex, 200, obj("key" to rel, "url" to url, "size" to body.size).toString())
    }

    private fun reply(ex: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private class Part(val name: String?, val filename: String?, val body: ByteArray)

    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val delim = "--$boundary".toByteArray()
        val out = ArrayList<Part>()
        var pos = indexOf(body, delim, 0)
        while (pos >= 0) {
            var start = pos + delim.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start += 2
            val next = indexOf(body, "\r\n--$boundary".toByteArray(), start)
            if (next < 0) break
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headEnd in start until next) {
                val head = String(body, start, headEnd - start)
                val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                fun param(n: String) = Regex("(?:^|;)\\s*$n=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                out.add(Part(param("name"), param("filename"), body.copyOfRange(headEnd + 4, next)))
            }
            pos = next + 2
        }
        return out
    }

    private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
        outer@ for (i in from..a.size - b.size) {
            for (k in b.indices) if (a[i + k] != b[k]) continue@outer
            return i
        }
        return -1
    }
}
