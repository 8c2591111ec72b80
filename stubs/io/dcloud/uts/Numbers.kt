// Stands in for the UTS runtime's number support: kotlin.Number with JavaScript arithmetic,
// comparison, equality, formatting and parsing (operator extensions, toString(radix), parseInt...).
package io.dcloud.uts

import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.floor

/** A JS number as the smallest exact Kotlin type: Int if integral and in range, else Long up to 2^53, else Double. */
internal fun jsNum(d: Double): Number {
    if (d.isNaN() || d.isInfinite() || d != floor(d) || (d == 0.0 && 1.0 / d < 0)) return d
    if (d >= Int.MIN_VALUE && d <= Int.MAX_VALUE) return d.toInt()
    if (abs(d) <= 9007199254740992.0) return d.toLong()
    return d
}

internal fun jsNum(l: Long): Number = if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else if (abs(l) <= 9007199254740992L) l else l.toDouble()

private fun Number.isWhole() = this is Int || this is Long || this is Short || this is Byte

/** JS ToNumber for the loose values the code passes around. */
internal fun toJsNumber(v: Any?): Double = when (v) {
    // Strings with a 0b or 0o prefix give NaN here, whereas JS Number() reads them as binary and
    // octal.
    null -> 0.0
    is Number -> v.toDouble()
    is Boolean -> if (v) 1.0 else 0.0
    is String -> v.trim().let { s -> if (s.isEmpty()) 0.0 else if (s.startsWith("0x") || s.startsWith("0X")) s.substring(2).toLongOrNull(16)?.toDouble() ?: Double.NaN else s.toDoubleOrNull()?.takeIf { !s.endsWith("d") && !s.endsWith("f") && !s.endsWith("D") && !s.endsWith("F") } ?: if (s == "Infinity" || s == "+Infinity") Double.POSITIVE_INFINITY else if (s == "-Infinity") Double.NEGATIVE_INFINITY else Double.NaN }
    else -> Double.NaN
}

operator fun Number.plus(other: Number): Number =
    if (isWhole() && other.isWhole()) jsNum(toLong() + other.toLong()) else jsNum(toDouble() + other.toDouble())
operator fun Number.plus(other: String): String = jsString(this) + other
operator fun Char.plus(other: String): String = this.toString() + other
operator fun Number.minus(other: Number): Number =
    if (isWhole() && other.isWhole()) jsNum(toLong() - other.toLong()) else jsNum(toDouble() - other.toDouble())
operator fun Number.times(other: Number): Number =
    if (this is Int && other is Int) jsNum(toLong() * other.toLong()) else jsNum(toDouble() * other.toDouble())
operator fun Number.div(other: Number): Number = jsNum(toDouble() / other.toDouble())
operator fun Number.rem(other: Number): Number =
    if (isWhole() && other.isWhole() && other.toLong() != 0L) jsNum(toLong() % other.toLong()) else jsNum(toDouble() % other.toDouble())
operator fun Number.unaryMinus(): Number = if (this is Int && this != Int.MIN_VALUE && this != 0) -this else jsNum(-toDouble())
operator fun Number.unaryPlus(): Number = this
operator fun Number.inc(): Number = this + 1
operator fun Number.dec(): Number = this - 1
operator fun Number.compareTo(other: Number): Int {
    if (isWhole() && other.isWhole()) return toLong().compareTo(other.toLong())
    val a = toDouble(); val b = other.toDouble()
    return if (a > b) 1 else if (a == b) 0 else -1 // NaN counts as less, so `x > n` and `x >= n` are false as in JS
}

/** JS ToInt32. */
internal fun Number.toInt32(): Int = if (this is Int) this else {
    val d = toDouble()
    if (d.isNaN() || d.isInfinite()) 0 else BigDecimal(d).toBigInteger().toInt()
}
infix fun Number.and(other: Number): Number = toInt32() and other.toInt32()
infix fun Number.or(other: Number): Number = toInt32() or other.toInt32()
infix fun Number.xor(other: Number): Number = toInt32() xor other.toInt32()
infix fun Number.shl(other: Number): Number = toInt32() shl (other.toInt32() and 31)
infix fun Number.shr(other: Number): Number = toInt32() shr (other.toInt32() and 31)
infix fun Number.ushr(other: Number): Number = jsNum((toInt32().toLong() and 0xffffffffL) ushr (other.toInt32() and 31))
fun Number.inv(): Number = toInt32().inv()

