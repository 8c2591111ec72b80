package uni.UNI1AC321B

import java.io.File
import java.util.Properties

/**
 * The app's settings: the class-path resource app-settings.properties, with the keys of the file
 * named by the system property app.settings (if any) on top.
 */
object AppSettings {
    @Volatile private var values: Properties? = null

    private fun load(): Properties {
        val p = Properties()
        AppSettings::class.java.classLoader?.getResourceAsStream("app-settings.properties")?.use { p.load(it) }
        System.getProperty("app.settings")?.takeIf { it.isNotEmpty() }?.let { path -> File(path).inputStream().use { p.load(it) } }
        return p
    }

    /** The value of [key], trimmed, or [default] when it is not set. */
    fun get(key: String, default: String = ""): String {
        val p = values ?: load().also { values = it }
        return p.getProperty(key)?.trim() ?: default
    }

    fun getNumber(key: String, default: Double): Double = get(key).toDoubleOrNull() ?: default

    /** Reads the files again on the next get (after app.settings changed). */
    fun reload() { values = null }
}
