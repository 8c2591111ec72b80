// Stand-in for the ux-frame UI library's drawer (ux-drawer) and transition (ux-transition) components:
// their classes, the setup functions that the first commit's drawer and transition references call, and
// their component objects.
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.setTimeout
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

@Suppress("UNCHECKED_CAST")
private fun call(f: KFunction<*>, vararg a: Any?): Any? = when (a.size) {
    0 -> (f as () -> Any?)(); 1 -> (f as (Any?) -> Any?)(a[0]); else -> (f as (Any?, Any?) -> Any?)(a[0], a[1])
}

private fun VueComponent.prop(name: String, default: Any?): Any? = `$props`[name] ?: default

/**
 * A panel (its `drawer` slot) shown between open() and close(), over a mask; the default slot always
 * shows. A tap on the mask (when `maskClose`) or a drag of the panel towards its edge by more than a
 * third of its size (when `touchable`) closes it and emits `close`. The drag listeners are the first
 * commit's (TouchstartListener, TouchmoveListener, Touch*PcListener).
 */
open class GenUniModulesUxFrameComponentsUxDrawerUxDrawer(ins: ComponentInternalInstance) : VueComponent(ins) {
    internal val shown = ref(false)
    internal val touched = ref(false)
    internal val timer = ObjectRef<Number>().also { it.element = 0 }
    internal val panelRef = ref<UniElement?>(null)
    private var startX = 0.0
    private var startY = 0.0
    private var offset = 0.0
    /**
     * Opening and closing here only toggle shown, and a drag only updates offset, which dragEnd
     * compares with a third of the panel's size. Nothing here moves or animates the panel, whereas
     * the library's drawer slides it in and out from its direction.
     */
    open fun open() { shown.value = true }
    open fun close() { shown.value = false; offset = 0.0 }
    internal fun dismiss() { close(); `$emit`("close") }
    internal fun preventDefault(e: Any?) { (e as? io.dcloud.uniapp.runtime.UniEvent)?.preventDefault() }
    internal fun dragStart(x: Number, y: Number) { startX = x.toDouble(); startY = y.toDouble(); offset = 0.0 }
    /** How far the panel is dragged towards the edge it came from. */
    internal fun dragMove(x: Number, y: Number) {
        val dx = x.toDouble() - startX; val dy = y.toDouble() - startY
        offset = maxOf(0.0, when (prop("direction", "bottom")) { "top" -> -dy; "left" -> -dx; "right" -> dx; else -> dy })
    }
    internal fun dragEnd() {
        val r = panelRef.value?.getBoundingClientRect()
        val size = if (prop("direction", "bottom") in listOf("left", "right")) r?.width else r?.height
        if (offset > 0 && offset > (size?.toDouble() ?: 0.0) / 3) dismiss() else offset = 0.0
    }
    internal val onTouchstart = TouchstartListener(this, timer, shown, this::dragStart, this::dragStart, this::dragStart, this::dragStart)
    internal val onTouchmove = TouchmoveListener(timer, this, touched, this::preventDefault, this::dragMove, this::dragMove, this::dragMove, this::dragMove)
    internal val onMousedown = TouchstartPcListener(this, timer, shown, this::dragStart, this::dragStart, this::dragStart, this::dragStart)
    internal val onMousemove = TouchmovePcListener(timer, this, touched, this::preventDefault, this::dragMove, this::dragMove, this::dragMove, this::dragMove)
    internal val onMouseup = TouchendPcListener(timer, this, touched, this::dragEnd, this::dragEnd, this::dragEnd, this::dragEnd)

