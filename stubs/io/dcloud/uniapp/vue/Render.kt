// Stand-in for the uni-app x Vue runtime's render helpers and renderer: render functions build VNodes,
// which are mounted into component instances and stable elements (nothing is drawn; framework/Screen.kt prints them as text).
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.runtime.UniNativeViewInitEventDetail
import io.dcloud.uts.UTSArray

class VNode(val type: Any?, var props: Map<String, Any?>?, val children: Any?) {
    val key: Any? get() = props?.get("key")
    /** The instance of a component vnode, once mounted. */
    var component: ComponentInternalInstance? = null
    /** The element of an element vnode, once mounted (kept across re-renders). */
    var el: UniElement? = null
    /** Normalized children of an element or fragment vnode, once mounted. */
    var kids: List<VNode> = emptyList()
    val isElement: Boolean get() = type is String
    val text: String? get() = if (type === TextNode) children as String? else null
}

class Fragment { companion object }
internal object TextNode
internal object CommentNode

fun _cE(type: Any?, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Int = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(if (type is Fragment.Companion) Fragment else type, props, children)

fun _cV(type: Any?, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Int = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(type, props, children)

fun _cC(text: String, asBlock: Boolean = false): VNode = VNode(CommentNode, null, text)

/** Normalizes the component styles; nothing is laid out here, so they pass through merged. */
@Suppress("UNCHECKED_CAST")
fun <V> _nCS(styles: UTSArray<out Map<String, Map<String, Map<String, V>>>>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>> {
    val out = io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>>()
    for (s in styles) for ((k, v) in s) out[k] = io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>().also { m ->
        for ((state, decl) in v) m[state] = io.dcloud.uts.Map<String, V>().also { it.putAll(decl) }
    }
    return out
}

/** Parses one style rule's declarations (kept under the "" selector state). */
@Suppress("UNCHECKED_CAST")
fun <V> _pS(style: Map<String, Any?>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>> {
    val inner = io.dcloud.uts.Map<String, V>()
    for ((k, v) in style) if (v != null) inner[k] = v as V
    return io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>().also { it[""] = inner }
}

/** Normalizes a props declaration map: each prop's options as a map (a bare type becomes {type}). */
@Suppress("UNCHECKED_CAST")
fun _nP(props: Map<String, Any?>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> =
    io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>>().also { m ->
        props.forEach { (k, v) -> m[k] = io.dcloud.uts.Map<String, Any?>().also { o -> if (v is Map<*, *>) o.putAll(v as Map<String, Any?>) else o["type"] = v } }
    }

object RenderHelpers {
    fun <T> renderList(source: List<T>?, fn: (T, Number, Number, Any?) -> Any?): UTSArray<Any?> {
        val out = UTSArray<Any?>()
        source?.forEachIndexed { i, item -> out.add(fn(item, i, i, null)) }
        return out
    }
    fun renderList(source: Number, fn: (Number, Number, Number, Any?) -> Any?): UTSArray<Any?> {
        val out = UTSArray<Any?>()
        for (i in 0 until source.toInt()) out.add(fn(i + 1, i, i, null))
        return out
    }
}

/** Wraps an event handler so the named modifiers ("stop", "prevent") apply first. */
fun withModifiers(fn: Function<*>, modifiers: UTSArray<String>): (Any?) -> Any? = { e ->
    if (e is io.dcloud.uniapp.runtime.UniEvent) {
        if ("stop" in modifiers) e.stopPropagation()
        if ("prevent" in modifiers) e.preventDefault()
    }
    callFn(fn, e)
}

fun <F : Function<*>> withSlotCtx(fn: F): F = fn

/** Renders slot [name] from [slots] with [props], or [fallback] if the parent gave none. */
fun renderSlot(slots: Map<String, Any?>?, name: String, props: Any? = null, fallback: Function0<Any?>? = null): VNode {
    val slot = slots?.get(name)
    val content = if (slot != null) callFn(slot, props) else fallback?.invoke()
    return VNode(Fragment, (props as? Map<*, *>)?.get("key")?.let { mapOf("key" to it) }, content)
}

/** Adds the dynamic slots (`{name, fn}` entries) to [slots]. */
fun createSlots(slots: Map<String, Any?>, dynamic: UTSArray<out Map<String, Any?>?>): io.dcloud.uts.Map<String, Any?> {
    val out = io.dcloud.uts.Map<String, Any?>(); out.putAll(slots)
    for (d in dynamic) if (d != null) out[d["name"] as String] = d["fn"]
    return out
}

/** The component named [name] among the current component's, else the built-in element tag. */
fun resolveComponent(name: String): Any {
    val comps = activeInstance?.options?.components ?: return name
    return comps[name] ?: comps[camelize(name)] ?: comps[camelize(name).replaceFirstChar { it.uppercase() }] ?: name
}

fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent = component

// ---- mounting and patching ----

internal fun normalizeChildren(c: Any?, out: MutableList<VNode> = ArrayList()): MutableList<VNode> {
    when (c) {
        null, is Unit, is Boolean -> {}
        is VNode -> out.add(c)
        is Collection<*> -> c.forEach { normalizeChildren(it, out) }
        is Array<*> -> c.forEach { normalizeChildren(it, out) }
        else -> out.add(VNode(TextNode, null, io.dcloud.uniapp.vue.shared._tD(c)))
    }
    return out
}

/** An element's children; a built-in element made by `_cV` gets its default slot's content. */
private fun elementChildren(v: VNode): Any? = v.children.let { if (it is Map<*, *>) callFn(it["default"]) else it }

private fun sameType(a: VNode, b: VNode): Boolean = a.type == b.type && a.key == b.key

internal fun patch(old: VNode?, new: VNode, parent: ComponentInternalInstance?) {
    if (old == null || !sameType(old, new)) {
        if (old != null) unmount(old)
        mount(new, parent)
        return
    }
    when (val t = new.type) {
        is CreateVueComponent -> {
            val ins = old.component!!
            new.component = ins; ins.vnode = new
            resolveProps(ins, new)
            ins.update()
        }
        is String, Fragment -> {
            new.el = old.el
            new.el?.let { el -> el.props = new.props ?: emptyMap() }
            val kids = normalizeChildren(elementChildren(new))
            patchChildren(old.kids, kids, parent)
            new.kids = kids
        }
        else -> {}
    }
    setTemplateRef(new, parent)
}

private fun patchChildren(old: List<VNode>, new: List<VNode>, parent: ComponentInternalInstance?) {
    val used = HashSet<VNode>()
    val byKey = HashMap<Any, VNode>()
    for (o in old) o.key?.let { byKey[Pair(o.type, it)] = o }
    new.forEachIndexed { i, n ->
        val match = if (n.key != null) byKey[Pair(n.type, n.key)]
        else old.getOrNull(i)?.takeIf { it.key == null && it.type == n.type && it !in used }
        if (match != null && match !in used) { used.add(match); patch(match, n, parent) } else mount(n, parent)
    }
    for (o in old) if (o !in used) unmount(o)
}

internal fun mount(v: VNode, parent: ComponentInternalInstance?) {
    when (val t = v.type) {
        is CreateVueComponent -> mountComponent(v, t, parent)
        is String, Fragment -> {
            if (t is String) v.el = (if (t == "native-view") UniNativeViewElement(t) else UniElement(t)).also { it.props = v.props ?: emptyMap() }
            v.kids = normalizeChildren(elementChildren(v))
            v.kids.forEach { mount(it, parent) }
            (v.el as? UniNativeViewElement)?.let { initNativeView(it, v, parent) }
        }
        else -> {}
    }
    setTemplateRef(v, parent)
}

/**
 * A native-view element is made: its page's hide and show (covered by another page, the app in the
 * background) reach the Android view it will hold, then its init handler is called to bind one.
 */
private fun initNativeView(el: UniNativeViewElement, v: VNode, owner: ComponentInternalInstance?) {
    owner?.hooks?.getOrPut("hide") { ArrayList() }?.add({ el.setShown(false) })
    owner?.hooks?.getOrPut("show") { ArrayList() }?.add({ el.setShown(true) })
    v.props?.get(listenerKey("init"))?.let { callFn(it, UniNativeViewInitEvent(UniNativeViewInitEventDetail(el))) }
}

private fun setTemplateRef(v: VNode, owner: ComponentInternalInstance?) {
    val p = v.props ?: return
    val target: Any? = v.component?.proxy ?: v.el
    val r = p["ref"]
    @Suppress("UNCHECKED_CAST")
    if (r is Ref<*>) (r as Ref<Any?>).value = target
    else if (r is String) owner?.refs?.set(r, target)
    (p["ref_key"] as? String)?.let { owner?.refs?.set(it, target) }
}

internal fun unmount(v: VNode) {
    val target: Any? = v.component?.proxy ?: v.el
    v.component?.let { unmountComponent(it) } ?: v.kids.forEach { unmount(it) }
    (v.el as? UniNativeViewElement)?.unbind()
    @Suppress("UNCHECKED_CAST")
    (v.props?.get("ref") as? Ref<Any?>)?.let { if (target != null && it.raw === target) it.value = null }
}

internal fun unmountComponent(ins: ComponentInternalInstance) {
    if (ins.isUnmounted) return
    ins.callHook("beforeUnmount")
    ins.subTree?.let { unmount(it) }
    ins.renderEffect?.stop()
    ins.effects.forEach { it.stop() }
    ins.isUnmounted = true
    ins.callHook("unmounted")
}

private fun mountComponent(v: VNode, def: CreateVueComponent, parent: ComponentInternalInstance?) {
    val ins = ComponentInternalInstance(def, parent, v)
    v.component = ins
    resolveProps(ins, v)
    setupComponent(ins)
    startRender(ins)
}

/** Makes the class instance, runs setup (with the instance current) and keeps its render function. */
fun setupComponent(ins: ComponentInternalInstance, renderer: String? = null) = untracked {
    val def = ins.type!!
    val prev = activeInstance
    activeInstance = ins
    try {
        val proxy = def.factory(ins, renderer)
        ins.proxy = proxy
        @Suppress("UNCHECKED_CAST")
        ins.render = def.options.setup?.invoke(proxy, SetupContext(ins)) as? () -> Any?
    } finally { activeInstance = prev }
}

/** Renders [ins] for the first time, mounts its tree and calls its mounted hooks; later changes re-render. */
fun startRender(ins: ComponentInternalInstance) {
    val effect = ReactiveEffect({
        val tree = renderRoot(ins)
        untracked {
            val prev = ins.subTree
            ins.subTree = tree
            patch(prev, tree, ins)
            if (!ins.isMounted) { ins.isMounted = true; ins.callHook("mounted") }
        }
    }) { Scheduler.queueRender(ins) }
    ins.renderEffect = effect
    ins.effects.add(effect)
    effect.run()
}

private fun renderRoot(ins: ComponentInternalInstance): VNode {
    val prev = activeInstance; activeInstance = ins
    val out = try { ins.render?.invoke() } finally { activeInstance = prev }
    val kids = normalizeChildren(out)
    val root = if (out is VNode) out else if (kids.size == 1) kids[0] else VNode(Fragment, null, kids)
    if (ins.attrs.isNotEmpty() && ins.options?.inheritAttrs != false && (root.type is String || root.type is CreateVueComponent))
        root.props = mergeProps(root.props, ins.attrs)
    return root
}

private fun mergeProps(a: Map<String, Any?>?, b: Map<String, Any?>): Map<String, Any?> {
    val out = LinkedHashMap<String, Any?>(a ?: emptyMap())
    for ((k, v) in b) {
        val cur = out[k]
        out[k] = when {
            cur == null -> v
            k == "class" -> io.dcloud.uniapp.vue.shared._nC(listOf(cur, v))
            k == "style" -> LinkedHashMap<String, Any?>().apply { (cur as? Map<String, Any?>)?.let { putAll(it) }; (v as? Map<String, Any?>)?.let { putAll(it) } }
            k.startsWith("on") -> listOf(cur, v)
            else -> v
        }
    }
    return out
}

private fun resolveProps(ins: ComponentInternalInstance, v: VNode) {
    val opts = ins.options ?: return
    val decl = opts.props
    val listeners = opts.emits.keys.map { listenerKey(it) }.toSet()
    val given = HashMap<String, Any?>()
    val attrs = LinkedHashMap<String, Any?>()
    for ((k, value) in v.props ?: emptyMap()) {
        if (k == "key" || k == "ref" || k == "ref_key") continue
        val ck = camelize(k)
        when {
            decl.containsKey(ck) -> given[ck] = value
            k in listeners -> {}
            else -> attrs[k] = value
        }
    }
    for ((name, d) in decl) {
        val dm = d as? Map<*, *>
        val type = dm?.get("type")
        if (given.containsKey(name)) {
            ins.defaulted.remove(name)
            val value = given[name]
            ins.props[name] = if (type == "Boolean" && value == "") true else value
        } else if (name !in ins.defaulted) {
            ins.defaulted.add(name)
            val def = dm?.get("default")
            ins.props[name] = when {
                dm == null || !dm.containsKey("default") -> if (type == "Boolean") false else null
                def is Function0<*> && type != "Function" -> def()
                else -> def
            }
        }
    }
    ins.attrs = attrs
    @Suppress("UNCHECKED_CAST")
    ins.slots = when (val c = v.children) {
        is Map<*, *> -> (c as Map<String, Any?>).filterKeys { it != "_" }
        null -> emptyMap()
        else -> mapOf("default" to { c })
    }
}

/** The latest roots mounted by [mountRoot] (the layout looks for elements in them too). */
val mountedRoots = ArrayList<VNode>()

/** Mounts [component] with [props] and [slots] as a root of its own (a test's host, a dialog); returns its instance. */
fun mountRoot(component: CreateVueComponent, props: Map<String, Any?>? = null, slots: Map<String, Any?>? = null): ComponentInternalInstance {
    val v = VNode(component, props, slots)
    mount(v, null)
    mountedRoots.add(v)
    if (mountedRoots.size > 20) mountedRoots.removeAt(0)
    Scheduler.flush()
    return v.component!!
}

internal fun collectInstances(v: VNode?, out: MutableList<ComponentInternalInstance>) {
    if (v == null) return
    v.component?.let { out.add(it); collectInstances(it.subTree, out); return }
    v.kids.forEach { collectInstances(it, out) }
}