/** JS `==` between numbers (and loosely between a number and anything else). */
fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) {
        if (a.isWhole() && b.isWhole()) return a.toLong() == b.toLong()
        return a.toDouble() == b.toDouble()
    }
    if (a == null || b == null) return a == null && b == null
    if (a is Number || b is Number) return toJsNumber(a) == toJsNumber(b)
    return a == b
}
fun Number.numberEquals(other: Any?): Boolean = numberEquals(this, other)

/** JS Number.prototype.toString(radix). */
fun Number.toString(radix: Number): String {
    val r = radix.toInt()
    if (r == 10) return jsString(this)
    val d = toDouble()
    if (d.isNaN()) return "NaN"
    // A number with a fraction, such as 0.5 in radix 2, falls back to decimal text here, whereas
    // JS prints the fractional digits ("0.1").
    if (d == floor(d) && abs(d) < 9.007199254740992E15) return java.lang.Long.toString(d.toLong(), r)
    return jsString(this)
}
fun Any?.toString(radix: Number): String = if (this is Number) this.toString(radix) else jsString(this)
fun toString_number_nullable(v: Any?, radix: Number = 10): String = v.toString(radix)
@JvmName("toStringNumberNullableExt")
fun Any?.toString_number_nullable(radix: Number = 10): String = this.toString(radix)

/** JS Number.prototype.toFixed. */
fun Number.toFixed(digits: Number = 0): String {
    val d = toDouble()
    if (d.isNaN()) return "NaN"
    if (abs(d) >= 1e21) return jsString(this)
    return BigDecimal(d).setScale(digits.toInt(), java.math.RoundingMode.HALF_UP).toPlainString()
        .let { if (it.startsWith("-") && it.trim('-', '0', '.').isEmpty()) it.substring(1) else it }
}

/** JS String(number): shortest round-trip digits, no trailing ".0". */
internal fun formatNumber(n: Number): String {
    if (n.isWhole()) return n.toLong().toString()
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val a = abs(d)
    if (a >= 1e-6 && a < 1e21) {
        val s = if (n is Float) n.toString() else d.toString()
        return BigDecimal(s).stripTrailingZeros().toPlainString()
    }
    val bd = BigDecimal(d.toString()).stripTrailingZeros()
    val digits = bd.unscaledValue().abs().toString()
    val exp = digits.length - 1 - bd.scale()
    val mant = if (digits.length > 1) digits[0] + "." + digits.substring(1) else digits
    return (if (d < 0) "-" else "") + mant + "e" + (if (exp >= 0) "+" else "") + exp
}

/** JS String(value). */
fun jsString(v: Any?): String = when (v) {
    null -> "null"
    is String -> v
    is Number -> formatNumber(v)
    else -> v.toString()
}

fun parseInt(s: Any?, radix: Number? = null): Number {
    var str = jsString(s).trim()
    var sign = 1
    if (str.startsWith("-")) { sign = -1; str = str.substring(1) } else if (str.startsWith("+")) str = str.substring(1)
    var r = radix?.toInt() ?: 0
    if ((r == 0 || r == 16) && (str.startsWith("0x") || str.startsWith("0X"))) { str = str.substring(2); r = 16 }
    if (r == 0) r = 10
    if (r < 2 || r > 36) return Double.NaN
    val digits = str.takeWhile { Character.digit(it, r) >= 0 }
    if (digits.isEmpty()) return Double.NaN
    return jsNum(sign * java.math.BigInteger(digits, r).toDouble())
}

fun parseFloat(s: Any?): Number {
    val str = jsString(s).trim()
    val m = Regex("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)").find(str) ?: return Double.NaN
    val t = m.value
    if (t.endsWith("Infinity")) return if (t.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY
    return jsNum(t.toDouble())
}

fun isNaN(v: Any?): Boolean = toJsNumber(v).isNaN()
fun isFinite(v: Any?): Boolean = toJsNumber(v).isFinite()

/** JS truthiness. */
fun isTruthy(v: Any?): Boolean = when (v) {
    null -> false
    is Boolean -> v
    is Number -> v.toDouble().let { !it.isNaN() && it != 0.0 }
    is String -> v.isNotEmpty()
    else -> true
}

/** The UTS Number class's statics. */
object UTSNumber {
    fun from(v: Any?): Number = when (v) {
        is Number -> v
        else -> jsNum(toJsNumber(v))
    }
}
