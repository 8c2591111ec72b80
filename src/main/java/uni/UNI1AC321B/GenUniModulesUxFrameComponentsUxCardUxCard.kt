/*
 * Renders a card: a root view that carries the margin and the caller's `xstyle`, an optional blur
 * layer, and a body with an optional title row (icon, title text, subtitle slot) above a content
 * area filled by the default slot. The props are declared in the companion object and read through
 * `$props` delegates. `setup` turns them into Vue computed styles, and the render function it
 * returns reads those values on every render. The computeds chain together: `computedRadius` feeds
 * both the body and blur styles, and `computedPadding` feeds the content style. A change to one
 * prop therefore reaches every style built from it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/**
 * Each prop field below delegates to `$props`, so a read returns the current value of the matching
 * entry declared in the companion `props` map.
 */
open class GenUniModulesUxFrameComponentsUxCardUxCard : VueComponent {
    constructor(instance: ComponentInternalInstance) : super(instance)
    open var direction: String by `$props`
    open var title: String by `$props`
    /**
     * `size`, `subtitleSize`, `iconSize`, `radius`, `padding` and `margin` are `Any?` because
     * their declarations give no type, so they accept numbers or strings; every one except
     * `iconSize` goes through `getPx` or `normalizeBoxValues` before use.
     */
    open var size: Any? by `$props`
    open var color: String by `$props`
    open var darkColor: String by `$props`
    open var bold: Boolean by `$props`
    open var titleStyle: String by `$props`
    open var subtitle: String by `$props`
    open var subtitleColor: String by `$props`
    open var subtitleSize: Any? by `$props`
    open var subtitleStyle: String by `$props`
    open var icon: String by `$props`
    open var iconColor: String by `$props`
    open var iconSize: Any? by `$props`
    open var iconStyle: String by `$props`
    open var customFamily: String by `$props`
    open var background: String by `$props`
    open var backgroundDark: String by `$props`
    open var showBlur: Boolean by `$props`
    open var blurRadius: Number by `$props`
    open var blurColor: String by `$props`
    open var shadow: Boolean by `$props`
    open var border: Boolean by `$props`
    open var borderColor: String by `$props`
    open var borderDarkColor: String by `$props`
    open var radius: Any? by `$props`
    open var padding: Any? by `$props`
    open var margin: Any? by `$props`
    open var xstyle: UTSArray<Any?> by `$props`
    companion object {
        var name = "ux-card"
        /**
         * Built lazily from `styles0`, so the class style table is assembled once, on first
         * access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * `radius`, `padding` and `margin` default to -1 and the size props to 0; these defaults
         * reach `useRadius`, `normalizeBoxValues`, `useHmargin` and `useFontSize` unchanged.
         * `xstyle` uses a factory default, so each instance gets its own empty array instead of
         * sharing one.
         */
        var props = _nP(_uM("direction" to _uM("type" to "String", "default" to "row"), "title" to _uM("type" to "String", "default" to ""), "size" to _uM("default" to 0), "color" to _uM("type" to "String", "default" to ""), "darkColor" to _uM("type" to "String", "default" to ""), "bold" to _uM("type" to "Boolean", "default" to false), "titleStyle" to _uM("type" to "String", "default" to ""), "subtitle" to _uM("type" to "String", "default" to ""), "subtitleColor" to _uM("type" to "String", "default" to ""), "subtitleSize" to _uM("default" to 0), "subtitleStyle" to _uM("type" to "String", "default" to ""), "icon" to _uM("type" to "String", "default" to ""), "iconColor" to _uM("type" to "String", "default" to ""), "iconSize" to _uM("default" to 0), "iconStyle" to _uM("type" to "String", "default" to ""), "customFamily" to _uM("type" to "String", "default" to ""), "background" to _uM("type" to "String", "default" to ""), "backgroundDark" to _uM("type" to "String", "default" to ""), "showBlur" to _uM("type" to "Boolean", "default" to false), "blurRadius" to _uM("type" to "Number", "default" to 10), "blurColor" to _uM("type" to "String", "default" to "rgba(255, 255, 255, 0.3)"), "shadow" to _uM("type" to "Boolean", "default" to false), "border" to _uM("type" to "Boolean", "default" to false), "borderColor" to _uM("type" to "String", "default" to ""), "borderDarkColor" to _uM("type" to "String", "default" to "auto"), "radius" to _uM("default" to -1), "padding" to _uM("default" to -1), "margin" to _uM("default" to -1), "xstyle" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray<Any?>()
        } )))
        /**
         * Names all 29 props, in the same order as the `props` map above.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "direction",
            "title",
            "size",
            "color",
            "darkColor",
            "bold",
            "titleStyle",
            "subtitle",
            "subtitleColor",
            "subtitleSize",
            "subtitleStyle",
            "icon",
            "iconColor",
            "iconSize",
            "iconStyle",
            "customFamily",
            "background",
            "backgroundDark",
            "showBlur",
            "blurRadius",
            "blurColor",
            "shadow",
            "border",
            "borderColor",
            "borderDarkColor",
            "radius",
            "padding",
            "margin",
            "xstyle"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The class names here match the ones the render function sets.
                // `ux-card__body__row` and `ux-card__body__column` are picked through the
                // `direction` prop, and the default "row" gives a wrapping horizontal layout.
                return _uM("ux-card" to _pS(_uM("display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "position" to "relative")), "ux-card__blur" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0)), "ux-card__blur--body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "ux-card__body" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-start", "alignItems" to "flex-start")), "ux-card__body__title" to _pS(_uM("width" to "100%", "marginBottom" to 18, "display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-start", "alignItems" to "center")), "ux-card__body__title--icon" to _pS(_uM("marginRight" to 10)), "ux-card__body__title--text" to _pS(_uM("color" to "#333333", "fontSize" to 14)), "ux-card__body__title--subtitle" to _pS(_uM("color" to "#808080", "fontSize" to 10, "marginLeft" to 5)), "ux-card__body__row" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-start", "flexWrap" to "wrap")), "ux-card__body__column" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column")))
            }
        /**
         * Runs once per instance. Each computed below captures `__props` and is re-evaluated when
         * a prop it reads changes. The returned closure is the render function.
         */
        var setup = fun(__props: GenUniModulesUxFrameComponentsUxCardUxCard): () -> Any? {
            // The `!!` throws if `setup` runs outside an active component instance.
            val __ins = getCurrentInstance()!!
            // The render function reads props through `_ctx` (the instance proxy), while the
            // computeds read them through `__props`.
            val _ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxCardUxCard
            val _cache = __ins.renderCache
            val xstyle = computed(fun(): UTSArray<Any?> {
                // `xstyle` is typed non-null, but this guard still yields an empty array if a null
                // slips through the props cast.
                if (__props.xstyle == null) {
                    return UTSArray<Any?>()
                }
                return __props.xstyle
            }
            )
            val hmargin = computed(fun(): Number {
                // The margin prop is converted to px before `useHmargin`. Its result sets the top,
                // left and right margins in `rootComponentStyle`.
                return useHmargin(`$ux`.util.getPx(__props.margin), 0)
            }
            )
            val computedForegroundColor = computed(fun(): String {
                return useForegroundColor(__props.background, __props.backgroundDark)
            }
            )
            val computedBorderColor = computed(fun(): String {
                return useBorderColor(__props.borderColor, __props.borderDarkColor)
            }
            )
            val computedRadius = computed(fun(): Number {
                return useRadius(`$ux`.util.getPx(__props.radius), 0)
            }
            )
            val computedCardFontSize = computed(fun(): Number {
                return useFontSize(`$ux`.util.getPx(__props.size), 0)
            }
            )
            val computedCardTitleColor = computed(fun(): String {
                return useTitleColor(__props.color, __props.darkColor)
            }
            )
            val computedSubtitleFontSize = computed(fun(): Number {
                return useFontSize(`$ux`.util.getPx(__props.subtitleSize), 1)
            }
            )
            val computedSubtitleColor = computed(fun(): String {
                // An empty string goes as the second argument because the card has no dark-mode
                // subtitle colour prop.
                return useSubTitleColor(__props.subtitleColor, "")
            }
            )
            val rootComponentStyle = computed(fun(): Map<String, Any> {
                // The bottom margin is always 0. For example, if `addUnit` returns "12px", the
                // margin becomes "12px 12px 0 12px".
                val marginAuto: String = `$ux`.util.addUnit(hmargin.value)
                return _uM("background-color" to "transparent", "margin" to "$marginAuto $marginAuto 0 $marginAuto")
            }
            )
            val bodyComponentStyle = computed(fun(): Map<String, Any> {
                val style = _uM<String, Any>()
                // With blur on, the body is transparent so the blur layer rendered before it shows
                // through. Otherwise the light or dark background from `computedForegroundColor`
                // fills it.
                style["background-color"] = if (__props.showBlur) {
                    "transparent"
                } else {
                    computedForegroundColor.value
                }
                // The shadow is added only when `shadow` is true and dark mode is off. In dark
                // mode no box-shadow key is set at all.
                if (__props.shadow && !`$ux`.conf.darkMode.value) {
                    style["box-shadow"] = "0 0 10px rgba(0, 0, 0, 0.5)"
                }
                if (__props.border) {
                    // The border width is fixed at 1rpx, and only the colour varies, through the
                    // light/dark pair in `computedBorderColor`.
                    style["border"] = "1rpx solid " + computedBorderColor.value
                } else {
                    // "none" is written explicitly, so the style map always contains a border key.
                    style["border"] = "none"
                }
                // The blur style uses the same radius value, so the blur layer's corners match the
                // body's.
                style["border-radius"] = `$ux`.util.addUnit(computedRadius.value)
                return style
            }
            )
            // The absolute positioning repeats the `ux-card__blur` class rules inline. Width and
            // height of 100% make the layer cover the whole root view.
            val blurComponentStyle = computed(fun(): Map<String, Any> {
                val style = _uM<String, Any>()
                style["position"] = "absolute"
                style["top"] = 0
                style["left"] = 0
                style["right"] = 0
                style["bottom"] = 0
                style["width"] = "100%"
                style["height"] = "100%"
                style["border-radius"] = `$ux`.util.addUnit(computedRadius.value)
                return style
            }
            )
            val computedPadding = computed(fun(): String {
                // `normalizeBoxValues` yields a list of box values. An empty list sends the code
                // to the fallback branch, where every side takes the `useHpadding(-1, 0)` value.
                val padding = `$ux`.util.normalizeBoxValues(__props.padding)
                val paddingTop: String
                val paddingRight: String
                val paddingBottom: String
                val paddingLeft: String
                if (numberEquals(padding.length, 0)) {
                    val ph = `$ux`.util.addUnit(useHpadding(-1, 0))
                    // When a title is shown, the top padding is "0px" because the header row
                    // already brings its own 15px top padding.
                    paddingTop = if (__props.title == "") {
                        ph
                    } else {
                        "0px"
                    }
                    paddingRight = ph
                    paddingBottom = ph
                    paddingLeft = ph
                } else {
                    val paddings = UTSArray<String>()
                    for(value in padding){
                        paddings.push(`$ux`.util.addUnit(value))
                    }
                    // Reading index 0 is safe here because this branch runs only when the list is
                    // non-empty. Missing sides follow CSS shorthand rules. For example, with
                    // values 10 and 20 (suppose `addUnit` gives "10px" and "20px"), the sides are
                    // top 10px, right 20px, bottom 10px (from index 0) and left 20px (from the
                    // right value). The result is "10px 20px 10px 20px", or "0px 20px 10px 20px"
                    // when a title is set.
                    val top = paddings[0] as String
                    val right = if (paddings.length >= 2) {
                        (paddings[1] as String)
                    } else {
                        (paddings[0] as String)
                    }
                    val bottom = if (paddings.length >= 3) {
                        (paddings[2] as String)
                    } else {
                        (paddings[0] as String)
                    }
                    val left = if (paddings.length >= 4) {
                        (paddings[3] as String)
                    } else {
                        // With three values, left copies right, as CSS does: 10, 20, 30 gives a
                        // left of 20.
                        right
                    }
                    paddingTop = if (__props.title == "") {
                        top
                    } else {
                        "0px"
                    }
                    paddingRight = right
                    paddingBottom = bottom
                    paddingLeft = left
                }
                // Returned as one four-part shorthand string, in top, right, bottom, left order.
                return "$paddingTop $paddingRight $paddingBottom $paddingLeft"
            }
            )
            val contentComponentStyle = computed(fun(): Map<String, Any> {
                val map = _uM<String, Any>()
                map["padding"] = computedPadding.value
                // `border-box` keeps the padding inside the content view's width, which the row
                // and column classes set to 100%.
                map["box-sizing"] = "border-box"
                return map
            }
            )
            val headerComponentStyle = computed(fun(): String {
                // The header padding is a fixed string and does not depend on any prop.
                return "padding: 15px 15px 0 15px"
            }
            )
            val computedCardTitleStyle = computed(fun(): Map<String, Any> {
                // Title font size, colour and weight all come from props. The caller's
                // `titleStyle` string is appended after this map in the render function.
                return _uM("font-size" to `$ux`.util.addUnit(computedCardFontSize.value), "color" to computedCardTitleColor.value, "font-weight" to if (__props.bold) {
                    "bold"
                } else {
                    "normal"
                }
                )
            }
            )
            val computedSubTitleStyle = computed(fun(): Map<String, Any> {
                return _uM("font-size" to `$ux`.util.addUnit(computedSubtitleFontSize.value), "color" to computedSubtitleColor.value)
            }
            )
            // The child components are resolved on each render. The root's style array puts
            // `xstyle` after `rootComponentStyle`, so caller entries come later than the computed
            // margin and background.
            return fun(): Any? {
                val _component_ux_blur = resolveEasyComponent("ux-blur", GenUniModulesUxBlurComponentsUxBlurUxBlurClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                return _cE("view", _uM("class" to "ux-card", "style" to _nS(_uA(
                    unref(rootComponentStyle),
                    unref(xstyle)
                ))), _uA(
                    if (isTrue(_ctx.showBlur)) {
                        // Rendered only when `showBlur` is true. It takes its radius and colour
                        // from the `blurRadius` and `blurColor` props, which default to 10 and a
                        // translucent white.
                        _cV(_component_ux_blur, _uM("key" to 0, "radius" to _ctx.blurRadius, "color" to _ctx.blurColor, "class" to "ux-card__blur", "style" to _nS(unref(blurComponentStyle))), null, 8, _uA(
                            "radius",
                            "color",
                            "style"
                        ))
                    } else {
                        // This else entry keeps the root's child array at two entries, so the body
                        // always sits in the second position.
                        _cC("v-if", true)
                    }
                    ,
                    _cE("view", _uM("class" to "ux-card__body", "style" to _nS(unref(bodyComponentStyle))), _uA(
                        if (_ctx.title != "") {
                            // The whole title row, including the icon and the subtitle slot,
                            // appears only when `title` is non-empty. A subtitle or icon without a
                            // title is not shown.
                            _cE("view", _uM("key" to 0, "class" to "ux-card__body__title", "style" to _nS(unref(headerComponentStyle))), _uA(
                                if (_ctx.icon != "") {
                                    // The icon is wrapped in a view so the `--icon` class can add
                                    // its 10px right margin. The `iconStyle` string is passed as
                                    // the only `xstyle` entry.
                                    _cE("view", _uM("key" to 0, "class" to "ux-card__body__title--icon"), _uA(
                                        _cV(_component_ux_icon, _uM("type" to _ctx.icon, "size" to _ctx.iconSize, "color" to _ctx.iconColor, "custom-family" to _ctx.customFamily, "xstyle" to _uA(
                                            _ctx.iconStyle
                                        )), null, 8, _uA(
                                            "type",
                                            "size",
                                            "color",
                                            "custom-family",
                                            "xstyle"
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                _cE("text", _uM("class" to "ux-card__body__title--text", "style" to _nS(_uA(
                                    unref(computedCardTitleStyle),
                                    _ctx.titleStyle
                                ))), _tD(_ctx.title), 5),
                                renderSlot(_ctx.`$slots`, "subtitle", _uO(), fun(): UTSArray<Any?> {
                                    // This is fallback content for the "subtitle" slot: a
                                    // caller-supplied slot replaces it. Otherwise the subtitle
                                    // text renders only when non-empty, with its computed style
                                    // followed by `subtitleStyle`.
                                    return _uA(
                                        if (_ctx.subtitle != "") {
                                            _cE("text", _uM("key" to 0, "class" to "ux-card__body__title--subtitle", "style" to _nS(_uA(
                                                unref(computedSubTitleStyle),
                                                _ctx.subtitleStyle
                                            ))), _tD(_ctx.subtitle), 5)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )
                                }
                                )
                            ), 4)
                        } else {
                            // After the optional title, the content view takes its class from
                            // "ux-card__body__" plus `direction`. "row" and "column" match entries
                            // in `styles0`; any other value produces a class with no style defined
                            // here. The default slot fills it, padded by `contentComponentStyle`.
                            _cC("v-if", true)
                        }
                        ,
                        _cE("view", _uM("class" to _nC("ux-card__body__" + _ctx.direction), "style" to _nS(unref(contentComponentStyle))), _uA(
                            renderSlot(_ctx.`$slots`, "default")
                        ), 6)
                    ), 4)
                ), 4)
            }

        }
        ;
    }
}
