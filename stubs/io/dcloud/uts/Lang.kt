// Stands in for the UTS runtime's JS globals: console (to standard output), Math, Date, UTSError,
// UTSRegExp, typed arrays, String helpers with JS meaning, encode/decodeURIComponent.
package io.dcloud.uts

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.TimeZone

/** A JS Error. A non-string message is turned into its string; the original value stays in `data`. */
open class UTSError(message: Any? = null) : Exception(if (message == null) null else if (message is Throwable) message.message else jsString(message), message as? Throwable) {
    open val data: Any? = message
    open var code: Number = 0
    /** A JS error's message is a string: "" when none was given. */
    override val message: String get() = super.message ?: ""
}

object console {
    /** One line per call on standard output: the level, then the arguments as JS would show them. */
    private fun out(level: String, args: Array<out Any?>) {
        val text = args.joinToString(" ") { a ->
            when (a) {
                is String -> a
                null, is Number, is Boolean -> jsString(a)
                is Throwable -> a.toString()
                is UTSObject, is kotlin.collections.Map<*, *>, is Iterable<*> -> try { JSON.stringify(a) } catch (e: Throwable) { a.toString() }
                else -> a.toString()
            }
        }
        println("[$level] $text")
    }
    fun log(vararg args: Any?) = out("log", args)
    fun info(vararg args: Any?) = out("info", args)
    fun debug(vararg args: Any?) = out("debug", args)
    fun warn(vararg args: Any?) = out("warn", args)
    fun error(vararg args: Any?) = out("error", args)
}

object Math {
    val PI: Number = kotlin.math.PI
    val E: Number = kotlin.math.E
    /** JS Math.round: halves go up. */
    fun round(x: Number): Number = jsNum(kotlin.math.floor(x.toDouble() + 0.5))
    fun floor(x: Number): Number = jsNum(kotlin.math.floor(x.toDouble()))
    fun ceil(x: Number): Number = jsNum(kotlin.math.ceil(x.toDouble()))
    fun abs(x: Number): Number = jsNum(kotlin.math.abs(x.toDouble()))
    fun max(vararg xs: Number): Number = if (xs.isEmpty()) Double.NEGATIVE_INFINITY else jsNum(xs.map { it.toDouble() }.reduce { a, b -> if (a.isNaN() || b.isNaN()) Double.NaN else kotlin.math.max(a, b) })
    fun min(vararg xs: Number): Number = if (xs.isEmpty()) Double.POSITIVE_INFINITY else jsNum(xs.map { it.toDouble() }.reduce { a, b -> if (a.isNaN() || b.isNaN()) Double.NaN else kotlin.math.min(a, b) })
    fun pow(x: Number, y: Number): Number = jsNum(java.lang.Math.pow(x.toDouble(), y.toDouble()))
    fun sqrt(x: Number): Number = jsNum(kotlin.math.sqrt(x.toDouble()))
    fun sin(x: Number): Number = jsNum(kotlin.math.sin(x.toDouble()))
    fun cos(x: Number): Number = jsNum(kotlin.math.cos(x.toDouble()))
    fun log(x: Number): Number = jsNum(kotlin.math.ln(x.toDouble()))
    fun trunc(x: Number): Number = jsNum(kotlin.math.truncate(x.toDouble()))
    fun random(): Number = java.lang.Math.random()
}


/** A JS Date in the default time zone, held as milliseconds since the epoch. */
open class Date {
    private var ms: Double

    constructor() { ms = System.currentTimeMillis().toDouble() }
    constructor(time: Number) { ms = time.toDouble() }
    constructor(text: String) { ms = parseDate(text) }
    constructor(year: Number, month: Number, day: Number = 1, hours: Number = 0, minutes: Number = 0, seconds: Number = 0, millis: Number = 0) {
        ms = fromParts(year, month, day, hours, minutes, seconds, millis, TimeZone.getDefault())
    }

    private fun cal(): Calendar = Calendar.getInstance().also { it.timeInMillis = ms.toLong() }
    private fun field(f: Int): Number = if (ms.isNaN()) Double.NaN else cal().get(f)
    /** JS setters: out-of-range values roll over into the next field, as the lenient Calendar does. */
    private fun update(f: Int, v: Number): Number {
        if (ms.isNaN()) return ms
        val c = cal(); c.isLenient = true; c.set(f, v.toInt())
        ms = c.timeInMillis.toDouble(); return getTime()
    }

