/*
 * Renders an image box that tracks loading and failure states, shows an overlay for each, and can
 * hand inline SVG markup to a hidden renderer whose output becomes the image source. Props feed
 * computed styles for size, corner rounding and spacing, which are applied to the root view, while
 * src drives both the image element and the SVG path. The image's load and error callbacks and the
 * SVG renderer's load and error callbacks all write the shared isLoading and isError refs, which
 * decide which overlays the render function builds. A click may open a system preview of
 * previewList before the click event is re-emitted.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.previewImage
import io.dcloud.uniapp.runtime.UniImageErrorEvent
import io.dcloud.uniapp.runtime.UniImageLoadEvent
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.watchEffect
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toLocaleLowerCase
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

/**
 * Vue component whose props are read through delegation to `$props`, so each property below
 * reflects the current value passed by the parent or its declared default.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenUniModulesUxFrameComponentsUxImageUxImage : VueComponent {
    /**
     * Hands the runtime instance to VueComponent, which supplies the `$props` store that the
     * delegated properties read.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    open var name: String by `$props`

    open var theme: String by `$props`

    open var color: String by `$props`

    open var darkColor: String by `$props`

    open var background: String by `$props`

    open var backgroundDark: String by `$props`

    open var readonly: Boolean by `$props`

    open var disabled: Boolean by `$props`

    /**
     * Spacing props (margin, padding and their per-side numbers) are not read directly here but
     * passed as a group to `$ux`.util.xStyle when the root style is built.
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

    open var xstyle: UTSArray<Any> by `$props`

    open var src: String by `$props`

    /**
     * Non-empty previewList makes a click open the system image preview, unless previewMode is
     * "hero" or the image failed.
     */
    open var previewList: UTSArray<String> by `$props`

    open var previewMode: String by `$props`

    open var mode: String by `$props`

    /**
     * Width, height, radius and iconSize have no declared type, so they accept any value and are
     * measured through getPx and formatted through addUnit.
     */
    open var width: Any? by `$props`

    open var height: Any? by `$props`

    /**
     * Only "circle" and "square" get special corner handling; any other value falls back to the
     * radius prop.
     */
    open var shape: String by `$props`

    open var radius: Any? by `$props`

    open var showLoading: Boolean by `$props`

    open var showError: Boolean by `$props`

    open var errorIcon: String by `$props`

    open var iconSize: Any? by `$props`

    open var fade: Boolean by `$props`

    /**
     * Holds the setup function, styles and prop definitions shared by every instance of the
     * component.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesUxFrameComponentsUxImageUxImage) -> Any? = fun(props): Any? {
            // The non-null assertion means setup must run while a component is being created;
            // outside that it throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxImageUxImage
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Guards against a null xstyle so the render step always gets an array to merge into
            // the root style.
            val xstyleRef = computed(fun(): UTSArray<Any> {
                if (props.xstyle == null) {
                    return UTSArray()
                }
                return props.xstyle
            }
            )
            // Random suffix gives each instance its own id for the inner image element.
            val id = "ux-image-" + `$ux`.random.uuid()
            val isLoading = ref(true)
            val isError = ref(true)
            val isSvg = ref(false)
            val svgPng = ref("")
            val isLoadSvg = ref(false)
            // Sets the starting state to loading and not failed, replacing the isError value of
            // true given just above before any overlay is rendered.
            watchEffect(fun() {
                isLoading.value = true
                isError.value = false
            }
            )
            // true when the source is inline SVG markup
            val isSvgSrc = computed(fun(): Boolean {
                // Case-insensitive search for "<svg" anywhere in src; for example "<SVG
                // width=...>" is true and "a/b.png" is false.
                return !numberEquals(props.src.toLocaleLowerCase().indexOf("<svg"), -1)
            }
            )
            // Runs at once and on every src change; inline SVG switches isLoadSvg on, which mounts
            // the hidden SVG renderer, and only the SVG and error handlers switch it back off.
            watch(fun(): String {
                return props.src
            }
            , fun() {
                if (isSvgSrc.value) {
                    isLoadSvg.value = true
                }
            }
            , WatchOptions(immediate = true))
            val radiusPx = computed(fun(): Number {
                return `$ux`.util.getPx(props.radius)
            }
            )
            // Width and height are set only when they measure above zero; with the defaults of 75
            // both are set through addUnit(75).
            val imageStyle = computed(fun(): Any? {
                val css = Map<String, Any>()
                if (`$ux`.util.getPx(props.width) > 0) {
                    css["width"] = `$ux`.util.addUnit(props.width)
                }
                if (`$ux`.util.getPx(props.height) > 0) {
                    css["height"] = `$ux`.util.addUnit(props.height)
                }
                // Circle uses a 500px radius so any box size ends up fully rounded; square uses
                // radius, or addUnit(5) when radius measures 0; otherwise a positive radius rounds
                // the corners.
                if (props.shape == "circle") {
                    css["border-radius"] = "500px"
                } else if (props.shape == "square") {
                    css["border-radius"] = "" + `$ux`.util.addUnit(if (numberEquals(radiusPx.value, 0)) 5 else radiusPx.value)
                } else if (radiusPx.value > 0) {
                    css["border-radius"] = "" + `$ux`.util.addUnit(radiusPx.value)
                }
                // The size and corner map is merged with the margin and padding props into the
                // final root style.
                return `$ux`.util.xStyle(css, props.margin, props.mt, props.mr, props.mb, props.ml, props.padding, props.pt, props.pr, props.pb, props.pl)
            }
            )
            // Repeats the corner rules of imageStyle as a string so the default-slot mask is
            // clipped the same way as the image.
            val maskStyle = computed(fun(): String {
                if (props.shape == "circle") {
                    return "border-radius: 500px"
                }
                if (props.shape == "square") {
                    return "border-radius: " + `$ux`.util.addUnit(if (numberEquals(radiusPx.value, 0)) 5 else radiusPx.value)
                }
                if (radiusPx.value > 0) {
                    return "border-radius: " + `$ux`.util.addUnit(radiusPx.value)
                }
                return ""
            }
            )
            fun gen_click_fn(event: UniPointerEvent) {
                // Preview needs a non-empty previewList and no load failure; the list is copied
                // into a new array before being passed on.
                if (props.previewList.length > 0 && !isError.value) {
                    val urls = UTSArray<String>()
                    for (url in props.previewList) {
                        urls.push(url)
                    }
                    // In "hero" mode the system preview is not opened, leaving only the click
                    // event below to act on.
                    if (props.previewMode != "hero") {
                        previewImage(PreviewImageOptions(props.src, urls))
                    }
                }
                // Emitted on every click, whether or not a preview was opened.
                emit("click", event)
            }
            val click = ::gen_click_fn
            // Image failure ends loading, shows the error overlay and removes the SVG renderer,
            // then forwards the native event.
            fun gen_error_fn(event: UniImageErrorEvent) {
                isLoading.value = false
                isError.value = true
                isLoadSvg.value = false
                emit("error", event)
            }
            val error = ::gen_error_fn
            fun gen_load_fn(event: UniImageLoadEvent) {
                isLoading.value = false
                isError.value = false
                emit("load", event)
            }
            val load = ::gen_load_fn
            // SVG failure sets the same state as an image failure but emits "error" with no event
            // argument.
            fun gen_svgError_fn() {
                isLoading.value = false
                isError.value = true
                isLoadSvg.value = false
                emit("error")
            }
            val svgError = ::gen_svgError_fn
            // Receives the renderer's output, which is either a storage key or the image data
            // itself.
            fun gen_svgLoad_fn(svg: String) {
                // keys starting with "KEY-" point at a rendered image kept in storage
                if (svg.startsWith("KEY-")) {
                    // A value starting with "KEY-" is looked up with getStorageSync and its stored
                    // string becomes the image source.
                    svgPng.value = getStorageSync(svg) as String
                } else {
                    svgPng.value = svg
                }
                // Ending loading without an error and turning isLoadSvg off unmounts the hidden
                // renderer; no load event is emitted on this path.
                isLoading.value = false
                isError.value = false
                isLoadSvg.value = false
            }
            val svgLoad = ::gen_svgLoad_fn
            // Render function, run again whenever a ref or prop it reads changes.
            return fun(): Any? {
                val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_svg_wv = resolveEasyComponent("ux-svg-wv", GenUniModulesUxFrameComponentsUxSvgWvUxSvgWvClass)
                // Root view applies imageStyle then the caller's xstyle; its image child shows
                // svgPng for inline SVG and the plain src otherwise, and reports load and error to
                // the handlers above.
                return _cE("view", _uM("class" to "ux-image", "style" to _nS(_uA(unref(imageStyle), unref(xstyleRef))), "onClick" to click), _uA(
                    _cE("image", _uM("id" to id, "class" to "ux-image__img", "src" to if (unref(isSvgSrc)) unref(svgPng) else _ctx.src, "mode" to _ctx.mode, "fade-show" to _ctx.fade, "onError" to error, "onLoad" to load), null, 40, _uA("src", "mode", "fade-show")),
                    if (isTrue(_ctx.showLoading && unref(isLoading))) {
                        // Loading overlay, shown while showLoading is on and loading is still in
                        // progress; the "loading" slot replaces the default ux-loading icon.
                        _cE("view", _uM("key" to 0, "class" to "ux-image__loading"), _uA(
                            renderSlot(_ctx.`$slots`, "loading", _uO(), fun(): UTSArray<Any> {
                                return _uA(_cV(_component_ux_loading, _uM("type" to "icon", "size" to _ctx.iconSize), null, 8, _uA("size")))
                            })
                        ))
                    } else {
                        // Placeholder keeps this child's position when the branch is hidden, so
                        // the keyed siblings keep their slots.
                        _cC("v-if", true)
                    },
                    if (isTrue(_ctx.showError && unref(isError))) {
                        // Error overlay, shown while showError is on and the last load failed; the
                        // "error" slot replaces the grey errorIcon icon.
                        _cE("view", _uM("key" to 1, "class" to "ux-image__error"), _uA(
                            renderSlot(_ctx.`$slots`, "error", _uO(), fun(): UTSArray<Any> {
                                return _uA(_cV(_component_ux_icon, _uM("type" to _ctx.errorIcon, "size" to _ctx.iconSize, "color" to "#a0a0a0"), null, 8, _uA("type", "size")))
                            })
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (_ctx.`$slots`["default"] != null) {
                        _cE("view", _uM("key" to 2, "class" to "ux-image__mask", "style" to _nS(unref(maskStyle))), _uA(
                            renderSlot(_ctx.`$slots`, "default")
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(isSvgSrc) && unref(isLoadSvg))) {
                        // Renderer for inline SVG, present only while isSvgSrc and isLoadSvg are
                        // both true; its style class sets opacity 0, so it works unseen behind the
                        // image.
                        _cV(_component_ux_svg_wv, _uM("key" to 3, "class" to "ux-image__svg", "src" to _ctx.src, "onError" to svgError, "onLoad" to svgLoad), null, 8, _uA("src"))
                    } else {
                        _cC("v-if", true)
                    }
                ), 4)
            }
        }
        var name = "ux-image"
        /**
         * Normalised once on first use from the raw rule set below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Loading and error overlays are absolutely positioned to cover the whole box with
                // a #f0f0f0 background, and the root hides overflow so rounded corners clip the
                // children.
                return _uM("ux-image" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden", "position" to "relative")), "ux-image__img" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative")), "ux-image__img__fixed" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "absolute")), "ux-image__svg" to _pS(_uM("position" to "absolute", "width" to "100%", "height" to "100%", "opacity" to 0)), "ux-image__loading" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden", "backgroundColor" to "#f0f0f0")), "ux-image__error" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden", "backgroundColor" to "#f0f0f0")), "ux-image__mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0)))
            }
        /**
         * Attributes not declared as props fall through to the root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the three events raised through emit in setup.
         */
        var emits: Map<String, Any?> = _uM("click" to null, "load" to null, "error" to null)
        /**
         * Array props use factory defaults so each instance gets its own empty array; untyped
         * props default to numbers (width and height 75, radius 0, iconSize 25).
         */
        var props = _nP(_uM("name" to _uM("type" to "String", "default" to ""), "theme" to _uM("type" to "String", "default" to "primary"), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "background" to _uM("type" to "String", "default" to ""), "backgroundDark" to _uM("type" to "String", "default" to ""), "readonly" to _uM("type" to "Boolean", "default" to false), "disabled" to _uM("type" to "Boolean", "default" to false), "margin" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray()
        }
        ), "mt" to _uM("type" to "Number", "default" to 0), "mr" to _uM("type" to "Number", "default" to 0), "mb" to _uM("type" to "Number", "default" to 0), "ml" to _uM("type" to "Number", "default" to 0), "padding" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray()
        }
        ), "pt" to _uM("type" to "Number", "default" to 0), "pr" to _uM("type" to "Number", "default" to 0), "pb" to _uM("type" to "Number", "default" to 0), "pl" to _uM("type" to "Number", "default" to 0), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any> {
            return UTSArray()
        }
        ), "src" to _uM("type" to "String", "default" to ""), "previewList" to _uM("type" to "Array", "default" to fun(): UTSArray<String> {
            return UTSArray()
        }
        ), "previewMode" to _uM("type" to "String", "default" to "normal"), "mode" to _uM("type" to "String", "default" to "aspectFill"), "width" to _uM("default" to 75), "height" to _uM("default" to 75), "shape" to _uM("type" to "String", "default" to ""), "radius" to _uM("default" to 0), "showLoading" to _uM("type" to "Boolean", "default" to true), "showError" to _uM("type" to "Boolean", "default" to true), "errorIcon" to _uM("type" to "String", "default" to "pic-outline"), "iconSize" to _uM("default" to 25), "fade" to _uM("type" to "Boolean", "default" to true)))
        /**
         * Lists every prop declared above, under the same names.
         */
        var propsNeedCastKeys = _uA(
            "name",
            "theme",
            "color",
            "darkColor",
            "background",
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
            "src",
            "previewList",
            "previewMode",
            "mode",
            "width",
            "height",
            "shape",
            "radius",
            "showLoading",
            "showError",
            "errorIcon",
            "iconSize",
            "fade"
        )
        /**
         * No local registrations; child components are resolved by name inside the render
         * function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
