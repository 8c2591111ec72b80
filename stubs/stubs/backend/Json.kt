// Stands in for the app's uniCloud backend (router cloud function): small JSON helpers over gson
// for the records the replacement keeps.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** A refused request: the reply carries [code] and [msg]. */
class Fail(val code: Int, msg: String) : RuntimeException(msg)

fun fail(code: Int, msg: String): Nothing = throw Fail(code, msg)

fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Double -> if (v == Math.floor(v) && Math.abs(v) < 1e15) JsonPrimitive(v.toLong()) else JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), j(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(j(it)) } }
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { o.add(it.first, j(it.second)) } }

fun JsonObject.str(k: String): String {
    val v = get(k)
    return if (v != null && v.isJsonPrimitive) v.asString else ""
}

fun JsonObject.num(k: String): Double {
    val v = get(k)
    if (v == null || !v.isJsonPrimitive) return 0.0
    val p = v.asJsonPrimitive
    return if (p.isNumber) p.asDouble else if (p.isBoolean) (if (p.asBoolean) 1.0 else 0.0) else p.asString.trim().toDoubleOrNull() ?: 0.0
}

fun JsonObject.long(k: String): Long = num(k).toLong()

fun JsonObject.bool(k: String): Boolean {
    val v = get(k)
    if (v == null || !v.isJsonPrimitive) return false
    val p = v.asJsonPrimitive
    return if (p.isBoolean) p.asBoolean else if (p.isNumber) p.asDouble != 0.0 else p.asString == "true"
}

fun JsonObject.has2(k: String): Boolean = get(k) != null && !get(k).isJsonNull

fun JsonObject.o(k: String): JsonObject? = get(k) as? JsonObject

fun JsonObject.arr(k: String): JsonArray = get(k) as? JsonArray ?: JsonArray().also { add(k, it) }

fun JsonArray.objs(): List<JsonObject> = mapNotNull { it as? JsonObject }

fun JsonArray.strs(): List<String> = mapNotNull { if (it.isJsonPrimitive) it.asString else null }

fun JsonArray.hasStr(s: String): Boolean = any { it.isJsonPrimitive && it.asString == s }

/** Adds [s] when absent, removes it when present; returns true when it is now present. */
fun JsonArray.toggle(s: String): Boolean {
    val i = indexOfFirst { it.isJsonPrimitive && it.asString == s }
    if (i >= 0) { remove(i); return false }
    add(s); return true
}

/** A copy of [src] without the named keys. */
fun JsonObject.without(vararg keys: String): JsonObject {
    val out = JsonObject()
    for ((k, v) in entrySet()) if (k !in keys) out.add(k, v.deepCopy())
    return out
}