    companion object {
        private fun touchable(p: VueComponent) = p.prop("touchable", true) != false
        /** The start function of the drawer's direction. */
        private fun byDirection(p: VueComponent, right: KFunction<Unit>, top: KFunction<Unit>, left: KFunction<Unit>, bottom: KFunction<Unit>) =
            when (p.prop("direction", "bottom")) { "right" -> right; "top" -> top; "left" -> left; else -> bottom }
        private fun start(props: VueComponent, timer: ObjectRef<Number>, isOpened: Ref<Boolean>, fns: List<KFunction<Unit>>, x: Number, y: Number) {
            if (!touchable(props) || !isOpened.value) return
            timer.element = System.currentTimeMillis()
            call(byDirection(props, fns[0], fns[1], fns[2], fns[3]), x, y)
        }
        /** A move counts only between a start and an end ([timer] holds the start time, 0 when none). */
        private fun move(timer: ObjectRef<Number>, props: VueComponent, touched: Ref<Boolean>, prevent: KFunction<Unit>, fns: List<KFunction<Unit>>, e: Any, x: Number, y: Number) {
            if (!touchable(props) || timer.element.toDouble() == 0.0) return
            touched.value = true
            call(prevent, e)
            call(byDirection(props, fns[0], fns[1], fns[2], fns[3]), x, y)
        }
        internal fun `setup$lambda$21$gen_touchstart_fn`(props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer, timer: ObjectRef<Number>, isOpened: Ref<Boolean>, rightStart: KFunction<Unit>, topStart: KFunction<Unit>, leftStart: KFunction<Unit>, bottomStart: KFunction<Unit>, event: UniTouchEvent) {
            val t = event.touches.firstOrNull() ?: return
            start(props, timer, isOpened, listOf(rightStart, topStart, leftStart, bottomStart), t.clientX, t.clientY)
        }
        internal fun `setup$lambda$21$gen_touchstartPc_fn`(props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer, timer: ObjectRef<Number>, isOpened: Ref<Boolean>, rightStart: KFunction<Unit>, topStart: KFunction<Unit>, leftStart: KFunction<Unit>, bottomStart: KFunction<Unit>, event: UniPointerEvent) =
            start(props, timer, isOpened, listOf(rightStart, topStart, leftStart, bottomStart), event.clientX, event.clientY)
        internal fun `setup$lambda$21$gen_touchmove_fn`(timer: ObjectRef<Number>, props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer, touched: Ref<Boolean>, preventDefault: KFunction<Unit>, rightMove: KFunction<Unit>, topMove: KFunction<Unit>, leftMove: KFunction<Unit>, bottomMove: KFunction<Unit>, event: UniTouchEvent) {
            val t = event.changedTouches.firstOrNull() ?: return
            move(timer, props, touched, preventDefault, listOf(rightMove, topMove, leftMove, bottomMove), event, t.clientX, t.clientY)
        }
        internal fun `setup$lambda$21$gen_touchmovePc_fn`(timer: ObjectRef<Number>, props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer, touched: Ref<Boolean>, preventDefaultPc: KFunction<Unit>, rightMove: KFunction<Unit>, topMove: KFunction<Unit>, leftMove: KFunction<Unit>, bottomMove: KFunction<Unit>, event: UniPointerEvent) {
            move(timer, props, touched, preventDefaultPc, listOf(rightMove, topMove, leftMove, bottomMove), event, event.clientX, event.clientY)
        }
        /** Ends a drag that moved (a press without a move is a tap, which does not close). */
        internal fun `setup$lambda$21$gen_touchendPc_fn`(timer: ObjectRef<Number>, props: GenUniModulesUxFrameComponentsUxDrawerUxDrawer, touched: Ref<Boolean>, rightEnd: KFunction<Unit>, topEnd: KFunction<Unit>, leftEnd: KFunction<Unit>, bottomEnd: KFunction<Unit>, event: UniPointerEvent) {
            timer.element = 0
            if (!touched.value) return
            touched.value = false
            call(byDirection(props, rightEnd, topEnd, leftEnd, bottomEnd))
        }
    }
}

val GenUniModulesUxFrameComponentsUxDrawerUxDrawerClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxDrawerUxDrawer::class.java, {
    VueComponentOptions(
        name = "ux-drawer",
        props = listOf("direction", "height", "touchable", "maskClose", "opacity", "border").associateWith { null },
        emits = mapOf("close" to null),
        setup = { p, _ ->
            val d = p as GenUniModulesUxFrameComponentsUxDrawerUxDrawer
            // a touch drag ends where the pointer's release ends it: one end for both
            val onTouchend = { e: UniTouchEvent -> d.onMouseup(UniPointerEvent("mouseup")) }
            fun() = _cE("view", mapOf("class" to "ux-drawer"), listOf(renderSlot(d.`$slots`, "default"), if (!d.shown.value) null else _cE("view", null, listOf(
                _cE("view", mapOf("class" to "ux-drawer__mask", "onClick" to { _: Any? -> if (d.prop("maskClose", true) != false) d.dismiss() })),
                _cE("view", mapOf("class" to "ux-drawer__panel", "ref" to d.panelRef, "onTouchstart" to d.onTouchstart, "onTouchmove" to d.onTouchmove, "onTouchend" to onTouchend,
                    "onMousedown" to d.onMousedown, "onMousemove" to d.onMousemove, "onMouseup" to d.onMouseup), renderSlot(d.`$slots`, "drawer")),
            ))))
        },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxDrawerUxDrawer(ins) })

