// Stands in for the UTS runtime's object model and JSON: UTSObject (properties reachable by key),
// UTSJSONObject (a JS plain object), @JsonNotNull, and JSON.parse/stringify on Gson.
package io.dcloud.uts

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LazilyParsedNumber
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/** Marks a property that JSON must supply (kept for the code's annotations; not enforced). */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

/** Field names of a class in declaration order, superclass first, as JS would enumerate them. */
private val fieldNamesCache = ConcurrentHashMap<Class<*>, List<String>>()
private val propsCache = ConcurrentHashMap<Class<*>, kotlin.collections.Map<String, KProperty1<Any, *>>>()

internal fun utsPropertyNames(obj: Any): List<String> = fieldNamesCache.getOrPut(obj.javaClass) {
    val chain = generateSequence(obj.javaClass as Class<*>?) { it.superclass }
        .takeWhile { it != Any::class.java && it != UTSObject::class.java }.toList().reversed()
    val props = utsProps(obj)
    chain.flatMap { c -> c.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }.map { it.name } }
        .filter { !it.startsWith("__v_") && !it.startsWith("$") && it in props }.distinct()
}

@Suppress("UNCHECKED_CAST")
private fun utsProps(obj: Any): kotlin.collections.Map<String, KProperty1<Any, *>> = propsCache.getOrPut(obj.javaClass) {
    try {
        obj::class.memberProperties.associateBy { it.name }.mapValues { (_, p) -> (p as KProperty1<Any, *>).also { it.isAccessible = true } }
    } catch (e: Throwable) { emptyMap() }
}

/** A UTS class instance: its properties can be read and written by name, as in JS. */
open class UTSObject {
    open operator fun get(key: String): Any? = utsProps(this)[key]?.get(this)
    open operator fun set(key: String, value: Any?) {
        val p = utsProps(this)[key]
        if (p is KMutableProperty1<Any, *>) (p as KMutableProperty1<Any, Any?>).set(this, value)
    }
    open fun toJSON(): Any? = this
    open fun toLog(): Any? = this
    open fun toLogV2Simple(): Any? = this
    override fun toString(): String = "[object Object]"
}

/** A JS plain object: string keys in insertion order. */
open class UTSJSONObject() : UTSObject() {
    internal val entries = LinkedHashMap<String, Any?>()

    constructor(map: kotlin.collections.Map<*, *>) : this() { map.forEach { (k, v) -> entries[jsString(k)] = v } }