    val time: Number @JvmName("time") get() = getTime()
    fun getTime(): Number = jsNum(ms)
    fun valueOf(): Number = getTime()
    fun getFullYear(): Number = field(Calendar.YEAR)
    fun getMonth(): Number = field(Calendar.MONTH)
    fun getDate(): Number = field(Calendar.DAY_OF_MONTH)
    fun getDay(): Number = if (ms.isNaN()) Double.NaN else cal().get(Calendar.DAY_OF_WEEK) - 1
    fun getHours(): Number = field(Calendar.HOUR_OF_DAY)
    fun getMinutes(): Number = field(Calendar.MINUTE)
    fun getSeconds(): Number = field(Calendar.SECOND)
    fun getMilliseconds(): Number = field(Calendar.MILLISECOND)
    fun setFullYear(y: Number): Number = update(Calendar.YEAR, y)
    fun setMonth(m: Number): Number = update(Calendar.MONTH, m)
    fun setDate(d: Number): Number = update(Calendar.DAY_OF_MONTH, d)
    fun setHours(h: Number): Number = update(Calendar.HOUR_OF_DAY, h)
    fun setMinutes(m: Number): Number = update(Calendar.MINUTE, m)
    fun setSeconds(s: Number): Number = update(Calendar.SECOND, s)
    fun setTime(t: Number): Number { ms = t.toDouble(); return getTime() }
    /**
     * Unlike JS, which throws a RangeError for an invalid date, a NaN time is formatted here as
     * the epoch, 1970-01-01T00:00:00.000Z, because NaN.toLong() is 0.
     */
    fun toISOString(): String {
        val f = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
        f.timeZone = TimeZone.getTimeZone("UTC")
        return f.format(java.util.Date(ms.toLong()))
    }
    override fun toString(): String = if (ms.isNaN()) "Invalid Date" else
        java.text.SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", java.util.Locale.US).format(java.util.Date(ms.toLong()))

    companion object {
        fun now(): Number = System.currentTimeMillis()
        fun UTC(year: Number, month: Number, day: Number = 1, hours: Number = 0, minutes: Number = 0, seconds: Number = 0, millis: Number = 0): Number =
            jsNum(fromParts(year, month, day, hours, minutes, seconds, millis, TimeZone.getTimeZone("UTC")))
        fun parse(text: String): Number = jsNum(parseDate(text))

        private fun fromParts(y: Number, mo: Number, d: Number, h: Number, mi: Number, s: Number, ms: Number, tz: TimeZone): Double {
            val c = Calendar.getInstance(tz); c.clear(); c.isLenient = true
            val year = y.toInt().let { if (it in 0..99) 1900 + it else it }
            c.set(year, 0, 1, 0, 0, 0)
            c.add(Calendar.MONTH, mo.toInt()); c.add(Calendar.DAY_OF_MONTH, d.toInt() - 1)
            c.add(Calendar.HOUR_OF_DAY, h.toInt()); c.add(Calendar.MINUTE, mi.toInt()); c.add(Calendar.SECOND, s.toInt())
            c.add(Calendar.MILLISECOND, ms.toInt())
            return c.timeInMillis.toDouble()
        }

        /** ISO forms (a bare yyyy-MM-dd is UTC, a date-time without zone is local) and "yyyy/M/d H:mm:ss". */
        private fun parseDate(text: String): Double {
            val t = text.trim()
            // Any text outside these forms gives NaN. That includes the strings this class's own
            // toString makes, which JS Date.parse reads back.
            val m = Regex("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3}))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?$").find(t)
                ?: return Double.NaN
            val g = m.groupValues
            val dateOnly = Regex("^\\d{4}-\\d{2}-\\d{2}$").matches(t) // strict ISO date: UTC, as JS reads it
            val zone = when {
                g[8] == "Z" || (dateOnly && g[8].isEmpty()) -> TimeZone.getTimeZone("UTC")
                g[8].isNotEmpty() -> TimeZone.getTimeZone("GMT" + g[8].let { if (it.contains(':')) it else it.substring(0, 3) + ":" + it.substring(3) })
                else -> TimeZone.getDefault()
            }
            return fromParts(g[1].toInt(), g[2].toInt() - 1, g[3].toInt(), g[4].toIntOrNull() ?: 0, g[5].toIntOrNull() ?: 0,
                g[6].toIntOrNull() ?: 0, g[7].padEnd(3, '0').toIntOrNull() ?: 0, zone)
        }
    }
}

