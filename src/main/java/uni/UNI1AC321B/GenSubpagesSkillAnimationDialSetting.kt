/*
 * Builds the animation dial editor page. Setup holds reactive state: the mode, two style lists (an
 * album list that can grow and ten fixed clock slots), the selected style, the frame rate and the
 * play mode. It returns a render function that rebuilds the page from that state. Picking images
 * builds a style in place. The GIF and video buttons open cropper pages, and their result is read
 * back in onShow and merged into the matching entry by id. An archiveId page option loads a saved
 * archive, and a saved editor state with the same key takes precedence. Saving and sending both
 * use only the entries whose transfer path resolves to a non-empty string.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The animation dial setting (subpages/skill/animation-dial-setting[?archiveId=]): an animation
 * album (a list of styles) or an animation clock (one style per digit 0-9). A style is made from
 * picked images at the chosen frame rate (GIF, then EMT), or by the GIF and video croppers; the
 * styles are saved as a local archive or sent to the clock.
 */
open class GenSubpagesSkillAnimationDialSetting : Page {
    /**
     * Passes the component instance and renderer straight to Page; the page's behaviour is all in
     * the companion's setup and styles.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * Pixel size handed to buildAnimationStyleFromImages for styles built from picked images.
         * 135 by 240 is a 9:16 portrait ratio, the same ratio as the 27 by 48 ads-thumb previews.
         */
        const val OUTPUT_WIDTH = 135
        const val OUTPUT_HEIGHT = 240

        /**
         * An entry with nothing generated yet: every path is empty and every size and time is
         * zero. styleRow shows it as unset because both emtPath and exportPath are empty. Play
         * mode starts as loop and the output format as emt, with the shared default frame rate and
         * colour count.
         */
        fun blankEntry(id: String, label: String): AnimationDialStyleEntry = AnimationDialStyleEntry(id = id, label = label, sourcePath = "",
            previewPath = "", sourceWidth = 0, sourceHeight = 0, totalDurationMs = 0, startMs = 0, clipDurationMs = 0, exportPath = "", emtPath = "",
            emtSize = 0, emtPlayMode = "loop", playMode = "loop", frameRate = DEFAULT_ANIMATION_DIAL_FRAME_RATE,
            quantColors = DEFAULT_ANIMATION_DIAL_QUANT_COLORS, outputFormat = "emt")

        /**
         * Ten entries with ids clock-0 to clock-9 and labels 0 to 9. sendToClock parses the label
         * back into the file index, and loadArchive matches saved entries to these slots by id, so
         * both forms must stay as they are.
         */
        fun clockEntries(): UTSArray<AnimationDialStyleEntry> = UTSArray<AnimationDialStyleEntry>().also { a -> for (d in 0..9) a.push(blankEntry("clock-$d", "$d")) }

