// Stand-in for the ux-frame UI library's ux-scroll handler functions that the first commit's separate
// callback classes (ScrollCallback, RefresherPullingCallback, ToTopCallback...) call on the component;
// they do what the component's own setup handlers do.
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniNestedPreScrollEvent
import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.runtime.UniScrollToLowerEvent
import io.dcloud.uniapp.runtime.UniScrollToUpperEvent
import io.dcloud.uniapp.runtime.UniStartNestedScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.setTimeout


/** The scroll offset is kept; the back-to-top button shows past 300. */
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_scroll_fn`(scrollY: Ref<Number>, scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll, uxBacktopRef: Ref<GenUniModulesUxFrameComponentsUxBacktopUxBacktop>, instance: ComponentInternalInstance, event: UniScrollEvent) {
    scrollY.value = event.detail.scrollTop
    if (scroll.backtop) (uxBacktopRef as Ref<GenUniModulesUxFrameComponentsUxBacktopUxBacktop?>).value?.`$callMethod`("setShow", scrollY.value.toDouble() > 300)
    instance.emit("scroll", event)
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_scrollend_fn`(instance: ComponentInternalInstance, event: UniScrollEvent) { instance.emit("scrollend", event) }
/** States 0 (pull) and 1 (release to refresh) follow the pull distance against the threshold. */
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_refresherpulling_fn`(refresherState: Ref<Number>, scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll, instance: ComponentInternalInstance, event: UniRefresherEvent) {
    val s = refresherState.value.toInt()
    if (s == 0 || s == 1) refresherState.value = if (event.detail.dy.toDouble() > scroll.refresherThreshold.toDouble()) 1 else 0
    instance.emit("refresherpulling", event)
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_refresherrefresh_fn`(refresherState: Ref<Number>, instance: ComponentInternalInstance, event: UniRefresherEvent) {
    refresherState.value = 2
    instance.emit("refresherrefresh", event)
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_refresherrestore_fn`(instance: ComponentInternalInstance, refresherState: Ref<Number>, event: UniRefresherEvent) {
    instance.emit("refresherrestore", event)
    setTimeout({ refresherState.value = 0 }, 50)
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_refresherabort_fn`(instance: ComponentInternalInstance, refresherState: Ref<Number>, event: UniRefresherEvent) {
    instance.emit("refresherabort", event)
    setTimeout({ refresherState.value = 0 }, 50)
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_scrolltoupper_fn`(instance: ComponentInternalInstance, event: UniScrollToUpperEvent) { instance.emit("scrolltoupper", event) }
/** With load-more on, the footer goes loading (1) and `loadmore` comes before `scrolltolower`. */
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_scrolltolower_fn`(scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll, loadmoreState: Ref<Number>, instance: ComponentInternalInstance, event: UniScrollToLowerEvent) {
    if (scroll.loadmoreEnabled) { loadmoreState.value = 1; instance.emit("loadmore", event) }
    instance.emit("scrolltolower", event)
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_loadSuccess_fn`(loadmoreState: Ref<Number>, lastPage: Boolean) { loadmoreState.value = if (lastPage) 2 else 0 }
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_startnestedscroll_fn`(scroll: GenUniModulesUxFrameComponentsUxScrollUxScroll, instance: ComponentInternalInstance, event: UniStartNestedScrollEvent): Boolean {
    instance.emit("startnestedscroll", event)
    return scroll.openStartnestedscroll
}
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_nestedprescroll_fn`(instance: ComponentInternalInstance, event: UniNestedPreScrollEvent) { instance.emit("nestedprescroll", event) }
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_stopnestedscroll_fn`(instance: ComponentInternalInstance, event: UniEvent) { instance.emit("stopnestedscroll", event) }
/** Jumps the offset of the scrolling axis to -1, then 0 on the next tick, so the change is always seen. */
internal fun GenUniModulesUxFrameComponentsUxScrollUxScroll.Companion.`setup$lambda$16$gen_toTop_fn`(direction: ComputedRef<String>, scrollTop: Ref<Number>, scrollLeft: Ref<Number>) {
    val r = if (direction.value == "vertical") scrollTop else scrollLeft
    r.value = -1
    nextTick { r.value = 0 }
}