/**
 * Shows its default slot while `show` is true, and while the enter or leave effect named by `name`
 * (fade, zoom, fade-zoom, fade-up/-down/-left/-right, slide-up/-down/-left/-right) plays for `duration`
 * ms; `afterEnter`/`afterLeave` is emitted when it ends. The effects are the first commit's references
 * (FadeLambda, ZoomCallback, SlideUpCallback..., EnterLambda, LeaveLambda, OnEndLambda).
 */
@Suppress("UNCHECKED_CAST")
open class GenUniModulesUxFrameComponentsUxTransitionUxTransition(ins: ComponentInternalInstance) : VueComponent(ins) {
    internal val playing = ref(false)
    internal val beforeEnd = ref(false)
    internal val uxTransitionRef = ref<UniElement?>(null)
    internal val show: ComputedRef<Boolean> = computed { `$props`["show"] == true }
    private val el get() = uxTransitionRef as Ref<UniElement>
    private val delay: Number get() = (`$props`["delay"] as? Number) ?: 0
    internal fun fade(s: Boolean) = FadeLambda(playing, el, delay, `$ins`, this, beforeEnd)(s)
    internal fun zoom(s: Boolean) = ZoomCallback(playing, uxTransitionRef, delay, `$ins`, this, beforeEnd)(s)
    internal fun fadeZoom(s: Boolean) = FadeZoomLambda(playing, el, delay, `$ins`, this, beforeEnd)(s)
    internal fun fadeUp(s: Boolean) = FadeUpLambda(playing, el, delay, `$ins`, this, beforeEnd)(s)
    internal fun fadeLeft(s: Boolean) = FadeLeftLambda(playing, el, delay, `$ins`, this, beforeEnd)(s)
    internal fun fadeRight(s: Boolean) = FadeRightLambda(playing, el, delay, `$ins`, this, beforeEnd)(s)
    internal fun fadeDown(s: Boolean) = FadeDownLambda(playing, el, delay, `$ins`, this, beforeEnd)(s)
    internal fun slideUp(s: Boolean) = SlideUpCallback(playing, uxTransitionRef, delay, `$ins`, this, beforeEnd)(s)
    internal fun slideLeft(s: Boolean) = SlideLeftCallback(playing, uxTransitionRef, delay, `$ins`, this, beforeEnd)(s)
    internal fun slideDown(s: Boolean) = SlideDownCallback(playing, uxTransitionRef, delay, `$ins`, this, beforeEnd)(s)
    internal fun slideRight(s: Boolean) = SlideRightCallback(playing, uxTransitionRef, delay, `$ins`, this, beforeEnd)(s)
    internal fun onEnd() = OnEndLambda(playing, beforeEnd, show, `$ins`)()
    private val effects: List<KFunction<Unit>> get() = listOf(this::fade, this::zoom, this::fadeZoom, this::fadeUp, this::fadeLeft, this::fadeRight, this::fadeDown, this::slideUp, this::slideLeft, this::slideDown, this::slideRight)
    init {
        watch(show, { s: Boolean ->
            val e = effects
            (if (s) EnterLambda(this, e[0], e[1], e[2], e[3], e[4], e[5], e[6], e[7], e[8], e[9], e[10]) else LeaveLambda(this, e[0], e[1], e[2], e[3], e[4], e[5], e[6], e[7], e[8], e[9], e[10]))()
        })
    }

