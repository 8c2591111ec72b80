// Stand-in for the uni-app x Vue runtime's reactivity: refs, computeds, watchers, effect scopes,
// the reactive-object hooks, and the scheduler that flushes watchers and re-renders on the main looper.
package io.dcloud.uniapp.vue

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import java.util.IdentityHashMap
import java.util.WeakHashMap

/** A set of effects that read one value. */
open class Dep {
    internal val subs = LinkedHashSet<ReactiveEffect>()
    fun track() {
        val e = activeEffect ?: return
        if (subs.add(e)) e.deps.add(this)
    }
    open fun trigger() {
        for (e in subs.toList()) if (e !== activeEffect || e.allowRecurse) e.notifyChanged()
    }
}

/** Runs [fn] while recording the deps it reads; a change calls [scheduler] (or reruns). */
open class ReactiveEffect(val fn: () -> Any?, var scheduler: (() -> Unit)? = null) {
    internal val deps = HashSet<Dep>()
    var active = true
    var allowRecurse = false
    init { activeScope?.effects?.add(this) }
    fun run(): Any? {
        if (!active) return fn()
        cleanup()
        val prev = activeEffect
        activeEffect = this
        try { return fn() } finally { activeEffect = prev }
    }
    internal fun notifyChanged() { val s = scheduler; if (s != null) s() else run() }
    private fun cleanup() { for (d in deps) d.subs.remove(this); deps.clear() }
    fun stop() { if (active) { cleanup(); active = false } }
}

internal var activeEffect: ReactiveEffect? = null
internal var activeScope: EffectScope? = null

/** Reads [fn] without recording dependencies. */
internal fun <T> untracked(fn: () -> T): T {
    val prev = activeEffect; activeEffect = null
    try { return fn() } finally { activeEffect = prev }
}

internal fun hasChanged(a: Any?, b: Any?): Boolean = when {
    a is String || a is Number || a is Boolean || a is Char -> a != b
    else -> a !== b
}

// Collections and plain objects can't be intercepted when mutated in place (arr.push, item.x = y), so
// each one an effect reads is snapshot by a content fingerprint, and checkpoints (every flush, outline,
// fired event) compare and trigger.
private class SnapshotDep(val target: Any) : Dep() { var print = fingerprint(target, 0) }
private val snapshots = IdentityHashMap<Any, SnapshotDep>()

internal fun trackValue(v: Any?) {
    if (activeEffect == null || v == null || !isContainer(v)) return
    val target = if (v is IUTSReactive<*>) v.__v_raw ?: return else v
    snapshots.getOrPut(target) { SnapshotDep(target) }.track()
}

private fun isContainer(v: Any): Boolean =
    v is Collection<*> || v is kotlin.collections.Map<*, *> || v is UTSReactiveObject || v is IUTSReactive<*> ||
        v is Array<*> || v is UTSJSONObject

/** Triggers the effects that read a container whose content changed since it was read. */
fun checkSnapshots() {
    val it = snapshots.values.iterator()
    val changed = ArrayList<SnapshotDep>()
    while (it.hasNext()) {
        val d = it.next()
        if (d.subs.isEmpty()) { it.remove(); continue }
        val p = fingerprint(d.target, 0)
        if (p != d.print) { d.print = p; changed.add(d) }
    }
    changed.forEach { it.trigger() }
}

private val fieldCache = HashMap<Class<*>, List<java.lang.reflect.Field>>()
private fun fieldsOf(c: Class<*>): List<java.lang.reflect.Field> = fieldCache.getOrPut(c) {
    val out = ArrayList<java.lang.reflect.Field>()
    var k: Class<*>? = c
    while (k != null && k != Any::class.java) {
        for (f in k.declaredFields) if (!java.lang.reflect.Modifier.isStatic(f.modifiers) && !f.isSynthetic) {
            try { f.isAccessible = true; out.add(f) } catch (_: Exception) {}
        }
        k = k.superclass
    }
    out
}

private fun fingerprint(v: Any?, depth: Int): Int = when {
    v == null -> 0
    v is String || v is Number || v is Boolean || v is Char -> v.hashCode()
    depth > 3 -> System.identityHashCode(v)
    v is IUTSReactive<*> -> fingerprint(v.__v_raw, depth)
    v is Collection<*> -> v.fold(v.size + 7) { h, e -> h * 31 + fingerprint(e, depth + 1) }
    v is Array<*> -> v.fold(v.size + 7) { h, e -> h * 31 + fingerprint(e, depth + 1) }
    v is kotlin.collections.Map<*, *> -> v.entries.fold(v.size + 11) { h, e -> h * 31 + e.key.hashCode() * 17 + fingerprint(e.value, depth + 1) }
    v is UTSJSONObject -> fingerprint(v.toMap(), depth)
    v is UTSReactiveObject ->
        fieldsOf(v.javaClass).fold(System.identityHashCode(v)) { h, f -> h * 31 + fingerprint(f.get(v), depth + 1) }
    else -> System.identityHashCode(v)
}

