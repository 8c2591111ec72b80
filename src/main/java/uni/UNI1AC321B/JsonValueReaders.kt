package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

/** A field as text: a string as it is, a number or boolean as JS prints it, anything else "". */
fun getStringValue(obj: UTSJSONObject?, key: String): String {
    val v = obj?.get(key)
    return if (v is String || v is Number || v is Boolean) v.toString(10) else ""
}

fun getStringValue__7(obj: UTSJSONObject, key: String): String = getStringValue(obj, key)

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
