// Stands in for the UTS runtime's collections: UTSArray (a JS Array over ArrayList), Map (a JS Map over
// LinkedHashMap, usable for `by` delegation), their literal helpers and for-in iterators.
package io.dcloud.uts

/** JS strict equality as the runtime applies it to array search: numbers by value, others by equals. */
internal fun sameValue(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) numberEquals(a, b) else a == b

open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(vararg items: E) : super(items.asList())
    constructor(items: Collection<E>) : super(items)

    /**
     * Assigning a larger length leaves the list as it is here, whereas a JS Array grows to that
     * length with empty slots.
     */
    open var length: Number
        get() = size
        set(value) { val n = value.toInt(); while (size > n) removeAt(size - 1) }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException here, where a JS Array read
     * gives undefined.
     */
    operator fun get(index: Number): E = get(index.toInt())
    /**
     * Only index == size appends, so writing further past the end throws from ArrayList.set,
     * unlike a JS Array, which grows to fit the index.
     */
    operator fun set(index: Number, value: E) {
        val i = index.toInt()
        if (i == size) add(value) else set(i, value)
    }

    fun push(vararg items: E): Number { addAll(items); return size }
    fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
    fun shift(): E? = if (isEmpty()) null else removeAt(0)
    fun unshift(vararg items: E): Number { addAll(0, items.asList()); return size }

    private fun clampIndex(i: Number?, default: Int): Int {
        if (i == null) return default
        val n = i.toDouble().let { if (it.isNaN()) 0.0 else it }.toLong()
        return (if (n < 0) (size + n).coerceAtLeast(0) else n.coerceAtMost(size.toLong())).toInt()
    }

    fun slice(start: Number = 0, end: Number? = null): UTSArray<E> {
        val s = clampIndex(start, 0); val e = clampIndex(end, size)
        return if (s >= e) UTSArray() else UTSArray(subList(s, e).toList())
    }

    fun splice(start: Number, deleteCount: Number? = null, vararg items: E): UTSArray<E> {
        val s = clampIndex(start, 0)
        val count = (deleteCount?.toInt() ?: (size - s)).coerceIn(0, size - s)
        val view = subList(s, s + count)
        val removed = UTSArray(view.toList())
        view.clear()
        addAll(s, items.asList())
        return removed
    }

    override fun indexOf(element: E): Int = indexOfFirst { sameValue(it, element) }
    fun indexOf(element: E, fromIndex: Number): Number {
        for (i in clampIndex(fromIndex, 0) until size) if (sameValue(get(i), element)) return i
        return -1
    }
    override fun lastIndexOf(element: E): Int = indexOfLast { sameValue(it, element) }
    fun includes(element: E): Boolean = indexOf(element) >= 0

    fun join(separator: String = ","): String = joinToString(separator) { if (it == null) "" else jsString(it) }

    fun forEach(callback: (E) -> Unit) { for (e in toList()) callback(e) }
    fun forEach(callback: (E, Number) -> Unit) { toList().forEachIndexed { i, e -> callback(e, i) } }
    fun forEach(callback: (E, Number, UTSArray<E>) -> Unit) { toList().forEachIndexed { i, e -> callback(e, i, this) } }
    fun <R> map(callback: (E) -> R): UTSArray<R> = UTSArray(toList().map(callback))
    fun <R> map(callback: (E, Number) -> R): UTSArray<R> = UTSArray(toList().mapIndexed { i, e -> callback(e, i) })
    fun filter(callback: (E) -> Boolean): UTSArray<E> = UTSArray(toList().filter(callback))
    fun filter(callback: (E, Number) -> Boolean): UTSArray<E> = UTSArray(toList().filterIndexed { i, e -> callback(e, i) })
    fun find(callback: (E) -> Boolean): E? = firstOrNull(callback)
    fun find(callback: (E, Number) -> Boolean): E? = withIndex().firstOrNull { callback(it.value, it.index) }?.value
    fun findIndex(callback: (E) -> Boolean): Number = indexOfFirst(callback)
    fun findIndex(callback: (E, Number) -> Boolean): Number = withIndex().firstOrNull { callback(it.value, it.index) }?.index ?: -1
    fun some(callback: (E) -> Boolean): Boolean = any(callback)
    fun some(callback: (E, Number) -> Boolean): Boolean = withIndex().any { callback(it.value, it.index) }
    fun every(callback: (E) -> Boolean): Boolean = all(callback)
    fun every(callback: (E, Number) -> Boolean): Boolean = withIndex().all { callback(it.value, it.index) }
    /**
     * Both reduce forms need an initial value. The JS form without one, which starts from the
     * first element, is absent here.
     */
    fun <R> reduce(callback: (R, E) -> R, initial: R): R { var acc = initial; for (e in toList()) acc = callback(acc, e); return acc }
    fun <R> reduce(callback: (R, E, Number) -> R, initial: R): R { var acc = initial; toList().forEachIndexed { i, e -> acc = callback(acc, e, i) }; return acc }

    /** JS sort: stable, without a comparator by string value (nulls last); any comparator is taken as given. */
    fun sort(): UTSArray<E> = sortWith { a, b ->
        if (a == null || b == null) (if (a == null) 1 else 0) - (if (b == null) 1 else 0) else jsString(a).compareTo(jsString(b))
    }
    fun sort(compareFn: (E, E) -> Number): UTSArray<E> = sortWith { a, b -> compareFn(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
    private fun sortWith(cmp: (E, E) -> Int): UTSArray<E> {
        // A plain merge sort: unlike TimSort it never rejects an inconsistent comparator.
        fun merge(items: List<E>): List<E> {
            if (items.size < 2) return items
            val l = merge(items.subList(0, items.size / 2)); val r = merge(items.subList(items.size / 2, items.size))
            val out = ArrayList<E>(items.size); var i = 0; var j = 0
            while (i < l.size && j < r.size) out.add(if (cmp(r[j], l[i]) < 0) r[j++] else l[i++])
            while (i < l.size) out.add(l[i++]); while (j < r.size) out.add(r[j++])
            return out
        }
        val sorted = merge(toList()); clear(); addAll(sorted); return this
    }
    fun reverse(): UTSArray<E> { java.util.Collections.reverse(this); return this }
    fun concat(vararg others: Any?): UTSArray<E> {
        val out = UTSArray<E>(this)
        @Suppress("UNCHECKED_CAST")
        for (o in others) if (o is List<*>) out.addAll(o as List<E>) else out.add(o as E)
        return out
    }
    fun fill(value: E, start: Number = 0, end: Number? = null): UTSArray<E> {
        for (i in clampIndex(start, 0) until clampIndex(end, size)) set(i, value)
        return this
    }

    override fun toString(): String = join(",")

    companion object {
        fun isArray(v: Any?): Boolean = v is List<*>
        fun <T> fromNative(items: Collection<T>): UTSArray<T> = UTSArray(items)
        fun <T> fromNative(items: Array<T>): UTSArray<T> = UTSArray(items.asList())
    }
}

fun <E> _uA(vararg items: E): UTSArray<E> = UTSArray(items.asList())
fun <E> utsArrayOf(vararg items: E): UTSArray<E> = UTSArray(items.asList())

open class Map<K, V> : LinkedHashMap<K, V> {
    constructor() : super()
    constructor(entries: kotlin.collections.Map<out K, V>) : super(entries)

    open operator fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
    fun has(key: K): Boolean = containsKey(key)
    fun delete(key: K): Boolean { val had = containsKey(key); remove(key); return had }
    fun forEach(callback: (V) -> Unit) { for (e in entries.toList()) callback(e.value) }
    fun forEach(callback: (V, K) -> Unit) { for (e in entries.toList()) callback(e.value, e.key) }
    fun forEach(callback: (V, K, Map<K, V>) -> Unit) { for (e in entries.toList()) callback(e.value, e.key, this) }
    // keys() and values() return array copies of the current entries, while a JS Map returns
    // iterators.
    fun keys(): UTSArray<K> = UTSArray(keys.toList())
    fun values(): UTSArray<V> = UTSArray(values.toList())
}

// JS Map methods on the read-only Map type: a file that star-imports this package still names
// kotlin.collections.Map in type positions, while the object is one of the Maps above.
fun <K, V> kotlin.collections.Map<K, V>.has(key: K): Boolean = containsKey(key)
@Suppress("UNCHECKED_CAST")
fun <K, V> kotlin.collections.Map<K, V>.set(key: K, value: V): kotlin.collections.Map<K, V> { (this as MutableMap<K, V>)[key] = value; return this }
@Suppress("UNCHECKED_CAST")
fun <K, V> kotlin.collections.Map<K, V>.delete(key: K): Boolean { val had = containsKey(key); (this as MutableMap<K, V>).remove(key); return had }

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().also { m -> pairs.forEach { m.put(it.first, it.second) } }
fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = _uM(*pairs)

/** for-in over an object's keys (JSON objects, maps, or an object's properties). */
fun resolveUTSKeyIterator(obj: Any?): Iterable<String> = when (obj) {
    null -> emptyList()
    is UTSJSONObject -> obj.toMap().keys.toList()
    is kotlin.collections.Map<*, *> -> obj.keys.map { jsString(it) }
    is List<*> -> obj.indices.map { it.toString() }
    else -> utsPropertyNames(obj)
}

/** for-of over a collection's values. */
fun <T> resolveUTSValueIterator(obj: Iterable<T>?): Iterable<T> = obj ?: emptyList()
fun resolveUTSValueIterator(obj: Any?): Iterable<Any?> = when (obj) {
    is Iterable<*> -> obj
    is Array<*> -> obj.asList()
    is kotlin.collections.Map<*, *> -> obj.values
    else -> emptyList()
}