        /**
         * save and sendToClock both skip entries for which this is false.
         */
        fun hasAsset(entry: AnimationDialStyleEntry): Boolean = resolveAnimationDialEntryTransferPath(entry).isNotEmpty()

        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillAnimationDialSetting) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
            // Either animation or clock. It decides which list entriesRef returns and whether
            // sendToClock sends a clock or an album payload.
            val mode = ref("animation")
            // Starts with one style, so switchMode can always read index 0 of this list.
            val animationEntries = ref(UTSArray<AnimationDialStyleEntry>().also { it.push(blankEntry("style-1", "样式 1")) })
            val clockStyleEntries = ref(clockEntries())
            // Id of the entry the image, GIF and video buttons act on. If it names no entry in the
            // current mode's list, selectedEntry gives null and those buttons do nothing.
            val selectedStyleId = ref("style-1")
            val frameRate = ref<Number>(DEFAULT_ANIMATION_DIAL_FRAME_RATE)
            val playMode = ref("loop")
            // busy blocks a second image pick while a style is being built; sending blocks a
            // second transfer while one is running.
            val busy = ref(false)
            val sending = ref(false)
            val status = ref("")
            // The archive named in the page options, if any. While it is set the form offers
            // replace-save; a normal save clears it afterwards, so later saves create new
            // archives.
            val editingArchive = ref<AnimationDialArchiveRecord?>(null)
            val showMeta = ref(false)
            val draftTitle = ref("")
            val draftIntroduction = ref("")

            // Returns the ref itself rather than its value, so callers can both read the list and
            // assign a new one for the current mode.
            val entriesRef = fun() = if (mode.value == "clock") clockStyleEntries else animationEntries
            val toast = fun(title: String) { uni_showToast(ShowToastOptions(title = title, icon = "none")) }
            val selectedEntry = fun(): AnimationDialStyleEntry? = entriesRef().value.firstOrNull { it.id == selectedStyleId.value }
            // Searches both lists because a crop result may target the mode that is not shown. It
            // assigns a rebuilt array instead of changing an element in place, so the ref gets a
            // new value and the page re-renders. With the ids made on this page (style-… and
            // clock-…) only one list can match.
            val replaceEntry = fun(entry: AnimationDialStyleEntry) {
                for (list in listOf(animationEntries, clockStyleEntries)) {
                    val index = list.value.indexOfFirst { it.id == entry.id }
                    if (index >= 0) list.value = UTSArray<AnimationDialStyleEntry>().also { a -> list.value.forEachIndexed { i, e -> a.push(if (i == index) entry else e) } }
                }
            }
            // Nothing removes entries: the clock list always has ten, and the album list starts
            // with one and loadArchive assigns it only non-empty arrays. So index 0 exists in
            // either mode, and the selection moves to it because one mode's ids never match the
            // other's list.
            val switchMode = fun(next: String) {
                mode.value = next
                selectedStyleId.value = entriesRef().value[0].id
            }
            val addStyle = fun() {
                // n is the new length. With two styles, the new entry gets id style-3-<timestamp>
                // and label number 3, lands at index 2 and becomes selected. The timestamp keeps
                // ids unique even if labels repeat.
                val n = animationEntries.value.length.toInt() + 1
                animationEntries.value.push(blankEntry("style-$n-" + Date.now().toLong(), "样式 $n"))
                selectedStyleId.value = animationEntries.value[n - 1].id
            }
            // Clamped to 1 to 30: at 30, +1 stays 30, and at 1, -1 stays 1. It only affects styles
            // built or cropped later; existing entries keep their own frame rate.
            val changeFrameRate = fun(delta: Int) { frameRate.value = (frameRate.value.toInt() + delta).coerceIn(1, 30) }

            val pickImages = fun() {
                val entry = selectedEntry() ?: return
                if (busy.value) return
                // Up to nine images, from the album only; a cancelled or failed pick only shows a
                // toast.
                uni_chooseImage(ChooseImageOptions(count = 9, sourceType = _uA("album"), success = fun(res: ChooseImageSuccess) {
                    // An empty pick returns before busy is set, so the button stays usable.
                    if (res.tempFilePaths.length.toInt() == 0) return
                    busy.value = true
                    status.value = "正在生成动画…"
                    wrapUTSPromise(suspend {
                        try {
                            // The entry is the one selected when the picker opened. Frame rate and
                            // loop flag are read when the images come back, and the result is put
                            // back by id, so a mode switch meanwhile does not lose it.
                            val made = buildAnimationStyleFromImages(entry, res.tempFilePaths, frameRate.value, playMode.value == "loop", OUTPUT_WIDTH, OUTPUT_HEIGHT)
                            replaceEntry(made)
                            status.value = "已生成 " + res.tempFilePaths.length + " 帧动画"
                        } catch (e: Throwable) {
                            status.value = ""
                            toast("生成失败：" + getErrorMessage__2(e))
                        }
                        // Runs after both success and failure, so the pick button always becomes
                        // usable again.
                        busy.value = false
                    })
                }, fail = fun(_e: Any) { toast("未选择图片") }))
            }
            // GIFs and videos are cut in their croppers, which leave the result for onShow.
            val openCropper = fun(page: String) {
                // The query passes the target id (URL-encoded), the integer frame rate, the play
                // mode and emt as the format. applyCropResult later finds the entry by that
                // targetId.
                val entry = selectedEntry() ?: return
                navigateWithAuth("/subpages/skill/" + page + "?targetId=" + encodeURIComponent(entry.id) + "&frameRate=" + frameRate.value.toInt() +
                    "&playMode=" + playMode.value + "&outputFormat=emt")
            }
            val applyCropResult = fun() {
                // Gives null when no crop result is waiting, so an ordinary onShow changes
                // nothing. A result whose targetId is in neither list is dropped.
                val r = consumeAnimationDialCropResult() ?: return
                val old = (animationEntries.value + clockStyleEntries.value).firstOrNull { it.id == r.targetId } ?: return
                // Keeps the old id and label and takes every other field from the result. Missing
                // numbers become 0 and missing paths become empty. Play mode and frame rate fall
                // back to the page's current values, and the output format falls back to gif.
                replaceEntry(AnimationDialStyleEntry(id = old.id, label = old.label, mediaType = r.mediaType, sourcePath = r.sourcePath ?: "",
                    previewPath = r.previewPath ?: "", sourceWidth = r.sourceWidth ?: 0, sourceHeight = r.sourceHeight ?: 0, totalDurationMs = r.totalDurationMs ?: 0,
                    startMs = r.startMs ?: 0, clipDurationMs = r.clipDurationMs ?: 0, cropRect = r.cropRect, exportPath = r.exportPath ?: "", size = r.size,
                    emtPath = r.emtPath ?: "", emtSize = r.emtSize ?: 0, emtPlayMode = r.emtPlayMode ?: "", playMode = r.playMode ?: playMode.value,
                    frameRate = r.frameRate ?: frameRate.value, quantColors = r.quantColors ?: 0, outputFormat = r.outputFormat ?: "gif"))
                status.value = "已更新 " + old.label
            }
            val loadArchive = fun(archiveId: String) {
                val record = getAnimationDialArchiveRecordById(archiveId)
                editingArchive.value = record
                // The saved editor state replaces the record's images only when its archiveKey
                // equals this id. The JSON round trip turns the stored value into typed entries,
                // and a null parse keeps the record's images. Mode comes from the state, else the
                // record's dial_mode, else animation.
                val state = loadAnimationDialEditorState()
                var entries = record?.images
                var stateMode = record?.dial_mode ?: "animation"
                if (state != null && state["archiveKey"] == archiveId) {
                    entries = JSON.parse<UTSArray<AnimationDialStyleEntry>>(JSON.stringify(state["entries"])) ?: entries
                    stateMode = "" + (state["mode"] ?: stateMode)
                }
                // With nothing to load, editingArchive stays set but the title and introduction
                // are not filled.
                if (entries == null || entries.length.toInt() == 0) return
                if (stateMode == "clock") {
                    // Saved entries go into ten fresh slots by id. Entries whose id is not clock-0
                    // to clock-9 are dropped, and digits with no saved entry stay blank.
                    clockStyleEntries.value = clockEntries().also { a -> entries.forEach { e -> val i = a.indexOfFirst { it.id == e.id }; if (i >= 0) a[i] = e } }
                } else {
                    animationEntries.value = entries
                }
                // Any mode other than clock is treated as animation. switchMode also selects the
                // first entry of the loaded list.
                switchMode(if (stateMode == "clock") "clock" else "animation")
                draftTitle.value = record?.title ?: ""
                draftIntroduction.value = record?.description ?: ""
            }

            // Local time as year-month-day hour:minute, each part after the year padded to two
            // digits. getMonth counts from 0, so month index 2, day 5, hour 9 and minute 7 give
            // -03-05 09:07 after the year.
            val buildArchiveTimeText = fun(): String {
                val d = Date()
                val p = fun(n: Number): String = n.toInt().toString().padStart(2, '0')
                return "" + d.getFullYear().toInt() + "-" + p(d.getMonth().toInt() + 1) + "-" + p(d.getDate()) + " " + p(d.getHours()) + ":" + p(d.getMinutes())
            }
            val save = fun(replace: Boolean) {
                // Keeps only entries with media, in list order. The cover is the first kept
                // entry's preview, else its export path, and an empty string when none is kept.
                val entries = UTSArray<AnimationDialStyleEntry>().also { a -> entriesRef().value.forEach { if (hasAsset(it)) a.push(it) } }
                wrapUTSPromise(suspend {
                    saveAnimationArchive(draftTitle, t, ref(entries), ref(if (entries.length.toInt() > 0) entries[0].previewPath.ifEmpty { entries[0].exportPath } else ""),
                        { showMeta.value = false }, editingArchive, replace, draftIntroduction, mode, { s: String -> status.value = s }, { s: String -> toast(s) },
                        buildArchiveTimeText, selectedStyleId)
                    // Runs only if saveAnimationArchive returns without throwing. After a normal
                    // save the replace button disappears and the next save no longer targets the
                    // loaded archive.
                    if (!replace) editingArchive.value = null
                })
            }
            val sendToClock = fun() {
                if (sending.value) return
                val clock = mode.value == "clock"
                val files = UTSArray<DeviceDialArchiveTransferFile>()
                // Clock files take their index from the entry label (0 to 9), falling back to list
                // position; album files use list position. Positions count skipped entries too, so
                // album styles 1 and 3 with media are sent as indices 0 and 2. The size is emtSize
                // when an EMT path exists, else size.
                entriesRef().value.forEachIndexed { i, e -> if (hasAsset(e)) files.push(DeviceDialArchiveTransferFile(if (clock) e.label.toIntOrNull() ?: i else i,
                    normalizeLocalPath(resolveAnimationDialEntryTransferPath(e)), e.emtSize.takeIf { e.emtPath.isNotEmpty() } ?: e.size)) }
                // Returns before sending is set, so nothing needs resetting.
                if (files.length.toInt() == 0) { toast("请先生成动画"); return }
                sending.value = true
                status.value = "正在发送…"
                wrapUTSPromise(suspend {
                    try {
                        // The payload kind and number are clock/1 or album/2. Progress callbacks
                        // overwrite the status with the whole percentage.
                        transferDialArchiveToCurrentDevice(DeviceDialArchiveTransferPayload(if (clock) "clock" else "album", if (clock) 1 else 2, files), null,
                            { p: DeviceDialTransferProgress -> status.value = "正在发送 " + p.percent.toInt() + "%" })
                        status.value = "已发送 " + files.length + " 个文件"
                        toast("发送成功")
                    } catch (e: Throwable) {
                        status.value = ""
                        toast("发送失败：" + resolveTransferErrorMessage(e))
                    }
                    // Reset after both success and failure, so the send button works again.
                    sending.value = false
                })
            }

            onLoad(fun(options: OnLoadOptions) {
                // A missing archiveId becomes an empty string, and so does a null result of
                // decoding, so no archive is loaded.
                val archiveId = decodeURIComponent(options["archiveId"] as? String ?: "") ?: ""
                if (archiveId.isNotEmpty()) loadArchive(archiveId)
            })
            // onShow also runs when returning from the croppers, which is when a crop result can
            // be waiting.
            onShow(fun() { applyCropResult() })

            // Every action on this page is a tappable text element with the ads-action class.
            val button = fun(text: String, onTap: () -> Unit): Any = _cE("text", _uM("class" to "ads-action", "onClick" to fun() { onTap() }), text)
            val styleRow = fun(entry: AnimationDialStyleEntry): Any {
                val selected = entry.id == selectedStyleId.value
                // EMT with the entry's own frame rate if an EMT path exists, else GIF if there is
                // an export path, else the unset label.
                val state = if (entry.emtPath.isNotEmpty()) "EMT " + entry.frameRate.toInt() + " fps" else if (entry.exportPath.isNotEmpty()) "GIF" else "未设置"
                return _cE("view", _uM("key" to entry.id, "class" to "ads-style" + (if (selected) " ads-style-selected" else ""), "onClick" to fun() { selectedStyleId.value = entry.id }), _uA(
                    if (entry.previewPath.isNotEmpty()) _cE("image", _uM("class" to "ads-thumb", "src" to entry.previewPath)) else null,
                    _cE("text", _uM("class" to "ads-style-label"), (if (selected) "▶ " else "") + entry.label + " · " + state)))
            }
            return fun(): Any? {
                val body = UTSArray<Any?>()
                body.push(_cE("view", _uM("class" to "ads-modes"), _uA(
                    button((if (mode.value == "animation") "● " else "") + "动画相册") { switchMode("animation") },
                    button((if (mode.value == "clock") "● " else "") + "动画时钟") { switchMode("clock") })))
                // One row per entry of the current mode; tapping a row selects it.
                entriesRef().value.forEach { body.push(styleRow(it)) }
                // Only the album grows; the clock always has its ten digit slots.
                if (mode.value == "animation") body.push(button("添加样式", addStyle))
                body.push(_cE("view", _uM("class" to "ads-row"), _uA(
                    button("-", { changeFrameRate(-1) }),
                    _cE("text", _uM("class" to "ads-fps"), "帧率 " + frameRate.value.toInt() + " fps"),
                    button("+", { changeFrameRate(1) }),
                    button(if (playMode.value == "loop") "循环播放" else "播放一次") { playMode.value = if (playMode.value == "loop") "once" else "loop" })))
                body.push(_cE("view", _uM("class" to "ads-row"), _uA(
                    button(if (busy.value) "生成中…" else "选择图片", pickImages),
                    button("选择 GIF") { openCropper("animation-dial-cropper") },
                    button("选择视频") { openCropper("video-dial-cropper") })))
                if (status.value.isNotEmpty()) body.push(_cE("text", _uM("class" to "ads-status"), status.value))
                body.push(button(if (sending.value) "发送中…" else "发送到时钟") { sendToClock() })
                // This only opens the title form; the actual save happens from the form's buttons.
                body.push(button("保存到本地") { showMeta.value = true })
                if (showMeta.value) body.push(_cE("view", _uM("class" to "ads-meta"), _uA(
                    _cE("input", _uM("class" to "ads-input", "value" to draftTitle.value, "placeholder" to t("animationDialSetting.enterDialTitle"),
                        "onInput" to fun(e: UniInputEvent) { draftTitle.value = e.detail.value })),
                    _cE("input", _uM("class" to "ads-input", "value" to draftIntroduction.value, "placeholder" to "表盘简介（选填）",
                        "onInput" to fun(e: UniInputEvent) { draftIntroduction.value = e.detail.value })),
                    _cE("view", _uM("class" to "ads-row"), _uA(
                        button("确认保存") { save(false) },
                        if (editingArchive.value != null) button("替换保存") { save(true) } else null,
                        button("取消") { showMeta.value = false })))))
                return _cE("view", _uM("class" to "ads-page"), body)
            }
        }
        /**
         * Class rules keyed by class name, built once on first use. ads-thumb at 27 by 48 keeps
         * the 9:16 output ratio.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(_uM("ads-page" to _pS(_uM("padding" to 16)), "ads-modes" to _pS(_uM("flexDirection" to "row", "marginBottom" to 12)),
                "ads-style" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 8, "paddingBottom" to 8)),
                "ads-style-selected" to _pS(_uM("backgroundColor" to "#eef6ff")), "ads-thumb" to _pS(_uM("width" to 27, "height" to 48, "marginRight" to 10)),
                "ads-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to 12)), "ads-fps" to _pS(_uM("marginRight" to 16)),
                "ads-status" to _pS(_uM("marginTop" to 12, "color" to "#666666")), "ads-meta" to _pS(_uM("marginTop" to 16)),
                "ads-input" to _pS(_uM("marginTop" to 8, "height" to 40, "backgroundColor" to "#f3f0eb")),
                "ads-action" to _pS(_uM("marginRight" to 16, "marginTop" to 12, "color" to "#3DA7FF")))))
        }
        /**
         * Framework component options: the page declares no props, injections, emits or child
         * components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
