// Stand-in for the ux-frame UI library's colour picker component (ux-colorpicker): its class, the
// setup functions that the first commit's colour-picker references call, and its component object.
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult

/**
 * A trigger (the default slot) that opens a drawer with a saturation/brightness palette, a hue bar,
 * an alpha bar, HEX and R/G/B/A inputs and preset colours; confirm emits `update:modelValue` and
 * `change` with the chosen "#rrggbb". Positions come from the laid-out elements (the palette's and bars'
 * rects), so a touch at a point picks the colour under it. Every handler is a first-commit reference
 * (Click, Init, HexInput, SetupSelectColor, Touch*Handler...) calling the companion's functions.
 */
@Suppress("UNCHECKED_CAST")
open class GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker(ins: ComponentInternalInstance) : VueComponent(ins) {
    internal val windowInfo: GetWindowInfoResult = getWindowInfo()
    internal val uxDrawerRef = ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer?>(null)
    internal val paletteRef = ref<UniElement?>(null)
    internal val colorRef = ref<UniElement?>(null)
    internal val alphaRef = ref<UniElement?>(null)
    internal val modelValue: ComputedRef<String?> = computed { `$props`["modelValue"] as String? }
    internal val value = ref("#000000")
    internal val hex = ref("#000000")
    internal val rgba = ref(RGBA(0, 0, 0, 1))
    internal val bgcolor = ref(RGBA(255, 0, 0, 1))
    internal val hsb = ref(HSB(0, 0, 0))
    internal val selectedHue = ref<Number>(0)
    internal val paletteHeight = ref<Number>(150)
    internal val selectPos = ref(UTSArray<Number>().also { it.add(0); it.add(0) })
    internal val colorLeft = ref<Number>(0)
    internal val alphaLeft = ref<Number>(0)
    internal val showHex = ref(true)
    internal val isPressed = ref(false)

    private val palette get() = paletteRef as Ref<UniElement>
    private val drawer get() = uxDrawerRef as Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>
    internal fun hexToRgb(h: String): RGB = HexToRgb(h)
    internal fun hsbToRgb(h: Number, s: Number, b: Number): RGB = HsbToRgb(h, s, b)
    internal fun rgbToHex(r: Number, g: Number, b: Number): String = SetupRgbToHex(r, g, b)
    internal fun rgbToHsb(r: Number, g: Number, b: Number): HSB = SetupRgbToHsb(r, g, b)
    internal fun calcPaletteHeight(width: Number): Number = CalcPaletteHeight(PANEL_FIXED, this, PANEL_BTNS, windowInfo.safeAreaInsets.bottom, windowInfo)(width)
    internal fun updatePos(): UTSPromise<Unit> = UpdatePosHandler(palette, selectPos, hsb, colorRef as Ref<UniElement>, colorLeft, this::hsbToRgb, bgcolor, alphaRef as Ref<UniElement>, rgba, alphaLeft)()
    internal fun init() = Init(this::hexToRgb, value, rgba, hsb, this::rgbToHsb, hex, this, selectedHue, paletteHeight, this::calcPaletteHeight, windowInfo, paletteRef, this::updatePos)()
    internal fun setPrefabColor(color: RGBA, type: String) = SetupSetPrefabColor(rgba, hsb, this::rgbToHsb, hex, this::rgbToHex, selectedHue, showHex, this::updatePos, `$ins`)(color, type)
    internal fun selectColor(x: Number, y: Number) = SetupSelectColor(palette, this::hsbToRgb, selectedHue, rgba, hex, this::rgbToHex, showHex, alphaRef as Ref<UniElement>, alphaLeft, selectPos, `$ins`)(x, y)
    internal fun setColor(x: Number) = SetupSetColor(colorRef as Ref<UniElement>, colorLeft, this::hsbToRgb, bgcolor, rgba, hex, this::rgbToHex, selectedHue, alphaRef as Ref<UniElement>, alphaLeft, showHex, `$ins`)(x)
    internal fun setAlpha(x: Number) = SetupSetAlpha(showHex, alphaRef as Ref<UniElement>, alphaLeft, rgba, `$ins`)(x)
    internal fun click() = Click(this, modelValue, value, this::init, drawer)()
    internal fun close() = Close(drawer, `$ins`)()
    init { `$ins`.exposed["open"] = SetupOpen(this::click) }

