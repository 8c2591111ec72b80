// Stand-in for the uni-app x renderer's layout: boxes for the mounted elements of a tree on the one
// 375 px wide screen (flex column by default, row on `flex-direction: row`), so measuring calls get answers.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.DOMRect
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniScreenSize
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.mountedRoots
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS

/**
 * Lays out a tree: an element's style is its classes' rules (from the component that rendered it, or
 * an ancestor) under its inline style. Sizes in px, rpx (half a px here) or % of the parent; margin,
 * padding, `flex: n` (shares the free space of the main axis), `position: absolute` with left/top.
 * An auto width fills a column parent and hugs the content in a row; an auto height hugs the content;
 * text is one line of 1.4 x font-size (16 by default), about 0.6 x font-size wide per character.
 */
object UniLayout {
    /** The page's content starts below the status and navigation bars. */
    const val PAGE_TOP = UniScreenSize.STATUS_BAR + UniScreenSize.NAV_BAR

    private class Box(val v: VNode, val owner: ComponentInternalInstance?) {
        val style: Map<String, Any?> = styleOf(v, owner)
    }

    private fun camel(k: String) = k.replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() }

    private fun styleOf(v: VNode, owner: ComponentInternalInstance?): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        for (cls in _nC(v.props?.get("class")).split(" ").filter { it.isNotEmpty() }) {
            var o = owner
            while (o != null) {
                val rule = (o.options?.styles?.get(cls) as? Map<*, *>)?.get("") as? Map<*, *>
                if (rule != null) { rule.forEach { (k, x) -> out[camel(k.toString())] = x }; break }
                o = o.parent
            }
        }
        _nS(v.props?.get("style")).forEach { (k, x) -> out[camel(k)] = x }
        return out
    }

    /** A length in px: a number, "12px", "12rpx", "50%" (of [whole]); null for auto or unreadable. */
    private fun len(x: Any?, whole: Double?): Double? {
        if (x is Number) return x.toDouble()
        val s = x?.toString()?.trim() ?: return null
        val n = Regex("^-?[0-9.]+").find(s)?.value?.toDoubleOrNull() ?: return null
        return when {
            s.endsWith("rpx") -> n * UniScreenSize.WIDTH / 750
            s.endsWith("%") -> whole?.let { it * n / 100 }
            else -> n
        }
    }

    private fun sides(st: Map<String, Any?>, name: String, whole: Double): DoubleArray {
        val all = st[name]?.toString()?.trim()?.split(Regex("\\s+"))?.map { len(it, whole) ?: 0.0 } ?: emptyList()
        val base = when (all.size) { 0 -> listOf(0.0, 0.0, 0.0, 0.0); 1 -> List(4) { all[0] }; 2 -> listOf(all[0], all[1], all[0], all[1]); 3 -> listOf(all[0], all[1], all[2], all[1]); else -> all }
        return listOf("Top", "Right", "Bottom", "Left").mapIndexed { i, s -> len(st[name + s], whole) ?: base[i] }.toDoubleArray()
    }

    /** The boxes and texts an element lays out: components and fragments are seen through. */
    private fun kids(v: VNode, owner: ComponentInternalInstance?, out: MutableList<Any> = ArrayList()): MutableList<Any> {
        for (k in v.kids) flatten(k, owner, out)
        return out
    }

    private fun flatten(k: VNode?, owner: ComponentInternalInstance?, out: MutableList<Any>) {
        when {
            k == null -> {}
            k.type is CreateVueComponent -> k.component?.let { flatten(it.subTree, it, out) }
            k.type === Fragment -> k.kids.forEach { flatten(it, owner, out) }
            k.text != null -> if (k.text!!.isNotBlank()) out.add(k.text!!)
            k.type is String -> if (_nS(k.props?.get("style"))["display"] != "none") out.add(Box(k, owner))
        }
    }

    private fun fontSize(st: Map<String, Any?>) = len(st["fontSize"], null) ?: 16.0

    /**
     * Places [b] with its outer top-left at ([x], [y]) in a parent of inner size [pw] x [ph]; [row]: the
     * parent lays out in a row. [forceW]/[forceH]: the outer size given by the parent's flex sharing.
     * Records rects in [out] (null: measure only). Returns the outer (margin box) width and height.
     */
    private fun place(b: Box, x: Double, y: Double, pw: Double, ph: Double?, row: Boolean, out: MutableMap<UniElement, DOMRect>?, forceW: Double? = null, forceH: Double? = null): DoubleArray {
        val st = b.style
        val m = sides(st, "margin", pw); val p = sides(st, "padding", pw)
        val fs = fontSize(st)
        val items = kids(b.v, b.owner)
        val texts = items.filterIsInstance<String>().joinToString("")
        var w = forceW?.let { it - m[1] - m[3] } ?: len(st["width"], pw) ?: if (row) null else pw - m[1] - m[3]
        var h = forceH?.let { it - m[0] - m[2] } ?: len(st["height"], ph)
        val innerW = (w ?: (pw - m[1] - m[3])) - p[1] - p[3]
        val cx = x + m[3] + p[3]; val cy = y + m[0] + p[0]
        val dirRow = st["flexDirection"] == "row"
        val boxes = items.filterIsInstance<Box>()
        // content size
        var cw = 0.0; var ch = 0.0
        if (texts.isNotEmpty() || (boxes.isEmpty() && b.v.type in listOf("text", "button", "input"))) {
            cw = texts.length * fs * 0.6; ch = fs * 1.4
            if (b.v.type == "input" || b.v.type == "button") ch = maxOf(ch, 40.0)
        }
        val innerH = h?.let { it - p[0] - p[2] }
        val flow = boxes.filter { it.style["position"] != "absolute" }
        val flex = { f: Box -> (f.style["flex"] ?: f.style["flexGrow"])?.toString()?.split(" ")?.first()?.toDoubleOrNull() ?: 0.0 }
        val sizes = flow.map { if (flex(it) > 0) null else place(it, 0.0, 0.0, innerW, innerH, dirRow, null) }
        val grow = flow.sumOf { flex(it) }
        val mainFree = (if (dirRow) innerW else innerH)?.let { it - sizes.sumOf { s -> s?.let { if (dirRow) it[0] else it[1] } ?: 0.0 } }
        var px = cx; var py = cy
        flow.forEachIndexed { i, k ->
            val share = if (sizes[i] == null && grow > 0 && mainFree != null) maxOf(0.0, mainFree) * flex(k) / grow else null
            val s = if (out == null && sizes[i] != null) sizes[i]!!
                else place(k, px, py, innerW, innerH, dirRow, out, if (dirRow) share else null, if (dirRow) null else share)
            if (dirRow) { px += s[0]; cw = maxOf(cw, px - cx); ch = maxOf(ch, s[1]) } else { py += s[1]; ch = maxOf(ch, py - cy); cw = maxOf(cw, s[0]) }
        }
        if (w == null) w = cw + p[1] + p[3]
        if (h == null) h = ch + p[0] + p[2]
        if (out != null) {
            b.v.el?.let { out[it] = DOMRect(x + m[3], y + m[0], w, h) }
            for (a in boxes.filter { it.style["position"] == "absolute" }) {
                val ax = x + m[3] + (len(a.style["left"], w) ?: 0.0); val ay = y + m[0] + (len(a.style["top"], h) ?: 0.0)
                place(a, ax, ay, w, h, false, out)
            }
        }
        return doubleArrayOf(w + m[1] + m[3], h + m[0] + m[2])
    }

    /** The rects of every element under [root], laid out from ([x], [y]) in a [width] wide area. */
    fun layout(root: VNode?, owner: ComponentInternalInstance?, x: Double, y: Double, width: Double, height: Double?): Map<UniElement, DOMRect> {
        val out = HashMap<UniElement, DOMRect>()
        val items = ArrayList<Any>().also { flatten(root, owner, it) }
        var cy = y
        for (b in items.filterIsInstance<Box>()) cy += place(b, x, cy, width, height, false, out)[1]
        return out
    }

    /** The trees that can hold an element: the open pages (top first, below the bars), then roots mounted on their own. */
    private fun trees(): Sequence<Map<UniElement, DOMRect>> = sequence {
        val h = UniScreenSize.HEIGHT.toDouble() - PAGE_TOP
        for (p in PageStack.pages.asReversed()) yield(layout(p.instance.subTree, p.instance, 0.0, PAGE_TOP.toDouble(), UniScreenSize.WIDTH.toDouble(), h))
        for (r in mountedRoots.asReversed()) yield(layout(r, null, 0.0, 0.0, UniScreenSize.WIDTH.toDouble(), UniScreenSize.HEIGHT.toDouble()))
    }

    private fun findBox(items: List<Box>, el: UniElement): Box? {
        for (b in items) {
            if (b.v.el === el) return b
            findBox(kids(b.v, b.owner).filterIsInstance<Box>(), el)?.let { return it }
        }
        return null
    }
    private fun below(b: Box, out: MutableList<Box>) {
        for (k in kids(b.v, b.owner).filterIsInstance<Box>()) { out.add(k); below(k, out) }
    }

    /** [el] and the elements under it, in tree order, each with its rect and style; null when [el] is in no mounted tree. */
    fun under(el: UniElement): List<Triple<UniElement, DOMRect, Map<String, Any?>>>? {
        val h = UniScreenSize.HEIGHT.toDouble() - PAGE_TOP
        val roots = PageStack.pages.asReversed().map { Triple(it.instance.subTree, it.instance, PAGE_TOP.toDouble()) } +
            mountedRoots.asReversed().map { Triple(it, null, 0.0) }
        for ((root, owner, top) in roots) {
            val b = findBox(ArrayList<Any>().also { flatten(root, owner, it) }.filterIsInstance<Box>(), el) ?: continue
            val rects = layout(root, owner, 0.0, top, UniScreenSize.WIDTH.toDouble(), if (top > 0) h else UniScreenSize.HEIGHT.toDouble())
            val all = arrayListOf(b).also { below(b, it) }
            return all.mapNotNull { x -> x.v.el?.let { e -> rects[e]?.let { Triple(e, it, x.style) } } }
        }
        return null
    }

    /** Where [el] is on the screen, or null when it is in no mounted tree. */
    fun rectOf(el: UniElement): DOMRect? = trees().firstNotNullOfOrNull { it[el] }

    /** The first element under [within] (else the current page) that [selector] (".a.b", "#id" or a tag) names. */
    fun select(selector: String, within: ComponentInternalInstance?): UniElement? {
        val sel = selector.trim()
        fun matches(v: VNode): Boolean {
            val p = v.props ?: emptyMap()
            return when {
                sel.startsWith("#") -> p["id"] == sel.substring(1)
                sel.startsWith(".") -> _nC(p["class"]).split(" ").containsAll(sel.substring(1).split("."))
                else -> v.type == sel
            }
        }
        fun find(v: VNode?): UniElement? {
            if (v == null) return null
            if (v.type is String && matches(v)) return v.el
            return (v.component?.let { listOfNotNull(it.subTree) } ?: v.kids).firstNotNullOfOrNull { find(it) }
        }
        return find((within ?: PageStack.current?.instance)?.subTree)
    }
}
