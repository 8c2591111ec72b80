// Stand-in for the uni-app x Vue runtime's component model: component instances, the component base
// class, component objects (CreateVueComponent), setup context, provide/inject, lifecycle hooks, app.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray

open class GenericComponentInstance

internal var activeInstance: ComponentInternalInstance? = null
private var nextUid = 0

fun getCurrentInstance(): ComponentInternalInstance? = activeInstance
fun setCurrentInstance(ins: GenericComponentInstance?) { activeInstance = ins as ComponentInternalInstance? }

/** Props of an instance: a map whose reads are tracked and whose writes re-render the readers. */
class PropsMap : LinkedHashMap<String, Any?>() {
    private val deps = HashMap<String, Dep>()
    override fun get(key: String): Any? {
        if (activeEffect != null) deps.getOrPut(key) { Dep() }.track()
        return super.get(key).also { trackValue(it) }
    }
    override fun put(key: String, value: Any?): Any? {
        val had = containsKey(key); val old = super.put(key, value)
        if (!had || hasChanged(old, value)) deps[key]?.trigger()
        return old
    }
}

open class ComponentInternalInstance(
    val type: CreateVueComponent?,
    val parent: ComponentInternalInstance?,
    var vnode: VNode?,
) : GenericComponentInstance() {
    val uid = nextUid++
    var proxy: VueComponent? = null
    val renderCache = UTSArray<Any?>()
    val props = PropsMap()
    var attrs: Map<String, Any?> = emptyMap()
    var slots: Map<String, Any?> = emptyMap()
    val exposed = io.dcloud.uts.Map<String, Any?>()
    val refs = LinkedHashMap<String, Any?>()
    internal val provides: MutableMap<String, Any?> = LinkedHashMap(parent?.provides ?: emptyMap())
    internal val hooks = HashMap<String, MutableList<Any>>()
    internal val effects = ArrayList<ReactiveEffect>()
    internal val defaulted = HashSet<String>()
    var render: (() -> Any?)? = null
    var subTree: VNode? = null
    var isMounted = false
    var isUnmounted = false
    internal var renderEffect: ReactiveEffect? = null
    val options: VueComponentOptions? get() = type?.options

    /** Calls the parent's `onXxx` listener for [event] with [args]. */
    fun emit(event: String, vararg args: Any?) {
        val p = vnode?.props ?: return
        val h = p[listenerKey(event)] ?: p["on" + event.replaceFirstChar { it.uppercase() }] ?: return
        callFn(h, *args)
    }

    /** Calls the hooks registered under [name] (onShow, onLoad, ...) with [args]; returns their results. */
    fun callHook(name: String, vararg args: Any?): List<Any?> = hooks[name]?.toList()?.map { h ->
        val prev = activeInstance; activeInstance = this
        try { callFn(h, *args) } finally { activeInstance = prev }
    } ?: emptyList()

    /** Re-runs the render function and patches the mounted tree. */
    fun update() { renderEffect?.run() }

    /** The instances below this one, depth first. */
    fun descendants(): List<ComponentInternalInstance> = ArrayList<ComponentInternalInstance>().also { collectInstances(subTree, it) }
}

internal fun listenerKey(event: String): String =
    "on" + camelize(event).replaceFirstChar { it.uppercase() }

internal fun camelize(s: String): String = s.replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() }

/** Base of every generated component class; members are `$`-named so they don't clash with props. */
open class VueComponent(__ins: ComponentInternalInstance) {
    val `$ins`: ComponentInternalInstance = __ins
    init { __ins.proxy = this }
    val `$props`: MutableMap<String, Any?> get() = `$ins`.props
    val `$slots`: Map<String, Any?> get() = `$ins`.slots
    val `$attrs`: Map<String, Any?> get() = `$ins`.attrs
    val `$exposed`: MutableMap<String, Any?> get() = `$ins`.exposed
    val `$refs`: MutableMap<String, Any?> get() = `$ins`.refs
    val `$parent`: VueComponent? get() = `$ins`.parent?.proxy
    fun __expose(exposed: Map<String, Any?>?) { if (exposed != null) `$ins`.exposed.putAll(exposed) }
    fun `$emit`(event: String, vararg args: Any?) = `$ins`.emit(event, *args)
    fun `$callMethod`(method: String, vararg args: Any?): Any? = callFn(unref(`$ins`.exposed[method]), *args)
    /** Translates [key] through [VueApp.translator] (installed by the i18n code); the key itself until then. */
    open fun `$t`(key: String, vararg values: Any?): String = VueApp.translator?.invoke(key, values) ?: key
}

class SetupContext(val ins: ComponentInternalInstance) {
    val expose: (Map<String, Any?>?) -> Unit = { m -> if (m != null) ins.exposed.putAll(m) }
    fun emit(event: String, vararg args: Any?) = ins.emit(event, *args)
    val slots: Map<String, Any?> get() = ins.slots
    val attrs: Map<String, Any?> get() = ins.attrs
}

/** A component's statics, as its component object hands them to the runtime. */
class VueComponentOptions(
    val name: String? = null,
    val inheritAttrs: Boolean = true,
    val props: Map<String, Any?> = emptyMap(),
    val emits: Map<String, Any?> = emptyMap(),
    val inject: Map<String, Any?> = emptyMap(),
    val components: Map<String, CreateVueComponent> = emptyMap(),
    val styles: Map<String, Any?> = emptyMap(),
    /** Calls the class's static setup with the new instance's proxy; returns the render function. */
    val setup: ((VueComponent, SetupContext) -> Any?)? = null,
)

/**
 * A component object: the component's class, a function giving its statics (called once, on first
 * use), and a factory making the class's instance for a new internal instance.
 */
open class CreateVueComponent(
    val componentClass: Class<*>,
    private val optionsFn: () -> VueComponentOptions,
    val factory: (ComponentInternalInstance, String?) -> VueComponent,
) {
    val options: VueComponentOptions by lazy(optionsFn)
    val name: String get() = options.name ?: componentClass.simpleName
}

fun provide(key: String, value: Any?) { activeInstance?.provides?.put(key, value) }
fun inject(key: String, defaultValue: Any? = null): Any? {
    val p = activeInstance?.parent?.provides ?: return defaultValue
    return if (p.containsKey(key)) p[key] else defaultValue
}

/** Registers [hook] under [name] on the current instance. */
fun injectHook(name: String, hook: Any) {
    val ins = activeInstance ?: return
    ins.hooks.getOrPut(name) { ArrayList() }.add(hook)
}

fun onMounted(hook: () -> Unit) = injectHook("mounted", hook)
fun onUnmounted(hook: () -> Unit) = injectHook("unmounted", hook)
fun onBeforeUnmount(hook: () -> Unit) = injectHook("beforeUnmount", hook)

class VuePlugin(val install: (VueApp) -> Unit)
fun definePlugin(plugin: VuePlugin): VuePlugin = plugin

class VueAppConfig { val globalProperties = io.dcloud.uts.Map<String, Any?>() }

class VueApp {
    val config = VueAppConfig()
    fun use(plugin: VuePlugin): VueApp { plugin.install(this); return this }
    companion object {
        /** The app (there is one). */
        val instance = VueApp()
        /** Translates `$t(key, values)`; the i18n code sets it. Null: `$t` returns the key. */
        var translator: ((key: String, values: Array<out Any?>) -> String)? = null
    }
}