/** A JS RegExp (flags g, i, m, s). `lastIndex` is kept for global exec/test as JS does. */
open class UTSRegExp(val source: String, val flags: String = "") {
    /**
     * Only i, m and s change the compiled pattern, and g drives lastIndex. A y flag is kept in
     * flags but does nothing: with it, exec still searches from 0 instead of matching only at
     * lastIndex as a sticky JS RegExp does.
     */
    internal val regex: Regex = Regex(source, buildSet {
        if ('i' in flags) add(RegexOption.IGNORE_CASE)
        if ('m' in flags) add(RegexOption.MULTILINE)
        if ('s' in flags) add(RegexOption.DOT_MATCHES_ALL)
    })
    val global: Boolean get() = 'g' in flags
    var lastIndex: Number = 0

    fun test(s: String): Boolean = exec(s) != null
    fun exec(s: String): UTSArray<String>? {
        val start = if (global) lastIndex.toInt() else 0
        if (start > s.length) { lastIndex = 0; return null }
        val m = regex.find(s, start)
        if (m == null) { if (global) lastIndex = 0; return null }
        if (global) lastIndex = m.range.last + 1
        @Suppress("UNCHECKED_CAST")
        return UTSArray(m.groups.map { it?.value } as List<String>)
    }
    override fun toString(): String = "/$source/$flags"
}

/** Raw bytes of a JS ArrayBuffer. */
open class ArrayBuffer(val bytes: ByteArray) {
    constructor(length: Number) : this(ByteArray(length.toInt()))
    val byteLength: Number get() = bytes.size
    fun toByteArray(): ByteArray = bytes
}

/** A JS Uint8Array view (whole buffer); values read as 0..255, writes keep the low 8 bits. */
open class Uint8Array(val buffer: ArrayBuffer) {
    constructor(length: Number) : this(ArrayBuffer(length))
    constructor(bytes: ByteArray) : this(ArrayBuffer(bytes))
    val length: Number get() = buffer.bytes.size
    /**
     * An index outside the array throws here, where JS reads undefined. The setter below ignores
     * such an index, as JS does.
     */
    operator fun get(i: Number): Number = buffer.bytes[i.toInt()].toInt() and 0xff
    operator fun set(i: Number, v: Number) { val k = i.toInt(); if (k >= 0 && k < buffer.bytes.size) buffer.bytes[k] = v.toInt32().toByte() }
    fun toByteArray(): ByteArray = buffer.bytes
}

/** A JS Uint16Array (little-endian over its own buffer). */
open class Uint16Array(length: Number) {
    private val data = IntArray(length.toInt())
    val length: Number get() = data.size
    /**
     * As in Uint8Array, an index outside the array throws here instead of giving undefined as JS
     * does.
     */
    operator fun get(i: Number): Number = data[i.toInt()]
    operator fun set(i: Number, v: Number) { val k = i.toInt(); if (k >= 0 && k < data.size) data[k] = v.toInt32() and 0xffff }
}

// ---- String with JS meaning ----

private fun String.clampIdx(i: Number?, default: Int): Int =
    if (i == null) default else i.toDouble().let { if (it.isNaN()) 0 else it.coerceIn(0.0, length.toDouble()).toInt() }
private fun String.relIdx(i: Number?, default: Int): Int {
    if (i == null) return default
    val d = i.toDouble().let { if (it.isNaN()) 0.0 else it }
    return (if (d < 0) (length + d).coerceAtLeast(0.0) else d.coerceAtMost(length.toDouble())).toInt()
}

fun String.split(separator: String): UTSArray<String> =
    if (separator.isEmpty()) UTSArray(map { it.toString() }) else UTSArray(split(separator, ignoreCase = false, limit = 0))
/**
 * Unlike JS split, text matched by capturing groups is not spliced into the result, and there is
 * no limit argument.
 */
