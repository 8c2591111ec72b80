package uni.UNI1AC321B

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Page for the device control subpage; it holds the action buttons and the style table used by its
 * template.
 */
open class GenSubpagesSkillDeviceControl : Page {
    // Builds the restart, power-off and factory-reset buttons of the device actions section.
    private fun setupButtons(buttonComponent: Any?, `t`: (key: String) -> String, handleRestart: () -> UTSPromise<Unit>, handlePowerOff: () -> UTSPromise<Unit>, handleFactoryReset: () -> UTSPromise<Unit>): UTSArray<Any> {
        // Buttons are returned in display order: restart, power off, factory reset. Each title
        // goes through t on every call, so a language change shows on the next render. The
        // trailing list names title, icon and custom-family as the props that vary; height, border
        // and the click handler are fixed for every render. Factory reset drops the border and
        // colors both icon and text #ef4444 to set it apart from the two bordered buttons, and it
        // passes no icon-size. unref lets the icon constants be either refs or plain values.
        return _uA(
            _cV(buttonComponent, _uM<String, Any?>("title" to `t`("deviceControl.restartButton"), "icon" to unref(ICON_RESTART), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48, "onClick" to handleRestart), null, 8, _uA(
                "title",
                "icon",
                "custom-family"
            )),
            _cV(buttonComponent, _uM<String, Any?>("title" to `t`("deviceControl.powerOffButton"), "icon" to unref(ICON_POWER), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "border" to true, "height" to 48, "onClick" to handlePowerOff), null, 8, _uA(
                "title",
                "icon",
                "custom-family"
            )),
            _cV(buttonComponent, _uM<String, Any?>("title" to `t`("deviceControl.factoryResetButton"), "icon" to unref(ICON_TRASH), "custom-family" to unref(APP_ICON_FAMILY), "icon-color" to "#ef4444", "color" to "#ef4444", "border" to false, "height" to 48, "onClick" to handleFactoryReset), null, 8, _uA(
                "title",
                "icon",
                "custom-family"
            ))
        )
    }

    /**
     * No props, emits, injections or child components are declared, and because inheritAttrs is
     * true any attributes passed to the page fall through to its root.
     */
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * This is a getter, so every read builds a fresh map; read styles for the copy that is
         * built once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The ring and chip sizes depend on each other. color-dot-ring is 32x24 with
                // border-box and 2 padding on every side, leaving 28x20 inside, which is exactly
                // the color-dot size. Its radius of 8 is the dot's 6 plus that 2 gap, so the
                // corners stay concentric; change one set of numbers and the other must follow.
                // mode-chips and format-chips use marginRight -8 to cancel the 8 right margin of
                // their last chip, so the row ends flush with the edge. cell-slider is fixed at
                // 150 wide, and it and color-entry set flexShrink 0 so they keep their size when
                // the row is tight.
                return _uM(
                    "setting-page" to _pS(
                        _uM(
                            "paddingBottom" to 24
                        )
                    ),
                    "setting-section" to _pS(
                        _uM(
                            "marginTop" to 18
                        )
                    ),
                    "setting-head" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "column",
                            "paddingTop" to 0,
                            "paddingRight" to 20,
                            "paddingBottom" to 0,
                            "paddingLeft" to 20
                        )
                    ),
                    "setting-card" to _pS(
                        _uM(
                            "marginTop" to 12,
                            "marginRight" to 16,
                            "marginLeft" to 16
                        )
                    ),
                    "setting-card-last" to _pS(
                        _uM(
                            "marginBottom" to 24
                        )
                    ),
                    "no-device" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "column",
                            "alignItems" to "center",
                            "paddingTop" to 60,
                            "paddingRight" to 20,
                            "paddingBottom" to 20,
                            "paddingLeft" to 20
                        )
                    ),
                    "no-device-action" to _pS(
                        _uM(
                            "marginTop" to 16,
                            "display" to "flex",
                            "flexDirection" to "row",
                            "justifyContent" to "center"
                        )
                    ),
                    "cell-slider" to _pS(
                        _uM(
                            "width" to 150,
                            "flexShrink" to 0
                        )
                    ),
                    "cell-tz-auto" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "column",
                            "alignItems" to "flex-end"
                        )
                    ),
                    "mode-chips" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "marginRight" to -8
                        )
                    ),
                    "mode-chip" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "paddingTop" to 5,
                            "paddingRight" to 10,
                            "paddingBottom" to 5,
                            "paddingLeft" to 10,
                            "marginRight" to 8,
                            "borderTopLeftRadius" to 14,
                            "borderTopRightRadius" to 14,
                            "borderBottomRightRadius" to 14,
                            "borderBottomLeftRadius" to 14
                        )
                    ),
                    "format-chips" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "marginRight" to -8
                        )
                    ),
                    "format-chip" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "paddingTop" to 5,
                            "paddingRight" to 14,
                            "paddingBottom" to 5,
                            "paddingLeft" to 14,
                            "marginRight" to 8,
                            "borderTopLeftRadius" to 14,
                            "borderTopRightRadius" to 14,
                            "borderBottomRightRadius" to 14,
                            "borderBottomLeftRadius" to 14
                        )
                    ),
                    "color-entry" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "flexShrink" to 0
                        )
                    ),
                    "color-dot-ring" to _pS(
                        _uM(
                            "width" to 32,
                            "height" to 24,
                            "boxSizing" to "border-box",
                            "flexShrink" to 0,
                            "paddingTop" to 2,
                            "paddingRight" to 2,
                            "paddingBottom" to 2,
                            "paddingLeft" to 2,
                            "borderTopLeftRadius" to 8,
                            "borderTopRightRadius" to 8,
                            "borderBottomRightRadius" to 8,
                            "borderBottomLeftRadius" to 8,
                            "backgroundColor" to "rgba(142,142,147,0.55)"
                        )
                    ),
                    "color-dot" to _pS(
                        _uM(
                            "width" to 28,
                            "height" to 20,
                            "borderTopLeftRadius" to 6,
                            "borderTopRightRadius" to 6,
                            "borderBottomRightRadius" to 6,
                            "borderBottomLeftRadius" to 6
                        )
                    ),
                    "save-bar" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "justifyContent" to "center",
                            "marginTop" to 20,
                            "paddingTop" to 0,
                            "paddingRight" to 16,
                            "paddingBottom" to 0,
                            "paddingLeft" to 16
                        )
                    ),
                    "stepper" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center"
                        )
                    ),
                    "stepper-btn" to _pS(
                        _uM(
                            "display" to "flex",
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "width" to 32,
                            "height" to 32
                        )
                    )
                )
            }

        /**
         * Built once, on first access, from styles0 and reused after that, so the map is not
         * rebuilt on each read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    GenSubpagesSkillDeviceControl.styles0
                )
            )
        }
    }
}