    internal companion object {
        const val PANEL_FIXED = 190
        const val PANEL_BTNS = 60
        val PREFABS = listOf("#ff0000", "#ff9800", "#ffeb3b", "#4caf50", "#00bcd4", "#2196f3", "#9c27b0", "#ffffff", "#000000")

        private fun clamp(v: Double, lo: Double, hi: Double) = if (v < lo) lo else if (v > hi) hi else v
        private fun rgbOf(f: KFunction<RGB>, vararg a: Any?): RGB = (f as Function<*>).let { fn ->
            when (a.size) { 1 -> (fn as (Any?) -> RGB)(a[0]); else -> (fn as (Any?, Any?, Any?) -> RGB)(a[0], a[1], a[2]) }
        }
        private fun call(f: KFunction<*>, vararg a: Any?): Any? = when (a.size) {
            0 -> (f as () -> Any?)(); 1 -> (f as (Any?) -> Any?)(a[0]); 2 -> (f as (Any?, Any?) -> Any?)(a[0], a[1])
            else -> (f as (Any?, Any?, Any?) -> Any?)(a[0], a[1], a[2])
        }
        private suspend fun rect(el: Ref<UniElement>) = await(el.value.getBoundingClientRectAsync()!!)

        fun setupLambda60GenHexToRgbFn(hex: String): RGB {
            var h = hex.trim().removePrefix("#")
            if (h.length == 3) h = h.map { "$it$it" }.joinToString("")
            val n = if (h.length >= 6) h.substring(0, 6).toIntOrNull(16) ?: 0 else 0
            return RGB(n shr 16 and 255, n shr 8 and 255, n and 255)
        }
        /** h in 0..360, s and b in 0..100. */
        fun setupLambda60GenHsbToRgbFn(h: Number, s: Number, b: Number): RGB {
            val hh = (h.toDouble() % 360 + 360) % 360 / 60; val ss = s.toDouble() / 100; val v = b.toDouble() / 100
            val c = v * ss; val x = c * (1 - java.lang.Math.abs(hh % 2 - 1)); val m = v - c
            val (r, g, bl) = when (hh.toInt()) { 0 -> Triple(c, x, 0.0); 1 -> Triple(x, c, 0.0); 2 -> Triple(0.0, c, x); 3 -> Triple(0.0, x, c); 4 -> Triple(x, 0.0, c); else -> Triple(c, 0.0, x) }
            return RGB(java.lang.Math.round((r + m) * 255).toInt(), java.lang.Math.round((g + m) * 255).toInt(), java.lang.Math.round((bl + m) * 255).toInt())
        }
        fun `setup$lambda$60$gen_rgbToHex_fn`(r: Number, g: Number, b: Number): String =
            "#" + listOf(r, g, b).joinToString("") { "%02x".format(clamp(it.toDouble(), 0.0, 255.0).toInt()) }
        fun `setup$lambda$60$gen_rgbToHsb_fn`(r: Number, g: Number, b: Number): HSB {
            val rr = r.toDouble() / 255; val gg = g.toDouble() / 255; val bb = b.toDouble() / 255
            val max = maxOf(rr, gg, bb); val min = minOf(rr, gg, bb); val d = max - min
            val h = when { d == 0.0 -> 0.0; max == rr -> 60 * (((gg - bb) / d) % 6); max == gg -> 60 * ((bb - rr) / d + 2); else -> 60 * ((rr - gg) / d + 4) }
            return HSB(java.lang.Math.round((h + 360) % 360).toInt(), java.lang.Math.round(if (max == 0.0) 0.0 else d / max * 100).toInt(), java.lang.Math.round(max * 100).toInt())
        }
        fun setupLambda60GenFocusStyleFn(focus: Boolean): io.dcloud.uts.Map<String, Any> = io.dcloud.uts.Map<String, Any>().also { it["border-color"] = if (focus) "#2196f3" else "#e6e6e6" }
        fun `setup$lambda$60$gen_prefabStyle_fn`(color: RGBA): io.dcloud.uts.Map<String, Any> =
            io.dcloud.uts.Map<String, Any>().also { it["background-color"] = "rgba(${color.r}, ${color.g}, ${color.b}, ${color.a})" }
        /** The palette is half as high as wide, less whatever does not fit in the window under the bars and buttons. */
        fun setupLambda60GenCalcPaletteHeightFn(panelFixedHeight: Number, props: GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker, panelBtnsHeight: Number, safeAreaBottom: Number, windowInfo: GetWindowInfoResult, width: Number): Number =
            minOf(width.toDouble() / 2, windowInfo.windowHeight.toDouble() * 0.8 - panelFixedHeight.toDouble() - panelBtnsHeight.toDouble() - safeAreaBottom.toDouble())
        fun setupLambda60GenInitFn(hexToRgb: KFunction<RGB>, value: Ref<String>, rgba: Ref<RGBA>, hsb: Ref<HSB>, rgbToHsb: KFunction<HSB>, hex: Ref<String>, props: GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker, selectedHue: Ref<Number>, paletteHeight: Ref<Number>, calcPaletteHeight: KFunction<Number>, windowInfo: GetWindowInfoResult, paletteRef: Ref<UniElement?>, updatePos: KFunction<UTSPromise<Unit>>) {
            val rgb = rgbOf(hexToRgb, value.value)
            rgba.value = RGBA(rgb.r, rgb.g, rgb.b, 1)
            hsb.value = call(rgbToHsb, rgb.r, rgb.g, rgb.b) as HSB
            hex.value = value.value
            selectedHue.value = hsb.value.h
            nextTick { wrapUTSPromise(suspend { await(genInitFnF(paletteRef, paletteHeight, calcPaletteHeight, updatePos)) }) }
        }
        fun setupLambda60GenClickFn(props: GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker, modelValue: ComputedRef<String?>, value: Ref<String>, init: KFunction<Unit>, uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>) {
            if (props.`$props`["disabled"] == true) return
            value.value = modelValue.value?.takeIf { it.startsWith("#") } ?: "#000000"
            uxDrawerRef.value.open()
            nextTick { call(init) }
        }
        fun `setup$lambda$60$gen_open_fn`(click: KFunction<Unit>) { call(click) }
        fun setupLambda60GenCloseFn(uxDrawerRef: Ref<GenUniModulesUxFrameComponentsUxDrawerUxDrawer>, ins: ComponentInternalInstance) { uxDrawerRef.value.close(); ins.emit("close") }
        fun setupLambda60GenOnMaskCloseFn(ins: ComponentInternalInstance) { ins.emit("close") }
        fun setupLambda60GenOnConfirmFn(hex: Ref<String>, close: KFunction<Unit>, ins: ComponentInternalInstance) {
            ins.emit("update:modelValue", hex.value); ins.emit("change", hex.value); call(close)
        }
        fun setupLambda60GenHexInputFn(hexToRgb: KFunction<RGB>, setPrefabColor: KFunction<Unit>, e: UniInputEvent) {
            val v = e.detail.value.trim()
            if (!Regex("^#?([0-9a-fA-F]{3}|[0-9a-fA-F]{6})$").matches(v)) return
            val rgb = rgbOf(hexToRgb, v)
            call(setPrefabColor, RGBA(rgb.r, rgb.g, rgb.b, 1), "hex")
        }
        fun `setup$lambda$60$gen_rgbaInput_fn`(rgba: Ref<RGBA>, setPrefabColor: KFunction<Unit>, type: String, e: UniInputEvent) {
            val n = e.detail.value.trim().toDoubleOrNull() ?: return
            val c = rgba.value
            val byte = clamp(n, 0.0, 255.0).toInt()
            val next = when (type) {
                "r" -> RGBA(byte, c.g, c.b, c.a); "g" -> RGBA(c.r, byte, c.b, c.a); "b" -> RGBA(c.r, c.g, byte, c.a)
                else -> RGBA(c.r, c.g, c.b, clamp(n, 0.0, 1.0))
            }
            call(setPrefabColor, next, "rgba")
        }
        fun `setup$lambda$60$gen_setPrefabColor_fn`(rgba: Ref<RGBA>, hsb: Ref<HSB>, rgbToHsb: KFunction<HSB>, hex: Ref<String>, rgbToHex: KFunction<String>, selectedHue: Ref<Number>, showHex: Ref<Boolean>, updatePos: KFunction<UTSPromise<Unit>>, instance: ComponentInternalInstance, color: RGBA, type: String) {
            rgba.value = color
            hsb.value = call(rgbToHsb, color.r, color.g, color.b) as HSB
            hex.value = call(rgbToHex, color.r, color.g, color.b) as String
            selectedHue.value = hsb.value.h
            showHex.value = color.a.toDouble() == 1.0
            call(updatePos)
        }
        fun setupGenUpdatePosFn(paletteRef: Ref<UniElement>, selectPos: Ref<UTSArray<Number>>, hsb: Ref<HSB>, colorRef: Ref<UniElement>, colorLeft: Ref<Number>, hsbToRgb: KFunction<RGB>, bgcolor: Ref<RGBA>, alphaRef: Ref<UniElement>, rgba: Ref<RGBA>, alphaLeft: Ref<Number>): UTSPromise<Unit> = wrapUTSPromise(suspend {
            val p = rect(paletteRef); val c = rect(colorRef); val a = rect(alphaRef)
            val h = hsb.value
            selectPos.value = UTSArray<Number>().also { it.add(h.s.toDouble() / 100 * p.width.toDouble()); it.add((1 - h.b.toDouble() / 100) * p.height.toDouble()) }
            colorLeft.value = h.h.toDouble() / 360 * c.width.toDouble()
            val pure = rgbOf(hsbToRgb, h.h, 100, 100)
            bgcolor.value = RGBA(pure.r, pure.g, pure.b, 1)
            alphaLeft.value = rgba.value.a.toDouble() * a.width.toDouble()
        })
        /** Picks the colour at client point ([x], [y]) of the palette: saturation across, brightness down, at the selected hue. */
        fun `setup$lambda$60$gen_selectColor_fn`(paletteRef: Ref<UniElement>, hsbToRgb: KFunction<RGB>, selectedHue: Ref<Number>, rgba: Ref<RGBA>, hex: Ref<String>, rgbToHex: KFunction<String>, showHex: Ref<Boolean>, alphaRef: Ref<UniElement>, alphaLeft: Ref<Number>, selectPos: Ref<UTSArray<Number>>, instance: ComponentInternalInstance, x: Number, y: Number): UTSPromise<Unit> = wrapUTSPromise(suspend {
            val r = rect(paletteRef)
            val w = r.width.toDouble(); val h = r.height.toDouble()
            if (w > 0 && h > 0) {
                val px = clamp(x.toDouble() - r.left.toDouble(), 0.0, w); val py = clamp(y.toDouble() - r.top.toDouble(), 0.0, h)
                val rgb = rgbOf(hsbToRgb, selectedHue.value, px / w * 100, (1 - py / h) * 100)
                rgba.value = RGBA(rgb.r, rgb.g, rgb.b, rgba.value.a)
                hex.value = call(rgbToHex, rgb.r, rgb.g, rgb.b) as String
                selectPos.value = UTSArray<Number>().also { it.add(px); it.add(py) }
            }
        })
        /** Sets the hue from client x on the hue bar, keeping the colour's saturation and brightness. */
        fun `setup$lambda$60$gen_setColor_fn`(colorRef: Ref<UniElement>, colorLeft: Ref<Number>, hsbToRgb: KFunction<RGB>, bgcolor: Ref<RGBA>, rgba: Ref<RGBA>, hex: Ref<String>, rgbToHex: KFunction<String>, selectedHue: Ref<Number>, alphaRef: Ref<UniElement>, alphaLeft: Ref<Number>, showHex: Ref<Boolean>, instance: ComponentInternalInstance, x: Number): UTSPromise<Unit> = wrapUTSPromise(suspend {
            val r = rect(colorRef); val w = r.width.toDouble()
            if (w > 0) {
                val px = clamp(x.toDouble() - r.left.toDouble(), 0.0, w)
                val hue = px / w * 360
                colorLeft.value = px; selectedHue.value = hue
                val pure = rgbOf(hsbToRgb, hue, 100, 100)
                bgcolor.value = RGBA(pure.r, pure.g, pure.b, 1)
                val c = rgba.value
                val cur = `setup$lambda$60$gen_rgbToHsb_fn`(c.r, c.g, c.b)
                val rgb = rgbOf(hsbToRgb, hue, cur.s, cur.b)
                rgba.value = RGBA(rgb.r, rgb.g, rgb.b, c.a)
                hex.value = call(rgbToHex, rgb.r, rgb.g, rgb.b) as String
            }
        })
        /** Sets the alpha (two decimals) from client x on the alpha bar. */
        fun `setup$lambda$60$gen_setAlpha_fn`(showHex: Ref<Boolean>, alphaRef: Ref<UniElement>, alphaLeft: Ref<Number>, rgba: Ref<RGBA>, instance: ComponentInternalInstance, x: Number): UTSPromise<Unit> = wrapUTSPromise(suspend {
            val r = rect(alphaRef); val w = r.width.toDouble()
            if (w > 0) {
                val px = clamp(x.toDouble() - r.left.toDouble(), 0.0, w)
                val c = rgba.value
                val a = java.lang.Math.round(px / w * 100) / 100.0
                rgba.value = RGBA(c.r, c.g, c.b, a)
                alphaLeft.value = px; showHex.value = a == 1.0
            }
        })

        private fun touch(e: UniTouchEvent): UniTouch? = e.changedTouches.firstOrNull() ?: e.touches.firstOrNull()
        private fun press(isPressed: Ref<Boolean>, f: KFunction<*>, x: Number?, y: Number?, start: Boolean) {
            if (start) isPressed.value = true
            if (!isPressed.value || x == null) return
            if (y == null) call(f, x) else call(f, x, y)
        }
        fun `setup$lambda$60$gen_touchstart_fn`(isPressed: Ref<Boolean>, selectColor: KFunction<UTSPromise<Unit>>, e: UniTouchEvent) = press(isPressed, selectColor, touch(e)?.clientX, touch(e)?.clientY, true)
        fun `setup$lambda$60$gen_touchmove_fn`(isPressed: Ref<Boolean>, selectColor: KFunction<UTSPromise<Unit>>, e: UniTouchEvent) = press(isPressed, selectColor, touch(e)?.clientX, touch(e)?.clientY, false)
        fun `setup$lambda$60$gen_touchstartPc_fn`(isPressed: Ref<Boolean>, selectColor: KFunction<UTSPromise<Unit>>, e: UniPointerEvent) = press(isPressed, selectColor, e.clientX, e.clientY, true)
        fun `setup$lambda$60$gen_touchmovePc_fn`(isPressed: Ref<Boolean>, selectColor: KFunction<UTSPromise<Unit>>, e: UniPointerEvent) = press(isPressed, selectColor, e.clientX, e.clientY, false)
        fun setupGenTouchstartColorFn(isPressed: Ref<Boolean>, setColor: KFunction<UTSPromise<Unit>>, e: UniTouchEvent) = press(isPressed, setColor, touch(e)?.clientX, null, true)
        fun `setup$lambda$60$gen_touchmove_color_fn`(isPressed: Ref<Boolean>, setColor: KFunction<UTSPromise<Unit>>, e: UniTouchEvent) = press(isPressed, setColor, touch(e)?.clientX, null, false)
        fun setupGenTouchstartPcColorFn(isPressed: Ref<Boolean>, setColor: KFunction<UTSPromise<Unit>>, e: UniPointerEvent) = press(isPressed, setColor, e.clientX, null, true)
        fun `setup$lambda$60$gen_touchmovePc_color_fn`(isPressed: Ref<Boolean>, setColor: KFunction<UTSPromise<Unit>>, e: UniPointerEvent) = press(isPressed, setColor, e.clientX, null, false)
        fun setupGenTouchstartAlphaFn(isPressed: Ref<Boolean>, setAlpha: KFunction<UTSPromise<Unit>>, e: UniTouchEvent) = press(isPressed, setAlpha, touch(e)?.clientX, null, true)
        fun `setup$lambda$60$gen_touchmove_alpha_fn`(isPressed: Ref<Boolean>, setAlpha: KFunction<UTSPromise<Unit>>, e: UniTouchEvent) = press(isPressed, setAlpha, touch(e)?.clientX, null, false)
        fun `setup$lambda$60$gen_touchstartPc_alpha_fn`(isPressed: Ref<Boolean>, setAlpha: KFunction<UTSPromise<Unit>>, e: UniPointerEvent) = press(isPressed, setAlpha, e.clientX, null, true)
        fun `setup$lambda$60$gen_touchmovePc_alpha_fn`(isPressed: Ref<Boolean>, setAlpha: KFunction<UTSPromise<Unit>>, e: UniPointerEvent) = press(isPressed, setAlpha, e.clientX, null, false)
        fun `setup$lambda$60$gen_touchend_fn`(isPressed: Ref<Boolean>, e: UniTouchEvent) { isPressed.value = false }
        fun `setup$lambda$60$gen_touchendPc_fn`(isPressed: Ref<Boolean>, e: UniPointerEvent) { isPressed.value = false }
        fun `setup$lambda$60$gen_touchend_color_fn`(isPressed: Ref<Boolean>, e: UniTouchEvent) { isPressed.value = false }
        fun `setup$lambda$60$gen_touchendPc_color_fn`(isPressed: Ref<Boolean>, e: UniPointerEvent) { isPressed.value = false }
        fun `setup$lambda$60$gen_touchend_alpha_fn`(isPressed: Ref<Boolean>, e: UniTouchEvent) { isPressed.value = false }
        fun `setup$lambda$60$gen_touchendPc_alpha_fn`(isPressed: Ref<Boolean>, e: UniPointerEvent) { isPressed.value = false }
    }
}

