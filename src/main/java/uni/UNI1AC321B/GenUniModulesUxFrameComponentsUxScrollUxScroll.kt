/*
 * Wraps the platform scroll-view in a Vue component that adds a pull-to-refresh header, a
 * load-more footer, a bottom placeholder and an optional back-to-top button, all driven by props.
 * The setup function keeps small reactive counters. refresherState steps from 0 to 3 through the
 * native refresher events and the refresherTriggered prop. loadmoreState goes to 1 when the bottom
 * is reached and is settled by the exposed loadSuccess call. scrollTopId and scrollLeftId hold the
 * scroll position actually bound to the scroll-view. Each native event is re-emitted under its own
 * name after local state is updated, and the vertical offset is provided to descendants as
 * "scrollY".
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniNestedPreScrollEvent
import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.runtime.UniScrollToLowerEvent
import io.dcloud.uniapp.runtime.UniScrollToUpperEvent
import io.dcloud.uniapp.runtime.UniStartNestedScrollEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.setTimeout
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.provide
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.isTruthy
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts._uA
import io.dcloud.uts._uM

@Suppress("invisible_member", "invisible_reference", "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantBackticks", "ObjectPropertyName", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
open class GenUniModulesUxFrameComponentsUxScrollUxScroll : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Each prop is delegated to the runtime's `$props` map, so reads always see the parent's
     * current value, with defaults coming from the props table in the companion.
     */
    open var name: String by `$props`
    open var theme: String by `$props`
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var backgroundDark: String by `$props`
    open var readonly: Boolean by `$props`
    open var disabled: Boolean by `$props`
    /**
     * The margin and padding arrays, together with the mt/mr/mb/ml and pt/pr/pb/pl numbers, are
     * handed unchanged to `$ux`.util.xStyle when strStyle is built.
     */
    open var margin: UTSArray<Any> by `$props`
    open var mt: Number by `$props`
    open var mr: Number by `$props`
    open var mb: Number by `$props`
    open var ml: Number by `$props`
    open var padding: UTSArray<Any> by `$props`
    open var pt: Number by `$props`
    open var pr: Number by `$props`
    open var pb: Number by `$props`
    open var pl: Number by `$props`
    /**
     * Extra styles placed after the computed style string in the list passed to _nS, so they come
     * last when both set the same property.
     */
    open var xstyle: UTSArray<Any> by `$props`
    open var id: String by `$props`
    open var type: String by `$props`
    open var direction: String by `$props`
    open var associativeContainer: String by `$props`
    open var enableBackToTop: Boolean by `$props`
    open var bounces: Boolean by `$props`
    /**
     * upperThreshold and lowerThreshold go straight to the scroll-view; lowerThreshold decides how
     * near the end scrolltolower, and so loadmore, fires.
     */
    open var upperThreshold: Number by `$props`
    open var lowerThreshold: Number by `$props`
    /**
     * Read only through a watcher that copies it into scrollTopId; a parent writing the same value
     * twice causes no scroll, because the watcher sees no change.
     */
    open var scrollTop: Number by `$props`
    open var scrollLeft: Number by `$props`
    open var scrollIntoView: String by `$props`
    open var scrollWithAnimation: Boolean by `$props`
    open var refresherEnabled: Boolean by `$props`
    /**
     * Compared against event.detail.dy in refresherpulling; a pull beyond it switches the header
     * to state 1.
     */
    open var refresherThreshold: Number by `$props`
    open var refresherMaxDragDistance: Number by `$props`
    open var refresherBackground: String by `$props`
    /**
     * Bound to the scroll-view and also watched; a change from true to false moves the header to
     * state 3.
     */
    open var refresherTriggered: Boolean by `$props`
    /**
     * Labels handed to ux-refresher together with refresherState, which takes the values 0 to 3.
     */
    open var refresherStates: UTSArray<String> by `$props`
    open var loadmoreEnabled: Boolean by `$props`
    /**
     * Labels handed to ux-loadmore together with loadmoreState, which takes the values 0, 1 and 2.
     */
    open var loadmoreStates: UTSArray<String> by `$props`
    open var showScrollbar: Boolean by `$props`
    open var customNestedScroll: Boolean by `$props`
    open var nestedScrollChild: String by `$props`
    /**
     * Returned from the startnestedscroll handler to the scroll-view as that handler's result.
     */
    open var openStartnestedscroll: Boolean by `$props`
    /**
     * Gates both the setShow calls made from scroll and the rendering of ux-backtop.
     */
    open var backtop: Boolean by `$props`
    open var placeholder: Boolean by `$props`
    open var background: String by `$props`
    /**
     * Reads the loadSuccess function that setup exposes, so a parent holding a ref can call it to
     * settle the load-more footer; the setter writes to the same exposed entry.
     */
    open var loadSuccess: (lastPage: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["loadSuccess"]) as (lastPage: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "loadSuccess", value)
        }
    companion object {
        /**
         * Runs once per instance. It builds the reactive state, handlers and exposed API, then
         * returns the render function, which reads that state on every render. Handlers update
         * local refs before emitting, so a parent listener already sees the new state.
         */
        var setup: (__props: GenUniModulesUxFrameComponentsUxScrollUxScroll, ctx: SetupContext) -> Any? = fun(__props: GenUniModulesUxFrameComponentsUxScrollUxScroll, ctx: SetupContext): Any? {
            val __expose = ctx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxScrollUxScroll
            val _cache = __ins.renderCache
            // Falls back to an empty array so _nS always receives a list for the custom part of
            // the style.
            val customStyle = computed(fun(): UTSArray<Any> {
                return if (__props.xstyle == null) {
                    UTSArray<Any>()
                } else {
                    __props.xstyle
                }
            })
            // Filled by the runtime through the "ref" binding of whichever ux-backtop variant is
            // rendered; it stays null when backtop is false.
            val uxBacktopRef = ref<GenUniModulesUxFrameComponentsUxBacktopUxBacktop?>(null)
            // Latest vertical offset from scroll events. It is provided below as the ref itself,
            // so descendants that inject "scrollY" track it live rather than holding a copy.
            val scrollY = ref<Number>(0)
            // Values set by the code: 0 idle or pulled below threshold, 1 pulled past threshold, 2
            // refreshing, 3 finished. It returns to 0 50 ms after restore or abort.
            val refresherState = ref<Number>(0)
            val loadmoreState = ref<Number>(0)
            // These are the values actually bound as scroll-top and scroll-left. They are kept
            // apart from the props so toTop can move the view without writing props.
            val scrollTopId = ref<Number>(0)
            val scrollLeftId = ref<Number>(0)
            provide("scrollY", scrollY)
            // With an empty id prop, the id is "ux-scroll-" followed by `$ux`.random.uuid(). Being
            // computed, it is evaluated once and kept until the id prop changes, so the
            // scroll-view id and the ux-backtop parent value stay equal.
            val scrollId = computed(fun(): String {
                return if (__props.id == "") {
                    "ux-scroll-" + `$ux`.random.uuid()
                } else {
                    __props.id
                }
            })
            // When disabled, direction "none" is sent to the scroll-view; any value other than
            // "vertical" makes toTop reset scrollLeftId.
            val flexDirection = computed(fun(): String {
                return if (__props.disabled) {
                    "none"
                } else {
                    __props.direction
                }
            })
            // Builds the inline style map. The row flex direction is added only for
            // "horizontal", the background colour always, and margins and paddings are merged by
            // `$ux`.util.xStyle. Example: direction "horizontal" and background "transparent" give
            // a map with flex-direction row and background-color transparent before xStyle runs.
            val strStyle = computed(fun(): Map<String, Any?> {
                val styleObj = Map<String, Any?>()
                if (__props.direction == "horizontal") {
                    styleObj["flex-direction"] = "row"
                }
                styleObj["background-color"] = __props.background
                val result = `$ux`.util.xStyle(styleObj, __props.margin, __props.mt, __props.mr, __props.mb, __props.ml, __props.padding, __props.pt, __props.pr, __props.pb, __props.pl)
                return result
            })
            val scrollTop = computed(fun(): Number {
                return __props.scrollTop
            })
            // Prop changes flow one way into scrollTopId; toTop also writes scrollTopId, and the
            // next prop change overrides it.
            watch(scrollTop, fun() {
                scrollTopId.value = scrollTop.value
            })
            val scrollLeft = computed(fun(): Number {
                return __props.scrollLeft
            })
            watch(scrollLeft, fun() {
                scrollLeftId.value = scrollLeft.value
            })
            val refresherTriggered = computed(fun(): Boolean {
                return __props.refresherTriggered
            })
            // The refresher is reported as finished once the triggered flag goes back to false
            watch(refresherTriggered, fun(newValue: Boolean, oldValue: Boolean) {
                if (!newValue && oldValue) {
                    refresherState.value = 3
                }
            })
            // Updates the shared offset first, then tells the back-to-top component to show only
            // above 300: an offset of 301 shows it and 300 hides it. The call is skipped while the
            // ref is still null.
            val scroll = fun(event: UniScrollEvent){
                scrollY.value = event.detail.scrollTop
                if (__props.backtop) {
                    val backtopComponent = uxBacktopRef.value
                    if (backtopComponent != null) {
                        backtopComponent.`$callMethod`("setShow", scrollY.value > 300)
                    }
                }
                __ins.emit("scroll", event)
            }
            val scrollend = fun(event: UniScrollEvent){
                __ins.emit("scrollend", event)
            }
            // Only states 0 and 1 follow the pull distance, so pulling during a refresh (2) or
            // after finishing (3) leaves the label alone. With the default threshold of 45, dy 50
            // gives state 1 and dy 30 gives state 0.
            val refresherpulling = fun(event: UniRefresherEvent){
                if (numberEquals(refresherState.value, 0) || numberEquals(refresherState.value, 1)) {
                    if (event.detail.dy > __props.refresherThreshold) {
                        refresherState.value = 1
                    } else {
                        refresherState.value = 0
                    }
                }
                __ins.emit("refresherpulling", event)
            }
            // Set on the native refresh event. The header leaves state 2 only when the parent sets
            // refresherTriggered back to false, or through restore or abort.
            val refresherrefresh = fun(event: UniRefresherEvent){
                refresherState.value = 2
                __ins.emit("refresherrefresh", event)
            }
            // The event is emitted first and the state is reset to 0 fifty milliseconds later, so
            // the header keeps its last label during that delay.
            val refresherrestore = fun(event: UniRefresherEvent){
                __ins.emit("refresherrestore", event)
                setTimeout(fun(){
                    refresherState.value = 0
                }, 50)
            }
            // Uses the same delayed reset to 0 as restore, here for a pull released before it
            // triggered.
            val refresherabort = fun(event: UniRefresherEvent){
                __ins.emit("refresherabort", event)
                setTimeout(fun(){
                    refresherState.value = 0
                }, 50)
            }
            val scrolltoupper = fun(event: UniScrollToUpperEvent){
                __ins.emit("scrolltoupper", event)
            }
            // With load-more enabled, the footer moves to state 1 and "loadmore" is emitted before
            // "scrolltolower", so a loadmore listener already sees state 1.
            val scrolltolower = fun(event: UniScrollToLowerEvent){
                if (__props.loadmoreEnabled) {
                    loadmoreState.value = 1
                    __ins.emit("loadmore", event)
                }
                __ins.emit("scrolltolower", event)
            }
            // Exposed to the parent: call it with true when no pages remain, giving state 2, or
            // with false to return to state 0 for the next time the bottom is reached.
            val loadSuccess = fun(lastPage: Boolean){
                loadmoreState.value = if (lastPage) 2 else 0
            }
            // The Boolean returned here goes back to the scroll-view. It never depends on the
            // event, only on the openStartnestedscroll prop.
            val startnestedscroll = fun(event: UniStartNestedScrollEvent): Boolean {
                __ins.emit("startnestedscroll", event)
                return __props.openStartnestedscroll
            }
            val nestedprescroll = fun(event: UniNestedPreScrollEvent){
                __ins.emit("nestedprescroll", event)
            }
            val stopnestedscroll = fun(event: UniEvent){
                __ins.emit("stopnestedscroll", event)
            }
            // Jumps to -1 first so that setting 0 on the next tick is always seen as a change
            val toTop = fun(){
                // Picks the axis from flexDirection: "vertical" resets scrollTopId, while
                // "horizontal" and "none" reset scrollLeftId.
                if (flexDirection.value == "vertical") {
                    scrollTopId.value = -1
                    nextTick(fun(){
                        scrollTopId.value = 0
                    })
                } else {
                    scrollLeftId.value = -1
                    nextTick(fun(){
                        scrollLeftId.value = 0
                    })
                }
            }
            // Only loadSuccess is exposed, and it is the entry the class's loadSuccess property
            // reads.
            __expose(_uM("loadSuccess" to loadSuccess))
            // The render function returns a fragment holding the scroll-view and a fixed-position
            // view for the back-to-top button.
            return fun(): Any? {
                // Child components are resolved by tag name on each render, which is why the
                // companion's components map stays empty.
                val uxRefresher = resolveEasyComponent("ux-refresher", GenUniModulesUxFrameComponentsUxRefresherUxRefresherClass)
                val uxLoadmore = resolveEasyComponent("ux-loadmore", GenUniModulesUxFrameComponentsUxLoadmoreUxLoadmoreClass)
                val uxPlaceholder = resolveEasyComponent("ux-placeholder", GenUniModulesUxFrameComponentsUxPlaceholderUxPlaceholderClass)
                val uxBacktop = resolveEasyComponent("ux-backtop", GenUniModulesUxFrameComponentsUxBacktopUxBacktopClass)
                return _cE(
                    Fragment,
                    null,
                    _uA(
                        _cE("scroll-view", _uM("id" to unref(scrollId), "class" to "ux-scroll", "style" to _nS(_uA(
                                unref(strStyle),
                                unref(customStyle)
                            )), "direction" to unref(flexDirection), "associative-container" to _ctx.associativeContainer, "enable-back-to-top" to _ctx.enableBackToTop, "bounces" to _ctx.bounces, "upper-threshold" to _ctx.upperThreshold, "lower-threshold" to _ctx.lowerThreshold, "scroll-top" to unref(scrollTopId), "scroll-left" to unref(scrollLeftId), "scroll-into-view" to _ctx.scrollIntoView, "scroll-with-animation" to _ctx.scrollWithAnimation, "refresher-enabled" to _ctx.refresherEnabled, "refresher-threshold" to _ctx.refresherThreshold, "refresher-max-drag-distance" to _ctx.refresherMaxDragDistance, "refresher-default-style" to "none", "refresher-background" to _ctx.refresherBackground, "refresher-triggered" to unref(refresherTriggered), "show-scrollbar" to _ctx.showScrollbar, "type" to _ctx.type, "custom-nested-scroll" to _ctx.customNestedScroll, "nested-scroll-child" to _ctx.nestedScrollChild, "onRefresherpulling" to refresherpulling, "onRefresherrefresh" to refresherrefresh, "onRefresherrestore" to refresherrestore, "onRefresherabort" to refresherabort, "onScrolltoupper" to scrolltoupper, "onScrolltolower" to scrolltolower, "onStartnestedscroll" to startnestedscroll, "onNestedprescroll" to nestedprescroll, "onStopnestedscroll" to stopnestedscroll, "onScroll" to scroll, "onScrollend" to scrollend), _uA(
                            if (isTrue(_ctx.refresherEnabled)) {
                                // The refresher fills the scroll-view's "refresher" slot, and
                                // refresher-default-style is "none", so this component draws the
                                // header.
                                _cV(uxRefresher, _uM("key" to 0, "slot" to "refresher", "states" to _ctx.refresherStates, "state" to unref(refresherState)), null, 8, _uA(
                                    "states",
                                    "state"
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            renderSlot(_ctx.`$slots`, "default"),
                            if (isTrue(_ctx.loadmoreEnabled)) {
                                // The footer follows the default slot content, so it appears after
                                // the list; it is created only when loadmoreEnabled is true.
                                _cV(uxLoadmore, _uM("key" to 1, "states" to _ctx.loadmoreStates, "state" to unref(loadmoreState)), null, 8, _uA(
                                    "states",
                                    "state"
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cV(uxPlaceholder, _uM("tabbar" to _ctx.placeholder), null, 8, _uA(
                                "tabbar"
                            ))
                        ), 44, _uA(
                            "id",
                            "direction",
                            "associative-container",
                            "enable-back-to-top",
                            "bounces",
                            "upper-threshold",
                            "lower-threshold",
                            "scroll-top",
                            "scroll-left",
                            "scroll-into-view",
                            "scroll-with-animation",
                            "refresher-enabled",
                            "refresher-threshold",
                            "refresher-max-drag-distance",
                            "refresher-background",
                            "refresher-triggered",
                            "show-scrollbar",
                            "type",
                            "custom-nested-scroll",
                            "nested-scroll-child"
                        )),
                        _cE("view", _uM("style" to _nS(_uM("position" to "fixed"))), _uA(
                            if (isTrue(if (isTruthy(_ctx.backtop)) {
                                    // With backtop on, exactly one ux-backtop variant renders.
                                    // This one, with its own default look, renders when no
                                    // "backtop" slot is given; the key 1 variant below wraps the
                                    // slot content. With backtop off both conditions are false.
                                    _ctx.`$slots`["backtop"] == null
                                } else {
                                    _ctx.backtop
                                })) {
                                // Both variants bind the same uxBacktopRef and use toTop as the
                                // click handler, so scroll events drive whichever variant is
                                // present.
                                _cV(uxBacktop, _uM("key" to 0, "ref_key" to "uxBacktopRef", "ref" to uxBacktopRef, "parent" to unref(scrollId), "onClick" to toTop), null, 8, _uA(
                                    "parent"
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(if (isTruthy(_ctx.backtop)) {
                                    _ctx.`$slots`["backtop"] != null
                                } else {
                                    _ctx.backtop
                                })) {
                                // Passes the caller's "backtop" slot through as the default slot
                                // of ux-backtop.
                                _cV(uxBacktop, _uM("key" to 1, "ref_key" to "uxBacktopRef", "ref" to uxBacktopRef, "parent" to unref(scrollId), "onClick" to toTop), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        renderSlot(_ctx.`$slots`, "backtop")
                                    )
                                }), "_" to 3), 8, _uA("parent"))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 4)
                    ),
                    64
                )
            }
        }
        var name = "ux-scroll"
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // The ux-scroll class grows and shrinks from a zero basis, so the scroll view
                // fills the free main-axis space of its parent.
                return _uM("ux-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares every event the setup handlers emit, including "loadmore", which is raised from
         * scrolltolower rather than by a native event of that name.
         */
        var emits: Map<String, Any?> = _uM("refresherpulling" to null, "refresherrefresh" to null, "refresherrestore" to null, "refresherabort" to null, "loadmore" to null, "scrolltoupper" to null, "scrolltolower" to null, "scroll" to null, "scrollend" to null, "startnestedscroll" to null, "nestedprescroll" to null, "stopnestedscroll" to null)
        /**
         * Notable defaults are a vertical direction, 50 for the upper and lower thresholds, 45 for
         * the refresher threshold and 80 for the maximum drag. Array defaults are factory
         * functions, so each instance gets its own array.
         */
        var props = _nP(_uM("name" to _uM("type" to "String", "default" to ""), "theme" to _uM("type" to "String", "default" to "primary"), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "backgroundDark" to _uM("type" to "String", "default" to ""), "readonly" to _uM("type" to "Boolean", "default" to false), "disabled" to _uM("type" to "Boolean", "default" to false), "margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        ), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        ), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray<Any>()
        }
        ), "id" to _uM("type" to "String", "default" to ""), "type" to _uM("type" to "String", "default" to ""), "direction" to _uM("type" to "String", "default" to "vertical"), "associativeContainer" to _uM("type" to "String", "default" to ""), "enableBackToTop" to _uM("type" to "Boolean", "default" to false), "bounces" to _uM("type" to "Boolean", "default" to true), "upperThreshold" to _uM("type" to "Number", "default" to 50), "lowerThreshold" to _uM("type" to "Number", "default" to 50), "scrollTop" to _uM("type" to "Number", "default" to 0), "scrollLeft" to _uM("type" to "Number", "default" to 0), "scrollIntoView" to _uM("type" to "String", "default" to ""), "scrollWithAnimation" to _uM("type" to "Boolean", "default" to true), "refresherEnabled" to _uM("type" to "Boolean", "default" to false), "refresherThreshold" to _uM("type" to "Number", "default" to 45), "refresherMaxDragDistance" to _uM("type" to "Number", "default" to 80), "refresherBackground" to _uM("type" to "String", "default" to "transparent"), "refresherTriggered" to _uM("type" to "Boolean", "default" to false), "refresherStates" to _uM("type" to "Array", "default" to fun(): UTSArray<String> {
            // Four default refresher labels, one for each refresherState value from 0 to 3.
            return _uA(
                "下拉刷新",
                "释放刷新",
                "刷新中...",
                "刷新成功"
            )
        }
        ), "loadmoreEnabled" to _uM("type" to "Boolean", "default" to false), "loadmoreStates" to _uM("type" to "Array", "default" to fun(): UTSArray<String> {
            // Three default footer labels, one for each loadmoreState value from 0 to 2.
            return _uA(
                "加载中...",
                "已加载",
                "-- 我也是有底线的 --"
            )
        }
        ), "showScrollbar" to _uM("type" to "Boolean", "default" to false), "customNestedScroll" to _uM("type" to "Boolean", "default" to false), "nestedScrollChild" to _uM("type" to "String", "default" to ""), "openStartnestedscroll" to _uM("type" to "Boolean", "default" to false), "backtop" to _uM("type" to "Boolean", "default" to false), "placeholder" to _uM("type" to "Boolean", "default" to false), "background" to _uM("type" to "String", "default" to "transparent")))
        /**
         * Names every declared prop, in the same order as the props table above.
         */
        var propsNeedCastKeys = _uA(
            "name",
            "theme",
            "color",
            "darkColor",
            "backgroundDark",
            "readonly",
            "disabled",
            "margin",
            "mt",
            "mr",
            "mb",
            "ml",
            "padding",
            "pt",
            "pr",
            "pb",
            "pl",
            "xstyle",
            "id",
            "type",
            "direction",
            "associativeContainer",
            "enableBackToTop",
            "bounces",
            "upperThreshold",
            "lowerThreshold",
            "scrollTop",
            "scrollLeft",
            "scrollIntoView",
            "scrollWithAnimation",
            "refresherEnabled",
            "refresherThreshold",
            "refresherMaxDragDistance",
            "refresherBackground",
            "refresherTriggered",
            "refresherStates",
            "loadmoreEnabled",
            "loadmoreStates",
            "showScrollbar",
            "customNestedScroll",
            "nestedScrollChild",
            "openStartnestedscroll",
            "backtop",
            "placeholder",
            "background"
        )
        /**
         * Empty, because child components are resolved by name inside the render function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
