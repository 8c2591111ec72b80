// Stands in for the smart clock (a device): its one in-memory state, shared by the stand-ins of its
// LAN API (ClockLanServer) and of its IoT cloud (IotCloudServer).
package stubs.clock

import io.dcloud.uniapp.extapi.UniHost
import stubs.backend.Backend
import stubs.backend.markGiftDelivered
import stubs.backend.pendingGiftFiles
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom

/** A refusal by the clock: [status] is the LAN HTTP status it answers with (the body says ok:false). */
class ClockError(message: String, val status: Int = 200) : Exception(message)

const val USER_CREDENTIAL_NOT_CONFIGURED = "USER_CREDENTIAL_NOT_CONFIGURED"

class ClockState(
    var name: String = "MemTube-A1B2",
    var mac: String = "A4:CF:12:B6:0E:21",
    var model: String = "clock-v1",
    var version: String = "1.0.0",
    var wifiSsid: String = "HomeNet",
    var wifiPassword: String = "home-pass",
) {
    var ip = "127.0.0.1"
    var port = 0
    var powered = true
    var activated = wifiSsid.isNotEmpty()
    var bootCount = 1
    var bootedAt = System.currentTimeMillis()

    /** Reachable over LAN and through the cloud: powered and on Wi-Fi. */
    val online: Boolean
        @Synchronized get() = powered && wifiSsid.isNotEmpty()

    // ---- users and credential ----
    var username: String? = null
    var password: String? = null
    private val tokens = HashMap<String, Long>()

    @Synchronized fun setUser(user: String, pass: String) {
        if (user.isBlank()) throw ClockError("username required", 400)
        if (pass.isEmpty()) throw ClockError("password required", 400)
        username = user.trim(); password = pass; tokens.clear()
    }

    @Synchronized fun clearUser() { username = null; password = null; tokens.clear() }

    /** A new bearer token for a matching login, else null. */
    @Synchronized fun login(user: String, pass: String): String? {
        if (username == null || user.trim() != username || pass != password) return null
        val token = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = System.currentTimeMillis() + TOKEN_TTL_S * 1000
        return token
    }

    @Synchronized fun tokenValid(token: String?): Boolean = token != null && (tokens[token] ?: 0) > System.currentTimeMillis()

    /** Alarm and schedule writes need a user credential configured on the clock. */
    fun requireUser() { if (username == null) throw ClockError(USER_CREDENTIAL_NOT_CONFIGURED) }

    // ---- alarms and schedules ----
    val alarms = ArrayList<MutableMap<String, Any?>>()
    val schedules = ArrayList<MutableMap<String, Any?>>()
    private var nextId = 1

    @Synchronized fun upsertAlarm(fields: Map<String, Any?>): Int = upsert(alarms, ALARM_FIELDS, fields)
    @Synchronized fun upsertSchedule(fields: Map<String, Any?>): Int = upsert(schedules, SCHEDULE_FIELDS, fields)
    @Synchronized fun removeAlarm(id: Int?) = remove(alarms, id)
    @Synchronized fun removeSchedule(id: Int?) = remove(schedules, id)

    /** Adds a record (no id or id <= 0) or merges the given fields into the one with that id; returns the id. */
    private fun upsert(list: MutableList<MutableMap<String, Any?>>, defaults: Map<String, Any?>, fields: Map<String, Any?>): Int {
        val id = asInt(fields["id"]) ?: 0
        val existing = if (id > 0) list.firstOrNull { it["id"] == id } ?: throw ClockError("not found: $id") else null
        val merged = LinkedHashMap(existing ?: defaults)
        for ((k, v) in fields) {
            if (k == "id" || k !in defaults) continue
            val value = when (defaults[k]) { is Boolean -> asBool(v); is Int -> asInt(v); else -> v?.toString() }
            if (value == null || (value is Int && RECORD_RANGES[k]?.contains(value) == false)) throw ClockError("invalid $k")
            merged[k] = value
        }
        if (existing != null) existing.putAll(merged) else list += merged.also { it["id"] = nextId++ }
        return (existing ?: merged)["id"] as Int
    }

    private fun remove(list: MutableList<MutableMap<String, Any?>>, id: Int?) {
        if (id == null || !list.removeIf { it["id"] == id }) throw ClockError("not found: $id")
    }

    // ---- buzzer ----
    val builtinPatterns = linkedMapOf(
        "alarm" to "alarm:d=8,o=6,b=160:c,p,c,p,c,p,c,4p,c,p,c,p,c,p,c",
        "hourly" to "hourly:d=8,o=6,b=180:c,e,g",
        "startup" to "startup:d=8,o=5,b=140:c,e,g,4c6",
        "button" to "button:d=32,o=6,b=200:c",
    )
    val customPatterns = LinkedHashMap<String, String>()
    var playing: String? = null
    var playingUntil = 0L

    @Synchronized fun patterns(): Map<String, String> = LinkedHashMap(builtinPatterns).apply { putAll(customPatterns.toSortedMap()) }

    @Synchronized fun isPlaying() = playing != null && System.currentTimeMillis() < playingUntil

    /** Plays a pattern by name (or an inline RTTTL text) for as long as the melody lasts; "!stop" stops. */
    @Synchronized fun play(what: String) {
        if (what == "!stop") { playing = null; return }
        val rtttl = patterns()[what] ?: what.takeIf { it.contains(':') } ?: throw ClockError("pattern not found: $what")
        playing = what
        playingUntil = System.currentTimeMillis() + rtttlDurationMs(rtttl)
    }

    @Synchronized fun addPattern(name: String, rtttl: String) {
        if (name.isBlank() || name.any { it == ':' || it == ',' }) throw ClockError("invalid name")
        if (name in builtinPatterns) throw ClockError("builtin pattern: $name")
        if (!rtttl.contains(':') || rtttl.toByteArray().size > MAX_RTTTL_BYTES) throw ClockError("invalid rtttl")
        if (name !in customPatterns && customPatterns.size >= MAX_CUSTOM_PATTERNS) throw ClockError("too many patterns")
        customPatterns[name] = rtttl
    }

    @Synchronized fun deletePattern(name: String) {
        if (name in builtinPatterns) throw ClockError("builtin pattern: $name")
        customPatterns.remove(name) ?: throw ClockError("pattern not found: $name")
        for (k in listOf("buzzerStartupPattern", "buzzerChimePattern")) if (props[k] == name) props[k] = ""
    }

    // ---- settings (by their cloud identifiers) ----
    val props = linkedMapOf<String, Any?>(
        "displayMode" to 1, "displayStyle" to 0, "displayLayout" to 0, "digitColor" to "#FFFFFF",
        "backlightPercent" to 80, "eyeCareDimPercent" to 30, "clockHourFormat" to 24,
        "timezoneMode" to "auto", "timezoneOffset" to 480,
        "ledMode" to 0, "brightness" to 50, "color" to "#FF8800", "ledSpeed" to 5,
        "ledEyeCareIdleMinutes" to 0, "ledEyeCareDimPercent" to 30,
        "buzzerVolume" to 60, "buzzerSilentStart" to 22, "buzzerSilentEnd" to 7,
        "buzzerStartupPattern" to "startup", "buzzerChimePattern" to "hourly", "buzzerButtonEnabled" to true,
        "weatherLocation" to "101010100", "weatherCity" to "", "weatherLat" to "", "weatherLon" to "",
        "weatherTempUnit" to 0, "weatherFetchIntervalMinutes" to 60, "weatherProvider" to 1,
        "weatherApiKey" to "", "weatherApiBase" to "", "language" to "zh",
    )
    private val defaultProps = LinkedHashMap(props)

    @Synchronized fun setProp(id: String, value: Any?) {
        if (!props.containsKey(id)) throw ClockError("unknown property: $id")
        val v: Any? = when (val old = props[id]) {
            is Boolean -> asBool(value)
            is Int -> asInt(value)?.takeIf { n -> PROP_RANGES[id]?.contains(n) != false && (id != "clockHourFormat" || n == 12 || n == 24) }
            else -> if (id in COLOR_KEYS) colorHex(value) else value?.toString() ?: old
        }
        props[id] = v ?: throw ClockError("invalid $id")
    }

    /** Every readable property: the settings plus what the clock reports (version, OTA, buzzer, lists...). */
    @Synchronized fun readProp(id: String): Any? = when (id) {
        // The stand-in answers on its settings port, not the default HTTP port, so its LAN address carries that port.
        "lanIp" -> if (port > 0) "$ip:$port" else ip
        "deviceVersion" -> version
        "wifiSsid" -> wifiSsid
        "otaState" -> otaState
        "otaBoot" -> otaBoot
        "otaRollbacks" -> otaRollbacks
        "buzzerIsPlaying" -> isPlaying()
        "buzzerPatterns" -> patterns().keys.toList()
        "alarms" -> alarms.map { LinkedHashMap(it) }
        "schedules" -> schedules.map { LinkedHashMap(it) }
        "authUser" -> username ?: ""
        "dialList" -> toJson(dialFolders().map { mapOf("path" to it, "count" to filesIn(it).size, "size" to filesIn(it).values.sumOf { f -> f.size }) })
        "displayMeta" -> displayModes()
        else -> props[id]
    }

    @Synchronized fun readableProps(): Map<String, Any?> =
        (props.keys + listOf("lanIp", "deviceVersion", "otaState", "otaBoot", "otaRollbacks", "buzzerIsPlaying", "authUser")).associateWith { readProp(it) }

    /** Applies property writes as the clock does when its cloud relays them (commands and settings). */
    @Synchronized fun applyProperties(params: Map<String, Any?>) {
        for ((id, v) in params) when (id) {
            "alarmCmd", "scheduleCmd" -> {
                requireUser()
                val cmd = asMap(v) ?: throw ClockError("invalid $id")
                val alarm = id == "alarmCmd"
                val body = asMap(cmd[if (alarm) "alarm" else "schedule"]) ?: emptyMap()
                when (cmd["op"]) {
                    "add" -> if (alarm) upsertAlarm(body - "id") else upsertSchedule(body - "id")
                    "update" -> (body + ("id" to cmd["id"])).let { if (alarm) upsertAlarm(it) else upsertSchedule(it) }
                    "delete" -> if (alarm) removeAlarm(asInt(cmd["id"])) else removeSchedule(asInt(cmd["id"]))
                    else -> throw ClockError("invalid op")
                }
            }
            "userCredential" -> {
                val m = asMap(v) ?: throw ClockError("invalid $id")
                if (asBool(m["clear"]) == true) clearUser() else setUser(m["username"]?.toString() ?: "", m["password"]?.toString() ?: "")
            }
            "wifiCmd" -> asMap(v)?.let { setWifi(it["ssid"]?.toString() ?: "", it["password"]?.toString() ?: "") } ?: throw ClockError("invalid $id")
            "cmdRestart" -> if (asBool(v) == true) restart()
            "powerOff" -> if (asBool(v) == true) powerOff()
            "cmdFactoryReset" -> if (asBool(v) == true) factoryReset()
            "buzzerPlay" -> play(v?.toString() ?: "")
            "buzzerAddPattern" -> asMap(v)?.let { addPattern(it["name"]?.toString() ?: "", it["rttl"]?.toString() ?: "") } ?: throw ClockError("invalid $id")
            "buzzerDeletePattern" -> deletePattern(v?.toString() ?: "")
            "firmwareUrl" -> startOta(v?.toString() ?: "", params["expectVersion"]?.toString() ?: "")
            "expectVersion" -> {}
            "fileCommand" -> {
                val m = asMap(v) ?: throw ClockError("invalid $id")
                val path = m["path"]?.toString() ?: ""
                when (m["op"]) { "create" -> mkdir(path); "delete" -> delete(path); else -> throw ClockError("invalid op") }
            }
            "batchFileDownload" -> {
                val items = (v as? List<*> ?: throw ClockError("invalid $id")).mapNotNull { asMap(if (it is String) parseJson(it) else it) }
                // The cloud answers at once; the clock fetches as the host's background work, which the host's wait covers.
                UniHost.background { downloadItems(items) }
            }
            else -> setProp(id, v)
        }
    }

    // ---- display ----
    @Synchronized fun displayModes(): List<Map<String, Any?>> = listOf(
        mapOf("mode" to 1, "name" to "clock", "maxStyles" to maxStyles("clock")),
        mapOf("mode" to 2, "name" to "album", "maxStyles" to maxStyles("album")),
        mapOf("mode" to 3, "name" to "weather", "maxStyles" to 3),
    )

    private fun maxStyles(category: String) = maxOf(1, dialFolders().count { it.startsWith("/$category/") })

    // ---- Wi-Fi and power ----
    @Synchronized fun setWifi(ssid: String, pass: String) {
        if (ssid.isBlank()) throw ClockError("ssid required", 400)
        wifiSsid = ssid; wifiPassword = pass; activated = true
    }

    @Synchronized fun restart() { bootCount++; bootedAt = System.currentTimeMillis(); playing = null }
    @Synchronized fun powerOff() { powered = false; playing = null }
    @Synchronized fun powerOn() { powered = true; restart() }

    /** Back to factory settings: no Wi-Fi (so off the network until set up again), no user, no data. */
    @Synchronized fun factoryReset() {
        props.clear(); props.putAll(defaultProps)
        alarms.clear(); schedules.clear(); customPatterns.clear(); clearUser()
        files.clear(); folders.clear(); pendingGift = null
        wifiSsid = ""; wifiPassword = ""
        restart()
    }

    // ---- files and folders ----
    var totalBytes = 16L * 1024 * 1024
    val files = java.util.TreeMap<String, ByteArray>()
    val folders = java.util.TreeSet<String>()

    @Synchronized fun usedBytes(): Long = files.values.sumOf { it.size.toLong() }

    fun normPath(path: String): String {
        val parts = path.replace('\\', '/').split('/').filter { it.isNotEmpty() && it != "." }
        if (parts.any { it == ".." }) throw ClockError("invalid path")
        return "/" + parts.joinToString("/")
    }

    @Synchronized fun mkdir(path: String) {
        var p = normPath(path)
        if (p == "/" || p in files) throw ClockError("invalid path")
        while (p.length > 1) { folders += p; p = p.substringBeforeLast('/').ifEmpty { "/" } }
    }

    /** Stores a file; writing into a dial folder (/clock/N, /album/N) switches the display to that dial. */
    @Synchronized fun writeFile(path: String, data: ByteArray) {
        val p = normPath(path)
        if (p == "/" || p in folders) throw ClockError("invalid path")
        if (usedBytes() - (files[p]?.size ?: 0) + data.size > totalBytes) throw ClockError("no space left")
        p.substringBeforeLast('/').let { if (it.isNotEmpty()) mkdir(it) }
        files[p] = data
        Regex("^/(clock|album)/(\\d+)/[^/]+$").find(p)?.let {
            props["displayMode"] = if (it.groupValues[1] == "clock") 1 else 2
            props["displayStyle"] = it.groupValues[2].toInt()
        }
    }

    @Synchronized fun delete(path: String) {
        val p = normPath(path)
        val hit = (files.remove(p) != null) or folders.remove(p) or
            files.keys.removeIf { it.startsWith("$p/") } or folders.removeIf { it.startsWith("$p/") }
        if (!hit) throw ClockError("not found: $p")
    }

    private fun exists(dir: String) = dir in folders || files.keys.any { it.startsWith("$dir/") }

    private fun filesIn(dir: String) = files.filterKeys { it.startsWith("$dir/") && it.lastIndexOf('/') == dir.length }

    /** Dial folders: /clock/N and /album/N (in index order), then /boot and /shutdown. */
    private fun dialFolders(): List<String> =
        listOf("clock", "album").flatMap { c ->
            (folders + files.keys.map { it.substringBeforeLast('/') }).filter { Regex("^/$c/\\d+$").matches(it) }.distinct()
                .sortedBy { it.substringAfterLast('/').toInt() }
        } + listOf("/boot", "/shutdown").filter { exists(it) }

    /** The dial/list block of one category: {path, dials:[{path, count, size, files:[{name, size, isImage}]}]}. */
    @Synchronized fun dialBlock(category: String): Map<String, Any?> = mapOf(
        "path" to "/$category",
        "dials" to dialFolders().filter { it == "/$category" || it.startsWith("/$category/") }.map { dir ->
            val list = filesIn(dir)
            mapOf("path" to dir, "count" to list.size, "size" to list.values.sumOf { it.size },
                "files" to list.map { (p, d) ->
                    val n = p.substringAfterLast('/')
                    mapOf("name" to n, "size" to d.size, "isImage" to Regex("(?i)\\.(png|jpe?g|gif|bmp|webp)$").containsMatchIn(n))
                })
        },
    )

    /** Fetches each {url, path} item for real and stores it; one result per item. */
    fun downloadItems(items: List<Map<String, Any?>>): List<Map<String, Any?>> = items.map { item ->
        val path = item["path"]?.toString() ?: ""
        try {
            val data = fetch(item["url"]?.toString() ?: "")
            writeFile(path, data)
            mapOf("ok" to true, "path" to normPath(path), "size" to data.size)
        } catch (e: Exception) {
            mapOf("ok" to false, "path" to path, "error" to (e.message ?: e.toString()))
        }
    }

    private fun connect(url: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10_000; conn.readTimeout = 30_000; conn.instanceFollowRedirects = true
        if (conn.responseCode !in 200..299) throw ClockError("http ${conn.responseCode}")
        return conn
    }

    private fun fetch(url: String): ByteArray = connect(url).inputStream.use { it.readBytes() }

    // ---- firmware update ----
    var otaState = "idle"
    var otaPercent = 0
    var otaBytes = 0L
    var otaTotal = 0L
    var otaSpeedBps = 0L
    var otaElapsedMs = 0L
    var otaError = ""
    var otaBoot = "ota_0"
    var otaRollbacks = 0

    /** Downloads the firmware for real as the host's background work (its wait covers it), then boots it (the version becomes [expect], or the one in the file name). */
    @Synchronized fun startOta(url: String, expect: String) {
        if (otaState == "running") throw ClockError("ota busy")
        if (url.isBlank()) throw ClockError("url required", 400)
        otaState = "running"; otaPercent = 0; otaBytes = 0; otaTotal = 0; otaSpeedBps = 0; otaElapsedMs = 0; otaError = ""
        UniHost.background {
            val start = System.currentTimeMillis()
            try {
                connect(url).let { conn ->
                    synchronized(this) { otaTotal = maxOf(0L, conn.contentLengthLong) }
                    conn.inputStream.use { input ->
                        val buf = ByteArray(16 * 1024)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            synchronized(this) {
                                otaBytes += n
                                otaElapsedMs = System.currentTimeMillis() - start
                                otaSpeedBps = if (otaElapsedMs > 0) otaBytes * 1000 / otaElapsedMs else otaBytes
                                if (otaTotal > 0) otaPercent = (otaBytes * 100 / otaTotal).toInt().coerceAtMost(99)
                            }
                        }
                    }
                }
                synchronized(this) {
                    if (otaBytes == 0L) throw ClockError("empty firmware")
                    version = expect.ifEmpty { Regex("\\d+\\.\\d+\\.\\d+").findAll(url.substringAfterLast('/')).lastOrNull()?.value ?: version }
                    otaBoot = if (otaBoot == "ota_0") "ota_1" else "ota_0"
                    otaPercent = 100; otaState = "success"
                    restart()
                }
            } catch (e: Exception) {
                synchronized(this) { otaState = "failed"; otaError = e.message ?: e.toString() }
            }
        }
    }

    @Synchronized fun otaStatus(): Map<String, Any?> = mapOf(
        "ok" to true, "state" to otaState, "percent" to otaPercent, "bytes" to otaBytes, "total" to otaTotal,
        "speedBps" to otaSpeedBps, "elapsedMs" to otaElapsedMs, "err" to otaError,
        "otaBoot" to otaBoot, "otaRollbacks" to otaRollbacks, "ver" to version,
    )

    // ---- gifts waiting for this clock ----
    /** The id of the gift the clock was told to take; null takes the newest one waiting for its MAC. */
    var pendingGift: String? = null
    val receivedGifts = ArrayList<String>()

    /**
     * Takes the gift waiting for this clock at the backend stand-in of this process (reached as the app's uniCloud
     * stand-in reaches it): fetches and stores its files, then has the backend mark it delivered. Its id, or null
     * when none waits; a file that cannot be fetched leaves the gift waiting.
     */
    fun checkGift(): String? {
        val server = Backend.router
        val (id, items) = server.pendingGiftFiles(mac, synchronized(this) { pendingGift }) ?: return null
        downloadItems(items).firstOrNull { it["ok"] != true }?.let { throw ClockError("download failed: ${it["path"]}: ${it["error"]}") }
        server.markGiftDelivered(id)
        synchronized(this) { receivedGifts += id; if (pendingGift == id) pendingGift = null }
        return id
    }

    companion object {
        const val TOKEN_TTL_S = 24 * 3600L
        const val MAX_CUSTOM_PATTERNS = 16
        const val MAX_RTTTL_BYTES = 1024
        val COLOR_KEYS = setOf("color", "digitColor")
        private val ALARM_FIELDS = linkedMapOf<String, Any?>(
            "id" to 0, "enabled" to true, "hour" to 7, "minute" to 0, "dow" to 0, "label" to "", "buzzerPattern" to "alarm")
        private val SCHEDULE_FIELDS = linkedMapOf<String, Any?>(
            "id" to 0, "enabled" to true, "year" to 0, "month" to 0, "day" to 0, "hour" to 9, "minute" to 0, "title" to "",
            "content" to "", "repeat" to 0, "weekDays" to 0, "action" to 0, "buzzerPattern" to "")
        private val RECORD_RANGES = mapOf("hour" to 0..23, "minute" to 0..59, "dow" to 0..127, "weekDays" to 0..127,
            "repeat" to 0..4, "action" to 0..2, "month" to 0..12, "day" to 0..31, "year" to 0..9999)
        private val PROP_RANGES = mapOf("displayMode" to 1..3, "displayStyle" to 0..99, "displayLayout" to 0..9,
            "backlightPercent" to 0..100, "eyeCareDimPercent" to 0..100, "timezoneOffset" to -720..840,
            "ledMode" to 0..31, "brightness" to 0..100, "ledSpeed" to 0..10, "ledEyeCareIdleMinutes" to 0..1440,
            "ledEyeCareDimPercent" to 0..100, "buzzerVolume" to 0..100, "buzzerSilentStart" to 0..23, "buzzerSilentEnd" to 0..23,
            "weatherTempUnit" to 0..1, "weatherFetchIntervalMinutes" to 1..1440, "weatherProvider" to 0..1)

        /** "#RRGGBB" from a number (0xRRGGBB) or a colour text (#RGB, #RRGGBB, 0xRRGGBB, decimal). */
        fun colorHex(v: Any?): String? {
            val n: Int? = when (v) {
                is Number -> v.toInt()
                is String -> v.trim().let { s ->
                    val hex = s.removePrefix("#").removePrefix("0x").removePrefix("0X")
                    when {
                        s.startsWith("#") && hex.length == 3 -> hex.map { "$it$it" }.joinToString("").toIntOrNull(16)
                        (s.startsWith("#") || s.startsWith("0x", true)) && hex.length == 6 -> hex.toIntOrNull(16)
                        else -> s.toIntOrNull()
                    }
                }
                else -> null
            }
            return n?.let { "#%06X".format(it and 0xFFFFFF) }
        }

        /** How long an RTTTL melody plays ("name:d=4,o=5,b=120:notes"). */
        fun rtttlDurationMs(rtttl: String): Long {
            val sections = rtttl.split(':')
            if (sections.size < 3) return 0
            val defs = sections[1].split(',').mapNotNull { d -> d.split('=').takeIf { it.size == 2 }?.let { it[0].trim().lowercase() to it[1].trim() } }.toMap()
            val dflt = defs["d"]?.toIntOrNull()?.takeIf { it > 0 } ?: 4
            val whole = 240_000.0 / (defs["b"]?.toIntOrNull()?.takeIf { it > 0 } ?: 63)
            val note = Regex("^(\\d*)([a-gp]#?)(\\.?)(\\d?)(\\.?)$")
            return sections[2].split(',').sumOf { n ->
                val m = note.find(n.trim().lowercase()) ?: return@sumOf 0.0
                val dotted = m.groupValues[3].isNotEmpty() || m.groupValues[5].isNotEmpty()
                whole / (m.groupValues[1].toIntOrNull()?.takeIf { it > 0 } ?: dflt) * (if (dotted) 1.5 else 1.0)
            }.toLong()
        }
    }
}
