// Stands in for the app's uniCloud service space: the one backend replacement (Router) of this
// process, made from the settings, and its file server for the driver and tests to start.
package stubs.backend

import io.dcloud.uts.UTSAndroid
import java.io.File
import java.net.URI
import java.util.Properties

/**
 * Settings, as the app's own settings reader takes them: a system property, else the file named by
 * the system property `app.settings`, else `app-settings.properties` on the class path:
 * `backend.stateFile`, `backend.outboxFile`, `backend.filesDir` (default: `backend/` under the
 * app's files dir) and `cdn.host`, the file server's base URL (default http://127.0.0.1:18084).
 */
object Backend {
    private val fileSettings: Properties by lazy {
        Properties().also { p -> Backend::class.java.classLoader?.getResourceAsStream("app-settings.properties")?.use { p.load(it.reader()) } }
    }
    private var made: Pair<List<String>, Router>? = null

    fun setting(key: String): String? {
        System.getProperty(key)?.takeIf { it.isNotBlank() }?.let { return it.trim() }
        val run = System.getProperty("app.settings")?.let(::File)?.takeIf { it.isFile }?.let { f -> Properties().also { p -> f.reader().use(p::load) } }
        return (run?.getProperty(key) ?: fileSettings.getProperty(key))?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun home(): File = File(UTSAndroid.getAppContext()?.filesDir ?: File(System.getProperty("java.io.tmpdir")), "backend")

    val stateFile: File get() = setting("backend.stateFile")?.let(::File) ?: File(home(), "state.json")
    val outboxFile: File get() = setting("backend.outboxFile")?.let(::File) ?: File(home(), "outbox.txt")
    val filesDir: File get() = setting("backend.filesDir")?.let(::File) ?: File(home(), "files")
    val fileBaseUrl: String get() = (setting("cdn.host") ?: "http://127.0.0.1:18084").trimEnd('/')

    /** The Router for the current settings; made again only when they name other files. */
    val router: Router
        @Synchronized get() {
            val key = listOf(stateFile.absolutePath, outboxFile.absolutePath, filesDir.absolutePath, fileBaseUrl)
            made?.takeIf { it.first == key }?.let { return it.second }
            return Router(stateFile, outboxFile, fileBaseUrl, filesDir).also { made = key to it }
        }

    /** Starts a file server on [fileBaseUrl]'s port over [filesDir]; the caller stops it. */
    fun startFileServer(): FileServer = FileServer(URI(fileBaseUrl).port.takeIf { it > 0 } ?: 80, filesDir, fileBaseUrl).start()
}
