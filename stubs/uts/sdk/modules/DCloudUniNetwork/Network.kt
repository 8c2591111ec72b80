// Stands in for the uni-app x network module: request (and its NetworkManager/RequestNetworkListener
// form), uploadFile and downloadFile over real HTTP with HttpURLConnection. Blocking I/O runs off the
// main thread; callbacks arrive on the main looper.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder

/**
 * Lacks uni-app x request options such as dataType, responseType, sslVerify and withCredentials,
 * so a caller cannot choose how the body is read; RequestNetworkListener.convert decides that
 * alone.
 */
open class RequestOptions<T>(
    open var url: String,
    open var data: Any? = null,
    open var header: UTSJSONObject? = null,
    open var method: String? = null,
    open var timeout: Number? = null,
    open var success: ((result: RequestSuccess<T>) -> Unit)? = null,
    open var fail: ((result: RequestFail) -> Unit)? = null,
    open var complete: ((result: Any) -> Unit)? = null,
)

open class RequestSuccess<T>(open var data: T?, open var statusCode: Number, open var header: Any, open var cookies: UTSArray<String>)

open class RequestFail(errCode: Number, errMsg: String) : UniError("uni-request", errCode, errMsg)

/**
 * The uni-app x upload options also carry header, files, timeout and complete, and none of these
 * exists here, so an upload always sends one file with a 60000 ms timeout and never calls a
 * complete callback.
 */
open class UploadFileOptions(
    open var url: String,
    open var filePath: String? = null,
    open var name: String? = null,
    open var formData: UTSJSONObject? = null,
    open var success: ((result: UploadFileSuccess) -> Unit)? = null,
    open var fail: ((result: UploadFileFail) -> Unit)? = null,
)

open class UploadFileSuccess(open var data: String, open var statusCode: Number)

open class UploadFileFail(errCode: Number, errMsg: String) : UniError("uni-uploadFile", errCode, errMsg)

/**
 * The uni-app x download options also take header, filePath, timeout and complete, and none of
 * these exists here, so the file always lands in the cache dir under a 60000 ms timeout.
 */
open class DownloadFileOptions(
    open var url: String,
    open var success: ((result: DownloadFileSuccess) -> Unit)? = null,
    open var fail: ((result: DownloadFileFail) -> Unit)? = null,
)

open class DownloadFileSuccess(open var tempFilePath: String, open var statusCode: Number)

open class DownloadFileFail(errCode: Number, errMsg: String) : UniError("uni-downloadFile", errCode, errMsg)

open class OnProgressDownloadResult(open var progress: Number, open var totalBytesWritten: Number, open var totalBytesExpectedToWrite: Number)

/** A running request, upload or download; abort() ends it with a fail "abort". */
open class RequestTask {
    @Volatile internal var aborted = false
    @Volatile internal var connection: HttpURLConnection? = null
    open fun abort() { aborted = true; connection?.disconnect() }
}

open class DownloadTask : RequestTask() {
    @Volatile internal var progressListener: ((result: OnProgressDownloadResult) -> Unit)? = null
    open fun onProgressUpdate(callback: (result: OnProgressDownloadResult) -> Unit) { progressListener = callback }
}

/** Turns the response text into the listener's type: text as is for String, else parsed JSON when it is JSON. */
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: Type?, val typeName: String?) {
    @Suppress("UNCHECKED_CAST")
    internal fun convert(text: String, contentType: String?): T? {
        if (typeName == "java.lang.String" || typeName == "kotlin.String") return text as T
        val looksJson = contentType?.contains("json") == true || text.trimStart().let { it.startsWith("{") || it.startsWith("[") }
        if (!looksJson) return text as T
        return try {
            if (type == null || type == Any::class.java || typeName == "java.lang.Object") JSON.parse(text) as T else JSON.parse<T>(text, type)
        } catch (e: Exception) { text as T }
    }
}

/** The two-type-argument form that one caller writes; the second type argument is not used. */
@Suppress("FunctionName")
fun <T, R> RequestNetworkListener(options: RequestOptions<T>, type: Type?, typeName: String?, vararg unused: R): RequestNetworkListener<T> =
    RequestNetworkListener<T>(options, type, typeName)

class NetworkManager private constructor() {
    companion object {
        private val instance = NetworkManager()
        fun getInstance(): NetworkManager = instance
    }

    fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>): RequestTask {
        val task = RequestTask()
        UniHost.background { send(options, listener, task) }
        return task
    }

    private fun <T> send(o: RequestOptions<T>, listener: RequestNetworkListener<T>, task: RequestTask) {
        val method = (o.method ?: "GET").uppercase()
        val headers = Http.headers(o.header)
        var url = o.url
        var body: ByteArray? = null
        when (val d = o.data) {
            null -> {}
            is String -> body = d.toByteArray()
            is ArrayBuffer -> body = d.bytes
            is ByteArray -> body = d
            else -> if (method == "GET") url += (if ("?" in url) "&" else "?") + Http.form(d)
                else if (headers.entries.any { it.key.equals("Content-Type", true) && "x-www-form-urlencoded" in it.value }) body = Http.form(d).toByteArray()
                else { body = JSON.stringify(d).toByteArray(); if (headers.keys.none { it.equals("Content-Type", true) }) headers["Content-Type"] = "application/json" }
        }
        try {
            val c = Http.open(url, method, headers, o.timeout, task)
            if (body != null && method != "GET") { c.doOutput = true; c.outputStream.use { it.write(body) } }
            val status = c.responseCode
            val text = (if (status >= 400) c.errorStream else c.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            val res = RequestSuccess(listener.convert(text, c.contentType), status, Http.responseHeaders(c), Http.cookies(c))
            UniHost.post { o.success?.invoke(res); o.complete?.invoke(res) }
        } catch (e: IOException) {
            val err = RequestFail(if (e is SocketTimeoutException) 5 else 600009, "request:fail " + Http.reason(e, task))
            UniHost.post { o.fail?.invoke(err); o.complete?.invoke(err) }
        }
    }

    // Returns a plain RequestTask, so unlike the UploadTask of uni-app x it offers no
    // onProgressUpdate and no upload progress is ever reported.
    internal fun upload(o: UploadFileOptions): RequestTask {
        val task = RequestTask()
        UniHost.background {
            try {
                val file = UniHost.file(o.filePath ?: "")
                if (!file.isFile) throw IOException("file not found: " + o.filePath)
                val boundary = "----uni" + System.nanoTime()
                val c = Http.open(o.url, "POST", mutableMapOf("Content-Type" to "multipart/form-data; boundary=$boundary"), null, task)
                c.doOutput = true
                c.outputStream.use { out ->
                    fun part(head: String) = out.write("--$boundary\r\nContent-Disposition: form-data; $head\r\n".toByteArray())
                    o.formData?.let { f -> UTSJSONObject.keys(f).forEach { k -> part("name=\"$k\"\r\n"); out.write((Http.text(f[k]) + "\r\n").toByteArray()) } }
                    part("name=\"${o.name ?: "file"}\"; filename=\"${file.name}\"\r\nContent-Type: application/octet-stream\r\n")
                    file.inputStream().use { it.copyTo(out) }
                    out.write("\r\n--$boundary--\r\n".toByteArray())
                }
                val status = c.responseCode
                val text = (if (status >= 400) c.errorStream else c.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
                UniHost.post { o.success?.invoke(UploadFileSuccess(text, status)) }
            } catch (e: IOException) {
                val err = UploadFileFail(if (e is SocketTimeoutException) 5 else 600009, "uploadFile:fail " + Http.reason(e, task))
                UniHost.post { o.fail?.invoke(err) }
            }
        }
        return task
    }

    internal fun download(o: DownloadFileOptions): DownloadTask {
        val task = DownloadTask()
        UniHost.background {
            try {
                val c = Http.open(o.url, "GET", mutableMapOf(), null, task)
                val status = c.responseCode
                val total = c.contentLengthLong
                val name = URL(o.url).path.substringAfterLast('/').ifEmpty { "download" }
                val out = File(UniHost.cacheDir, "download_${System.currentTimeMillis()}_$name")
                (if (status >= 400) c.errorStream else c.inputStream)?.use { input ->
                    out.outputStream().use { w ->
                        val buf = ByteArray(64 * 1024)
                        var done = 0L
                        var lastPercent = -1
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            if (task.aborted) throw IOException("abort")
                            w.write(buf, 0, n)
                            done += n
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                val p = OnProgressDownloadResult(percent, done.toInt(), (if (total > 0) total else done).toInt())
                                UniHost.post { task.progressListener?.invoke(p) }
                            }
                        }
                    }
                }
                UniHost.post { o.success?.invoke(DownloadFileSuccess(out.absolutePath, status)) }
            } catch (e: IOException) {
                val err = DownloadFileFail(if (e is SocketTimeoutException) 5 else 600009, "downloadFile:fail " + Http.reason(e, task))
                UniHost.post { o.fail?.invoke(err) }
            }
        }
        return task
    }
}

/** request<T>(options): the response body is parsed as JSON when it is JSON, else given as text. */
fun <T> request(options: RequestOptions<T>): RequestTask? =
    NetworkManager.getInstance().request(options, RequestNetworkListener<T>(options, null, null))

internal object Http {
    fun open(url: String, method: String, headers: kotlin.collections.Map<String, String>, timeout: Number?, task: RequestTask): HttpURLConnection {
        val c = URL(url).openConnection() as HttpURLConnection
        task.connection = c
        if (task.aborted) throw IOException("abort")
        val ms = timeout?.toInt()?.takeIf { it > 0 } ?: 60000
        c.connectTimeout = ms
        c.readTimeout = ms
        c.requestMethod = method
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        return c
    }

    fun headers(h: UTSJSONObject?): MutableMap<String, String> =
        LinkedHashMap<String, String>().also { m -> h?.let { UTSJSONObject.keys(it).forEach { k -> it[k]?.let { v -> m[k] = text(v) } } } }

    fun text(v: Any?): String = when (v) { null -> ""; is String -> v; is Number, is Boolean -> JSON.stringify(v); else -> JSON.stringify(v) }

    fun form(d: Any): String = when (d) {
        is UTSJSONObject -> UTSJSONObject.keys(d).joinToString("&") { k -> enc(k) + "=" + enc(text(d[k])) }
        is UTSObject -> form(JSON.parse(JSON.stringify(d)) ?: "")
        else -> enc(text(d))
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    fun responseHeaders(c: HttpURLConnection): UTSJSONObject =
        UTSJSONObject().also { o -> c.headerFields.forEach { (k, v) -> if (k != null) o[k] = v.joinToString(",") } }

    fun cookies(c: HttpURLConnection): UTSArray<String> = UTSArray(c.headerFields["Set-Cookie"] ?: emptyList())

    fun reason(e: IOException, task: RequestTask): String = when {
        task.aborted -> "abort"
        e is SocketTimeoutException -> "timeout"
        else -> e.message ?: e.javaClass.simpleName
    }
}