    override operator fun get(key: String): Any? = entries[key]
    override operator fun set(key: String, value: Any?) { entries[key] = value }
    fun getAny(key: String): Any? = entries[key]
    fun getString(key: String): String? = entries[key] as? String
    fun getNumber(key: String): Number? = entries[key] as? Number
    fun getBoolean(key: String): Boolean? = entries[key] as? Boolean
    fun getJSON(key: String): UTSJSONObject? = when (val v = entries[key]) {
        is UTSJSONObject -> v
        is kotlin.collections.Map<*, *> -> UTSJSONObject(v)
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    fun <T> getArray(key: String): UTSArray<T>? = when (val v = entries[key]) {
        is UTSArray<*> -> v as UTSArray<T>
        is List<*> -> UTSArray(v as List<T>)
        else -> null
    }
    fun hasOwnProperty(key: String): Boolean = entries.containsKey(key)
    fun toMap(): kotlin.collections.MutableMap<String, Any?> = LinkedHashMap(entries)
    override fun toJSON(): Any? = this
    override fun toString(): String = JSON.stringify(this)

    companion object {
        fun keys(obj: Any?): UTSArray<String> = UTSArray(resolveUTSKeyIterator(obj).toList())
        fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject {
            for (s in sources) for (k in resolveUTSKeyIterator(s)) target[k] = readKey(s, k)
            return target
        }
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject().also { o -> pairs.forEach { o[it.first] = it.second } }

/** Reads a key from any JS-like object (plain object, UTS object, map, array). */
internal fun readKey(obj: Any?, key: String): Any? = when (obj) {
    is UTSObject -> obj[key]
    is kotlin.collections.Map<*, *> -> obj[key]
    is List<*> -> key.toIntOrNull()?.let { obj.getOrNull(it) }
    else -> null
}

object JSON {
    private val gson = Gson()
    /** JS output: nulls kept, no HTML escaping. */
    private val writer = com.google.gson.GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** The JS value of a JSON tree: objects become UTSJSONObject, arrays UTSArray, numbers Number. */
    internal fun toJs(el: JsonElement?): Any? = when {
        el == null || el.isJsonNull -> null
        el.isJsonObject -> UTSJSONObject().also { o -> el.asJsonObject.entrySet().forEach { (k, v) -> o[k] = toJs(v) } }
        el.isJsonArray -> UTSArray<Any?>().also { a -> el.asJsonArray.forEach { a.add(toJs(it)) } }
        el.asJsonPrimitive.isNumber -> jsNum(el.asDouble)
        el.asJsonPrimitive.isBoolean -> el.asBoolean
        else -> el.asString
    }

    /** The JSON tree of a value, as JSON.stringify sees it (functions and unknowns become null). */
    internal fun toTree(v: Any?): JsonElement = when (v) {
        null, Unit -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Char -> JsonPrimitive(v.toString())
        is Boolean -> JsonPrimitive(v)
        is Number -> v.toDouble().let { if (it.isNaN() || it.isInfinite()) JsonNull.INSTANCE else JsonPrimitive(LazilyParsedNumber(formatNumber(v))) }
        is UTSJSONObject -> JsonObject().also { o -> v.entries.forEach { (k, x) -> if (x !is Function<*>) o.add(k, toTree(x)) } }
        is UTSObject -> v.toJSON().let { j -> if (j !== v) toTree(j) else JsonObject().also { o -> utsPropertyNames(v).forEach { k -> v[k].let { x -> if (x !is Function<*>) o.add(k, toTree(x)) } } } }
        is kotlin.collections.Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> if (x !is Function<*>) o.add(jsString(k), toTree(x)) } }
        is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(toTree(it)) } }
        is Array<*> -> JsonArray().also { a -> v.forEach { a.add(toTree(it)) } }
        is Enum<*> -> JsonPrimitive(v.name)
        is Function<*> -> JsonNull.INSTANCE
        else -> try { gson.toJsonTree(v) } catch (e: Throwable) { JsonPrimitive(v.toString()) }
    }

    /** Converts a JSON tree to the given type: UTS classes by their properties, Any by JS rules. */
    @Suppress("UNCHECKED_CAST")
    internal fun fromTree(el: JsonElement?, type: Type): Any? {
        val raw = rawClass(type)
        if (el == null || el.isJsonNull) return null
        return when {
            raw == Any::class.java || raw == UTSJSONObject::class.java -> toJs(el)
            Number::class.java == raw -> jsNum(el.asDouble)
            List::class.java.isAssignableFrom(raw) || raw == Iterable::class.java || raw == Collection::class.java -> {
                val elemType = (type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
                UTSArray<Any?>().also { a -> el.asJsonArray.forEach { a.add(fromTree(it, elemType)) } }
            }
            kotlin.collections.Map::class.java.isAssignableFrom(raw) -> {
                val valType = (type as? ParameterizedType)?.actualTypeArguments?.get(1) ?: Any::class.java
                Map<String, Any?>().also { m -> el.asJsonObject.entrySet().forEach { (k, v) -> m[k] = fromTree(v, valType) } }
            }
            UTSObject::class.java.isAssignableFrom(raw) -> {
                val obj = (try { raw.getDeclaredConstructor().also { it.isAccessible = true }.newInstance() }
                    catch (e: NoSuchMethodException) { com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(raw) }) as UTSObject
                val o = el.asJsonObject
                for (f in generateSequence(raw as Class<*>?) { it.superclass }.takeWhile { it != UTSObject::class.java }.flatMap { it.declaredFields.asSequence() }) {
                    if (Modifier.isStatic(f.modifiers) || !o.has(f.name)) continue
                    f.isAccessible = true
                    f.set(obj, fromTree(o.get(f.name), f.genericType))
                }
                obj
            }
            else -> gson.fromJson(el, type)
        }
    }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> rawClass(type.rawType)
        is java.lang.reflect.WildcardType -> rawClass(type.upperBounds[0])
        else -> Any::class.java
    }

    /**
     * Only the value is taken: the replacer and indent arguments of JS JSON.stringify are absent,
     * so output is always compact.
     */
    fun stringify(value: Any?): String = writer.toJson(toTree(value))
    /**
     * Gson's JsonParser reads leniently, so text that JS JSON.parse rejects can parse here, such
     * as single-quoted strings or unquoted names. Malformed text throws Gson's JsonSyntaxException
     * rather than a SyntaxError.
     */
    fun parse(text: String): Any? = toJs(JsonParser.parseString(text))
    @Suppress("UNCHECKED_CAST")
    fun <T> parse(text: String, type: Type): T? = fromTree(JsonParser.parseString(text), type) as T?
    @JvmName("parseTyped")
    inline fun <reified T> parse(text: String): T? = parse(text, object : com.google.gson.reflect.TypeToken<T>() {}.type)
    fun parseObject(value: Any?): UTSJSONObject? = when (value) {
        is String -> try { parse(value) as? UTSJSONObject } catch (e: Exception) { null }
        is UTSJSONObject -> value
        null -> null
        else -> toJs(toTree(value)) as? UTSJSONObject
    }
    fun parseArray(text: String): UTSArray<Any?>? = try { @Suppress("UNCHECKED_CAST") (parse(text) as? UTSArray<Any?>) } catch (e: Exception) { null }
    /** Converts any JS value (a UTSJSONObject, say) to an instance of the given type through its JSON. */
    @Suppress("UNCHECKED_CAST")
    fun <T> convert(value: Any?, type: Type): T? = fromTree(toTree(value), type) as T?
}
