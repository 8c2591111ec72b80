// Stand-in for the uni-app x renderer: nothing is drawn; the current page's mounted tree becomes a
// text outline of the screen, and a user's taps and typing are fired at its elements.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniInputBlurEvent
import io.dcloud.uniapp.runtime.UniInputBlurEventDetail
import io.dcloud.uniapp.runtime.UniInputConfirmEvent
import io.dcloud.uniapp.runtime.UniInputConfirmEventDetail
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniInputFocusEvent
import io.dcloud.uniapp.runtime.UniInputFocusEventDetail
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.callFn
import io.dcloud.uniapp.vue.listenerKey
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD

/**
 * The screen, as text. [outline] prints the current page (navigation bar title first, then one line per
 * element: tag or [component], .classes, #id, "text" and the props a user sees), then the lines of
 * every [extraLines] provider (toasts, modals, action sheets). [find] finds an element by its text,
 * placeholder or id; [tap], [type] and [fire] fire its handlers (bubbling up to the ancestors' handlers).
 * Every call first flushes pending updates, so what it sees is up to date.
 */
object UniScreen {
    val extraLines = ArrayList<() -> List<String>>()

    fun outline(): String {
        Scheduler.flush()
        val sb = StringBuilder()
        val page = PageStack.current
        if (page != null) {
            sb.append("== ").append(page.title).append(" ==  (").append(page.route).append(")\n")
            outlineTo(sb, page.instance.subTree, 0)
        }
        for (p in extraLines) p().forEach { sb.append(it).append('\n') }
        return sb.toString()
    }

    /** The outline of one mounted component instance. */
    fun outline(ins: ComponentInternalInstance): String {
        Scheduler.flush()
        return StringBuilder().also { outlineTo(it, ins.subTree, 0) }.toString()
    }

    private fun hidden(v: VNode) = (v.props?.get("style") as? Map<*, *>)?.get("display") == "none"

    private fun ownText(v: VNode): String = v.kids.mapNotNull { it.text }.joinToString("")

    private fun outlineTo(sb: StringBuilder, v: VNode?, depth: Int) {
        if (v == null || hidden(v)) return
        val t = v.type
        when {
            t is CreateVueComponent -> {
                sb.append("  ".repeat(depth)).append('[').append(t.name).append("]\n")
                outlineTo(sb, v.component?.subTree, depth + 1)
            }
            t === Fragment -> v.kids.forEach { outlineTo(sb, it, depth) }
            v.text != null -> if (v.text!!.isNotBlank()) sb.append("  ".repeat(depth)).append('"').append(v.text).append("\"\n")
            t is String -> {
                sb.append("  ".repeat(depth)).append(describe(v)).append('\n')
                val allText = v.kids.all { it.text != null }
                if (!allText) v.kids.forEach { outlineTo(sb, it, depth + 1) }
            }
        }
    }

    private fun describe(v: VNode): String {
        val p = v.props ?: emptyMap()
        val sb = StringBuilder(v.type as String)
        _nC(p["class"]).split(" ").filter { it.isNotEmpty() }.forEach { sb.append('.').append(it) }
        (p["id"] as? String)?.let { if (it.isNotEmpty()) sb.append('#').append(it) }
        if (v.kids.isNotEmpty() && v.kids.all { it.text != null }) sb.append(" \"").append(ownText(v)).append('"')
        for (k in listOf("placeholder", "src", "title", "type")) p[k]?.let { if (it != "") sb.append(' ').append(k).append("=\"").append(_tD(it)).append('"') }
        if (v.type == "input" || v.type == "textarea") sb.append(" value=\"").append(v.el?.value ?: "").append('"')
        else if (p.containsKey("value") && p["value"] != null) sb.append(" value=\"").append(_tD(p["value"])).append('"')
        if (p.containsKey("checked")) sb.append(" checked=").append(p["checked"] == true)
        if (p["disabled"] == true) sb.append(" disabled")
        ((v.el as? UniNativeViewElement)?.view as? android.widget.ImageView)?.drawable?.let { d -> describeAnimation(sb, d) }
        return sb.toString()
    }

    /** What a native image view shows of a frame animation: the frame on screen of how many, and whether it runs. */
    private fun describeAnimation(sb: StringBuilder, d: android.graphics.drawable.Drawable) {
        if (d !is android.graphics.drawable.AnimationDrawable || d.numberOfFrames == 0) return
        val frame = (0 until d.numberOfFrames).indexOfFirst { d.getFrame(it) === d.current }
        sb.append(" frame=").append(frame + 1).append('/').append(d.numberOfFrames).append(if (d.isRunning) " playing" else " paused")
    }

