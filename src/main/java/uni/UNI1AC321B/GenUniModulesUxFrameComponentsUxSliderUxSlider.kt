/*
 * Draws a horizontal or vertical slider onto the drawable context of a single view and turns touch
 * and mouse drags into values snapped to step; it has one handle, or two in range mode. Setup
 * stores each handle as a pixel offset along the track (firstPos, secondPos), and getValueFn and
 * getPosFn convert between those offsets and values from min to max. initFn has to run before any
 * drawing. It picks the starting values from modelValue or from the value and values props, takes
 * the drawing context, measures the view, places the handles and draws. Press handlers choose the
 * active handle. Move handlers snap and clamp it, redraw, and emit update:modelValue and changing.
 * Release emits change.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.createSelectorQuery
import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.runtime.DrawableContext
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.div
import io.dcloud.uts.times
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.setTimeout

/**
 * The props are declared as properties delegated to `$props`, and all behaviour is in the
 * companion's setup function, so an instance holds no slider state of its own.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenUniModulesUxFrameComponentsUxSliderUxSlider : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Each delegated prop below reads from and writes to `$props`. Its value is what the parent
     * passed or the default given in the companion's props map.
     */
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var background: String by `$props`
    open var readonly: Boolean by `$props`
    open var disabled: Boolean by `$props`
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
    open var xstyle: UTSArray<Any> by `$props`
    /**
     * In normal mode this holds a Number, and in range mode an array of two Numbers; initFn and
     * the modelValue watcher cast it by mode. When it is null, initFn falls back to value or
     * values.
     */
    open var modelValue: Any? by `$props`
    open var name: String by `$props`
    open var theme: String by `$props`
    open var mode: String by `$props`
    open var direction: String by `$props`
    open var min: Number by `$props`
    open var max: Number by `$props`
    open var step: Number by `$props`
    open var value: Number by `$props`
    open var values: UTSArray<Number> by `$props`
    open var activeColor: String by `$props`
    open var activeDark: String by `$props`
    open var backgroundColor: String by `$props`
    open var backgroundDark: String by `$props`
    /**
     * This stays untyped and is read only through `$ux`.util.getPx, which gives blockSizePx. size,
     * the track thickness, is read the same way, and corner is read through `$ux`.util.addUnit.
     */
    open var blockSize: Any? by `$props`
    open var blockColor: String by `$props`
    open var blockDark: String by `$props`
    open var borderColor: String by `$props`
    open var showValue: Boolean by `$props`
    open var showMode: String by `$props`
    open var size: Any? by `$props`
    open var corner: Any? by `$props`
    open var unit: String by `$props`
    companion object {
        /**
         * This runs once per instance. Every ref, computed and handler below is a closure over the
         * same instance state. The function returned at the end renders the view and binds the
         * handlers to it.
         */
        var setup: (__props: GenUniModulesUxFrameComponentsUxSliderUxSlider) -> Any? = fun(__props: GenUniModulesUxFrameComponentsUxSliderUxSlider): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxSliderUxSlider
            val __renderCache = __ins.renderCache
            // This forwards to the instance's emit. emitFn and the touch handlers raise their
            // events through it, and those events are listed in the companion's emits map.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // initFn uses this proxy to scope its selector query to this component's own tree.
            var rootProxy = getCurrentInstance()?.proxy
            // The render function binds this ref to the root view. initFn reads the drawing
            // context and the bounding rect from it, so it is null until the view is mounted.
            val uxSliderRef = ref<UniElement?>(null)
            // A uuid gives each slider instance its own id, and the render function sets it on the
            // root view.
            val id = "ux-slider-" + `$ux`.random.uuid()
            val canvasId = "ux-slider-canvas-" + `$ux`.random.uuid()
            // initFn assigns this. Until then getCtx, and every draw function that goes through
            // it, fails its non-null assertion.
            var ctx = null as DrawableContext?
            val pixelRatio: Number = getWindowInfo().pixelRatio
            // These hold the starting values from modelValue or the value and values props. initFn
            // turns them into handle positions.
            val singleValue = ref<Number>(0)
            val values = ref(_uA<Number>())
            // sliderWidth is always the length along the slider axis and sliderHeight the cross
            // length. In vertical mode initFn fills them from the rect's height and width, so the
            // drawing code can use one set of formulas for both directions.
            val sliderWidth = ref<Number>(0)
            val sliderHeight = ref<Number>(0)
            // These are the handle offsets in pixels, from 0 to trackLength. touchmoveFn clamps
            // them to that range.
            val firstPos = ref<Number>(0)
            val secondPos = ref<Number>(0)
            // A press sets these flags, a move reads them, and touchendFn clears them all. While
            // isDragging is false, a move is ignored.
            val isFirstActive = ref(false)
            val isSecondActive = ref(false)
            val isDragging = ref(false)
            val firstText = ref("")
            val secondText = ref("")
            // In pixels, this is the handle's diameter and also the hit distance that touchstartFn
            // uses.
            val blockSizePx = computed(fun(): Number {
                return `$ux`.util.getPx(__props.blockSize)
            }
            )
            // Each end keeps half a block of space so the handle can sit on the track end. For
            // example, a 322px wide view with blockSize 22 gives a track of 300px.
            val trackLength = computed(fun(): Number {
                return sliderWidth.value - blockSizePx.value
            }
            )
            // This is the track and progress bar thickness in pixels. It defaults to 2 through the
            // size prop.
            val sizePx = computed(fun(): Number {
                return `$ux`.util.getPx(__props.size)
            }
            )
            // Maps a position on the track to a value snapped to the step
            val getValueFn = fun(pos: Number): Number {
                // pos is measured from the track start, so valIdx is an offset above min. It is
                // snapped to the nearest multiple of step.
                // With trackLength 300, min 0, max 100 and step 5, pos 100 gives valIdx 33.33, then
                // round(6.67) * 5 = 35. toFixed drops the float noise that a fractional step leaves,
                // so min 0, max 1 and step 0.1 give 0.3, not 3 * 0.1 = 0.30000000000000004.
                val valIdx = (pos / trackLength.value) * (__props.max - __props.min)
                // This does not clamp. A pos beyond trackLength gives a value above max: with the
                // numbers above, pos 310 yields 105. touchmoveFn clamps the pixel position after
                // the round trip instead.
                return parseFloat((__props.min + Math.round(valIdx / __props.step) * __props.step).toFixed(10))
            }
            // Maps a value to a position on the track
            val getPosFn = fun(value: Number): Number {
                // This is the inverse of getValueFn, rounded to a whole pixel. With min 0, max 100
                // and trackLength 300, value 35 gives round(0.35 * 300) = 105, and getValueFn(105)
                // gives 35 back.
                return Math.round(((value - __props.min) / (__props.max - __props.min)) * trackLength.value)
            }
            // update:modelValue is always emitted before the named event. In range mode the pair
            // is sorted, so handles that have crossed still give [low, high]: firstPos at value 80
            // and secondPos at 20 emit [20, 80]. Normal mode passes the single value with an empty
            // array.
            val emitFn = fun(eventName: String){
                if (__props.mode == "range") {
                    val res = _uA(
                        getValueFn(firstPos.value),
                        getValueFn(secondPos.value)
                    ).sort(fun(a: Number, b: Number): Number {
                        return a - b
                    }
                    )
                    emit("update:modelValue", res)
                    emit(eventName, UxSliderEvent(__props.name, 0, res))
                } else {
                    val v = getValueFn(firstPos.value)
                    emit("update:modelValue", v)
                    emit(eventName, UxSliderEvent(__props.name, v, UTSArray<Number>()))
                }
            }
            // The label on the canvas takes its size and colour from these two values.
            val fontSize = computed(fun(): Number {
                return useFontSize(12, 1)
            }
            )
            val fontColor = computed(fun(): String {
                return useFontColor("", "")
            }
            )
            // The track colour comes from backgroundColor and backgroundDark, whose defaults are
            // #e0e0e0 and #a9a9a9.
            val bgColor = computed(fun(): String {
                return useForegroundColor(__props.backgroundColor, __props.backgroundDark)
            }
            )
            // A non-empty activeColor wins, together with activeDark. Otherwise the progress
            // colour is whatever useThemeColor returns for the theme prop, which defaults to
            // primary.
            val activeColorComputed = computed(fun(): String {
                if (__props.activeColor != "") {
                    return useForegroundColor(__props.activeColor, __props.activeDark)
                }
                return useThemeColor(__props.theme)
            }
            )
            // The handle fill and outline colours go to drawBlock, and the outline comes from the
            // borderColor prop.
            val blockColorComputed = computed(fun(): String {
                return useForegroundColor(__props.blockColor, __props.blockDark)
            }
            )
            val borderColorComputed = computed(fun(): String {
                return useBorderColor(__props.borderColor, "")
            }
            )
            // A vertical slider is 40px wide and fills its parent's height. A horizontal one fills
            // the width and is 46px tall, or 52px when showValue puts the label below. The map and
            // the margin and padding props are handed to `$ux`.util.xStyle.
            val rootStyle = computed(fun(): Any {
                val dic = Map<String, Any>()
                if (__props.direction == "vertical") {
                    dic.set("width", "40px")
                    dic.set("height", "100%")
                } else {
                    dic.set("width", "100%")
                    if (__props.showValue && __props.showMode == "bottom") {
                        dic.set("height", "52px")
                    } else {
                        dic.set("height", "46px")
                    }
                }
                return `$ux`.util.xStyle(dic, __props.margin, __props.mt, __props.mr, __props.mb, __props.ml, __props.padding, __props.pt, __props.pr, __props.pb, __props.pl)
            }
            )
            val bgStyle = computed(fun(): Any {
                val map = Map<String, Any>()
                map.set("background-color", bgColor.value)
                if (__props.direction == "vertical") {
                    map.set("left", `$ux`.util.addUnit((sliderHeight.value - sizePx.value) / 2))
                    map.set("top", `$ux`.util.addUnit(blockSizePx.value / 2))
                    map.set("width", `$ux`.util.addUnit(sizePx.value))
                    map.set("height", `$ux`.util.addUnit(trackLength.value))
                } else {
                    map.set("left", `$ux`.util.addUnit(blockSizePx.value / 2))
                    map.set("top", `$ux`.util.addUnit((sliderHeight.value - sizePx.value) / 2))
                    map.set("width", `$ux`.util.addUnit(trackLength.value))
                    map.set("height", `$ux`.util.addUnit(sizePx.value))
                }
                map.set("border-radius", `$ux`.util.addUnit(__props.corner))
                return map
            }
            )
            val progressStyle = computed(fun(): Any {
                val map = Map<String, Any>()
                map.set("background-color", activeColorComputed.value)
                if (__props.direction == "vertical") {
                    if (__props.mode == "range") {
                        val alh = Math.abs(secondPos.value - firstPos.value)
                        val astart = Math.min(firstPos.value, secondPos.value) + blockSizePx.value / 2
                        map.set("left", `$ux`.util.addUnit((sliderHeight.value - sizePx.value) / 2))
                        map.set("top", `$ux`.util.addUnit(astart))
                        map.set("width", `$ux`.util.addUnit(sizePx.value))
                        map.set("height", `$ux`.util.addUnit(alh))
                    } else {
                        map.set("left", `$ux`.util.addUnit((sliderHeight.value - sizePx.value) / 2))
                        map.set("top", `$ux`.util.addUnit(blockSizePx.value / 2))
                        map.set("width", `$ux`.util.addUnit(sizePx.value))
                        map.set("height", `$ux`.util.addUnit(firstPos.value))
                    }
                } else {
                    if (__props.mode == "range") {
                        val ulw = Math.abs(secondPos.value - firstPos.value)
                        val ustart = Math.min(firstPos.value, secondPos.value) + blockSizePx.value / 2
                        map.set("left", `$ux`.util.addUnit(ustart))
                        map.set("top", `$ux`.util.addUnit((sliderHeight.value - sizePx.value) / 2))
                        map.set("width", `$ux`.util.addUnit(ulw))
                        map.set("height", `$ux`.util.addUnit(sizePx.value))
                    } else {
                        map.set("left", `$ux`.util.addUnit(blockSizePx.value / 2))
                        map.set("top", `$ux`.util.addUnit((sliderHeight.value - sizePx.value) / 2))
                        map.set("width", `$ux`.util.addUnit(firstPos.value))
                        map.set("height", `$ux`.util.addUnit(sizePx.value))
                    }
                }
                return map
            }
            )
            val firstStyle = computed(fun(): Any {
                val map = Map<String, Any>()
                val size = blockSizePx.value / 2 - 2
                val topData = (sliderHeight.value - size) / 2
                map.set("background-color", blockColorComputed.value)
                map.set("width", `$ux`.util.addUnit(size * 2))
                map.set("height", `$ux`.util.addUnit(size * 2))
                map.set("border-radius", `$ux`.util.addUnit(size * 2))
                map.set("border-color", borderColorComputed.value)
                if (__props.direction == "vertical") {
                    map.set("left", `$ux`.util.addUnit(topData - size / 2))
                    map.set("top", `$ux`.util.addUnit(firstPos.value))
                } else {
                    map.set("left", `$ux`.util.addUnit(firstPos.value))
                    map.set("top", `$ux`.util.addUnit(topData - size / 2))
                }
                return map
            }
            )
            val secondStyle = computed(fun(): Any {
                val map = Map<String, Any>()
                val size = blockSizePx.value / 2 - 2
                val topData = (sliderHeight.value - size) / 2
                map.set("background-color", blockColorComputed.value)
                map.set("width", `$ux`.util.addUnit(size * 2))
                map.set("height", `$ux`.util.addUnit(size * 2))
                map.set("border-radius", `$ux`.util.addUnit(size * 2))
                map.set("border-color", borderColorComputed.value)
                if (__props.direction == "vertical") {
                    map.set("left", `$ux`.util.addUnit(topData - size / 2))
                    map.set("top", `$ux`.util.addUnit(secondPos.value))
                } else {
                    map.set("left", `$ux`.util.addUnit(secondPos.value))
                    map.set("top", `$ux`.util.addUnit(topData - size / 2))
                }
                return map
            }
            )
            val firstTextStyle = computed(fun(): Any {
                val map = Map<String, Any>()
                val fontTop = (sliderHeight.value - blockSizePx.value) / 2
                val fontTop2 = fontTop - blockSizePx.value / 2
                val startTop = if (__props.showMode == "bottom") {
                    fontTop + blockSizePx.value
                } else {
                    fontTop2
                }
                val pos = if (getValueFn(firstPos.value) >= __props.max) {
                    firstPos.value - 5
                } else {
                    firstPos.value
                }
                map.set("left", `$ux`.util.addUnit(pos))
                map.set("top", `$ux`.util.addUnit(startTop))
                map.set("color", fontColor.value)
                map.set("font-size", `$ux`.util.addUnit(fontSize.value))
                firstText.value = getValueFn(firstPos.value).toString(10) + __props.unit
                return map
            }
            )
            val secondTextStyle = computed(fun(): Any {
                val map = Map<String, Any>()
                val fontTop = (sliderHeight.value - blockSizePx.value) / 2
                val fontTop2 = fontTop - blockSizePx.value / 2
                val startTop = if (__props.showMode == "bottom") {
                    fontTop + blockSizePx.value
                } else {
                    fontTop2
                }
                val pos = if (getValueFn(secondPos.value) >= __props.max) {
                    secondPos.value - 5
                } else {
                    secondPos.value
                }
                map.set("left", `$ux`.util.addUnit(pos))
                map.set("top", `$ux`.util.addUnit(startTop))
                map.set("color", fontColor.value)
                map.set("font-size", `$ux`.util.addUnit(fontSize.value))
                secondText.value = getValueFn(secondPos.value).toString(10) + __props.unit
                return map
            }
            )
            // The non-null assertion makes any draw call that runs before initFn has set ctx fail
            // right away.
            val getCtx = fun(): DrawableContext {
                return ctx!!
            }
            // The track rectangle starts half a block in, runs for trackLength and is centred
            // across the axis. Horizontally, with sliderHeight 46 and size 2, it is drawn at x 11,
            // y 22 and is 2px thick. Vertical mode swaps the x and y arguments.
            val drawBg = fun(){
                val ctx = getCtx()
                ctx.fillStyle = bgColor.value
                if (__props.direction == "vertical") {
                    ctx.fillRect((sliderHeight.value - sizePx.value) / 2, blockSizePx.value / 2, sizePx.value, trackLength.value)
                } else {
                    ctx.fillRect(blockSizePx.value / 2, (sliderHeight.value - sizePx.value) / 2, trackLength.value, sizePx.value)
                }
            }
            // Normal mode fills from the track start for firstPos pixels. Range mode fills between
            // the two handles, whatever their order: firstPos 200 and secondPos 50 give a bar that
            // starts at 50 + 11 = 61 with blockSize 22 and is 150 long.
            val drawProgress = fun(){
                val ctx = getCtx()
                ctx.fillStyle = activeColorComputed.value
                if (__props.direction == "vertical") {
                    if (__props.mode == "range") {
                        val alh = Math.abs(secondPos.value - firstPos.value)
                        val astart = Math.min(firstPos.value, secondPos.value) + blockSizePx.value / 2
                        ctx.fillRect((sliderHeight.value - sizePx.value) / 2, astart, sizePx.value, alh)
                    } else {
                        ctx.fillRect((sliderHeight.value - sizePx.value) / 2, blockSizePx.value / 2, sizePx.value, firstPos.value)
                    }
                } else {
                    if (__props.mode == "range") {
                        val ulw = Math.abs(secondPos.value - firstPos.value)
                        val ustart = Math.min(firstPos.value, secondPos.value) + blockSizePx.value / 2
                        ctx.fillRect(ustart, (sliderHeight.value - sizePx.value) / 2, ulw, sizePx.value)
                    } else {
                        ctx.fillRect(blockSizePx.value / 2, (sliderHeight.value - sizePx.value) / 2, firstPos.value, sizePx.value)
                    }
                }
            }
            // The radius is size = blockSizePx / 2 - 2, which is 9 for blockSize 22. The centre
            // along the axis is pos + size + 2, which is pos + 11, so at pos 0 the circle sits on
            // the track start. The cross centre topData + size / 2 works out to sliderHeight / 2.
            val drawBlock = fun(){
                val size = blockSizePx.value / 2 - 2
                val topData = (sliderHeight.value - size) / 2
                val ctx = getCtx()
                ctx.beginPath()
                if (__props.direction == "vertical") {
                    ctx.arc(topData + size / 2, firstPos.value + size + 2, size, 0, Math.PI * 2)
                } else {
                    ctx.arc(firstPos.value + size + 2, topData + size / 2, size, 0, Math.PI * 2)
                }
                ctx.closePath()
                ctx.fillStyle = blockColorComputed.value
                ctx.fill()
                ctx.strokeStyle = borderColorComputed.value
                ctx.stroke()
                // The value label is drawn only on horizontal sliders. It goes 8px below the
                // handle in bottom mode and 7px above topData otherwise.
                if (__props.showValue && __props.direction != "vertical") {
                    val startTop = if (__props.showMode == "bottom") {
                        topData + blockSizePx.value + 8
                    } else {
                        topData - 7
                    }
                    // When the handle's value has reached max, the label moves 12px left instead
                    // of 4px right, which pulls it back from the far end of the track.
                    val pos = if (getValueFn(firstPos.value) >= __props.max) {
                        firstPos.value - 12
                    } else {
                        firstPos.value + 4
                    }
                    ctx.font = `$ux`.util.addUnit(fontSize.value)
                    ctx.fillStyle = fontColor.value
                    ctx.fillText(getValueFn(firstPos.value).toString(10) + __props.unit, pos, startTop)
                }
                // The second handle and its label repeat the first handle's geometry using
                // secondPos, but only in range mode.
                if (__props.mode == "range") {
                    ctx.beginPath()
                    if (__props.direction == "vertical") {
                        ctx.arc(topData + size / 2, secondPos.value + size + 2, size, 0, Math.PI * 2)
                    } else {
                        ctx.arc(secondPos.value + size + 2, topData + size / 2, size, 0, Math.PI * 2)
                    }
                    ctx.closePath()
                    ctx.fillStyle = blockColorComputed.value
                    ctx.fill()
                    ctx.strokeStyle = borderColorComputed.value
                    ctx.stroke()
                    if (__props.showValue && __props.direction != "vertical") {
                        val startTop = if (__props.showMode == "bottom") {
                            topData + blockSizePx.value + 8
                        } else {
                            topData - 7
                        }
                        val pos = if (getValueFn(secondPos.value) >= __props.max) {
                            secondPos.value - 12
                        } else {
                            secondPos.value + 4
                        }
                        ctx.font = `$ux`.util.addUnit(fontSize.value)
                        ctx.fillStyle = fontColor.value
                        ctx.fillText(getValueFn(secondPos.value).toString(10) + __props.unit, pos, startTop)
                    }
                }
            }
            // reset runs first and update last around each frame. The order bg, progress, blocks
            // makes later fills paint over earlier ones, so the handles cover the ends of the
            // progress bar.
            val draw = fun(){
                val ctx = getCtx()
                ctx.reset()
                drawBg()
                drawProgress()
                drawBlock()
                ctx.update()
            }
            // value is the press offset along the axis. The first handle wins when it is within
            // blockSizePx: with blockSize 22 and firstPos 100, a press at 115 selects it. The
            // second handle is tested only when the first misses, so when both are close the first
            // is chosen.
            val touchstartFn = fun(value: Number){
                isFirstActive.value = Math.abs(value - firstPos.value) <= blockSizePx.value
                if (!isFirstActive.value && __props.mode == "range") {
                    isSecondActive.value = Math.abs(value - secondPos.value) <= blockSizePx.value
                }
                // This is set even when no handle was hit. Moves then change nothing, but
                // touchendFn still emits change with the unchanged values.
                isDragging.value = true
            }
            // The offset is taken from the first changed touch, relative to the element's current
            // bounding rect. A disabled slider returns before measuring and emits nothing.
            val touchstartHandler = fun(event: UniTouchEvent): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (__props.disabled) {
                        return@w
                    }
                    val rect = await(event.target!!.getBoundingClientRectAsync()!!)
                    val evt = if (__props.direction == "vertical") {
                        (event.changedTouches[0] as UniTouch).clientY - rect.top
                    } else {
                        (event.changedTouches[0] as UniTouch).clientX - rect.left
                    }
                    touchstartFn(evt)
                    emit("touchstart", event)
                })
            }
            // This is the mouse version of touchstartHandler. It reads clientX or clientY straight
            // from the pointer event.
            val touchstartPcHandler = fun(event: UniPointerEvent): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (__props.disabled) {
                        return@w
                    }
                    val rect = await(event.target!!.getBoundingClientRectAsync()!!)
                    val evt = if (__props.direction == "vertical") {
                        event.clientY - rect.top
                    } else {
                        event.clientX - rect.left
                    }
                    touchstartFn(evt)
                    emit("touchstart", event)
                })
            }
            val touchmoveFn = fun(value: Number){
                if (isFirstActive.value) {
                    // The raw pixel offset is moved to the position of the nearest step value and
                    // clamped to 0..trackLength. getValueFn snaps the resulting value to step
                    // again before it is emitted.
                    firstPos.value = getPosFn(getValueFn(value))
                    if (firstPos.value >= trackLength.value) {
                        firstPos.value = trackLength.value
                    } else if (firstPos.value <= 0) {
                        firstPos.value = 0
                    }
                    draw()
                    emitFn("changing")
                }
                // This applies the same snap and clamp to the second handle. Because touchstartFn
                // sets the second flag only when the first is off, one move changes at most one
                // handle.
                if (__props.mode == "range" && isSecondActive.value) {
                    secondPos.value = getPosFn(getValueFn(value))
                    if (secondPos.value >= trackLength.value) {
                        secondPos.value = trackLength.value
                    } else if (secondPos.value <= 0) {
                        secondPos.value = 0
                    }
                    draw()
                    emitFn("changing")
                }
            }
            // preventDefault runs before the guards, so the page does not scroll even when this
            // slider ignores the move. Each move awaits a fresh bounding rect before it converts
            // the touch into an offset.
            val touchmoveHandler = fun(event: UniTouchEvent): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    event.preventDefault()
                    if (__props.disabled || !isDragging.value) {
                        return@w
                    }
                    val rect = await(event.target!!.getBoundingClientRectAsync()!!)
                    val evt = if (__props.direction == "vertical") {
                        (event.changedTouches[0] as UniTouch).clientY - rect.top
                    } else {
                        (event.changedTouches[0] as UniTouch).clientX - rect.left
                    }
                    touchmoveFn(evt)
                    emit("touchmove", event)
                })
            }
            // Mouse moves also arrive while no button is pressed. The isDragging check keeps
            // hovering from moving a handle. Unlike the touch version, this one awaits the rect
            // before checking the guards.
            val touchmovePcHandler = fun(event: UniPointerEvent): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    event.preventDefault()
                    val rect = await(event.target!!.getBoundingClientRectAsync()!!)
                    if (!__props.disabled && isDragging.value) {
                        val evt = if (__props.direction == "vertical") {
                            event.clientY - rect.top
                        } else {
                            event.clientX - rect.left
                        }
                        touchmoveFn(evt)
                        emit("touchmove", event)
                    }
                })
            }
            // change is emitted only for an enabled slider that was pressed. The three flags are
            // cleared in every case, so the next move is ignored until another press.
            val touchendFn = fun(){
                if (!__props.disabled) {
                    if (isDragging.value) {
                        emitFn("change")
                    }
                }
                isFirstActive.value = false
                isSecondActive.value = false
                isDragging.value = false
            }
            // Touch release runs the shared end logic first and then re-emits the raw event as
            // touchend.
            val touchendHandler = fun(event: UniTouchEvent){
                event.preventDefault()
                touchendFn()
                emit("touchend", event)
            }
            // Mouse release does the same as touch release.
            val touchendPcHandler = fun(event: UniPointerEvent){
                event.preventDefault()
                touchendFn()
                emit("touchend", event)
            }
            val mouseleaveHandler = fun(event: UniPointerEvent){
                event.preventDefault()
                if (!isDragging.value) {
                    touchendFn()
                }
            }
            // Wrapping the prop in a computed gives the watch below a reactive source that changes
            // whenever the parent updates modelValue.
            val modelValueComputed = computed(fun(): Any? {
                return __props.modelValue
            }
            )
            // The order matters here. Values are chosen first, then the context and rect are
            // taken, and the handles are placed only after sliderWidth is known, because getPosFn
            // depends on trackLength. A modelValue of the wrong type for the mode fails its cast.
            val initFn = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    if (modelValueComputed.value == null) {
                        singleValue.value = __props.value
                        values.value = __props.values
                    } else if (__props.mode == "range") {
                        values.value = modelValueComputed.value as UTSArray<Number>
                    } else {
                        singleValue.value = modelValueComputed.value as Number
                    }
                    // This needs the root view to be mounted, because uxSliderRef.value is
                    // asserted non-null.
                    ctx = uxSliderRef.value!!.getDrawableContext()
                    val rect = await(uxSliderRef.value!!.getBoundingClientRectAsync()!!)
                    // In vertical mode the rect's height becomes the length along the axis. This
                    // swap lets every later formula treat the slider as horizontal.
                    if (__props.direction == "vertical") {
                        sliderWidth.value = rect.height
                        sliderHeight.value = rect.width
                    } else {
                        sliderWidth.value = rect.width
                        sliderHeight.value = rect.height
                    }
                    if (__props.mode == "range") {
                        // Only a pair is used, and it is sorted in place, so firstPos always
                        // starts at or below secondPos.
                        if (numberEquals(values.value.length, 2)) {
                            values.value.sort(fun(a: Number, b: Number): Number {
                                return a - b
                            }
                            )
                            firstPos.value = getPosFn(values.value[0] as Number)
                            secondPos.value = getPosFn(values.value[1] as Number)
                        } else {
                            values.value = UTSArray<Number>(0, 10)
                        }
                    } else {
                        firstPos.value = getPosFn(singleValue.value)
                    }
                    // drawBlock reads the same positions, so the canvas reflects the new values
                    // right after initFn sets them.
                    draw()
                })
            }
            // A change of active colour or theme reruns the full init, which redraws the canvas
            // with the new progress colour.
            watch(activeColorComputed, fun(){
                initFn()
            }
            )
            // An external modelValue update is copied into the matching ref by mode, and then
            // initFn repositions and redraws the handles.
            watch(modelValueComputed, fun(){
                if (__props.mode == "range") {
                    values.value = modelValueComputed.value as UTSArray<Number>
                } else {
                    singleValue.value = modelValueComputed.value as Number
                }
                initFn()
            }
            )
            onMounted(fun(){
                // Wait for the layout before measuring and drawing
                setTimeout(fun(){
                    // The query result is ignored. The callback only triggers initFn once the
                    // query has run on this component's tree.
                    createSelectorQuery().`in`(rootProxy).select(".ux-slider").boundingClientRect().exec({ _ ->
                        initFn()
                    }
                    )
                }
                , 30)
                // initFn is registered as the callback for useResize on the root element and for
                // useDarkmode, so the slider is measured and drawn again when either one calls
                // back.
                useResize(uxSliderRef.value, fun(){
                    initFn()
                }
                )
                useDarkmode(fun(){
                    initFn()
                }
                )
            }
            )
            // The render function returns a single view that carries the id, ref, class and root
            // style and binds each touch and mouse handler. Everything visible is drawn on its
            // drawing context, not built from child elements.
            return fun(): Any? {
                return _cE("view", _uM("id" to id, "ref_key" to "uxSliderRef", "ref" to uxSliderRef, "class" to "ux-slider", "style" to _nS(unref(rootStyle)), "onTouchstart" to touchstartHandler, "onTouchmove" to touchmoveHandler, "onTouchend" to touchendHandler, "onMousedown" to touchstartPcHandler, "onMousemove" to touchmovePcHandler, "onMouseup" to touchendPcHandler, "onMouseleave" to mouseleaveHandler), null, 36)
            }
        }
        ;
        /**
         * This is the registered component name. It matches the ux-slider class that the selector
         * query and styles0 use.
         */
        var name = "ux-slider"
        /**
         * This is built from styles0 on first access and then kept for later uses.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * This getter builds a new map on every read. It gives the root a relative position and a
         * height of 40, which rootStyle overrides at render time.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("ux-slider" to _pS(_uM("width" to "100%", "height" to 40, "position" to "relative")), "ux-slider__bg" to _pS(_uM("position" to "absolute", "width" to "100%")), "ux-slider__progress" to _pS(_uM("position" to "absolute", "zIndex" to 1)), "ux-slider__block" to _pS(_uM("position" to "absolute", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e6e6e6", "borderRightColor" to "#e6e6e6", "borderBottomColor" to "#e6e6e6", "borderLeftColor" to "#e6e6e6", "zIndex" to 2)), "ux-slider__text" to _pS(_uM("position" to "absolute", "zIndex" to 3, "fontSize" to 12)), "ux-slider__canvas" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * These are the six events this component emits through emit: the model update, change on
         * release, changing during a drag, and the three raw touch events.
         */
        var emits: Map<String, Any?> = _uM("update:modelValue" to null, "change" to null, "changing" to null, "touchstart" to null, "touchmove" to null, "touchend" to null)
        /**
         * Array defaults are factory functions so that each instance gets its own array. Other
         * defaults include mode normal, direction horizontal, min 0, max 100, step 1, blockSize
         * 22, size 2 and unit %.
         */
        var props = _nP(_uM("color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "background" to _uM("type" to "String", "default" to ""), "readonly" to _uM("type" to "Boolean", "default" to false), "disabled" to _uM("type" to "Boolean", "default" to false), "margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return _uA()
        }
        ), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return _uA()
        }
        ), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return _uA()
        }
        ), "modelValue" to _uM("default" to null), "name" to _uM("type" to "String", "default" to ""), "theme" to _uM("type" to "String", "default" to "primary"), "mode" to _uM("type" to "String", "default" to "normal"), "direction" to _uM("type" to "String", "default" to "horizontal"), "min" to _uM("type" to "Number", "default" to 0), "max" to _uM("type" to "Number", "default" to 100), "step" to _uM("type" to "Number", "default" to 1), "value" to _uM("type" to "Number", "default" to 0), "values" to _uM("type" to "Array", "default" to fun(): UTSArray<Number> {
            // This default pair gives range mode handles at 0 and 10 when neither modelValue nor
            // values is passed.
            return _uA(
                0,
                10
            )
        }
        ), "activeColor" to _uM("type" to "String", "default" to ""), "activeDark" to _uM("type" to "String", "default" to ""), "backgroundColor" to _uM("type" to "String", "default" to "#e0e0e0"), "backgroundDark" to _uM("type" to "String", "default" to "#a9a9a9"), "blockSize" to _uM("default" to 22), "blockColor" to _uM("type" to "String", "default" to "#ffffff"), "blockDark" to _uM("type" to "String", "default" to ""), "borderColor" to _uM("type" to "String", "default" to ""), "showValue" to _uM("type" to "Boolean", "default" to false), "showMode" to _uM("type" to "String", "default" to "top"), "size" to _uM("default" to 2), "corner" to _uM("default" to 0), "unit" to _uM("type" to "String", "default" to "%")))
        /**
         * This names the same props that the props map declares above.
         */
        var propsNeedCastKeys = _uA(
            "color",
            "darkColor",
            "background",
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
            "modelValue",
            "name",
            "theme",
            "mode",
            "direction",
            "min",
            "max",
            "step",
            "value",
            "values",
            "activeColor",
            "activeDark",
            "backgroundColor",
            "backgroundDark",
            "blockSize",
            "blockColor",
            "blockDark",
            "borderColor",
            "showValue",
            "showMode",
            "size",
            "corner",
            "unit"
        )
        /**
         * No child components are registered, since the render function creates only a plain view.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
