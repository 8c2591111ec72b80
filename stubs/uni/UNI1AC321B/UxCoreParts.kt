// Stand-in for the ux-frame UI library's Core members that the first commit lacks (colour, util,
// conf, verify, encrypt, toolkit, date types) and its global `$ux` (one Core, made on first use).
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray

/** The app's one ux-frame Core. */
val `$ux`: Core by lazy { Core() }
/** The same Core, under the name one page uses. */
val ux: Core get() = `$ux`
fun Core.getLocale(): Locale = locale

const val UX_ICONFONT_MP_SOURCE = "url('/uni_modules/ux-frame/static/iconfont.ttf')"

open class Conf { val darkMode: Ref<Boolean> = ref(false) }
open class Verify
open class Encrypt
open class Toolkit
open class UxDateConfig(var locale: String, var weekStart: Number)
open class UxDate(val input: Any?, val config: UxDateConfig) : IUxDate

open class Color {
    private fun rgb(color: String): IntArray? {
        val c = color.trim()
        Regex("rgba?\\(([^)]*)\\)").matchEntire(c)?.let { m ->
            val p = m.groupValues[1].split(",").map { it.trim().toDoubleOrNull()?.toInt() ?: 0 }
            return intArrayOf(p.getOrElse(0) { 0 }, p.getOrElse(1) { 0 }, p.getOrElse(2) { 0 })
        }
        var h = c.removePrefix("#")
        if (!c.startsWith("#") || h.any { Character.digit(it, 16) < 0 }) return null
        if (h.length == 3) h = h.map { "$it$it" }.joinToString("")
        if (h.length < 6) return null
        return intArrayOf(h.substring(0, 2).toInt(16), h.substring(2, 4).toInt(16), h.substring(4, 6).toInt(16))
    }
    /** `rgba(r, g, b, alpha)` of a hex or rgb colour; an unreadable colour comes back as it is. */
    fun getRgba(color: String, alpha: Number): String =
        rgb(color)?.let { "rgba(${it[0]}, ${it[1]}, ${it[2]}, $alpha)" } ?: color
    /** The colour moved [level] percent towards white, as hex. */
    fun getLightColor(color: String, level: Number): String {
        val c = rgb(color) ?: return color
        val k = level.toDouble() / 100
        return "#" + c.joinToString("") { "%02x".format((it + (255 - it) * k).toInt().coerceIn(0, 255)) }
    }
}

open class Util(val core: Core) {
    /** A size with its unit: numbers (or numeric strings) get "px", other strings pass through. */
    fun addUnit(value: Any?): String = when (value) {
        null -> "0px"
        is Number -> io.dcloud.uniapp.vue.shared._tD(value) + "px"
        else -> value.toString().let { s -> if (s.toDoubleOrNull() != null) s + "px" else s }
    }
    /** A size in px: numbers as they are, "12px"/"12rpx"/"12" parsed (rpx on a 750 wide design of a 375 screen). */
    fun getPx(value: Any?): Number = when (value) {
        is Number -> value
        is String -> value.trim().let { s ->
            val n = Regex("^-?[0-9.]+").find(s)?.value?.toDoubleOrNull() ?: 0.0
            if (s.endsWith("rpx")) n * 375 / 750 else n
        }
        else -> 0
    }
    /** The box values of a margin/padding prop: an array as it is, one value as a list, none as empty. */
    fun normalizeBoxValues(value: Any?): UTSArray<Any> = when (value) {
        is List<*> -> UTSArray<Any>().also { a -> value.forEach { if (it != null) a.add(it) } }
        null, "" -> UTSArray()
        is String -> UTSArray<Any>().also { a -> value.trim().split(Regex("\\s+")).forEach { a.add(it) } }
        else -> UTSArray<Any>().also { it.add(value) }
    }
    /** [css] with the margin and padding props added (arrays, then per-side values). */
    @Suppress("UNCHECKED_CAST")
    fun <V> xStyle(css: Map<String, V>, margin: Any?, mt: Any?, mr: Any?, mb: Any?, ml: Any?, padding: Any?, pt: Any?, pr: Any?, pb: Any?, pl: Any?): io.dcloud.uts.Map<String, V> {
        val out = io.dcloud.uts.Map<String, V>(); out.putAll(css)
        fun box(name: String, all: Any?, sides: List<Any?>) {
            val v = normalizeBoxValues(all)
            if (v.isNotEmpty()) {
                val s = listOf(v[0], v.getOrElse(1) { v[0] }, v.getOrElse(2) { v[0] }, v.getOrElse(3) { v.getOrElse(1) { v[0] } })
                listOf("top", "right", "bottom", "left").forEachIndexed { i, side -> out["$name-$side"] = addUnit(s[i]) as V }
            }
            listOf("top", "right", "bottom", "left").forEachIndexed { i, side ->
                val x = sides[i]
                if (x != null && x != 0 && x != "" && !(x is Number && x.toDouble() == 0.0)) out["$name-$side"] = addUnit(x) as V
            }
        }
        box("margin", margin, listOf(mt, mr, mb, ml))
        box("padding", padding, listOf(pt, pr, pb, pl))
        return out
    }
    /** Finds the nearest ancestor component named [componentName] and calls its exposed [event] with [args]. */
    fun `$dispatch`(from: VueComponent, componentName: String, event: String, vararg args: Any?) {
        var p = from.`$parent`
        while (p != null && p.`$ins`.type?.name != componentName) p = p.`$parent`
        p?.`$callMethod`(event, *args)
    }
}

/** ux-frame's in-memory store behind Store, and its shared Random. */
val xstore = io.dcloud.uts.Map<String, Any>()
val random = Random()
