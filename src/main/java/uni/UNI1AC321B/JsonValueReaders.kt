package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

// Readers of one field of a backend reply (or any JSON object), forgiving of missing fields and
// loose types. The suffixed names are the same readers as their callers' files name them.

/** A field as text: a string as it is, a number or boolean as JS prints it, anything else "". */
fun getStringValue(obj: UTSJSONObject?, key: String): String {
    val v = obj?.get(key)
    return if (v is String || v is Number || v is Boolean) v.toString(10) else ""
}

/** A field as a boolean: true/false, a number (non-zero), "true"/"1"/"false"/"0"; else [fallback]. */
fun getBooleanValue(obj: UTSJSONObject?, key: String, fallback: Boolean = false): Boolean {
    return when (val v = obj?.get(key)) {
        is Boolean -> v
        is Number -> v.toDouble() != 0.0
        "true", "1" -> true
        "false", "0" -> false
        else -> fallback
    }
}

/** A field as a number: a number, or a numeric string; else 0. */
fun readNumberField(obj: UTSJSONObject?, key: String): Number {
    val v = obj?.get(key)
    val d = if (v is Number) return v else (v as? String)?.trim()?.toDoubleOrNull() ?: return 0
    return if (d == Math.floor(d) && Math.abs(d) < Int.MAX_VALUE) d.toInt() else d
}

/** A field that is an object, or null. */
fun readObjectField(obj: UTSJSONObject?, key: String): UTSJSONObject? = obj?.get(key) as? UTSJSONObject

fun getStringValue__4(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getStringValue__7(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getString(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getString__1(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getBooleanValue__2(obj: UTSJSONObject?, key: String): Boolean = getBooleanValue(obj, key)
fun getBoolean__1(obj: UTSJSONObject?, key: String): Boolean = getBooleanValue(obj, key)
fun getNumberValue__2(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getNumber(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getNumber__1(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getObjectValue__1(obj: UTSJSONObject?, key: String): UTSJSONObject? = readObjectField(obj, key)
fun numberValue(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun stringValue(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