fun String.split(separator: UTSRegExp): UTSArray<String> = UTSArray(separator.regex.split(this))
fun String.indexOf(search: String, from: Number = 0): Number = indexOf(search, clampIdx(from, 0), false)
fun String.lastIndexOf(search: String): Number = lastIndexOf(search, length, false)
fun String.includes(search: String): Boolean = contains(search)
fun String.padStart(targetLength: Number, pad: String = " "): String {
    val n = targetLength.toInt() - length
    if (n <= 0 || pad.isEmpty()) return this
    return pad.repeat(n / pad.length + 1).substring(0, n) + this
}
fun String.padEnd(targetLength: Number, pad: String = " "): String {
    val n = targetLength.toInt() - length
    if (n <= 0 || pad.isEmpty()) return this
    return this + pad.repeat(n / pad.length + 1).substring(0, n)
}
/** JS substring: clamps both ends and swaps them if reversed. */
fun String.substring(start: Number, end: Number? = null): String {
    val a = clampIdx(start, 0); val b = clampIdx(end, length)
    return if (a <= b) subSequence(a, b).toString() else subSequence(b, a).toString()
}
fun String.slice(start: Number, end: Number? = null): String {
    val a = relIdx(start, 0); val b = relIdx(end, length)
    return if (a < b) substring(a, b) else ""
}
fun String.toLowerCase(): String = lowercase()
fun String.toUpperCase(): String = uppercase()
fun String.toLocaleLowerCase(): String = lowercase()
fun String.charAt(i: Number): String = i.toInt().let { if (it in indices) this[it].toString() else "" }
fun String.charCodeAt(i: Number): Number = i.toInt().let { if (it in indices) this[it].code else Double.NaN }
fun String.Companion.fromCharCode(vararg codes: Number): String = String(CharArray(codes.size) { codes[it].toInt().toChar() })

/** JS replacement patterns: $1..$9, $& and $$. */
private fun jsReplacement(m: MatchResult, replacement: String): String {
    val sb = StringBuilder(); var i = 0
    while (i < replacement.length) {
        val c = replacement[i]
        if (c == '$' && i + 1 < replacement.length) {
            val n = replacement[i + 1]
            when {
                n == '$' -> { sb.append('$'); i += 2; continue }
                n == '&' -> { sb.append(m.value); i += 2; continue }
                n.isDigit() && n != '0' && n.digitToInt() < m.groupValues.size -> { sb.append(m.groupValues[n.digitToInt()]); i += 2; continue }
            }
        }
        sb.append(c); i++
    }
    return sb.toString()
}
/** JS replace: a string pattern replaces its first occurrence; a RegExp all matches when global. */
fun String.replace(pattern: String, replacement: String): String {
    // The replacement goes in exactly as given. JS would expand $& and $$ in it even for a string
    // pattern, and this stub does not.
    val i = indexOf(pattern, 0, false)
    return if (i < 0) this else substring(0, i) + replacement + substring(i + pattern.length)
}
fun String.replace(pattern: UTSRegExp, replacement: String): String =
    if (pattern.global) pattern.regex.replace(this) { jsReplacement(it, replacement) }
    else pattern.regex.find(this)?.let { m -> substring(0, m.range.first) + jsReplacement(m, replacement) + substring(m.range.last + 1) } ?: this
/**
 * As with replace(String, String), $ patterns in the replacement are inserted literally here,
 * while JS replaceAll expands them.
 */
fun String.replaceAll(pattern: String, replacement: String): String = replace(pattern, replacement, ignoreCase = false)
fun String.match(pattern: UTSRegExp): UTSArray<String>? =
    if (pattern.global) pattern.regex.findAll(this).map { it.value }.toList().takeIf { it.isNotEmpty() }?.let { UTSArray(it) }
    else pattern.exec(this)

private const val URI_KEEP = "-_.!~*'()"
/** JS encodeURIComponent (UTF-8). */
fun encodeURIComponent(s: String?): String? {
    if (s == null) return null
    val sb = StringBuilder()
    // An unpaired surrogate is encoded by the charset as '?' and comes out as %3F, where JS
    // encodeURIComponent throws a URIError.
    for (b in s.toByteArray(StandardCharsets.UTF_8)) {
        val c = (b.toInt() and 0xff)
        if ((c in 'a'.code..'z'.code) || (c in 'A'.code..'Z'.code) || (c in '0'.code..'9'.code) || URI_KEEP.indexOf(c.toChar()) >= 0) sb.append(c.toChar())
        else sb.append('%').append("0123456789ABCDEF"[c shr 4]).append("0123456789ABCDEF"[c and 15])
    }
    return sb.toString()
}
/** JS decodeURIComponent; null where JS would throw (malformed input). */
fun decodeURIComponent(s: String?): String? {
    if (s == null) return null
    return try {
        val bytes = java.io.ByteArrayOutputStream(); var i = 0
        while (i < s.length) {
            val c = s[i]
            if (c == '%') {
                if (i + 2 >= s.length) return null
                bytes.write(s.substring(i + 1, i + 3).toInt(16)); i += 3
            } else { bytes.write(c.toString().toByteArray(StandardCharsets.UTF_8)); i++ }
        }
        val out = bytes.toByteArray()
        val dec = StandardCharsets.UTF_8.newDecoder()
        dec.decode(java.nio.ByteBuffer.wrap(out)).toString()
    } catch (e: Exception) { null }
}
