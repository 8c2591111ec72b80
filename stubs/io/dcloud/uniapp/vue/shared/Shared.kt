// Stand-in for the uni-app x Vue runtime's shared template helpers: class/style normalizing,
// display strings and truthiness.
package io.dcloud.uniapp.vue.shared

/** Normalizes a `class` binding (string, list, or map of name to flag) into one string. */
fun _nC(value: Any?): String = when (value) {
    null -> ""
    is String -> value.trim()
    is Collection<*> -> value.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is Map<*, *> -> value.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> value.toString()
}

/** Normalizes a `style` binding (map, list of maps, or "a: b; c: d" string) into one map. */
fun _nS(value: Any?): io.dcloud.uts.Map<String, Any?> {
    val out = io.dcloud.uts.Map<String, Any?>()
    when (value) {
        is Map<*, *> -> for ((k, v) in value) out[k.toString()] = v
        is Collection<*> -> value.forEach { out.putAll(_nS(it)) }
        is String -> value.split(";").forEach { d -> val i = d.indexOf(':'); if (i > 0) out[d.substring(0, i).trim()] = d.substring(i + 1).trim() }
        is io.dcloud.uts.UTSJSONObject -> out.putAll(value.toMap())
    }
    return out
}

/** The text a template shows for `{{ value }}`. */
fun _tD(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Double -> if (value % 1.0 == 0.0 && !value.isInfinite()) value.toLong().toString() else value.toString()
    is Float -> _tD(value.toDouble())
    else -> value.toString()
}

/** Template truthiness (JavaScript's). */
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is String -> value.isNotEmpty()
    is Number -> value.toDouble().let { it != 0.0 && !it.isNaN() }
    else -> true
}