private fun GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.render(): Any? {
    val bar = { cls: String, r: Ref<UniElement?>, start: Any, move: Any, end: Any, startPc: Any, movePc: Any, endPc: Any, style: Map<String, Any?> ->
        _cE("view", mapOf("class" to cls, "ref" to r, "style" to style, "onTouchstart" to start, "onTouchmove" to move, "onTouchend" to end,
            "onMousedown" to startPc, "onMousemove" to movePc, "onMouseup" to endPc))
    }
    val c = rgba.value
    val rgbaInput = SetupRgbaInput(rgba, this::setPrefabColor)
    val panel = _cE("view", mapOf("class" to "ux-colorpicker__panel"), listOf(
        bar("ux-colorpicker__palette", paletteRef, TouchstartHandler(isPressed, this::selectColor), TouchmoveHandler(isPressed, this::selectColor), SetupTouchend(isPressed),
            TouchstartPcHandler(isPressed, this::selectColor), TouchmovePcHandler(isPressed, this::selectColor), SetupTouchendPc(isPressed),
            mapOf("height" to "${paletteHeight.value}px", "background-color" to "rgb(${bgcolor.value.r}, ${bgcolor.value.g}, ${bgcolor.value.b})")),
        bar("ux-colorpicker__hue", colorRef, TouchstartColorHandler(isPressed, this::setColor), TouchmoveColorHandler(isPressed, this::setColor), TouchendColorHandler(isPressed),
            TouchstartPcColorHandler(isPressed, this::setColor), TouchmovePcColorHandler(isPressed, this::setColor), TouchendPcColorHandler(isPressed), mapOf("height" to "20px", "margin-top" to "10px")),
        bar("ux-colorpicker__alpha", alphaRef, TouchstartAlphaHandler(isPressed, this::setAlpha), TouchmoveAlphaHandler(isPressed, this::setAlpha), TouchendAlphaHandler(isPressed),
            TouchstartPcAlphaHandler(isPressed, this::setAlpha), TouchmovePcAlphaHandler(isPressed, this::setAlpha), TouchendPcAlphaHandler(isPressed), mapOf("height" to "20px", "margin-top" to "10px")),
        _cE("view", mapOf("class" to "ux-colorpicker__preview", "style" to SetupPrefabStyle(c))),
        _cE("input", mapOf("class" to "ux-colorpicker__hex", "placeholder" to "HEX", "value" to if (showHex.value) hex.value else "", "style" to FocusStyle(false), "onInput" to HexInput(this::hexToRgb, this::setPrefabColor))),
        _cE("view", mapOf("class" to "ux-colorpicker__rgba", "style" to mapOf("flex-direction" to "row")), listOf("r" to c.r, "g" to c.g, "b" to c.b, "a" to c.a).map { (k, v) ->
            _cE("input", mapOf("class" to "ux-colorpicker__$k", "placeholder" to k.uppercase(), "value" to v.toString(), "style" to mapOf("flex" to 1), "onInput" to { e: UniInputEvent -> rgbaInput(k, e) }))
        }),
        _cE("view", mapOf("class" to "ux-colorpicker__prefabs", "style" to mapOf("flex-direction" to "row")), GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.PREFABS.map { h ->
            val rgb = hexToRgb(h); val color = RGBA(rgb.r, rgb.g, rgb.b, 1)
            _cE("view", mapOf("class" to "ux-colorpicker__prefab", "id" to "prefab-${h.substring(1)}", "style" to SetupPrefabStyle(color) + mapOf("width" to "30px", "height" to "30px"),
                "onClick" to { _: Any? -> setPrefabColor(color, "prefab") }))
        }),
        _cE("view", mapOf("class" to "ux-colorpicker__btns", "style" to mapOf("flex-direction" to "row")), listOf(
            _cE("button", mapOf("class" to "ux-colorpicker__cancel", "onClick" to { _: Any? -> close() }), "取消"),
            _cE("button", mapOf("class" to "ux-colorpicker__confirm", "onClick" to { _: Any? -> OnConfirm(hex, this::close, `$ins`)() }), "确定"),
        )),
    ))
    return _cV(GenUniModulesUxFrameComponentsUxDrawerUxDrawerClass, mapOf("ref" to uxDrawerRef, "direction" to "bottom", "onClose" to OnMaskClose(`$ins`)), mapOf(
        "default" to { _cE("view", mapOf("class" to "ux-colorpicker", "value" to (modelValue.value ?: ""), "onClick" to { _: Any? -> click() }), renderSlot(`$slots`, "default")) },
        "drawer" to { panel },
    ))
}

val GenUniModulesUxFrameComponentsUxColorpickerUxColorpickerClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker::class.java, {
    VueComponentOptions(
        name = "ux-colorpicker",
        props = mapOf("modelValue" to mapOf("type" to "String"), "disabled" to mapOf("type" to "Boolean")),
        emits = mapOf("update:modelValue" to null, "change" to null, "close" to null),
        setup = { p, _ -> { (p as GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker).render() } },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker(ins) })
