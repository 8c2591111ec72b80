package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject

// Readers of one field of a backend reply (or any JSON object), forgiving of missing fields and
// loose types; getStringValue, getBooleanValue and getObjectValue are in IotServiceHelpers.kt. The suffixed names
// are the same readers as their callers' files name them.

/** A field as a number: a number, or a numeric string; else 0. */
fun readNumberField(obj: UTSJSONObject?, key: String): Number {
    val v = obj?.get(key)
    val d = if (v is Number) return v else (v as? String)?.trim()?.toDoubleOrNull() ?: return 0
    return if (d == Math.floor(d) && Math.abs(d) < Int.MAX_VALUE) d.toInt() else d
}

fun getStringValue__4(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getStringValue__7(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getString(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getString__1(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
fun getBooleanValue__2(obj: UTSJSONObject?, key: String): Boolean = getBooleanValue(obj, key)
fun getBoolean__1(obj: UTSJSONObject?, key: String): Boolean = getBooleanValue(obj, key)
fun getNumberValue__2(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getNumber(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getNumber__1(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun getObjectValue__1(obj: UTSJSONObject?, key: String): UTSJSONObject? = getObjectValue(obj, key)
fun numberValue(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
fun stringValue(obj: UTSJSONObject?, key: String): String = getStringValue(obj, key)