    companion object {
        private val NAMES = listOf("fade", "zoom", "fade-zoom", "fade-up", "fade-left", "fade-right", "fade-down", "slide-up", "slide-left", "slide-down", "slide-right")
        private fun pick(t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, fns: List<KFunction<Unit>>, show: Boolean) =
            call(fns[NAMES.indexOf(t.prop("name", "fade")).coerceAtLeast(0)], show)
        internal fun `setup$lambda$17$gen_enter_fn`(transition: GenUniModulesUxFrameComponentsUxTransitionUxTransition, fade: KFunction<Unit>, zoom: KFunction<Unit>, fadeZoom: KFunction<Unit>, fadeUp: KFunction<Unit>, fadeLeft: KFunction<Unit>, fadeRight: KFunction<Unit>, fadeDown: KFunction<Unit>, slideUp: KFunction<Unit>, slideLeft: KFunction<Unit>, slideDown: KFunction<Unit>, slideRight: KFunction<Unit>) =
            pick(transition, listOf(fade, zoom, fadeZoom, fadeUp, fadeLeft, fadeRight, fadeDown, slideUp, slideLeft, slideDown, slideRight), true)
        internal fun `setup$lambda$17$gen_leave_fn`(transition: GenUniModulesUxFrameComponentsUxTransitionUxTransition, fade: KFunction<Unit>, zoom: KFunction<Unit>, fadeZoom: KFunction<Unit>, fadeUp: KFunction<Unit>, fadeLeft: KFunction<Unit>, fadeRight: KFunction<Unit>, fadeDown: KFunction<Unit>, slideUp: KFunction<Unit>, slideLeft: KFunction<Unit>, slideDown: KFunction<Unit>, slideRight: KFunction<Unit>) =
            pick(transition, listOf(fade, zoom, fadeZoom, fadeUp, fadeLeft, fadeRight, fadeDown, slideUp, slideLeft, slideDown, slideRight), false)
        /** Plays one effect: the content stays while it runs ([beforeEnd] while leaving), then onEnd. */
        private fun play(playing: Ref<Boolean>, delay: Number?, transition: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) {
            playing.value = true
            beforeEnd.value = !show
            val ms = (delay?.toDouble() ?: 0.0) + ((transition.prop("duration", 300) as? Number)?.toDouble() ?: 300.0)
            setTimeout({ transition.onEnd() }, ms)
        }
        internal fun `setup$lambda$17$gen_fade_fn`(playing: Ref<Boolean>, r: Ref<UniElement>, delay: Number, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun `setup$lambda$17$gen_fadeZoom_fn`(playing: Ref<Boolean>, r: Ref<UniElement>, delay: Number, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun `setup$lambda$17$gen_fadeUp_fn`(playing: Ref<Boolean>, r: Ref<UniElement>, delay: Number, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun `setup$lambda$17$gen_fadeLeft_fn`(playing: Ref<Boolean>, r: Ref<UniElement>, delay: Number, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun `setup$lambda$17$gen_fadeRight_fn`(playing: Ref<Boolean>, r: Ref<UniElement>, delay: Number, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun `setup$lambda$17$gen_fadeDown_fn`(playing: Ref<Boolean>, r: Ref<UniElement>, delay: Number, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun gen_zoom_fn(playing: Ref<Boolean>, r: Ref<UniElement?>, delay: Number?, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun gen_slideUp_fn(playing: Ref<Boolean>, r: Ref<UniElement?>, delay: Number?, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun gen_slideDown_fn(playing: Ref<Boolean>, r: Ref<UniElement?>, delay: Number?, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun gen_slideLeft_fn(playing: Ref<Boolean>, r: Ref<UniElement?>, delay: Number?, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun gen_slideRight_fn(playing: Ref<Boolean>, r: Ref<UniElement?>, delay: Number?, ins: ComponentInternalInstance, t: GenUniModulesUxFrameComponentsUxTransitionUxTransition, beforeEnd: Ref<Boolean>, show: Boolean) = play(playing, delay, t, beforeEnd, show)
        internal fun `setup$lambda$17$gen_onEnd_fn`(playing: Ref<Boolean>, beforeEnd: Ref<Boolean>, show: ComputedRef<Boolean>, instance: ComponentInternalInstance) {
            playing.value = false
            beforeEnd.value = false
            instance.emit(if (show.value) "afterEnter" else "afterLeave")
        }
    }
}

val GenUniModulesUxFrameComponentsUxTransitionUxTransitionClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxTransitionUxTransition::class.java, {
    VueComponentOptions(
        name = "ux-transition",
        props = mapOf("show" to mapOf("type" to "Boolean"), "name" to null, "duration" to null, "delay" to null),
        emits = mapOf("afterEnter" to null, "afterLeave" to null),
        setup = { p, _ ->
            val t = p as GenUniModulesUxFrameComponentsUxTransitionUxTransition
            fun() = if (t.show.value || t.playing.value) _cE("view", mapOf("class" to "ux-transition", "ref" to t.uxTransitionRef), renderSlot(t.`$slots`, "default")) else null
        },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxTransitionUxTransition(ins) })
