/*
 * Renders a form that publishes a ringtone melody, taken from a saved draft, to a shared ringtone
 * community. On load it reads the draft's RTTTL text and device name and parses the text once with
 * parseRtttl. That parse result drives a preview card, a duration/BPM/note-count line and
 * localized error messages. The user enters a title and a description (topics are resolved from
 * the description), picks a palette color, toggles visibility and must tick the license box.
 * canSubmit combines these inputs with the parse and byte-length checks, and one
 * createRingtoneShare call then sends everything, clears the draft, shows a toast and navigates
 * back after 900 ms.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behavior lives entirely in the companion's setup function and static style
 * and option tables.
 */
open class GenSubpagesShareRingtonePublish : Page {
  /**
   * Hands the component instance and renderer straight to Page, with no extra initialization,
   * since all state is created in setup.
   */
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
  @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
  companion object {
    /**
     * Builds the page's reactive state and returns the render function. Refs declared here are
     * shared by the computed values, the handlers and the template closure, so changing any ref
     * rerenders the affected parts.
     */
    var setup = fun(publish: GenSubpagesShareRingtonePublish): Any? {
      // Must run while a component is being set up, because the non-null assertion throws when
      // there is no current instance.
      val __ins = getCurrentInstance()!!;
      val __ctx = __ins.proxy as GenSubpagesShareRingtonePublish;
      val __cache = __ins.renderCache;
      // Passed to the description textarea as its maxlength prop.
      val DESC_MAX_LENGTH: Number = 300;
      // Secondary text colors, used by metaStyle and also passed to the empty-state component as
      // its light and dark colors.
      val MUTED_LIGHT = "#66717d";
      val MUTED_DARK = "#8ea0b2";
      // onLoad 时从发布草稿读取。
      val rttl = ref("");
      val deviceName = ref("");
      val title = ref("");
      val description = ref("");
      // Index into RINGTONE_PALETTES, starting at the first color; it is sent unchanged in the
      // create payload.
      val palette = ref<Number>(0);
      // Listings start public; the switch row flips this flag.
      val isPublic = ref(true);
      // 协议确认：必须明确同意协议才能提交。
      val licenseAck = ref(false);
      // Starts true so the first render shows only the spinner until onLoad has checked for a
      // draft.
      val loading = ref(true);
      // True only while a create request is in flight; canSubmit reads it, so a second tap during
      // the request returns early.
      val submitting = ref(false);
      // Stays null when no draft exists; set exactly once in onLoad.
      val parseResult = ref<RtttlParseResult?>(null);
      // Looks up a translation key through the $ux locale and casts the result to String, so every
      // label and message on the page goes through it.
      fun t(key: String): String {
        return `$ux`.locale.i18n().t(key, null, null) as String;
      }
      // Exposes the configured language so computed values that build translated text can read it
      // and recompute when the language changes.
      val lang = computed(fun(): String {
        return state.config.lang
      });
      // Read by every color-dependent style below, so switching dark mode restyles them without
      // any other change.
      val darkMode = computed(fun(): Boolean {
        return `$ux`.conf.darkMode.value as Boolean
      });
      // Secondary text color, switching between the two muted constants with dark mode.
      val metaStyle = computed(fun(): UTSJSONObject {
        return _uO("color" to (if (darkMode.value) {
          MUTED_DARK
        } else {
          MUTED_LIGHT
        }
        ));
      }
      );
      val labelStyle = computed(fun(): UTSJSONObject {
        return _uO("color" to (if (darkMode.value) {
          "rgba(255,255,255,0.92)"
        } else {
          "rgba(18,22,28,0.88)"
        }
        ));
      }
      );
      val errorStyle = computed(fun(): UTSJSONObject {
        return _uO("color" to "#e24b4a");
      }
      );
      val topicStyle = computed(fun(): UTSJSONObject {
        return _uO("color" to (if (darkMode.value) {
          "rgba(93,202,165,0.9)"
        } else {
          "rgba(15,110,86,0.9)"
        }
        ));
      }
      );
      val cardStyle = computed(fun(): UTSJSONObject {
        return _uO("backgroundColor" to (if (darkMode.value) {
          "rgba(255,255,255,0.06)"
        } else {
          "rgba(120,130,150,0.09)"
        }
        ));
      }
      );
      // The track is tinted green whenever the listing is public, regardless of dark mode; only
      // the private state depends on the theme.
      val trackStyle = computed(fun(): UTSJSONObject {
        return _uO("backgroundColor" to (if (isPublic.value) {
          "rgba(93,202,165,0.55)"
        } else {
          if (darkMode.value) {
            "rgba(255,255,255,0.18)"
          } else {
            "rgba(18,22,28,0.18)"
          }
        }
        ));
      }
      );
      // Slides the knob 16px to the right when public and back to its start position when private;
      // the style sheet gives the knob its size.
      val knobStyle = computed(fun(): UTSJSONObject {
        return _uO("transform" to (if (isPublic.value) {
          "translateX(16px)"
        } else {
          "translateX(0px)"
        }
        ));
      }
      );
      // Unticked boxes get a muted border that depends on the theme; ticked ones get the accent
      // border plus a tinted fill.
      val checkboxStyle = computed(fun(): UTSJSONObject {
        var borderColor = "#5DCAA5";
        if (!licenseAck.value) {
          borderColor = if (darkMode.value) {
            "rgba(255,255,255,0.35)"
          } else {
            "rgba(18,22,28,0.3)"
          }
        }
        return _uO("borderColor" to borderColor, "backgroundColor" to (if (licenseAck.value) {
          "rgba(93,202,165,0.18)"
        } else {
          "transparent"
        }));
      }
      );
      val checkMarkStyle = computed(fun(): UTSJSONObject {
        return _uO("borderColor" to "#5DCAA5");
      }
      );
      // Returns the shared palette table as is; its order defines the index stored in palette.
      val paletteColors = computed(fun(): UTSArray<String> {
        return RINGTONE_PALETTES
      });
      // Only the dot whose position matches palette gets a 3px ring. For example, with palette at
      // 2 the third dot has the ring and the others have 0px borders. The ring color follows the
      // theme.
      fun paletteDotStyle(index: Number, color: String): UTSJSONObject {
        // numberEquals compares the two Number values, so the selected check does not depend on
        // how each number is boxed.
        val selected = numberEquals(palette.value, index);
        return _uO("backgroundColor" to color, "borderWidth" to (if (selected) {
          "3px"
        } else {
          "0px"
        }
        ), "borderColor" to (if (darkMode.value) {
          "rgba(255,255,255,0.85)"
        } else {
          "rgba(18,22,28,0.75)"
        }
        ));
      }
      fun selectPalette(index: Number) {
        palette.value = index;
      }
      // False both before parsing and when the parser reports a failure; the error line and
      // canSubmit depend on it.
      val parsedOk = computed(fun(): Boolean {
        return parseResult.value != null && (parseResult.value!!.ok == true)
      });
      val tooLong = computed(fun(): Boolean {
        // Measures UTF-8 bytes, not characters, so multibyte text reaches the buzzer limit sooner
        // than its length suggests. An empty string never counts as too long.
        return rttl.value.length > 0 && utf8ByteLength(rttl.value) > MAX_BUZZER_RTTTL_BYTES
      });
      // Flattens the parsed waveform into a comma-separated string for the wave component's
      // waveform prop; it is empty when there is no successful parse.
      val waveformText = computed(fun(): String {
        val result = parseResult.value;
        if (result != null && result.ok == true) {
          return result.waveform.join(",")
        }
        return ""
      });
      val metaText = computed(fun(): String {
        // Reading lang here only registers it as a dependency, so the translated notes unit
        // refreshes when the language changes.
        lang.value;
        val result = parseResult.value;
        if (result == null || result.ok != true) {
          return ""
        }
        // Gives text such as "<duration> · 120 BPM · 32 <notes unit>", with both numbers printed
        // in base 10.
        return formatRingtoneDuration(result.durationMs) + " · " + result.bpm.toString(10) + " BPM · " + result.noteCount.toString(10) + " " + t("ringtoneCommunity.notesUnit")
      });
      // Maps the parser's error code to a message: "too_many_notes" and "no_voiced_note" get their
      // own messages, and any other failure gets the generic invalid message. Null or successful
      // results give an empty string.
      val errorText = computed(fun(): String {
        lang.value
        val result = parseResult.value ?: return ""
        if (result.ok == true) return ""
        if (result.error == "too_many_notes") {
          return t("ringtoneCommunity.parseTooManyNotes")
        }
        if (result.error == "no_voiced_note") {
          return t("ringtoneCommunity.parseNoNotes")
        }
        return t("ringtoneCommunity.parseInvalid")
      });
      // Topics are derived from the description text on every edit rather than stored; the same
      // list is rendered as tags and sent with the payload.
      val topics = computed(fun(): UTSArray<String> {
        lang.value;
        return resolveDialTopics(description.value)
      });
      // Drives the hint shown when the description contains a reserved topic; it does not block
      // submission.
      val topicReserved = computed(fun(): Boolean {
        return containsReservedDialTopic(description.value)
      });
      // All five conditions must hold. For example, a title of only spaces trims to length 0, so
      // the button stays disabled even when the melody parses and the license is ticked.
      val canSubmit = computed(fun(): Boolean {
        return parsedOk.value && !tooLong.value && title.value.trim().length > 0 && licenseAck.value && !submitting.value
      });
      // Sends the share request and handles the outcome. Failures leave the draft in place and
      // only re-enable the button.
      val onSubmit = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
          // Re-checks the same rule that disables the button, so a call made while disabled or
          // already submitting does nothing.
          if (!canSubmit.value) {
            return@w
          }
          submitting.value = true;
          try {
            // Title and description are trimmed before sending, while the RTTTL text and device
            // name go exactly as loaded. The acknowledged license version constant is attached so
            // the server receives which terms were accepted.
            val result = await(createRingtoneShare(RingtoneCreatePayload(title.value.trim(), description.value.trim(), topics.value, rttl.value, deviceName.value, palette.value, isPublic.value, RINGTONE_LICENSE_ACK_VERSION)));
            // Runs only after the request resolved, so a thrown error skips it and the draft
            // survives for another attempt.
            clearRingtonePublishDraft();
            // Both outcomes clear the draft and leave the page after 900 ms; they differ only in
            // the toast, which tells the user whether the share was new or already existed.
            if (result.duplicated != true) {
              showToast(ShowToastOptions(title = t("ringtoneCommunity.publishSubmitted"), icon = "none"));
              // The delay gives the toast time to be seen before the page is popped.
              setTimeout(fun() {
                navigateBack(NavigateBackOptions(delta = 1));
              }
              , 900);
            } else {
              showToast(ShowToastOptions(title = t("ringtoneCommunity.publishDuplicated"), icon = "none"));
              setTimeout(fun() {
                navigateBack(NavigateBackOptions(delta = 1));
              }
              , 900);
            }
            // submitting stays true so the button stays disabled until the page closes
          }
          catch (e: Throwable) {
            // 出错时不提示，只恢复提交按钮。
            submitting.value = false;
          }
        })
      }
      // Loads the draft once per page visit. Without a draft rttl stays empty, and the template
      // shows the missing-source state instead of the form.
      onLoad(fun(options: OnLoadOptions) {
        val payload = readRingtonePublishDraft();
        if (payload != null) {
          rttl.value = payload.rttl;
          deviceName.value = payload.deviceName;
          // Parses the draft text here rather than in a computed value, because the RTTTL text is
          // never edited on this page.
          parseResult.value = parseRtttl(payload.rttl);
        }
        // Cleared whether or not a draft was found, ending the spinner state.
        loading.value = false;
      }
      );
      // The render function has three exclusive branches: a spinner while loading, an empty state
      // when no RTTTL text was loaded, and otherwise the full form.
      return fun(): Any? {
        val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass);
        val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass);
        val _component_ringtone_wave = resolveEasyComponent("ringtone-wave", GenComponentsRingtoneWaveRingtoneWaveClass);
        val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass);
        val _component_ux_textarea = resolveEasyComponent("ux-textarea", GenUniModulesUxFrameComponentsUxTextareaUxTextareaClass);
        val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
        val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
        val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass);
        return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
          return _uA(
            _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
              return _uA(
                _cE("view", _uM("class" to "rtp-page"), _uA(
                  if (unref(loading)) {
                    _cV(_component_ux_loading, _uM("key" to 0, "class" to "rtp-loading", "type" to "icon", "size" to 36))
                  } else {
                    if (unref(rttl).length == 0) {
                      _cE("view", _uM("key" to 1, "class" to "rtp-missing"), _uA(
                        _cV(_component_ux_empty, _uM("image" to "empty", "description" to t("ringtoneCommunity.publishMissingSource"), "color" to MUTED_LIGHT, "dark-color" to MUTED_DARK), null, 8, _uA(
                          "description"
                        ))
                      ))
                    } else {
                      _cE("view", _uM("key" to 2, "class" to "rtp-body"), _uA(
                        _cE("view", _uM("class" to "rtp-preview-card", "style" to _nS(unref(cardStyle))), _uA(
                          _cV(_component_ringtone_wave, _uM("waveform" to unref(waveformText), "palette" to unref(palette), "segments" to 48, "bar-height" to 76), null, 8, _uA(
                            "waveform",
                            "palette"
                          )),
                          _cE("text", _uM("class" to "rtp-preview-meta", "style" to _nS(unref(metaStyle))), _tD(unref(metaText)), 5),
                          if (!unref(parsedOk)) {
                            // Shown whenever the parse did not succeed; it is independent of the
                            // byte-length warning below, so both can appear at once.
                            _cE("text", _uM("key" to 0, "class" to "rtp-preview-error", "style" to _nS(unref(errorStyle))), _tD(unref(errorText)), 5)
                          } else {
                            _cC("v-if", true)
                          },
                          if (unref(tooLong)) {
                            // The byte-limit warning can appear even when parsing succeeded,
                            // because the limit is checked separately from note validity.
                            _cE("text", _uM("key" to 1, "class" to "rtp-preview-error", "style" to _nS(unref(errorStyle))), _tD(t("ringtoneCommunity.parseTooManyBytes")), 5)
                          } else {
                            _cC("v-if", true)
                          }
                        ), 4),
                        _cE("view", _uM("class" to "rtp-field"), _uA(
                          _cE("text", _uM("class" to "rtp-label", "style" to _nS(unref(labelStyle))), _tD(t("ringtoneCommunity.publishTitleLabel")), 5),
                          _cV(_component_ux_input, _uM("modelValue" to unref(title), "onUpdate:modelValue" to fun(`t`: String){
                            // Writes the input back into title, giving two-way binding; the
                            // component's maxlength caps entry at 40 characters.
                            trySetRefValue(title, `t`);
                          }
                          , "class" to "rtp-input", "placeholder" to t("ringtoneCommunity.publishTitlePlaceholder"), "maxlength" to 40, "background" to "#f3f0eb", "background-dark" to "#242a30", "color" to "#201d1a", "dark-color" to "#e6e2dd", "border-radius" to 12), null, 8, _uA(
                            "modelValue",
                            "placeholder"
                          ))
                        )),
                        _cE("view", _uM("class" to "rtp-field"), _uA(
                          _cE("text", _uM("class" to "rtp-label", "style" to _nS(unref(labelStyle))), _tD(t("ringtoneCommunity.publishDescLabel")), 5),
                          _cV(_component_ux_textarea, _uM("modelValue" to unref(description), "onUpdate:modelValue" to fun(`t`: String){
                            // Same write-back for the description, which is also the source of the
                            // resolved topics.
                            trySetRefValue(description, `t`);
                          }
                          , "class" to "rtp-textarea", "height" to "108", "size" to 14, "fixed" to "", "maxlength" to DESC_MAX_LENGTH, "placeholder" to t("ringtoneCommunity.publishDescPlaceholder"), "background" to "#f3f0eb", "background-dark" to "#242a30", "color" to "#201d1a", "dark-color" to "#e6e2dd"), null, 8, _uA(
                            "modelValue",
                            "placeholder"
                          )),
                          _cE("text", _uM("class" to "rtp-hint", "style" to _nS(unref(metaStyle))), _tD(t("ringtoneCommunity.publishTopicHint")), 5),
                          if (unref(topicReserved)) {
                            // Hint shown only when the description uses a reserved topic.
                            _cE("text", _uM("key" to 0, "class" to "rtp-hint rtp-reserved-hint", "style" to _nS(unref(metaStyle))), _tD(t("ringtoneCommunity.topicReservedHint")), 5)
                          } else {
                            _cC("v-if", true)
                          },
                          if (unref(topics).length > 0) {
                            // The topic list renders only when at least one topic was resolved;
                            // each tag is keyed by its text and prefixed with "#".
                            _cE("view", _uM("key" to 1, "class" to "rtp-topics"), _uA(
                              _cE(Fragment, null, RenderHelpers.renderList(unref(topics), fun(topic, index, cacheIndex, cached): VNode {
                                return _cE("text", _uM("key" to topic, "class" to "rtp-topic", "style" to _nS(unref(topicStyle))), "#" + _tD(topic), 5)
                              }
                              ), 128)
                            ))
                          } else {
                            _cC("v-if", true)
                          }
                        )),
                        _cE("view", _uM("class" to "rtp-field"), _uA(
                          _cE("text", _uM("class" to "rtp-label", "style" to _nS(unref(labelStyle))), _tD(t("ringtoneCommunity.publishPaletteLabel")), 5),
                          _cE("view", _uM("class" to "rtp-palette-row"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(paletteColors), fun(`c`, index, cacheIndex, cached): VNode {
                              // Dots are keyed by their color string, and tapping one stores its
                              // position in the palette array.
                              return _cE("view", _uM("key" to `c`, "class" to "rtp-palette-dot", "style" to _nS(paletteDotStyle(index, `c`)), "onClick" to fun() {
                                selectPalette(index);
                              }
                              ), null, 12, _uA(
                                "onClick"
                              ))
                            }
                            ), 128)
                          ))
                        )),
                        _cE("view", _uM("class" to "rtp-switch-row", "style" to _nS(unref(cardStyle)), "onClick" to fun() {
                          // The whole card is the tap target, so tapping the label text toggles
                          // visibility as well.
                          isPublic.value = !unref(isPublic);
                        }
                        ), _uA(
                          _cE("view", _uM("class" to "rtp-switch-text"), _uA(
                            _cE("text", _uM("class" to "rtp-switch-title", "style" to _nS(unref(labelStyle))), _tD(t("ringtoneCommunity.publishPublicLabel")), 5),
                            _cE("text", _uM("class" to "rtp-switch-desc", "style" to _nS(unref(metaStyle))), _tD(if (unref(isPublic)) {
                              // The description under the switch changes with the current
                              // visibility state.
                              t("ringtoneCommunity.publishPublicOn")
                            } else {
                              t("ringtoneCommunity.publishPublicOff")
                            }), 5)
                          )),
                          _cE("view", _uM("class" to "rtp-switch-track", "style" to _nS(unref(trackStyle))), _uA(
                            _cE("view", _uM("class" to "rtp-switch-knob", "style" to _nS(unref(knobStyle))), null, 4)
                          ), 4)
                        ), 12, _uA(
                          "onClick"
                        )),
                        _cE("view", _uM("class" to "rtp-license-row", "onClick" to fun() {
                          // Tapping anywhere on the row, including the license text, toggles
                          // acknowledgement.
                          licenseAck.value = !unref(licenseAck);
                        }
                        ), _uA(
                          _cE("view", _uM("class" to "rtp-checkbox", "style" to _nS(unref(checkboxStyle))), _uA(
                            if (unref(licenseAck)) {
                              _cE("view", _uM("key" to 0, "class" to "rtp-checkbox-mark", "style" to _nS(unref(checkMarkStyle))), null, 4)
                            } else {
                              _cC("v-if", true)
                            }
                          ), 4),
                          _cE("text", _uM("class" to "rtp-license-text", "style" to _nS(unref(metaStyle))), _tD(t("ringtoneCommunity.publishLicenseAck")), 5)
                        ), 8, _uA(
                          "onClick"
                        )),
                        _cE("view", _uM("class" to "rtp-submit"), _uA(
                          _cV(_component_ux_button, _uM("text" to t("ringtoneCommunity.publishSubmit"), "theme" to "primary", "loading" to unref(submitting), "disabled" to !unref(canSubmit), "onClick" to onSubmit), null, 8, _uA(
                            "text",
                            "loading",
                            "disabled"
                          ))
                        )),
                        _cE("text", _uM("class" to "rtp-footnote", "style" to _nS(unref(metaStyle))), _tD(t("ringtoneCommunity.publishFootnote")), 5)
                      ))
                    }
                  }
                ))
              )
            }
            ), "_" to 1))
          )
        }
        ), "_" to 1))
      }
      ;
    }
    ;
    /**
     * Normalized once on first access from the raw style table, which is rebuilt by its getter
     * each time it is read.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      _nCS(_uA(
        styles0
      ))
    }
    /**
     * The page declares no props, emits or injections and registers no local components; child
     * components are resolved by name in the render function instead.
     */
    var inheritAttrs = true;
    var components: Map<String, CreateVueComponent> = _uM();
    var props = _nP(_uM<String, Map<String, Any?>>());
    var propsNeedCastKeys = _uA<String>();
    var emits: Map<String, Any?> = _uM();
    var inject: Map<String, Map<String, Any?>> = _uM();
    /**
     * Maps each rtp- class used in the template to its style properties; the switch, checkbox and
     * palette dots rely on these sizes and radii to look round or square.
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        return _uM("rtp-page" to _pS(_uM("paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 32, "paddingLeft" to 16)), "rtp-loading" to _pS(_uM("marginTop" to 48)), "rtp-missing" to _pS(_uM("marginTop" to 48)), "rtp-body" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "rtp-preview-card" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "display" to "flex", "flexDirection" to "column")), "rtp-preview-meta" to _pS(_uM("marginTop" to 10, "fontSize" to 12, "textAlign" to "center")), "rtp-preview-error" to _pS(_uM("marginTop" to 8, "fontSize" to 12, "textAlign" to "center")), "rtp-field" to _pS(_uM("marginTop" to 16, "display" to "flex", "flexDirection" to "column")), "rtp-label" to _pS(_uM("fontSize" to 13, "fontWeight" to 500, "marginBottom" to 8)), "rtp-input" to _pS(_uM("height" to 44)), "rtp-textarea" to _pS(_uM("minHeight" to 88)), "rtp-hint" to _pS(_uM("marginTop" to 6, "fontSize" to 11)), "rtp-reserved-hint" to _pS(_uM("marginTop" to 2)), "rtp-topics" to _pS(_uM("marginTop" to 8, "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "rtp-topic" to _pS(_uM("marginRight" to 10, "fontSize" to 12)), "rtp-palette-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "rtp-palette-dot" to _pS(_uM("width" to 26, "height" to 26, "borderTopLeftRadius" to 13, "borderTopRightRadius" to 13, "borderBottomRightRadius" to 13, "borderBottomLeftRadius" to 13, "marginRight" to 12)), "rtp-switch-row" to _pS(_uM("marginTop" to 18, "paddingTop" to 12, "paddingRight" to 14, "paddingBottom" to 12, "paddingLeft" to 14, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "rtp-switch-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "rtp-switch-title" to _pS(_uM("fontSize" to 13, "fontWeight" to 500)), "rtp-switch-desc" to _pS(_uM("marginTop" to 3, "fontSize" to 11)), "rtp-switch-track" to _pS(_uM("width" to 44, "height" to 26, "borderTopLeftRadius" to 13, "borderTopRightRadius" to 13, "borderBottomRightRadius" to 13, "borderBottomLeftRadius" to 13, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 3, "paddingRight" to 3, "paddingBottom" to 3, "paddingLeft" to 3)), "rtp-switch-knob" to _pS(_uM("width" to 20, "height" to 20, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "#ffffff")), "rtp-license-row" to _pS(_uM("marginTop" to 18, "display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start")), "rtp-checkbox" to _pS(_uM("width" to 18, "height" to 18, "borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "marginRight" to 10, "marginTop" to 1, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "rtp-checkbox-mark" to _pS(_uM("width" to 6, "height" to 10, "borderRightWidth" to 2, "borderRightStyle" to "solid", "borderBottomWidth" to 2, "borderBottomStyle" to "solid", "transform" to "rotate(45deg)", "marginTop" to -2)), "rtp-license-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 11, "lineHeight" to "17px")), "rtp-submit" to _pS(_uM("marginTop" to 20)), "rtp-footnote" to _pS(_uM("marginTop" to 16, "fontSize" to 11, "lineHeight" to "17px", "textAlign" to "center")));
      }
  }
}