    /** A found element with the vnodes from the page root down to it. */
    class Hit(val path: List<VNode>) { val el: UniElement get() = path.last().el!! }

    /** The first match after [skip][0] others (each match passed counts [skip] down). */
    private fun search(v: VNode?, path: MutableList<VNode>, skip: IntArray, match: (VNode) -> Boolean): Hit? {
        if (v == null || hidden(v)) return null
        path.add(v)
        if (v.type is String && match(v) && skip[0]-- == 0) return Hit(path.toList())
        val kids = v.component?.let { listOfNotNull(it.subTree) } ?: v.kids
        for (k in kids) search(k, path, skip, match)?.let { return it }
        path.removeAt(path.size - 1)
        return null
    }

    private fun root(ins: ComponentInternalInstance?) = (ins ?: PageStack.current?.instance)?.subTree

    /**
     * Finds the element whose text or placeholder is [query] (exactly, else containing it), or whose id is
     * it; a query ".name" finds the first element with that class, "#name" the one with that id.
     * [nth] > 0 passes over that many earlier matches (the n-th of several with one text or class).
     */
    fun findHit(query: String, ins: ComponentInternalInstance? = null, nth: Int = 0): Hit? {
        Scheduler.flush()
        val r = root(ins)
        if (query.startsWith(".")) return search(r, ArrayList(), intArrayOf(nth)) { query.substring(1) in _nC(it.props?.get("class")).split(" ") }
        if (query.startsWith("#")) return search(r, ArrayList(), intArrayOf(nth)) { it.props?.get("id") == query.substring(1) }
        return search(r, ArrayList(), intArrayOf(nth)) { ownText(it) == query || it.props?.get("placeholder") == query || it.props?.get("id") == query }
            ?: search(r, ArrayList(), intArrayOf(nth)) { ownText(it).contains(query) || (it.props?.get("placeholder") as? String)?.contains(query) == true }
    }

    fun find(query: String, ins: ComponentInternalInstance? = null): UniElement? = findHit(query, ins)?.el

    /** Fires [event] named [name] at the hit element, then at its ancestors until one stops it. */
    fun fire(hit: Hit, name: String, event: UniEvent): Boolean {
        var handled = false
        event.target = hit.el
        for (v in hit.path.asReversed()) {
            val h = v.props?.get(listenerKey(name)) ?: continue
            if (v.type !is String) continue
            event.currentTarget = v.el
            callFn(h, event)
            handled = true
            if (event.propagationStopped) break
        }
        Scheduler.flush()
        return handled
    }

    fun fire(query: String, name: String, event: UniEvent, ins: ComponentInternalInstance? = null): Boolean =
        fire(findHit(query, ins) ?: throw NoSuchElementException("no element \"$query\" on screen"), name, event)

    /** Taps the element showing [query] (the [nth] after the first): a click, or a toggle for a switch. */
    fun tap(query: String, ins: ComponentInternalInstance? = null, nth: Int = 0): Boolean {
        val hit = findHit(query, ins, nth) ?: throw NoSuchElementException("no element \"$query\"" + (if (nth > 0) " #${nth + 1}" else "") + " on screen")
        val v = hit.path.last()
        if (v.type == "switch") return fire(hit, "change", UniSwitchChangeEvent(UniSwitchChangeEventDetail(v.props?.get("checked") != true)))
        return fire(hit, "click", UniPointerEvent("click"))
    }

    /** Types [text] into the input found by [query] (its placeholder): focus, input, then blur. */
    fun type(query: String, text: String, ins: ComponentInternalInstance? = null) {
        fun hit() = findHit(query, ins) ?: throw NoSuchElementException("no input \"$query\" on screen")
        val el = hit().el
        fire(hit(), "focus", UniInputFocusEvent(UniInputFocusEventDetail(el.value ?: "")))
        el.value = text
        fire(hit(), "input", UniInputEvent(UniInputEventDetail(text)))
        fire(hit(), "blur", UniInputBlurEvent(UniInputBlurEventDetail(text)))
    }

    /** Presses the keyboard's confirm key in the input found by [query]. */
    fun confirm(query: String, ins: ComponentInternalInstance? = null): Boolean {
        val hit = findHit(query, ins) ?: throw NoSuchElementException("no input \"$query\" on screen")
        return fire(hit, "confirm", UniInputConfirmEvent(UniInputConfirmEventDetail(hit.el.value ?: "")))
    }
}