/** Reads every nested value of [v] (for deep watchers). */
internal fun traverse(v: Any?) { trackValue(v); if (v is Ref<*>) traverse(v.value) }

// ---- refs ----

open class Ref<T>(initial: T) {
    internal var raw: Any? = initial
    internal val dep = Dep()
    open var value: T
        get() { dep.track(); trackValue(raw); @Suppress("UNCHECKED_CAST") return raw as T }
        set(v) { if (hasChanged(raw, v)) { raw = v; dep.trigger() } }
    override fun toString(): String = "Ref(" + raw + ")"
}

open class ComputedRef<T>(private val getter: () -> T) : Ref<T>(null as T) {
    private var dirty = true
    private val effect = ReactiveEffect(getter) { if (!dirty) { dirty = true; dep.trigger() } }
    override var value: T
        get() {
            dep.track()
            if (dirty) { dirty = false; raw = effect.run() }
            @Suppress("UNCHECKED_CAST") return raw as T
        }
        set(_) { throw IllegalStateException("computed value is readonly") }
}

fun <T> ref(value: T): Ref<T> = Ref(value)
fun <T> ref(): Ref<T?> = Ref(null)
fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)
fun isRef(v: Any?): Boolean = v is Ref<*>
fun <T> unref(ref: Ref<T>): T = ref.value
@JvmName("unrefAny")
@Suppress("UNCHECKED_CAST")
fun <T> unref(v: T): T = if (v is Ref<*>) v.value as T else v
@Suppress("UNCHECKED_CAST")
fun <T> toRaw(v: T): T = if (v is IUTSReactive<*>) v.__v_raw as T else v
inline fun <reified T> UTSArray<T>.toTypedArray(): Array<T> = (this as Collection<T>).toTypedArray()

/** v-model writes: sets the ref's value if [ref] is a ref. */
@Suppress("UNCHECKED_CAST")
fun trySetRefValue(ref: Any?, value: Any?) { if (ref is Ref<*>) (ref as Ref<Any?>).value = value }

/** Writes [key] of an exposed map, through the ref stored there if there is one. */
@Suppress("UNCHECKED_CAST")
fun setRefValue(target: Any?, key: String, value: Any?) {
    val map = target as? MutableMap<String, Any?> ?: return
    val cur = map[key]
    if (cur is Ref<*> && cur !is ComputedRef<*>) (cur as Ref<Any?>).value = value else map[key] = value
}

/** The reactive proxy of a reactive data object (its generated *ReactiveObject wrapper). */
@Suppress("UNCHECKED_CAST")
fun <T> reactive(target: T): T =
    if (target is UTSReactiveObject) (target.__v_create(false, false, false) ?: target) as T else target

// ---- the generated reactive-object classes' base and hooks ----

