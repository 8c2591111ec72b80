// Stands in for the app's uniCloud backend: the `router` cloud function's actions (users, sessions,
// codes, banners, firmware, app versions, feedback, upload options) and the `submitFeedback` and `db`
// cloud functions, kept in a JSON state file on this machine.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant

/** One request as an action sees it: its data and the logged-in user (null when none). */
class Req(val data: JsonObject, val user: JsonObject?) {
    val uid: String get() = user?.str("_id") ?: ""
    fun me(): JsonObject = user ?: fail(Router.NOT_LOGGED_IN, "Not logged in or login expired")
}

/**
 * Replies are JSON objects with `code` (0 = success) and `msg`, plus the action's fields at the top
 * level. A `kh/` action (and feedback) without a valid token gets code 401 ([NOT_LOGGED_IN]).
 * Other refusals: 400 bad input, 403 not allowed, 404 not found, 409 conflict.
 */
class Router(
    private val stateFile: File,
    private val outboxFile: File,
    /** Base of the file server's URLs (uploads go to `<base>/upload`, files are `<base>/<cloudPath>`). */
    val fileBaseUrl: String = "http://127.0.0.1:18084",
    /** The file server's directory, for deleting a replaced avatar; null leaves files alone. */
    private val filesDir: File? = null,
    val clock: () -> Long = System::currentTimeMillis,
) {
    companion object {
        const val NOT_LOGGED_IN = 401
        const val CODE_TTL_MS = 10 * 60 * 1000L
        const val SESSION_TTL_MS = 30L * 24 * 3600 * 1000
        const val COOLING_MS = 7L * 24 * 3600 * 1000
    }

    private val gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
    private val rnd = SecureRandom()
    internal val st: JsonObject = if (stateFile.isFile) JsonParser.parseString(stateFile.readText()).asJsonObject else JsonObject()
    private val actions = HashMap<String, (Req) -> JsonObject>()

    init {
        userActions()
        miscActions()
        communityActions()
        giftActions()
    }

    internal fun on(action: String, h: (Req) -> JsonObject) { actions[action] = h }

    /** Runs one router action (`$url`) for [token]'s user. */
    @Synchronized
    fun call(action: String, data: JsonObject?, token: String?): JsonObject {
        val h = actions[action] ?: return obj("code" to 404, "msg" to "Unknown action: $action")
        return try {
            val user = userOf(token)
            if ((action.contains("/kh/") || action.startsWith("client/common/feedback.")) && user == null) {
                fail(NOT_LOGGED_IN, "Not logged in or login expired")
            }
            val reply = h(Req(data ?: JsonObject(), user))
            save()
            if (!reply.has("code")) reply.addProperty("code", 0)
            if (!reply.has("msg")) reply.addProperty("msg", "ok")
            reply
        } catch (e: Fail) {
            save()
            obj("code" to e.code, "msg" to (e.message ?: ""))
        } catch (e: RuntimeException) {
            obj("code" to 500, "msg" to "Server error: $e")
        }
    }

    /**
     * Runs a cloud function by name: `router` (params `$url`, `data`, `uni_id_token`),
     * `submitFeedback` (the feedback fields) or `db` (`action` "banner.ListBanners").
     */
    fun callFunction(name: String, params: JsonObject?, token: String?): JsonObject {
        val p = params ?: JsonObject()
        return when (name) {
            "router" -> call(p.str("\$url"), p.o("data"), p.str("uni_id_token").ifEmpty { token })
            "submitFeedback" -> call("client/common/feedback.submit", p, token)
            "db" -> if (p.str("action") == "banner.ListBanners") listBanners() else obj("code" to 404, "msg" to "Unknown action: ${p.str("action")}")
            else -> obj("code" to 404, "msg" to "Unknown cloud function: $name")
        }
    }

    /** Adds an operator-made row (banners, firmware, app_versions, devices) to a collection. */
    @Synchronized
    fun seed(collection: String, row: JsonObject): JsonObject {
        if (!row.has("_id")) row.addProperty("_id", newId())
        col(collection).add(row)
        save()
        return row
    }

    // ---- state ----

    internal fun col(name: String): JsonArray = st.arr(name)

    internal fun find(name: String, id: String): JsonObject? = if (id.isEmpty()) null else col(name).objs().firstOrNull { it.str("_id") == id }

    internal fun newId(): String = ByteArray(12).also(rnd::nextBytes).joinToString("") { "%02x".format(it) }

    internal fun now(): Long = clock()

    internal fun save() {
        stateFile.absoluteFile.parentFile?.mkdirs()
        val tmp = File(stateFile.path + ".tmp")
        tmp.writeText(gson.toJson(st))
        if (!tmp.renameTo(stateFile)) { stateFile.writeText(tmp.readText()); tmp.delete() }
    }

    /** rows of one page (pageIndex from 1, pageSize 1..100, default 20) and the total count. */
    internal fun page(rows: List<JsonObject>, d: JsonObject): Pair<List<JsonObject>, Int> {
        val size = d.num("pageSize").toInt().let { if (it <= 0) 20 else minOf(it, 100) }
        val index = maxOf(1, d.num("pageIndex").toInt())
        return rows.drop((index - 1) * size).take(size) to rows.size
    }

    internal fun pageReply(rows: List<JsonObject>, d: JsonObject, map: (JsonObject) -> JsonObject): JsonObject {
        val (part, total) = page(rows, d)
        return obj("rows" to part.map(map), "total" to total)
    }

    // ---- users and sessions ----

    private fun userOf(token: String?): JsonObject? {
        if (token.isNullOrEmpty()) return null
        val s = col("sessions").objs().firstOrNull { it.str("token") == token } ?: return null
        if (s.long("expires") < now()) return null
        return find("users", s.str("uid"))?.takeIf { it.num("status") != 2.0 }
    }

    internal fun userInfo(u: JsonObject): JsonObject = obj(
        "_id" to u.str("_id"), "username" to u.str("username"), "nickname" to u.str("nickname"),
        "avatar" to u.str("avatar"), "mobile" to u.str("mobile"), "email" to u.str("email"),
        "my_invite_code" to u.str("my_invite_code"), "register_date" to u.long("register_date"),
        "status" to u.long("status"),
    )

    private fun liveUsers() = col("users").objs().filter { it.num("status") != 2.0 }

    private fun userBy(field: String, v: String): JsonObject? =
        if (v.isEmpty()) null else liveUsers().firstOrNull { it.str(field).equals(v, ignoreCase = true) }

    private fun hash(salt: String, pwd: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + ":" + pwd).toByteArray()).joinToString("") { "%02x".format(it) }

    private fun setPassword(u: JsonObject, pwd: String) {
        if (pwd.length < 6) fail(400, "Password must have at least 6 characters")
        val salt = newId()
        u.addProperty("salt", salt)
        u.addProperty("password", hash(salt, pwd))
    }

    private fun checkPassword(u: JsonObject, pwd: String) = u.str("password").isNotEmpty() && hash(u.str("salt"), pwd) == u.str("password")

    private fun dropSessions(uid: String) {
        val keep = col("sessions").objs().filter { it.str("uid") != uid }
        st.add("sessions", j(keep))
    }

    private fun startSession(u: JsonObject, type: String): JsonObject {
        val token = newId() + newId()
        val expires = now() + SESSION_TTL_MS
        st.add("sessions", j(col("sessions").objs().filter { it.long("expires") > now() }))
        col("sessions").add(obj("token" to token, "uid" to u.str("_id"), "expires" to expires))
        return obj("msg" to "Logged in", "token" to token, "tokenExpired" to expires, "uid" to u.str("_id"),
            "userInfo" to userInfo(u), "type" to type)
    }

    private fun newUser(channel: String, target: String): JsonObject {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val nick = if (channel == "mobile") "User" + target.takeLast(4) else target.substringBefore("@")
        val u = obj("_id" to newId(), "username" to "", "nickname" to nick, "avatar" to "", "mobile" to "", "email" to "",
            "my_invite_code" to (1..6).map { alphabet[rnd.nextInt(alphabet.length)] }.joinToString(""),
            "register_date" to now(), "status" to 0)
        u.addProperty(channel, target)
        col("users").add(u)
        return u
    }

    private fun target(channel: String, d: JsonObject): String {
        val v = d.str(channel).trim()
        if (channel == "mobile" && !Regex("^1\\d{10}$").matches(v)) fail(400, "Invalid mobile number")
        if (channel == "email" && !Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$").matches(v)) fail(400, "Invalid email address")
        return if (channel == "email") v.lowercase() else v
    }

    private val codeTypes = setOf("login", "register", "bind", "unbind", "reset-pwd")

    private fun sendCode(channel: String, d: JsonObject): JsonObject {
        val to = target(channel, d)
        val type = d.str("type").ifEmpty { "login" }
        if (type !in codeTypes) fail(400, "Unknown code type: $type")
        when (d.str("checkUserExist")) {
            "exists" -> if (userBy(channel, to) == null) fail(404, "This account is not registered")
            "!exists" -> if (userBy(channel, to) != null) fail(409, "This account is already registered")
        }
        val code = "%06d".format(rnd.nextInt(1_000_000))
        st.add("codes", j(col("codes").objs().filter { it.long("expires") > now() && !(it.str("target") == to && it.str("type") == type) }))
        col("codes").add(obj("target" to to, "type" to type, "code" to code, "expires" to now() + CODE_TTL_MS, "tries" to 0))
        outboxFile.absoluteFile.parentFile?.mkdirs()
        // The code is only appended to a local outbox file as a tab-separated line of time,
        // target, code and type, unlike the real backend, which delivers it to the user by SMS or
        // email.
        outboxFile.appendText("${Instant.ofEpochMilli(now())}\t$to\t$code\t$type\n")
        return obj("msg" to "Code sent")
    }

    /** Checks and uses up a code; five wrong tries void it. */
    private fun useCode(to: String, type: String, code: String) {
        val c = col("codes").objs().firstOrNull { it.str("target") == to && it.str("type") == type }
        if (c == null || c.long("expires") < now()) fail(400, "The verification code is invalid or expired")
        if (c.str("code") != code.trim()) {
            c.addProperty("tries", c.long("tries") + 1)
            if (c.long("tries") >= 5) col("codes").remove(c)
            fail(400, "Wrong verification code")
        }
        col("codes").remove(c)
    }

    private fun loginByCode(channel: String, d: JsonObject): JsonObject {
        val to = target(channel, d)
        val type = if (d.str("type") == "register") "register" else "login"
        var u = userBy(channel, to)
        if (u != null && type == "register") fail(409, "This account is already registered")
        val pwd = d.str("password")
        if (pwd.isNotEmpty() && pwd.length < 6) fail(400, "Password must have at least 6 characters")
        useCode(to, type, d.str("code"))
        val isNew = u == null
        if (u == null) u = newUser(channel, to)
        if (isNew && pwd.isNotEmpty()) setPassword(u, pwd)
        return startSession(u, if (isNew) "register" else "login")
    }

    private fun resetPassword(channel: String, d: JsonObject): JsonObject {
        val to = target(channel, d)
        val u = userBy(channel, to) ?: fail(404, "This account is not registered")
        if (d.str("password").length < 6) fail(400, "Password must have at least 6 characters")
        useCode(to, "reset-pwd", d.str("code"))
        setPassword(u, d.str("password"))
        dropSessions(u.str("_id"))
        return obj("msg" to "Password reset")
    }

    private fun coolingStatus(u: JsonObject?): JsonObject {
        val ca = u?.o("close_account") ?: return obj("status" to (u?.long("status") ?: 0), "duration" to 0)
        return obj("status" to u.long("status"), "duration" to maxOf(0L, ca.long("close_time") - now()), "close_account" to ca.deepCopy())
    }

    private fun userActions() {
        on("user/pub/sendSmsCode") { sendCode("mobile", it.data) }
        on("user/pub/sendEmailCode") { sendCode("email", it.data) }
        on("user/pub/login") { r ->
            val account = r.data.str("username").trim()
            if (account.isEmpty() || r.data.str("password").isEmpty()) fail(400, "Account and password are required")
            val u = liveUsers().firstOrNull { u -> listOf("username", "mobile", "email").any { u.str(it).isNotEmpty() && u.str(it).equals(account, true) } }
            if (u == null || !checkPassword(u, r.data.str("password"))) fail(400, "Wrong account or password")
            startSession(u, "login")
        }
        on("user/pub/loginBySms") { loginByCode("mobile", it.data) }
        on("user/pub/loginByEmail") { loginByCode("email", it.data) }
        on("user/pub/logout") { r ->
            if (r.user != null) dropSessions(r.uid)
            obj("msg" to "Logged out")
        }
        on("user/pub/resetPasswordByMobile") { resetPassword("mobile", it.data) }
        on("user/pub/resetPasswordByEmail") { resetPassword("email", it.data) }
        on("user/pub/getCoolingStatus") { coolingStatus(it.user) }
        on("user/pub/getUploadFileOptionsForExtStorage") { r ->
            val path = r.data.str("cloudPath").trim().trimStart('/')
            val parts = path.split("/")
            if (path.isEmpty() || parts.any { it.isEmpty() || it == "." || it == ".." }) fail(400, "Invalid cloudPath")
            col("files").add(obj("fileID" to path, "cloudPath" to path, "uid" to r.uid, "created" to now()))
            obj("uploadFileOptions" to obj("url" to "$fileBaseUrl/upload", "name" to "file", "formData" to obj("key" to path)),
                "cloudPath" to path, "fileID" to path, "fileURL" to fileUrl(path))
        }
        on("user/pub/checkVersion") { checkVersion(it.data) }
        on("user/kh/getMyUserInfo") { obj("userInfo" to userInfo(it.me())) }
        on("user/kh/updateUser") { r ->
            val u = r.me()
            val nick = r.data.str("nickname").trim()
            if (nick.isEmpty() || nick.length > 32) fail(400, "Nickname must have 1 to 32 characters")
            u.addProperty("nickname", nick)
            obj("msg" to "Saved", "userInfo" to userInfo(u))
        }
        on("user/kh/updatePwd") { r ->
            val u = r.me()
            val d = r.data
            if (u.str("password").isNotEmpty() && !checkPassword(u, d.str("oldPassword"))) fail(400, "The current password is wrong")
            if (d.str("newPassword") != d.str("passwordConfirmation")) fail(400, "The two passwords differ")
            setPassword(u, d.str("newPassword"))
            dropSessions(u.str("_id"))
            obj("msg" to "Password changed")
        }
        on("user/kh/setAvatar") { r ->
            val u = r.me()
            val avatar = r.data.str("avatar").trim()
            if (avatar.isEmpty()) fail(400, "avatar is required")
            val old = u.str("avatar")
            if (r.data.bool("deleteOldFile") && filesDir != null && old != avatar && old.startsWith("$fileBaseUrl/")) {
                File(filesDir, java.net.URLDecoder.decode(old.removePrefix("$fileBaseUrl/"), "UTF-8")).delete()
            }
            u.addProperty("avatar", avatar)
            obj("msg" to "Saved", "userInfo" to userInfo(u))
        }
        on("user/kh/bindEmail") { r ->
            val u = r.me()
            val to = target("email", r.data)
            if (u.str("email").isNotEmpty()) fail(409, "An email is already bound")
            if (userBy("email", to) != null) fail(409, "This email is bound to another account")
            useCode(to, "bind", r.data.str("code"))
            u.addProperty("email", to)
            obj("msg" to "Email bound", "userInfo" to userInfo(u))
        }
        on("user/kh/bindNewEmail") { r ->
            val u = r.me()
            val to = target("email", r.data)
            val old = r.data.str("oldEmail").trim().lowercase()
            if (old.isEmpty() || old != u.str("email").lowercase()) fail(400, "The current email does not match")
            if (to == old) fail(400, "The new email is the current one")
            if (userBy("email", to) != null) fail(409, "This email is bound to another account")
            useCode(old, "unbind", r.data.str("oldEmailCode"))
            useCode(to, "bind", r.data.str("code"))
            u.addProperty("email", to)
            obj("msg" to "Email changed", "userInfo" to userInfo(u))
        }
        on("user/kh/bindMobile") { r ->
            val u = r.me()
            val to = target("mobile", r.data)
            val other = userBy("mobile", to)
            if (other != null && other !== u) fail(409, "This mobile number is bound to another account")
            useCode(to, "bind", r.data.str("code"))
            u.addProperty("mobile", to)
            obj("msg" to "Mobile bound", "userInfo" to userInfo(u))
        }
        on("user/kh/closeAccount") { r ->
            val u = r.me()
            val ca = u.o("close_account")
            if (ca == null) {
                u.add("close_account", obj("apply_time" to now(), "close_time" to now() + COOLING_MS,
                    "reason" to r.data.str("reason").trim(), "confirmed" to 0))
                u.addProperty("status", 1)
                return@on obj("msg" to "Close application submitted", "destroyed" to false)
            }
            if (ca.long("close_time") > now()) fail(403, "The account is still in its cooling period")
            ca.addProperty("confirmed", 1)
            u.addProperty("status", 2)
            for (k in listOf("username", "mobile", "email", "password", "salt")) u.addProperty(k, "")
            dropSessions(u.str("_id"))
            obj("msg" to "Account closed", "destroyed" to true)
        }
        on("user/kh/openAccount") { r ->
            val u = r.me()
            if (u.o("close_account") == null) fail(400, "There is no close application")
            u.remove("close_account")
            u.addProperty("status", 0)
            obj("msg" to "Close application revoked")
        }
    }

    internal fun fileUrl(path: String) = fileBaseUrl + "/" + path.split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }

    // ---- app versions, banners, firmware, feedback ----

    private fun versionParts(v: String) = v.split(".").map { it.trim().toIntOrNull() ?: 0 }

    private fun newer(a: String, b: String): Boolean {
        val x = versionParts(a); val y = versionParts(b)
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c > 0
        }
        return false
    }

    /** 101: a newer native package, 102: a newer wgt package, 0: up to date. */
    private fun checkVersion(d: JsonObject): JsonObject {
        val rows = col("app_versions").objs().filter { it.str("appid").isEmpty() || it.str("appid") == d.str("appid") }
        val native = rows.filter { it.str("type") != "wgt" && newer(it.str("version"), d.str("appVersion")) }
            .maxWithOrNull { a, b -> if (newer(a.str("version"), b.str("version"))) 1 else -1 }
        val wgt = rows.filter { it.str("type") == "wgt" && newer(it.str("version"), d.str("wgtVersion").ifEmpty { d.str("appVersion") }) }
            .maxWithOrNull { a, b -> if (newer(a.str("version"), b.str("version"))) 1 else -1 }
        val hit = native ?: wgt ?: return obj("code" to 0, "msg" to "Already the latest version")
        return obj("code" to if (hit === native) 101 else 102, "msg" to "A new version is available",
            "type" to hit.str("type").ifEmpty { "native_app" }, "version" to hit.str("version"), "title" to hit.str("title").ifEmpty { "New version" },
            "contents" to hit.str("contents"), "url" to hit.str("url"), "is_mandatory" to hit.bool("is_mandatory"))
    }

    private fun banners() = col("banners").objs().filter { !it.has2("enabled") || it.bool("enabled") }.sortedBy { it.num("sort") }

    @Synchronized
    private fun listBanners(): JsonObject = obj("code" to 0, "msg" to "ok", "data" to obj("items" to banners().map {
        obj("banner_id" to it.str("_id"), "image_url" to it.str("image_url"), "link_url" to it.str("link_url"), "link_type" to it.str("link_type").ifEmpty { "none" })
    }))

    private fun miscActions() {
        on("client/device-banner/pub/getList") { r -> pageReply(banners(), r.data) { it.deepCopy() } }
        on("client/device-firmware/kh/getList") { r ->
            pageReply(col("firmware").objs().sortedByDescending { it.num("create_date") }, r.data) { it.deepCopy() }
        }
        on("client/common/feedback.submit") { r ->
            val d = r.data
            val content = d.str("content").trim()
            if (content.isEmpty()) fail(400, "Feedback content is required")
            val row = obj("_id" to newId(), "uid" to r.uid, "type" to d.str("type").ifEmpty { "other" }, "title" to d.str("title").trim(),
                "content" to content, "email" to d.str("email").trim(), "device_model" to d.str("deviceModel").ifEmpty { d.str("deviceInfo") },
                "app_version" to d.str("appVersion"), "attachments" to ((d.get("attachments") as? JsonArray)?.deepCopy() ?: JsonArray()),
                "status" to 0, "handle_remark" to "", "handle_time" to 0, "_add_time" to now())
            col("feedback").add(row)
            obj("msg" to "Thanks for your feedback", "id" to row.str("_id"))
        }
        on("client/common/feedback.getMine") { r ->
            pageReply(col("feedback").objs().filter { it.str("uid") == r.uid }.sortedByDescending { it.long("_add_time") }, r.data) { it.without("uid") }
        }
    }
}
