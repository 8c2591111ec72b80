/*
 * Edit form for an already shared ringtone. On page load it reads a stored draft and copies its
 * title, description and public flag into editable refs. Computed values then compare those edits
 * against the draft to decide whether saving is allowed, and derive colours, preview text and
 * topics. Submitting sends the trimmed fields to updateRingtoneShare, clears the stored draft,
 * shows a toast and navigates back. The render function shows exactly one of three states: a
 * spinner, an empty-state message, or the form.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour lives entirely in the companion's setup closure; the constructor only
 * forwards the component instance and renderer to Page.
 */
open class GenSubpagesShareRingtoneEdit : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesShareRingtoneEdit) -> Any? = fun(__props): Any? {
            // The proxy and render cache are read so the render closure below can use them; setup
            // assumes it runs inside a component, hence the non-null assertion.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesShareRingtoneEdit
            val _cache = __ins.renderCache
            // These limits reach only the maxlength props of the input and textarea below;
            // onSubmit does not check lengths itself.
            val titleMax: Number = 40
            val descriptionMax: Number = 300
            // Stays null until onLoad runs, and stays null if no stored draft exists, which
            // selects the missing-draft branch in the render function.
            val draft = ref<RingtoneEditDraft?>(null)
            val title = ref("")
            val description = ref("")
            val isPublic = ref(true)
            // Starts true so the first render shows the spinner; onLoad clears it whether or not a
            // draft was found.
            val loading = ref(true)
            // Drives the button's loading state and feeds canSubmit, so a save in flight disables
            // the button.
            val submitting = ref(false)
            // Both optional arguments of the i18n lookup are passed as null, so every key is
            // resolved with no interpolation values.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Read only as a dependency by metaText and topics, so that those values are
            // recomputed when the configured language changes.
            val lang = computed(fun(): String {
                return state.config.lang
            }
            )
            // Every colour style below reads this, so toggling dark mode recomputes all of them at
            // once.
            val darkMode = computed(fun(): Boolean {
                return `$ux`.conf.darkMode.value
            }
            )
            // These raw strings are also passed straight to ux-empty as its color and dark-color
            // props.
            val mutedDark = "#8ea0b2"
            val mutedLight = "#66717d"
            // Style objects are returned in the form _nS expects, so each can be bound directly as
            // a style attribute.
            val mutedColor = computed(fun(): UTSJSONObject {
                return _uO("color" to if (!darkMode.value) {
                    mutedLight
                } else {
                    mutedDark
                })
            }
            )
            val labelColor = computed(fun(): UTSJSONObject {
                return _uO("color" to if (darkMode.value) {
                    "rgba(255,255,255,0.92)"
                } else {
                    "rgba(18,22,28,0.88)"
                })
            }
            )
            val topicColor = computed(fun(): UTSJSONObject {
                return _uO("color" to if (darkMode.value) {
                    "rgba(93,202,165,0.9)"
                } else {
                    "rgba(15,110,86,0.9)"
                })
            }
            )
            val noticeBackground = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to if (darkMode.value) {
                    "rgba(186,117,23,0.16)"
                } else {
                    "rgba(186,117,23,0.10)"
                })
            }
            )
            val noticeTextColor = computed(fun(): UTSJSONObject {
                return _uO("color" to if (darkMode.value) {
                    "#e8b062"
                } else {
                    "#8a5610"
                })
            }
            )
            val cardBackground = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to if (darkMode.value) {
                    "rgba(255,255,255,0.06)"
                } else {
                    "rgba(120,130,150,0.09)"
                })
            }
            )
            // The public state wins over dark mode: a public share shows the green track in both
            // themes, and only a private one picks the dark or light grey.
            val switchTrackStyle = computed(fun(): UTSJSONObject {
                return _uO("backgroundColor" to if (isPublic.value) {
                    "rgba(93,202,165,0.55)"
                } else if (darkMode.value) {
                    "rgba(255,255,255,0.18)"
                } else {
                    "rgba(18,22,28,0.18)"
                })
            }
            )
            // Paired with switchTrackStyle: turning isPublic on moves the knob 16px to the right
            // while the track turns green.
            val knobStyle = computed(fun(): UTSJSONObject {
                return _uO("transform" to if (isPublic.value) {
                    "translateX(16px)"
                } else {
                    "translateX(0px)"
                })
            }
            )
            // An empty string is handed to ringtone-wave while no draft is loaded.
            val waveform = computed(fun(): String {
                val value = draft.value
                if (value == null) {
                    return ""
                }
                return value.waveform
            }
            )
            // Falls back to palette 0 when there is no draft.
            val palette = computed(fun(): Number {
                val value = draft.value
                if (value == null) {
                    return 0
                }
                return value.palette
            }
            )
            // Joins whichever of duration, BPM and note count are positive with " · ". For
            // example, durationMs 0, bpm 120 and noteCount 32 give "120 BPM · 32 " followed by the
            // translated notes unit. With all three at zero the result is an empty string.
            val metaText = computed(fun(): String {
                // read so the text is rebuilt when the language changes
                lang.value
                val value = draft.value
                var text = ""
                if (value == null) {
                    return ""
                }
                val parts = UTSArray<String>()
                if (value.durationMs > 0) {
                    parts.push(formatRingtoneDuration(value.durationMs))
                }
                if (value.bpm > 0) {
                    parts.push(value.bpm.toString(10) + " BPM")
                }
                if (value.noteCount > 0) {
                    parts.push(value.noteCount.toString(10) + " " + t("ringtoneCommunity.notesUnit"))
                }
                // The separator goes before every part except the first, so there is never a
                // leading or trailing separator.
                var i: Number = 0
                while (i < parts.length) {
                    if (i > 0) {
                        text = text + " · "
                    }
                    text = text + parts[i]
                    i = i + 1
                }
                return text
            }
            )
            // Topics come from the untrimmed description; onSubmit sends this same list, so the
            // saved topics always match the ones shown under the textarea.
            val topics = computed(fun(): UTSArray<String> {
                // read so the topics are resolved again when the language changes
                lang.value
                return resolveDialTopics(description.value)
            }
            )
            // Compares trimmed edits with the stored values, so adding only surrounding spaces
            // does not count as a change. The isPublic flag is compared as is.
            val dirty = computed(fun(): Boolean {
                val value = draft.value
                if (value == null) {
                    return false
                }
                if (title.value.trim() != value.title) {
                    return true
                }
                if (description.value.trim() != value.description) {
                    return true
                }
                return isPublic.value != value.isPublic
            }
            )
            // Three conditions must all hold. A title of "   " trims to length 0 and blocks saving
            // even when other fields changed.
            val canSubmit = computed(fun(): Boolean {
                return dirty.value && title.value.trim().length > 0 && !submitting.value
            }
            )
            // Async click handler; the wrapped suspend block runs the save and resolves the
            // returned promise when it finishes.
            val onSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend submit@{
                    val value = draft.value
                    // Rechecking canSubmit here makes a repeated tap during a save return early,
                    // because submitting is already true.
                    if (value == null || !canSubmit.value) {
                        return@submit
                    }
                    // Set before the await so canSubmit turns false immediately.
                    submitting.value = true
                    try {
                        // Title and description are trimmed to match what dirty compared against.
                        await(updateRingtoneShare(value.id, title.value.trim(), description.value.trim(), topics.value, isPublic.value))
                        // Cleared only after the update succeeds; on failure the stored draft
                        // stays available.
                        clearRingtoneEditDraft()
                        uni_showToast(ShowToastOptions(title = t("myRingtones.editSaved"), icon = "none"))
                        // Navigation back happens 900 ms later, so the toast is visible while the
                        // page is still open.
                        setTimeout(fun() {
                            uni_navigateBack(NavigateBackOptions(delta = 1))
                        }
                        , 900)
                        // submitting stays true so the button stays disabled until the page closes
                        return@submit
                    } catch (e: Throwable) {
                        // a failed save leaves the page open so it can be submitted again
                    }
                    // Reached only after a failure, so the button is usable again for another
                    // attempt.
                    submitting.value = false
                }
                )
            }
            // The title is set before the draft is read; fields are filled only when a draft
            // exists, so with no draft they keep their empty defaults.
            onLoad(fun(options: OnLoadOptions) {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("myRingtones.editTitle")))
                val loaded = readRingtoneEditDraft()
                if (loaded != null) {
                    draft.value = loaded
                    title.value = loaded.title
                    description.value = loaded.description
                    isPublic.value = loaded.isPublic
                }
                // Runs on both paths, switching the view to either the form or the missing-draft
                // message.
                loading.value = false
            })
            // Fixed light and dark colours passed to ux-input and ux-textarea, which pick between
            // them themselves via their *-dark props.
            val inputBackground = "#f5f7fa"
            val inputBackgroundDark = "rgba(255,255,255,0.08)"
            val inputColor = "#12161c"
            val inputColorDark = "rgba(255,255,255,0.92)"
            // The returned closure is the render function and is re-run whenever any ref or
            // computed it reads changes.
            return fun(): Any? {
                val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ringtone_wave = resolveEasyComponent("ringtone-wave", GenComponentsRingtoneWaveRingtoneWaveClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_textarea = resolveEasyComponent("ux-textarea", GenUniModulesUxFrameComponentsUxTextareaUxTextareaClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // The keys 0, 1 and 2 mark the three mutually exclusive branches: loading
                        // first, then missing draft, then the form.
                        return _uA(_cE("view", _uM("class" to "rte-page"), _uA(if (isTrue(unref(loading))) {
                            _cV(_component_ux_loading, _uM("key" to 0, "class" to "rte-loading", "type" to "icon", "size" to 36))
                        } else if (unref(draft) == null) {
                            _cE("view", _uM("key" to 1, "class" to "rte-missing"), _uA(_cV(_component_ux_empty, _uM("image" to "empty", "description" to t("myRingtones.editMissing"), "color" to mutedLight, "dark-color" to mutedDark), null, 8, _uA(
                                "description"
                            ))))
                        } else {
                            // Notice, waveform preview with meta text, title and description
                            // fields, topic list, public switch and submit button, in that order.
                            _cE("view", _uM("key" to 2, "class" to "rte-body"), _uA(_cE("view", _uM("class" to "rte-notice", "style" to _nS(unref(noticeBackground))), _uA(_cE("text", _uM("class" to "rte-notice-text", "style" to _nS(unref(noticeTextColor))), _tD(t("myRingtones.editNotice")), 5)), 4), _cE("view", _uM("class" to "rte-preview-card", "style" to _nS(unref(cardBackground))), _uA(_cV(_component_ringtone_wave, _uM("waveform" to unref(waveform), "palette" to unref(palette), "segments" to 48, "bar-height" to 64), null, 8, _uA(
                                "waveform",
                                "palette"
                            )), _cE("text", _uM("class" to "rte-preview-meta", "style" to _nS(unref(mutedColor))), _tD(unref(metaText)), 5), _cE("text", _uM("class" to "rte-preview-lock", "style" to _nS(unref(mutedColor))), _tD(t("myRingtones.editMelodyLocked")), 5)), 4), _cE("view", _uM("class" to "rte-field"), _uA(_cE("text", _uM("class" to "rte-label", "style" to _nS(unref(labelColor))), _tD(t("ringtoneCommunity.publishTitleLabel")), 5), _cV(_component_ux_input, _uM("modelValue" to unref(title), "onUpdate:modelValue" to fun(`$event`: String){
                                // Two-way binding: each input event writes the new text into
                                // title, which in turn recomputes dirty and canSubmit.
                                trySetRefValue(title, `$event`)
                            }, "class" to "rte-input", "placeholder" to t("ringtoneCommunity.publishTitlePlaceholder"), "maxlength" to titleMax, "background" to inputBackground, "background-dark" to inputBackgroundDark, "color" to inputColor, "dark-color" to inputColorDark, "border-radius" to 12), null, 8, _uA(
                                "modelValue",
                                "placeholder"
                            )))), _cE("view", _uM("class" to "rte-field"), _uA(_cE("text", _uM("class" to "rte-label", "style" to _nS(unref(labelColor))), _tD(t("ringtoneCommunity.publishDescLabel")), 5), _cV(_component_ux_textarea, _uM("modelValue" to unref(description), "onUpdate:modelValue" to fun(`$event`: String){
                                // Same binding for description; each edit also re-runs topics.
                                trySetRefValue(description, `$event`)
                            }, "class" to "rte-textarea", "height" to "120", "size" to 14, "fixed" to "", "maxlength" to descriptionMax, "placeholder" to t("ringtoneCommunity.publishDescPlaceholder"), "background" to inputBackground, "background-dark" to inputBackgroundDark, "color" to inputColor, "dark-color" to inputColorDark), null, 8, _uA(
                                "modelValue",
                                "placeholder"
                            )), _cE("text", _uM("class" to "rte-hint", "style" to _nS(unref(mutedColor))), _tD(t("ringtoneCommunity.publishTopicHint")), 5), if (unref(topics).length > 0) {
                                // Each topic is keyed by its own text and shown with a leading
                                // "#".
                                _cE("view", _uM("key" to 0, "class" to "rte-topics"), _uA(_cE(Fragment, null, RenderHelpers.renderList(unref(topics), fun(topic, __key, __index, _cached): Any {
                                    return _cE("text", _uM("key" to topic, "class" to "rte-topic", "style" to _nS(unref(topicColor))), "#" + _tD(topic), 5)
                                }
                                ), 128)))
                            } else {
                                _cC("v-if", true)
                            })), _cE("view", _uM("class" to "rte-switch-row", "style" to _nS(unref(cardBackground)), "onClick" to fun(){
                                // The whole switch row is the tap target; flipping isPublic
                                // updates the track, knob, description text and dirty together.
                                isPublic.value = !unref(isPublic)
                            }), _uA(_cE("view", _uM("class" to "rte-switch-text"), _uA(_cE("text", _uM("class" to "rte-switch-title", "style" to _nS(unref(labelColor))), _tD(t("ringtoneCommunity.publishPublicLabel")), 5), _cE("text", _uM("class" to "rte-switch-desc", "style" to _nS(unref(mutedColor))), _tD(if (unref(isPublic)) {
                                t("ringtoneCommunity.publishPublicOn")
                            } else {
                                t("ringtoneCommunity.publishPublicOff")
                            }), 5))), _cE("view", _uM("class" to "rte-switch-track", "style" to _nS(unref(switchTrackStyle))), _uA(_cE("view", _uM("class" to "rte-switch-knob", "style" to _nS(unref(knobStyle))), null, 4)), 4)), 12, _uA(
                                "onClick"
                            )), _cE("view", _uM("class" to "rte-submit"), _uA(_cV(_component_ux_button, _uM("text" to t("myRingtones.editSubmit"), "theme" to "primary", "loading" to unref(submitting), "disabled" to !unref(canSubmit), "onClick" to onSubmit), null, 8, _uA(
                                "text",
                                "loading",
                                "disabled"
                            ))))))
                        })))
                    }), "_" to 1)))
                }), "_" to 1))
            }
        }
        /**
         * Normalised once on first access and reused afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Builds the raw class-to-style map each time it is read; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("rte-page" to _pS(_uM("paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 32, "paddingLeft" to 16)), "rte-loading" to _pS(_uM("marginTop" to 48)), "rte-missing" to _pS(_uM("marginTop" to 48)), "rte-body" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "rte-notice" to _pS(_uM("paddingTop" to 10, "paddingRight" to 12, "paddingBottom" to 10, "paddingLeft" to 12, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "flexDirection" to "column")), "rte-notice-text" to _pS(_uM("fontSize" to 12, "lineHeight" to "18px")), "rte-preview-card" to _pS(_uM("marginTop" to 12, "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "display" to "flex", "flexDirection" to "column")), "rte-preview-meta" to _pS(_uM("marginTop" to 10, "fontSize" to 12, "textAlign" to "center")), "rte-preview-lock" to _pS(_uM("marginTop" to 6, "fontSize" to 11, "textAlign" to "center")), "rte-field" to _pS(_uM("marginTop" to 16, "display" to "flex", "flexDirection" to "column")), "rte-label" to _pS(_uM("fontSize" to 13, "fontWeight" to 500, "marginBottom" to 8)), "rte-input" to _pS(_uM("height" to 44)), "rte-textarea" to _pS(_uM("minHeight" to 96)), "rte-hint" to _pS(_uM("marginTop" to 6, "fontSize" to 11)), "rte-topics" to _pS(_uM("marginTop" to 8, "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "rte-topic" to _pS(_uM("marginRight" to 10, "fontSize" to 12)), "rte-switch-row" to _pS(_uM("marginTop" to 18, "paddingTop" to 12, "paddingRight" to 14, "paddingBottom" to 12, "paddingLeft" to 14, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "rte-switch-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "rte-switch-title" to _pS(_uM("fontSize" to 13, "fontWeight" to 500)), "rte-switch-desc" to _pS(_uM("marginTop" to 3, "fontSize" to 11)), "rte-switch-track" to _pS(_uM("width" to 44, "height" to 26, "borderTopLeftRadius" to 13, "borderTopRightRadius" to 13, "borderBottomRightRadius" to 13, "borderBottomLeftRadius" to 13, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 3, "paddingRight" to 3, "paddingBottom" to 3, "paddingLeft" to 3)), "rte-switch-knob" to _pS(_uM("width" to 20, "height" to 20, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "#ffffff")), "rte-submit" to _pS(_uM("marginTop" to 20)))
            }
        /**
         * The component declares no props, emits, injections or local components; its child
         * components are resolved by name inside the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