abstract class UTSReactiveObject {
    /** A property's value by its name, as a UTS object's `obj.get(key)` reads it. */
    open operator fun get(key: String): Any? = this::class.members.firstOrNull { it.name == key && it is kotlin.reflect.KProperty1<*, *> }
        ?.let { (it as kotlin.reflect.KProperty1<Any, *>).get(this) }
    open fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? = null
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean = DefaultImpls.__v_canSet(this, key)
    /** The same check, as some generated setters call it with a type argument. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("__v_canSetTyped")
    fun <V> __v_canSet(key: String): Boolean = DefaultImpls.__v_canSet(this, key)
    fun toJSON(): Any? = DefaultImpls.toJSON(this)
    fun toLog(): Any? = DefaultImpls.toLog(this)
    fun toLogV2Simple(): Any? = DefaultImpls.toLogV2Simple(this)

    object DefaultImpls {
        fun <T> __v_canSet(r: IUTSReactive<T>, key: String): Boolean = !r.__v_isReadonly
        fun <T> toJSON(r: IUTSReactive<T>): Any? = r.__v_raw
        fun <T> toLog(r: IUTSReactive<T>): Any? = r.__v_raw
        fun <T> toLogV2Simple(r: IUTSReactive<T>): Any? = r.__v_raw
    }
}

private val propDeps = WeakHashMap<Any, HashMap<String, Dep>>()
private fun propDep(raw: Any, key: String) = propDeps.getOrPut(raw) { HashMap() }.getOrPut(key) { Dep() }

/** Track hook of a reactive object's getter. */
fun <T> _tRG(raw: Any?, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T {
    if (raw != null && activeEffect != null && !isReadonly) { propDep(raw, key).track(); if (!isShallow) trackValue(value) }
    return value
}

/** Trigger hook of a reactive object's setter. */
fun <T> _tRS(raw: Any?, key: String, oldValue: T, newValue: T) {
    if (raw != null && hasChanged(oldValue, newValue)) propDeps[raw]?.get(key)?.trigger()
}

// ---- watchers and scopes ----

class WatchOptions(var deep: Boolean? = null, var immediate: Boolean? = null, var flush: String? = null)

typealias WatchStopHandle = () -> Unit

@Suppress("UNCHECKED_CAST")
internal fun callFn(fn: Any?, vararg args: Any?): Any? {
    fun a(i: Int) = if (i < args.size) args[i] else null
    return when (fn) {
        null -> null
        is Function0<*> -> fn()
        is Function1<*, *> -> (fn as (Any?) -> Any?)(a(0))
        is Function2<*, *, *> -> (fn as (Any?, Any?) -> Any?)(a(0), a(1))
        is Function3<*, *, *, *> -> (fn as (Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2))
        is Function4<*, *, *, *, *> -> (fn as (Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3))
        is Collection<*> -> { var r: Any? = null; for (f in fn) r = callFn(f, *args); r }
        else -> throw IllegalArgumentException("not callable: $fn")
    }
}

fun watch(source: Any?, cb: Function<*>, options: WatchOptions? = null): WatchStopHandle {
    val deep = options?.deep == true
    val getter: () -> Any? = when (source) {
        is Ref<*> -> { { source.value.also { if (deep) traverse(it) } } }
        is Function0<*> -> { { source().also { if (deep) traverse(it) } } }
        else -> { { traverse(source); source } }
    }
    var old: Any? = null
    lateinit var effect: ReactiveEffect
    val job = {
        if (effect.active) {
            val nv = effect.run()
            if (deep || hasChanged(nv, old) || source !is Ref<*> && source !is Function0<*>) {
                val ov = old; old = nv
                callFn(cb, nv, ov, { _: Any? -> })
            }
        }
    }
    effect = ReactiveEffect(getter) { Scheduler.queuePre(job) }
    activeInstance?.effects?.add(effect)
    if (options?.immediate == true) job() else old = effect.run()
    return { effect.stop() }
}

fun watchEffect(fn: Function<*>): WatchStopHandle {
    lateinit var effect: ReactiveEffect
    effect = ReactiveEffect({ callFn(fn, { _: Any? -> }) }) { Scheduler.queuePre { if (effect.active) effect.run() } }
    activeInstance?.effects?.add(effect)
    effect.run()
    return { effect.stop() }
}

open class EffectScope {
    internal val effects = ArrayList<ReactiveEffect>()
    var active = true
    fun <T> run(fn: () -> T): T? {
        if (!active) return null
        val prev = activeScope; activeScope = this
        try { return fn() } finally { activeScope = prev }
    }
    fun stop() { effects.forEach { it.stop() }; effects.clear(); active = false }
}

fun effectScope(detached: Boolean = false): EffectScope = EffectScope()

// ---- scheduler ----

/** Queues watcher callbacks and re-renders and runs them on the main looper (or at once, by [flush]). */
object Scheduler {
    private val pre = LinkedHashSet<() -> Unit>()
    private val renders = sortedMapOf<Int, ComponentInternalInstance>()
    private val post = ArrayList<() -> Unit>()
    private var posted = false
    private var flushing = false

    internal fun queuePre(job: () -> Unit) { pre.add(job); schedule() }
    internal fun queueRender(ins: ComponentInternalInstance) { renders[ins.uid] = ins; schedule() }
    fun queuePost(cb: () -> Unit) { post.add(cb); schedule() }
    private fun schedule() { if (!posted && !flushing) { posted = true; Handler(Looper.getMainLooper()).post { flush() } } }

    /** Drops every pending job (a new test or run starts clean). */
    fun reset() { pre.clear(); renders.clear(); post.clear(); posted = false; flushing = false }

    /** Runs every pending watcher, re-render and nextTick callback now. */
    fun flush() {
        if (flushing) return
        flushing = true
        try {
            var rounds = 0
            do {
                checkSnapshots()
                while (pre.isNotEmpty() || renders.isNotEmpty()) {
                    if (++rounds > 200) throw IllegalStateException("reactive update loop")
                    if (pre.isNotEmpty()) { val j = pre.first(); pre.remove(j); j(); continue }
                    val k = renders.firstKey(); val ins = renders.remove(k)!!
                    if (!ins.isUnmounted) ins.update()
                }
                val cbs = post.toList(); post.clear(); cbs.forEach { it() }
            } while (pre.isNotEmpty() || renders.isNotEmpty() || post.isNotEmpty())
        } finally { flushing = false; posted = false }
    }
}

/** Resolves after the pending updates are flushed; [fn] runs then. */
fun nextTick(fn: (() -> Unit)? = null): UTSPromise<Unit> = UTSPromise(fun(resolve: (Unit) -> Unit, _: (Any?) -> Unit) {
    Scheduler.queuePost { fn?.invoke(); resolve(Unit) }
})
