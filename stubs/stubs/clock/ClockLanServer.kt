// Stands in for the smart clock's LAN HTTP API (/api/v1/...), served on 127.0.0.1 from the shared
// ClockState. Replies are JSON objects with ok:true, or ok:false and an error text.
package stubs.clock

import com.sun.net.httpserver.HttpExchange

class ClockLanServer(val state: ClockState, port: Int = 18081) : LoopbackServer(port) {

    override fun start() {
        super.start()
        // The clock reports the loopback address and this server's port as its own, unlike a real
        // clock, which reports the address it got on its Wi-Fi network.
        synchronized(state) { state.ip = "127.0.0.1"; state.port = port }
    }

    override fun handle(ex: HttpExchange) {
        // A clock that is off or has no Wi-Fi answers nothing: the connection just closes.
        if (!state.online) return
        val path = ex.requestURI.path.trimEnd('/').ifEmpty { "/" }
        val query = parseQuery(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes()
        try {
            val out = route(ex, ex.requestMethod.uppercase(), path, query, body)
            if (out != Unit) reply(ex, 200, out)
        } catch (e: ClockError) {
            reply(ex, e.status, mapOf("ok" to false, "error" to e.message))
        }
    }

    private fun ok(vararg fields: Pair<String, Any?>) = linkedMapOf<String, Any?>("ok" to true).apply { putAll(fields) }

    private fun route(ex: HttpExchange, method: String, path: String, q: Map<String, String>, body: ByteArray): Any? {
        val json by lazy { asMap(parseJson(String(body, Charsets.UTF_8))) ?: emptyMap() }
        val s = state
        GROUPS[path]?.let { fields ->
            when (method) {
                "GET" -> return groupValues(path, fields)
                "POST" -> synchronized(s) {
                    for ((k, v) in json) s.setProp(fields[k] ?: throw ClockError("unknown field: $k", 400), v)
                    return groupValues(path, fields)
                }
                else -> {}
            }
        }
        return when ("$method $path") {
            "GET /api/v1/state" -> ok("p" to s.readableProps().mapValues { mapOf("value" to it.value) })
            "GET /api/v1/display/meta" -> ok("modes" to s.displayModes())
            "GET /api/v1/device" -> synchronized(s) {
                ok("name" to s.name, "mac" to s.mac, "ip" to s.ip, "port" to s.port, "model" to s.model, "ver" to s.version,
                    "uptimeMs" to System.currentTimeMillis() - s.bootedAt,
                    "filesystem" to mapOf("totalBytes" to s.totalBytes, "usedBytes" to s.usedBytes()))
            }
            "GET /api/v1/wifi" -> ok("ssid" to s.wifiSsid, "ip" to s.ip)
            "POST /api/v1/wifi" -> {
                val form = if (ex.requestHeaders.getFirst("Content-Type")?.contains("urlencoded") == true) parseQuery(String(body, Charsets.UTF_8)) else json
                s.setWifi(form["ssid"]?.toString() ?: "", form["password"]?.toString() ?: "")
                ok()
            }
            "GET /api/v1/buzzer/patterns" -> ok("patterns" to s.patterns())
            "POST /api/v1/buzzer/patterns" -> { s.addPattern(json["name"]?.toString() ?: "", json["rttl"]?.toString() ?: ""); ok() }
            "DELETE /api/v1/buzzer/patterns" -> { s.deletePattern(q["name"] ?: ""); ok() }
            "POST /api/v1/buzzer/play" -> { s.play(json["play"]?.toString() ?: ""); ok("isPlaying" to s.isPlaying(), "playing" to s.playing) }
            "GET /api/v1/alarms" -> ok("alarms" to s.readProp("alarms"))
            "POST /api/v1/alarms" -> { authorize(ex); ok("id" to s.upsertAlarm(json)) }
            "DELETE /api/v1/alarms" -> { authorize(ex); s.removeAlarm(q["id"]?.toIntOrNull()); ok() }
            "GET /api/v1/schedules" -> ok("schedules" to s.readProp("schedules"))
            "POST /api/v1/schedules" -> { authorize(ex); ok("id" to s.upsertSchedule(json)) }
            "DELETE /api/v1/schedules" -> { authorize(ex); s.removeSchedule(q["id"]?.toIntOrNull()); ok() }
            "GET /api/v1/auth/status" -> synchronized(s) { ok("auth" to mapOf("hasUser" to (s.username != null), "username" to (s.username ?: ""))) }
            "POST /api/v1/auth/login" -> {
                val token = s.login(json["username"]?.toString() ?: "", json["password"]?.toString() ?: "")
                    ?: throw ClockError(if (s.username == null) USER_CREDENTIAL_NOT_CONFIGURED else "invalid username or password", 401)
                ok("token" to token, "expiresIn" to ClockState.TOKEN_TTL_S)
            }
            "POST /api/v1/auth/users" -> { s.setUser(json["username"]?.toString() ?: "", json["password"]?.toString() ?: ""); ok() }
            "DELETE /api/v1/auth/users" -> { s.clearUser(); ok() }
            "POST /api/v1/restart" -> { s.restart(); ok() }
            "POST /api/v1/power-off" -> { s.powerOff(); ok() }
            "POST /api/v1/factory-reset" -> { s.factoryReset(); ok() }
            "POST /api/v1/ota/update" -> { s.startOta(json["url"]?.toString() ?: "", json["expect"]?.toString() ?: ""); ok("state" to "running") }
            "GET /api/v1/ota/status" -> s.otaStatus()
            "POST /api/v1/gift/check" -> s.checkGift().let { ok("hasGift" to (it != null), "id" to (it ?: "")) }
            "POST /api/v1/folder" -> { s.mkdir(q["path"] ?: json["path"]?.toString() ?: ""); ok() }
            "POST /api/v1/file/delete" -> { s.delete(q["path"] ?: json["path"]?.toString() ?: ""); ok() }
            "GET /api/v1/dial/list" -> synchronized(s) {
                ok("clock" to s.dialBlock("clock"), "album" to s.dialBlock("album"), "boot" to s.dialBlock("boot"),
                    "shutdown" to s.dialBlock("shutdown"), "totalBytes" to s.totalBytes, "usedBytes" to s.usedBytes())
            }
            "POST /api/v1/upload/batch" -> upload(ex, q, body)
            // The single-image upload address of the digit dial page: one multipart `file`, to `?path=` or /album/0/<filename>.
            "POST /api/upload" -> {
                val part = parts(ex, body).firstOrNull { it.filename != null } ?: throw ClockError("file required", 400)
                val target = q["path"] ?: "/album/0/${part.filename}"
                s.writeFile(target, part.data)
                ok("path" to s.normPath(target), "size" to part.data.size)
            }
            "POST /api/v1/download/batch" -> {
                val items = (json["items"] as? List<*>)?.mapNotNull { asMap(it) } ?: throw ClockError("items required", 400)
                val files = s.downloadItems(items)
                val failed = files.firstOrNull { it["ok"] != true }
                if (failed != null) ok("files" to files).apply { put("ok", false); put("error", "download failed: ${failed["path"]}: ${failed["error"]}") }
                else ok("files" to files)
            }
            else -> {
                // The clock serves its stored files at their own paths (dial images for thumbnails).
                val file = if (method == "GET") synchronized(s) { s.files[path] } else null
                if (file == null) throw ClockError("not found: $path", 404)
                replyBytes(ex, contentType(path), file)
                Unit
            }
        }
    }

    /** The values of one settings endpoint, under its own field names (colours as 0xRRGGBB numbers). */
    private fun groupValues(path: String, fields: Map<String, String>): Map<String, Any?> = synchronized(state) {
        val out = ok()
        for ((k, id) in fields) {
            val v = state.readProp(id)
            out[k] = if (id in ClockState.COLOR_KEYS) Integer.parseInt(v.toString().removePrefix("#"), 16) else v
        }
        when (path) {
            "/api/v1/display" -> {
                val mode = state.displayModes().firstOrNull { it["mode"] == out["mode"] }
                out["modeName"] = mode?.get("name"); out["maxStyles"] = mode?.get("maxStyles")
            }
            "/api/v1/buzzer" -> { out["isPlaying"] = state.isPlaying(); out["playing"] = if (state.isPlaying()) state.playing else "" }
        }
        out
    }

    /** Alarm and schedule writes: a user credential must be set on the clock, and the caller logged in as it. */
    private fun authorize(ex: HttpExchange) {
        state.requireUser()
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        if (!state.tokenValid(token)) throw ClockError("unauthorized", 401)
    }

    /**
     * Multipart files; each goes to its filename when that is a path ("/clock/3/0.png"), else to
     * <dir>/<filename>, where dir is the query's `dir`/`path` or a preceding text field of that name.
     * A preceding text field `screen` names the screen of the next file (else its position).
     */
    private fun upload(ex: HttpExchange, q: Map<String, String>, body: ByteArray): Map<String, Any?> {
        val total = q["totalSize"]?.toLongOrNull() ?: body.size.toLong()
        if (total > state.totalBytes - state.usedBytes()) throw ClockError("no space left")
        var dir = q["dir"] ?: q["path"] ?: ""
        var screen: Int? = null
        val results = ArrayList<Map<String, Any?>>()
        for (part in parts(ex, body)) {
            val filename = part.filename
            if (filename == null) {
                val text = String(part.data, Charsets.UTF_8).trim()
                when (part.name) { "dir", "path", "dirPath" -> dir = text; "screen" -> screen = text.toIntOrNull() }
                continue
            }
            val target = when { filename.startsWith("/") -> filename; part.name.startsWith("/") -> part.name; else -> "$dir/$filename" }
            val entry = linkedMapOf<String, Any?>("screen" to (screen ?: results.size), "path" to target)
            try {
                state.writeFile(target, part.data)
                entry["ok"] = true; entry["path"] = state.normPath(target); entry["size"] = part.data.size
            } catch (e: ClockError) {
                entry["ok"] = false; entry["error"] = e.message
            }
            results += entry
            screen = null
        }
        if (results.isEmpty()) throw ClockError("no files")
        return ok("files" to results)
    }

    private fun parts(ex: HttpExchange, body: ByteArray): List<MultipartPart> {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = Regex("boundary=\"?([^\";]+)").find(type)?.groupValues?.get(1) ?: throw ClockError("multipart body required", 400)
        return parseMultipart(body, boundary)
    }

    private fun contentType(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "bmp" -> "image/bmp"; "json" -> "application/json"
        else -> "application/octet-stream"
    }

    companion object {
        /** Settings endpoints: GET answers, POST takes, these fields (field -> property identifier). */
        val GROUPS: Map<String, Map<String, String>> = mapOf(
            "/api/v1/display" to mapOf("mode" to "displayMode", "style" to "displayStyle", "layout" to "displayLayout",
                "digitColor" to "digitColor", "backlight" to "backlightPercent", "eyeCareDim" to "eyeCareDimPercent",
                "hourFormat" to "clockHourFormat", "tzMode" to "timezoneMode", "tzOffset" to "timezoneOffset"),
            "/api/v1/led" to mapOf("mode" to "ledMode", "brightness" to "brightness", "color" to "color", "speed" to "ledSpeed",
                "eyeCareIdleMinutes" to "ledEyeCareIdleMinutes", "eyeCareDimPercent" to "ledEyeCareDimPercent"),
            "/api/v1/buzzer" to mapOf("volume" to "buzzerVolume", "silentStart" to "buzzerSilentStart", "silentEnd" to "buzzerSilentEnd",
                "startupPattern" to "buzzerStartupPattern", "chimePattern" to "buzzerChimePattern", "buttonEnabled" to "buzzerButtonEnabled"),
            "/api/v1/weather" to mapOf("location" to "weatherLocation", "city" to "weatherCity", "lat" to "weatherLat", "lon" to "weatherLon",
                "tempUnit" to "weatherTempUnit", "fetchIntervalMinutes" to "weatherFetchIntervalMinutes", "provider" to "weatherProvider",
                "apiKey" to "weatherApiKey", "apiBase" to "weatherApiBase", "language" to "language"),
        )
    }
}
