/*
 * Builds a gift from four inputs: a recipient code looked up as it is typed, a title, a note, and
 * dial or animation groups picked on the gift picker page. picked holds selections in arrival
 * order, and the sections computed regroups them by category in a fixed order, which also fixes
 * the order pickedDrafts hands to submitGift. Each picker round trip returns through onShow, where
 * takeGiftPickSelection supplies one selection that replaces its earlier copy. The code field is
 * watched: each change bumps lookupSeq, and a valid code starts a lookup that receives a getter
 * for the current sequence. Submission and lookups run as promises that are not awaited.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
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
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

/**
 * Create a gift: the receiving clock's code (looked up as it is typed), a title and a note, then
 * the groups (clock and album dials, boot and shutdown animations) picked on the gift picker;
 * submit uploads every group's files and creates the gift.
 */
open class GenSubpagesMeGiftCreate : Page {
    /**
     * Only forwards the instance and renderer to Page. All state lives in the setup closure.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Holds the static options the component class reads, with setup building the page.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesMeGiftCreate) -> Any? = fun(__props): Any? {
            // Translation without values; tv passes interpolation values for the same lookup.
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null)
            val tv = fun(key: String, values: UTSJSONObject?): String = `$ux`.locale.i18n().t(key, values, null)
            val codeInput = ref("")
            val titleInput = ref("")
            val noteInput = ref("")
            // Filled by lookupGiftDeviceInfo. deviceText shows it only while the state is "ok".
            val deviceInfo = ref<GiftDeviceInfo?>(null)
            val deviceInfoState = ref("")
            // A plain var, not a ref. The lookup receives { lookupSeq } and so reads the value
            // current at the time it checks, not the value at its start.
            var lookupSeq: Number = 0
            val submitting = ref(false)
            val statusText = ref("")
            // This order fixes the section order on screen and the draft order in pickedDrafts.
            val categories = _uA(GIFT_CATEGORY_CLOCK, GIFT_CATEGORY_ALBUM, GIFT_CATEGORY_BOOT, GIFT_CATEGORY_SHUTDOWN)
            val picked = ref(UTSArray<GiftPickSelection>())
            // Boot and shutdown take one animation each; a new pick replaces the old one.
            val sections = computed(fun(): UTSArray<GiftCategorySection> {
                // Every category gets a section even with no picks, holding its picks in picked
                // order.
                val out = UTSArray<GiftCategorySection>()
                for (key in categories) {
                    val items = UTSArray<GiftPickSelection>()
                    for (p in picked.value) if (p.draft.category == key) items.push(p)
                    // A section stays addable unless its category is flat and already holds a
                    // pick. Boot with one pick has no add link; clock with three picks keeps one.
                    out.push(GiftCategorySection(key, giftCategoryLabel(key), if (key == GIFT_CATEGORY_CLOCK) "time-outline" else "movie-outline", "#7F77DD",
                        "rgba(127,119,221,0.12)", "primary", "未选择", "添加" + giftCategoryLabel(key), !giftCategoryIsFlat(key) || items.length == 0, items = items))
                }
                return out
            })
            // Drafts come out grouped by category, not in pick order. For example, picks [boot A,
            // clock B, clock C] give [B, C, A].
            val pickedDrafts = fun(): UTSArray<GiftDraftGroup> {
                val out = UTSArray<GiftDraftGroup>()
                for (s in sections.value) for (p in s.items) out.push(p.draft)
                return out
            }
            val pickedFileCount = fun(): Number = pickedDrafts().sumOf { d -> d.files.length.toInt() }
            val pickedBytes = fun(): Number = pickedDrafts().sumOf { d -> d.bytes.toDouble() }
            // The slot of the i-th group: its place among the groups of its own category.
            val slotOfIndex = fun(index: Number): Number {
                val drafts = pickedDrafts()
                val category = drafts[index.toInt()].category
                return (0 until index.toInt()).count { drafts[it].category == category }
            }
            val buildUploadingText = fun(slot: Number, total: Number, title: String, current: Number, count: Number): String =
                "正在上传第 $slot/$total 组「$title」($current/$count)"
            // For "ok", the device and product names are joined by " · " with blanks skipped. If
            // both are blank the formatted code shows instead. Any other state shows the text
            // matching it, or nothing.
            val deviceText = computed(fun(): String {
                val info = deviceInfo.value
                return when (deviceInfoState.value) {
                    "ok" -> if (info != null) listOf(info.deviceName, info.productName).filter { it.isNotEmpty() }.joinToString(" · ").ifEmpty { formatDeviceInput(codeInput.value) } else ""
                    "unbound" -> "该设备码尚未绑定设备"
                    "voided" -> "该设备码已作废"
                    "missing", "error" -> t("gift.deviceLookupFailed")
                    else -> ""
                }
            })
            // Looks the code up once it is a valid MAC or tag code; a newer lookup wins.
            watch(codeInput, fun(value: String) {
                // The sequence is bumped before validation, so even an invalid edit outdates an
                // earlier lookup still in flight.
                lookupSeq = lookupSeq + 1
                val code = normalizeDeviceInput(value)
                // An invalid code clears the shown device at once, with no lookup.
                if (!isDeviceInputValid(code)) {
                    deviceInfo.value = null
                    deviceInfoState.value = ""
                    return
                }
                // Started and not awaited; further typing keeps bumping lookupSeq meanwhile.
                wrapUTSPromise { lookupGiftDeviceInfo({ lookupSeq }, code, deviceInfo, deviceInfoState) }
            })
            val openPicker = fun(category: String) {
                // The picker's result is not returned here; it arrives through
                // takeGiftPickSelection when this page shows again.
                uni_navigateTo(NavigateToOptions(url = "/subpages/me/gift-picker?source=mine&pick=" + category))
            }
            // Compares by identity, so only that exact selection goes, even if another has the
            // same cardId.
            val removePick = fun(item: GiftPickSelection) {
                val next = UTSArray<GiftPickSelection>()
                for (p in picked.value) if (p !== item) next.push(p)
                picked.value = next
            }
            // Started and not awaited. The submitting ref is passed in, and while it is true the
            // button below is disabled and shows loading.
            val onSubmit = fun() {
                wrapUTSPromise {
                    submitGift(submitting, codeInput, t, pickedDrafts, pickedFileCount, tv, pickedBytes, statusText, titleInput, noteInput, slotOfIndex, buildUploadingText)
                }
            }
            onLoad(fun(_options: OnLoadOptions) {
                guardPageAccess("subpages/me/gift-create")
            })
            // A group picked on the gift picker arrives when this page shows again.
            onShow(fun() {
                // The title is set on every show, not only on load.
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.gift")))
                // With no pending selection the list stays as it is.
                val selection = takeGiftPickSelection() ?: return
                val next = UTSArray<GiftPickSelection>()
                for (p in picked.value) {
                    // Drops an earlier pick of the same card in the same category and, in a flat
                    // category, any earlier pick of that category. For example, clock [X, Y] plus
                    // X gives [Y, X], and boot [A] plus B gives [B].
                    val sameCard = p.draft.category == selection.draft.category && p.draft.cardId == selection.draft.cardId
                    if (!sameCard && !(giftCategoryIsFlat(selection.draft.category) && p.draft.category == selection.draft.category)) next.push(p)
                }
                // The new selection always goes last, so a re-picked card moves to the end of its
                // section.
                next.push(selection)
                picked.value = next
            })
            // Components are resolved on each render, then the page, scroll and form are rebuilt
            // from the refs.
            return fun(): Any? {
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                // The input shows value and reports each edit through set, which writes the
                // matching ref.
                fun field(placeholder: String, value: String, set: (String) -> Unit): Any =
                    _cV(_component_ux_input, _uM("class" to "gc-input", "modelValue" to value, "onUpdate:modelValue" to set, "placeholder" to placeholder), null, 8, _uA("modelValue"))
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(_cE("view", _uM("class" to "gc-page"), _uA(
                            field("接收设备的 MAC 或设备码", unref(codeInput)) { trySetRefValue(codeInput, it) },
                            _cE("text", _uM("class" to "gc-device"), _tD(unref(deviceText)), 1),
                            field("礼物标题（选填）", unref(titleInput)) { trySetRefValue(titleInput, it) },
                            field("给对方留言（选填）", unref(noteInput)) { trySetRefValue(noteInput, it) },
                            _cE(Fragment, null, RenderHelpers.renderList(unref(sections), fun(section, _k, _i, _c): Any {
                                return _cE("view", _uM("key" to section.key, "class" to "gc-section"), _uA(
                                    _cE("text", _uM("class" to "gc-section-title"), _tD(section.title), 1),
                                    _cE(Fragment, null, RenderHelpers.renderList(section.items, fun(item, _k2, _i2, _c2): Any {
                                        // Keyed by cardId. onShow never keeps two picks of one
                                        // card in the same category, so keys within a section stay
                                        // unique.
                                        return _cE("view", _uM("key" to item.draft.cardId, "class" to "gc-item"), _uA(
                                            _cE("text", _uM("class" to "gc-item-title"), _tD(item.draft.title.ifEmpty { t("gift.untitledDial") }) + " · " + buildMetaText(item.draft), 1),
                                            _cE("text", _uM("class" to "gc-item-remove", "onClick" to fun() { removePick(item) }), "移除", 8, _uA("onClick"))
                                        ))
                                    }), 128),
                                    if (section.items.length == 0) _cE("text", _uM("class" to "gc-empty"), _tD(section.emptyText), 1) else _cE("view", null),
                                    if (section.addable) _cE("text", _uM("class" to "gc-add", "onClick" to fun() { openPicker(section.key) }), _tD(section.addText), 9, _uA("onClick")) else _cE("view", null)
                                ))
                            }), 128),
                            _cE("text", _uM("class" to "gc-status"), _tD(unref(statusText)), 1),
                            _cV(_component_ux_button, _uM("text" to t("gift.createButton"), "theme" to "primary", "loading" to unref(submitting), "disabled" to unref(submitting), "onClick" to onSubmit), null, 8, _uA("loading", "disabled"))
                        )))
                    }), "_" to 1)))
                }), "_" to 1))
            }
        }
        /**
         * Normalised once, on first access. styles0 builds a new map on each read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("gc-page" to _pS(_uM("paddingTop" to 12, "paddingRight" to 16, "paddingBottom" to 32, "paddingLeft" to 16)), "gc-input" to _pS(_uM("marginTop" to 12, "height" to 44)), "gc-device" to _pS(_uM("marginTop" to 6, "fontSize" to 12)), "gc-section" to _pS(_uM("marginTop" to 18)), "gc-section-title" to _pS(_uM("fontSize" to 14, "fontWeight" to 500)), "gc-item" to _pS(_uM("marginTop" to 8, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")), "gc-empty" to _pS(_uM("marginTop" to 6, "fontSize" to 12)), "gc-add" to _pS(_uM("marginTop" to 8, "fontSize" to 13, "color" to "#7F77DD")), "gc-status" to _pS(_uM("marginTop" to 16, "fontSize" to 12)))
            }
        /**
         * No props, emits or inject. Child components are resolved at render time, so the
         * components map stays empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
