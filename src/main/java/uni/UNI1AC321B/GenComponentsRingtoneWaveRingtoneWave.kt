/*
 * Draws a waveform as a row of vertical bars inside a container of fixed height. Setup turns the
 * waveform string prop into amplitudes through decodeWaveform and resampleWaveform. It then gives
 * each amplitude a bar height, a palette color and an opacity that reflects progress. The two
 * computed values, waveStyle and bars, read only props, so they recompute when those props change.
 * The returned render function reads them through unref to build one keyed child view per bar. The
 * companion object holds the prop defaults and the class styles that lay out the bars.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toString

open class GenComponentsRingtoneWaveRingtoneWave : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var waveform: String by `$props`
    open var palette: Number by `$props`
    open var segments: Number by `$props`
    open var barHeight: Number by `$props`
    open var progress: Number by `$props`
    open var showProgress: Boolean by `$props`
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Defaults apply when the parent omits a prop: an empty waveform, palette 0, 24 segments,
         * a height of 40px, full progress and no progress dimming.
         */
        var props = _nP(_uM(
            "waveform" to _uM("type" to "String", "default" to ""),
            "palette" to _uM("type" to "Number", "default" to 0),
            "segments" to _uM("type" to "Number", "default" to 24),
            "barHeight" to _uM("type" to "Number", "default" to 40),
            "progress" to _uM("type" to "Number", "default" to 1),
            "showProgress" to _uM("type" to "Boolean", "default" to false)
        ))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "waveform",
            "palette",
            "segments",
            "barHeight",
            "progress",
            "showProgress"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once, on first access, by normalizing the single styles0 map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(styles0)
            )
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The container aligns its children to flex-end, so bars of different heights rise
                // from a shared baseline, and overflow hidden keeps the row within its width. Each
                // bar has a flexBasis of 0% with grow and shrink of 1, so all bars split the row
                // equally whatever their count. Each bar also has 2px side margins, rounded
                // corners and a minimum width of 2px.
                return _uM(
                    Pair(
                        "ringtone-wave",
                        _pS(
                            _uM(
                                Pair(
                                    "display",
                                    "flex"
                                ),
                                Pair(
                                    "flexDirection",
                                    "row"
                                ),
                                Pair(
                                    "alignItems",
                                    "flex-end"
                                ),
                                Pair(
                                    "justifyContent",
                                    "space-between"
                                ),
                                Pair(
                                    "width",
                                    "100%"
                                ),
                                Pair(
                                    "overflow",
                                    "hidden"
                                )
                            )
                        )
                    ),
                    Pair(
                        "ringtone-wave-bar",
                        _pS(
                            _uM(
                                Pair(
                                    "flexGrow",
                                    1
                                ),
                                Pair(
                                    "flexShrink",
                                    1
                                ),
                                Pair(
                                    "flexBasis",
                                    "0%"
                                ),
                                Pair(
                                    "marginLeft",
                                    2
                                ),
                                Pair(
                                    "marginRight",
                                    2
                                ),
                                Pair(
                                    "borderTopLeftRadius",
                                    2
                                ),
                                Pair(
                                    "borderTopRightRadius",
                                    2
                                ),
                                Pair(
                                    "borderBottomRightRadius",
                                    2
                                ),
                                Pair(
                                    "borderBottomLeftRadius",
                                    2
                                ),
                                Pair(
                                    "minWidth",
                                    2
                                )
                            )
                        )
                    )
                )
            }
        var setup: (__props: GenComponentsRingtoneWaveRingtoneWave) -> Any? = fun(__props: GenComponentsRingtoneWaveRingtoneWave): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsRingtoneWaveRingtoneWave
            val __renderCache = __ins.renderCache
            // Container height follows barHeight and falls back to 40px when the prop is zero or
            // negative. bars uses the same fallback for maxHeight, so the tallest bar fits the
            // container exactly.
            val waveStyle = computed(fun(): UTSJSONObject {
                return _uO("height" to (if (__props.barHeight > 0) __props.barHeight else 40).toString(10) + "px")
            })
            // Every bar built below carries a style object, but the null check returns an empty
            // object so rendering does not fail on an entry without one.
            val styleOf = fun(bar: UTSJSONObject): UTSJSONObject {
                val style = bar["style"]
                if (style == null) {
                    return _uO()
                }
                return style as UTSJSONObject
            }
            // One bar per segment; empty samples get a flat, faded bar and bars past the progress are dimmed.
            val bars = computed(fun(): UTSArray<UTSJSONObject> {
                val list = UTSArray<UTSJSONObject>()
                // A segments value of zero or less falls back to 24. count is also the divisor for
                // progress, so it must stay above zero.
                var count: Number = if (__props.segments > 0) __props.segments else 24
                var amplitudes = resampleWaveform(decodeWaveform(__props.waveform), count)
                var activeBarColor = resolveRingtonePaletteColor(__props.palette)
                var minHeight: Number = 3
                var maxHeight: Number = if (__props.barHeight > 0) __props.barHeight else 40
                // Without showProgress the threshold is 1, so no bar whose position is at most the
                // full width gets dimmed.
                var progressWidth: Number = if (__props.showProgress) __props.progress else 1
                var index: Number = 0
                // The loop runs over the resampled array, so the number of bars follows that
                // array's length rather than count directly.
                while (index < amplitudes.length) {
                    val amplitude = amplitudes[index]
                    var isEmpty = amplitude <= 0
                    var height: Number = 2
                    if (!isEmpty) {
                        // Amplitude scales as a percentage of maxHeight. With barHeight 40,
                        // amplitude 50 gives round(20) = 20px. Amplitude 5 gives round(2) = 2,
                        // which is raised to the 3px floor, so non-empty bars stay taller than the
                        // 2px empty bar.
                        height = Math.round(amplitude * maxHeight / 100)
                        if (height < minHeight) {
                            height = minHeight
                        }
                    }
                    // progressX is the bar's right edge as a fraction of the row. The 0.0001
                    // tolerance keeps a bar whose edge equals progress, up to rounding, from being
                    // dimmed. With count 24 and progress 0.5, index 11 gives 12/24 = 0.5 and stays
                    // at full opacity. Index 12 gives about 0.542 and drops to 0.28. Empty bars
                    // stay at 0.22 either way.
                    var progressX = (index + 1) / count
                    var opacity: Number = if (isEmpty) 0.22 else if (progressX > progressWidth + 0.0001) 0.28 else 1.0
                    list.push(_uO(
                        "id" to "" + index.toString(10),
                        "style" to _uO(
                            "height" to height.toString(10) + "px",
                            "backgroundColor" to activeBarColor,
                            "opacity" to opacity
                        )
                    ))
                    index = index + 1
                }
                return list
            })
            return fun(): Any? {
                // The outer view takes its height from waveStyle, and each bar is rendered with
                // the inline style that styleOf pulls from its entry.
                return _cE("view", _uM("class" to "ringtone-wave", "style" to _nS(unref(waveStyle))), _uA(
                    _cE(Fragment, null, RenderHelpers.renderList(unref(bars), fun(bar, __key, __index, _cached): Any {
                        return _cE("view", _uM("key" to bar["id"], "class" to "ringtone-wave-bar", "style" to _nS(styleOf(bar))), null, 4)
                    }), 128)
                ), 4)
            }
        }
    }
}
