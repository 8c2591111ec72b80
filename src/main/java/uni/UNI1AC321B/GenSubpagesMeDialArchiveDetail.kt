/*
 * Shows one locally saved dial archive, which is either a digit-image archive or an
 * animation-style archive, and lets the user preview, edit, delete or publish it. The page's setup
 * reads the archive id from the load options and looks it up in the digit store first, then in the
 * animation store. It copies the record it finds into reactive refs, and clearState resets every
 * ref when nothing is found. buildPreview turns the current mode into six preview slots; in time
 * and clock modes a one-second interval rebuilds them so the slots follow the clock. The rendered
 * buttons call openEditor, handleDelete and handlePublish, which hand off to other pages through
 * navigateWithAuth, and both timers live in local vars that onUnload clears.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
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
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.inc
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.times
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class for the archive detail screen; the constructor only forwards to Page, and all state
 * and behaviour are built by the companion's setup closure.
 */
open class GenSubpagesMeDialArchiveDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. Every local val below is a closure over the same refs and
         * timer vars, and the function returned at the end is the render function that reads them.
         */
        var setup: (__props: GenSubpagesMeDialArchiveDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeDialArchiveDetail
            val _cache = __ins.renderCache
            // Looks the key up through the $ux locale's i18n with no arguments or locale override;
            // the hard-coded literal texts in this page do not go through it.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            val normalizeSrc = fun(src: String): String {
                return normalizeRenderSrc(src)
            }
            // Set only from the onLoad query and cleared in onUnload; an empty id makes
            // loadArchive fall straight to clearState.
            val archiveId = ref("")
            // Either "digit" or "animation"; it decides which record the action handlers read and
            // which pair of preview builders buildPreview uses.
            val archiveKind = ref("digit")
            // After loadArchive, at most one of these two records is non-null, because a digit hit
            // nulls the animation record and a miss leaves the digit record null.
            val digitArchive = ref<DialDigitArchiveRecord?>(null)
            val animationArchive = ref<AnimationDialArchiveRecord?>(null)
            // Only string values are assigned here: "time" or "album" for digit archives and
            // "clock" or "animation" for animation archives. Every comparison in this page is
            // against those strings.
            val previewMode = ref<Any>("time")
            val coverImage = ref("")
            val createdAt = ref("")
            // Only one of these two lists is filled at a time; applyDigit and applyAnimation empty
            // the other. getDigitPathById and getStyleEntryById therefore only ever see the
            // current archive's entries.
            val digitEntries = ref(UTSArray<DialDigitImageEntry>())
            val styleEntries = ref(UTSArray<AnimationDialStyleEntry>())
            val activeStyleId = ref("")
            val digitsText = ref("暂无数字")
            val summaryText = ref("当前档案不存在。")
            val previewHintText = ref("当前档案不存在。")
            // Replaced as a whole array by buildPreview and clearState rather than changed in
            // place, so each assignment triggers a fresh render of the strip.
            val previewSlots = ref(UTSArray<PreviewSlot>())
            // Layout size of one preview cell; it matches the 40 by 104 size of the
            // preview-slot-image class in styles0.
            val previewCellWidth: Number = 40
            val previewCellHeight: Number = 104
            val windowInfo: GetWindowInfoResult = getWindowInfo()
            // A missing or non-positive pixel ratio from getWindowInfo is treated as 1, so the
            // pixel sizes never come out as zero or negative.
            val pixelRatio: Number = if (windowInfo.pixelRatio > 0) windowInfo.pixelRatio else 1
            // Physical pixel size handed to the EMT player. For example, with pixelRatio 2.75 the
            // width is round(40 × 2.75) = 110 and the height is round(104 × 2.75) = 286. It is
            // computed once at setup and is not updated afterwards.
            val previewCellPixelWidth = Math.round(previewCellWidth * pixelRatio)
            val previewCellPixelHeight = Math.round(previewCellHeight * pixelRatio)
            val isPublished = ref(false)
            val publishLabel = ref("去发布")
            val actionHintText = ref("可以直接删除这条本地档案，也可以进入发布页继续完善社区分享信息。")
            // Plain vars rather than refs because nothing renders them. deleteTimer holds the
            // pending back-navigation after a delete, and previewTicker holds the one-second
            // preview interval.
            var deleteTimer: Number? = null
            var previewTicker: Number? = null
            // True when either record loaded. The render function uses it to choose between the
            // archive card and the empty state.
            val hasArchive = computed(fun(): Boolean {
                return digitArchive.value != null || animationArchive.value != null
            })
            // Idempotent: it does nothing when no timer is pending and nulls the handle after
            // clearing it, so it can be called before every new timeout and again in onUnload.
            val clearTimer = fun() {
                val timer = deleteTimer
                if (timer != null) {
                    clearTimeout(timer)
                    deleteTimer = null
                }
            }
            // Same pattern as clearTimer, applied to the interval, so startPreviewTicker and
            // clearState can call it freely.
            val clearTicker = fun() {
                val ticker = previewTicker
                if (ticker != null) {
                    clearInterval(ticker)
                    previewTicker = null
                }
            }
            // Any dial_mode other than "album", including an empty or unknown one, is shown as
            // "time".
            val getDialModeOfDigit = fun(record: DialDigitArchiveRecord): String {
                return if (record.dial_mode == "album") "album" else "time"
            }
            // Any dial_mode other than "clock" is shown as "animation".
            val getDialModeOfAnimation = fun(record: AnimationDialArchiveRecord): String {
                return if (record.dial_mode == "clock") "clock" else "animation"
            }
            // Current time as six single-character digits (HHmmss).
            val getCurrentTimeParts = fun(): UTSArray<String> {
                val now = Date()
                val hours = now.getHours()
                // Each field is padded to two characters, so the joined string always has six
                // characters. For example, 9:05:07 becomes "090507", which splits into
                // ["0","9","0","5","0","7"].
                return (("" + hours.toString(10)).padStart(2, "0") + ("" + now.getMinutes().toString(10)).padStart(2, "0") + ("" + now.getSeconds().toString(10)).padStart(2, "0")).split("")
            }
            // Digit entries carry ids of the form "digit-<n>", so the character "7" is matched
            // against "digit-7". This is a linear search that returns the first match; a miss
            // returns "", and the slot then shows its text label instead of an image.
            val getDigitPathById = fun(digitId: String): String {
                val sourceId = "digit-" + digitId
                run {
                    var i: Number = 0
                    while (i < digitEntries.value.length) {
                        if (digitEntries.value[i].id == sourceId) {
                            return digitEntries.value[i].path
                        }
                        i++
                    }
                }
                return ""
            }
            // Album preview showing the first six saved images in their stored order. Positions
            // past the end of the list get an empty path and their index as the label.
            val getDigitPreviewSlots = fun(): UTSArray<PreviewSlot> {
                val slots = UTSArray<PreviewSlot>()
                val limit = digitEntries.value.length
                run {
                    var i: Number = 0
                    while (i < 6) {
                        val entry: DialDigitImageEntry? = if (limit > i) digitEntries.value[i] else null
                        // The label drops the "digit-" prefix, so "digit-12" becomes "12". An id
                        // without that prefix falls back to the slot index, so the third slot
                        // shows "2".
                        val label = if (entry != null && entry.id.startsWith("digit-")) entry.id.substring(6) else "" + i.toString(10)
                        val path = if (entry != null) entry.path else ""
                        // Slot keys are "album-0" through "album-5", which keeps them stable
                        // between rebuilds. isEmtAssetPath is only consulted when an entry exists.
                        slots.push(PreviewSlot("album-" + i.toString(10), label, path, if (entry != null) isEmtAssetPath(entry.path) else false))
                        i++
                    }
                }
                return slots
            }
            // Time preview: each of the six clock characters is looked up as a digit image, so the
            // strip spells out the current HHmmss with the archive's own artwork.
            val getTimePreviewSlots = fun(): UTSArray<PreviewSlot> {
                val timeParts = getCurrentTimeParts()
                val slots = UTSArray<PreviewSlot>()
                run {
                    var i: Number = 0
                    while (i < timeParts.length) {
                        val part = timeParts[i]
                        val previewPath = getDigitPathById(part)
                        slots.push(PreviewSlot("time-" + i.toString(10), part, previewPath, isEmtAssetPath(previewPath)))
                        i++
                    }
                }
                return slots
            }
            // A missing style gives an empty path without calling the resolver, which makes the
            // slot fall back to its text label.
            val getAnimationPreviewPath = fun(style: AnimationDialStyleEntry?): String {
                if (style == null) {
                    return ""
                }
                return resolveAnimationDialEntryAssetPath(style)
            }
            // Linear search returning the first style with this exact id, or null when none
            // matches.
            val getStyleEntryById = fun(styleId: String): AnimationDialStyleEntry? {
                run {
                    var i: Number = 0
                    while (i < styleEntries.value.length) {
                        if (styleEntries.value[i].id == styleId) {
                            return styleEntries.value[i]
                        }
                        i++
                    }
                }
                return null
            }
            // Same six-position layout as the digit album. Each slot uses the style's label and
            // resolved asset path, and positions past the end of the list show their index.
            val getAnimationPreviewSlots = fun(): UTSArray<PreviewSlot> {
                val slots = UTSArray<PreviewSlot>()
                run {
                    var i: Number = 0
                    while (i < 6) {
                        val entry: AnimationDialStyleEntry? = if (styleEntries.value.length > i) styleEntries.value[i] else null
                        val resolvedPath = getAnimationPreviewPath(entry)
                        slots.push(PreviewSlot("animation-" + i.toString(10), if (entry != null) entry.label else "" + i.toString(10), resolvedPath, isEmtAssetPath(resolvedPath)))
                        i++
                    }
                }
                return slots
            }
            // Clock preview: each time character c is looked up as the style id "clock-" + c, so a
            // 5 in the seconds uses the "clock-5" style.
            val getClockPreviewSlots = fun(): UTSArray<PreviewSlot> {
                val timeParts = getCurrentTimeParts()
                val slots = UTSArray<PreviewSlot>()
                run {
                    var i: Number = 0
                    while (i < timeParts.length) {
                        val part = timeParts[i]
                        val style = getStyleEntryById("clock-" + part)
                        val previewPath = getAnimationPreviewPath(style)
                        // Keys carry the "animation-clock-" prefix so they never collide with the
                        // album-mode "animation-" keys when the mode changes.
                        slots.push(PreviewSlot("animation-clock-" + i.toString(10), part, previewPath, isEmtAssetPath(previewPath)))
                        i++
                    }
                }
                return slots
            }
            // Chooses a builder from kind and mode. Animation archives use the clock slots in
            // "clock" mode and the animation slots otherwise. Digit archives use the album slots
            // in "album" mode and the time slots otherwise.
            val buildPreview = fun() {
                if (archiveKind.value == "animation") {
                    previewSlots.value = if (previewMode.value == "clock") getClockPreviewSlots() else getAnimationPreviewSlots()
                    return
                }
                previewSlots.value = if (previewMode.value == "album") getDigitPreviewSlots() else getTimePreviewSlots()
            }
            // Time-based previews are rebuilt every second.
            val startPreviewTicker = fun() {
                // Clearing first means that repeated calls, such as onLoad followed by onShow,
                // leave only one interval running.
                clearTicker()
                // Album and animation previews do not depend on the time, so they get no interval
                // and stay as built.
                if (previewMode.value != "time" && previewMode.value != "clock") {
                    return
                }
                previewTicker = setInterval(fun() {
                    buildPreview()
                }, 1000)
            }
            // Puts every ref back to its initial value and stops the preview interval. It does not
            // touch deleteTimer, so a back-navigation scheduled after a delete still runs.
            val clearState = fun() {
                archiveKind.value = "digit"
                previewMode.value = "time"
                coverImage.value = ""
                createdAt.value = ""
                digitArchive.value = null
                animationArchive.value = null
                digitEntries.value = UTSArray()
                styleEntries.value = UTSArray()
                activeStyleId.value = ""
                digitsText.value = "暂无数字"
                summaryText.value = "当前档案不存在。"
                previewHintText.value = "当前档案不存在。"
                previewSlots.value = UTSArray()
                isPublished.value = false
                publishLabel.value = "去发布"
                actionHintText.value = "可以直接删除这条本地档案，也可以进入发布页继续完善社区分享信息。"
                clearTicker()
            }
            // A null record clears the page. Otherwise the order matters: previewMode must be set
            // before the hint text and buildPreview read it. buildPreview runs before
            // startPreviewTicker so the first frame appears immediately instead of one second
            // later.
            val applyDigit = fun(record: DialDigitArchiveRecord?) {
                if (record == null) {
                    clearState()
                    return
                }
                archiveKind.value = "digit"
                coverImage.value = record.cover_image
                previewMode.value = getDialModeOfDigit(record)
                createdAt.value = record.created_at
                // The record's own images array is stored directly; preview and editor code only
                // read it.
                digitEntries.value = record.images
                styleEntries.value = UTSArray()
                activeStyleId.value = ""
                digitsText.value = if (record.digits.length > 0) record.digits else "暂无数字"
                // Only an explicit true counts as published, so a missing flag is treated as not
                // yet published.
                isPublished.value = record.published == true
                publishLabel.value = if (isPublished.value) "更新发布" else "去发布"
                // The count is written in base 10 into the summary. For example, count 10 produces
                // "已保存 10 张数字图片…", which is followed by the published or unpublished ending.
                summaryText.value = if (isPublished.value) "已保存 " + record.count.toString(10) + " 张数字图片，已发布过，可更新已发布的版本。" else "已保存 " + record.count.toString(10) + " 张数字图片，可继续发布到社区分享。"
                previewHintText.value = if (previewMode.value == "time") "时钟模式会按当前时间组合素材，横向预览 6 个数字位的实际效果。" else "相册模式会按保存顺序展示前 6 张图片，方便快速检查整体版式。"
                actionHintText.value = if (isPublished.value) "这条本地档案已经发布过，点击「更新发布」可重新上传素材覆盖云端文件。" else "可以直接删除这条本地档案，也可以进入发布页继续完善社区分享信息。"
                buildPreview()
                startPreviewTicker()
            }
            // Mirrors applyDigit for animation archives. It fills styleEntries instead of
            // digitEntries, keeps the active style id for the editor, and takes its texts from
            // i18n keys.
            val applyAnimation = fun(record: AnimationDialArchiveRecord?) {
                if (record == null) {
                    clearState()
                    return
                }
                archiveKind.value = "animation"
                coverImage.value = record.cover_image
                previewMode.value = getDialModeOfAnimation(record)
                createdAt.value = record.created_at
                digitEntries.value = UTSArray()
                styleEntries.value = record.images
                activeStyleId.value = record.active_style_id
                // The material text follows the raw dial_mode, while previewMode is the normalised
                // form of the same field. Both only treat "clock" specially.
                digitsText.value = if (record.dial_mode == "clock") t("me.archiveMaterialClock") else t("me.archiveMaterialAlbum")
                isPublished.value = record.published == true
                publishLabel.value = if (isPublished.value) t("dialPublish.updateButtonIdle") else t("dialPublish.publishButtonIdle")
                summaryText.value = "已保存 " + record.count.toString(10) + " 个动画样式素材，可继续编辑当前动画表盘。"
                previewHintText.value = if (previewMode.value == "clock") t("me.animationPreviewClock") else t("me.animationPreviewAlbum")
                actionHintText.value = t("me.actionEditAlbumMaterial")
                buildPreview()
                startPreviewTicker()
            }
            // Re-reads the record from storage on every call; it runs from both onLoad and onShow.
            // When the same id exists in both stores, the digit record wins.
            val loadArchive = fun() {
                if (archiveId.value.length == 0) {
                    clearState()
                    return
                }
                digitArchive.value = getDialDigitArchiveRecordById(archiveId.value)
                if (digitArchive.value != null) {
                    // Resets the animation record so that an animation record from an earlier load
                    // cannot keep hasArchive true next to the digit one.
                    animationArchive.value = null
                    applyDigit(digitArchive.value!!)
                    return
                }
                // When the animation lookup also returns null, applyAnimation falls through to
                // clearState and the empty state is rendered.
                animationArchive.value = getAnimationDialArchiveRecordById(archiveId.value)
                applyAnimation(animationArchive.value)
            }
            // In album mode this returns the first saved entry's id, or "digit-0" when the list is
            // empty or its first id is blank. Every other mode returns the fixed "digit-3".
            val getEditorDigitId = fun(): String {
                if (previewMode.value == "album") {
                    if (digitEntries.value.length > 0 && digitEntries.value[0].id.length > 0) {
                        return digitEntries.value[0].id
                    }
                    return "digit-0"
                }
                return "digit-3"
            }
            // Prepares the shared animation dial editor state and then navigates to the editor
            // with the page's archive id. Animation archives restore their saved styles; digit
            // archives are first converted to clock styles.
            val openEditor = fun() {
                var targetMode = "animation"
                if (archiveKind.value == "animation") {
                    if (animationArchive.value == null) {
                        showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                        return
                    }
                    // The editor mode is "clock" only when the preview is in clock mode and
                    // "animation" otherwise. An empty active style id falls back to "clock-0".
                    restoreAnimationDialEditorState(if (previewMode.value == "clock") "clock" else targetMode, styleEntries.value, if (activeStyleId.value.length > 0) activeStyleId.value else "clock-0", animationArchive.value!!.archive_key)
                    // The clock dot configuration is restored from the archive's manifest only for
                    // animation archives; the digit path does not call this.
                    restoreAnimationDialClockDotConfigFromManifest(animationArchive.value!!.archive_key)
                    navigateWithAuth("/subpages/skill/animation-dial-setting?archiveId=" + encodeURIComponent(archiveId.value))
                    return
                }
                if (digitArchive.value == null) {
                    showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                    return
                }
                // Digit archives in album mode open the editor in "animation" mode, and time-mode
                // archives open it in "clock" mode.
                if (previewMode.value != "album") {
                    targetMode = "clock"
                }
                // Digit images are converted into clock style entries for the animation editor.
                val clockEntries = UTSArray<AnimationDialStyleEntry>()
                run {
                    var i: Number = 0
                    while (i < digitEntries.value.length) {
                        val entry = digitEntries.value[i]
                        // For an entry with id "digit-7", the style id becomes "clock-7" and the
                        // label becomes "7". The entry path fills all three path fields, and a
                        // null size becomes 0. The remaining values are fixed defaults and the
                        // shared frame rate, colour count and output format constants.
                        clockEntries.push(AnimationDialStyleEntry(
                            entry.id.replace("digit-", "clock-"),
                            entry.id.replace("digit-", ""),
                            "image",
                            entry.path,
                            entry.path,
                            135,
                            240,
                            0,
                            0,
                            0,
                            null,
                            entry.path,
                            if (entry.size == null) 0 else entry.size as Number,
                            "",
                            0,
                            "",
                            "loop",
                            DEFAULT_ANIMATION_DIAL_FRAME_RATE,
                            DEFAULT_ANIMATION_DIAL_QUANT_COLORS,
                            DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT
                        ))
                        i += 1
                    }
                }
                // The active style follows getEditorDigitId. For example, a time-mode archive gets
                // "digit-3" rewritten to "clock-3".
                restoreAnimationDialEditorState(targetMode, clockEntries, getEditorDigitId().replace("digit-", "clock-"), digitArchive.value!!.archive_key)
                navigateWithAuth("/subpages/skill/animation-dial-setting?archiveId=" + encodeURIComponent(archiveId.value))
            }
            // Asks for confirmation before overwriting an already published dial. Cancelling does
            // nothing; confirming opens the publish page with source=update and the archive key.
            val confirmUpdatePublish = fun(archiveKey: String) {
                showModal(ShowModalOptions(title = t("me.updatePublishedDialTitle"), content = t("me.updatePublishedDialConfirm"), cancelText = t("me.cancelButton"), confirmText = t("me.updatePublishedDialButton"), success = fun(result: ShowModalSuccess) {
                    if (!result.confirm) {
                        return
                    }
                    navigateWithAuth("/subpages/share/dial-publish?source=update&archiveId=" + encodeURIComponent(archiveKey))
                }))
            }
            // Unpublished archives go straight to the publish page, and published ones go through
            // confirmUpdatePublish first. Both routes pass the record's archive_key, not the
            // page's archiveId query value.
            val handlePublish = fun() {
                if (archiveKind.value == "animation") {
                    if (animationArchive.value == null) {
                        showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                        return
                    }
                    if (animationArchive.value!!.published == true) {
                        confirmUpdatePublish(animationArchive.value!!.archive_key)
                        return
                    }
                    navigateWithAuth("/subpages/share/dial-publish?archiveId=" + encodeURIComponent(animationArchive.value!!.archive_key))
                    return
                }
                if (digitArchive.value == null) {
                    showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                    return
                }
                if (digitArchive.value!!.published == true) {
                    confirmUpdatePublish(digitArchive.value!!.archive_key)
                    return
                }
                navigateWithAuth("/subpages/share/dial-publish?archiveId=" + encodeURIComponent(digitArchive.value!!.archive_key))
            }
            // Checks that a record and a non-empty archive key exist before showing the
            // confirmation dialog. Each failed check shows the same missing-archive toast and
            // stops.
            val handleDelete = fun() {
                var archiveKey = ""
                var deleted = false
                if (archiveKind.value == "animation") {
                    if (animationArchive.value == null) {
                        showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                        return
                    }
                    archiveKey = animationArchive.value!!.archive_key
                } else {
                    if (digitArchive.value == null) {
                        showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                        return
                    }
                    archiveKey = digitArchive.value!!.archive_key
                }
                if (archiveKey.length == 0) {
                    showToast(ShowToastOptions(title = t("me.archiveMissingToast"), icon = "none"))
                    return
                }
                showModal(ShowModalOptions(title = t("me.deleteArchiveTitle"), content = if (archiveKind.value == "animation") t("me.deleteAlbumArchiveConfirm") else t("me.deleteDigitArchiveConfirm"), success = fun(result: ShowModalSuccess) {
                    if (result.confirm) {
                        // archiveKind is read when the user confirms, not when the button was
                        // tapped. The matching store removal reports whether a record was actually
                        // removed.
                        deleted = if (archiveKind.value == "animation") removeAnimationDialArchiveRecordById(archiveKey) else removeDialDigitArchiveRecordById(archiveKey)
                        if (!deleted) {
                            showToast(ShowToastOptions(title = t("me.deleteArchiveFailedToast"), icon = "none"))
                            return
                        }
                        // The local directory is only removed after the record removal succeeded;
                        // a failed removal shows a toast and leaves the files alone.
                        removeLocalArchiveDirectory(archiveKey)
                        showToast(ShowToastOptions(title = t("me.deleteArchiveSuccessToast"), icon = "success"))
                        // Clearing any earlier timer keeps at most one pending navigation.
                        // navigateBack runs 320 ms after the success toast is shown, and the
                        // handle is nulled first so onUnload has nothing left to cancel.
                        clearTimer()
                        deleteTimer = setTimeout(fun() {
                            deleteTimer = null
                            navigateBack(null)
                        }, 320)
                    }
                }))
            }
            onLoad(fun(options: UTSJSONObject) {
                // The archiveId query value is URL-decoded. If decodeURIComponent returns null,
                // the raw string is used unchanged.
                val rawArchiveId = options["archiveId"]
                if (rawArchiveId != null) {
                    val decoded = decodeURIComponent("" + rawArchiveId.toString(10))
                    archiveId.value = decoded ?: ("" + rawArchiveId.toString(10))
                }
                loadArchive()
            })
            // Runs after onLoad on first display and again each time the page returns to the
            // foreground. It sets the title and reloads the archive, so the first display loads
            // the record twice.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.dialArchiveDetail")))
                loadArchive()
            })
            // Stops both timers, then empties the id before clearState, so any loadArchive call
            // after unload would only clear state again.
            onUnload(fun() {
                clearTimer()
                clearTicker()
                archiveId.value = ""
                clearState()
            })
            // Render function; it re-runs whenever a ref it reads changes, including previewSlots
            // on every preview tick.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_emt_preview_player = resolveEasyComponent("emt-preview-player", GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "detail-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        if (isTrue(unref(hasArchive))) {
                                            _cV(_component_ux_view, _uM("key" to 0), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24, "border" to "", "shadow" to ""), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_view, _uM("class" to "section-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_text, _uM("class" to "section-title-wrap", "text" to t("me.archivePreviewSection"), "size" to 20, "bold" to ""), null, 8, _uA("text")),
                                                                    _cV(_component_ux_view, _uM("class" to "preview-board"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ux_view, _uM("class" to "preview-strip"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cE(Fragment, null, RenderHelpers.renderList(unref(previewSlots), fun(slot, index, __index, _cached): Any {
                                                                                        return _cV(_component_ux_view, _uM("key" to slot.key, "class" to "preview-slot"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                            return _uA(
                                                                                                if (isTrue(slot.isEmt)) {
                                                                                                    // The player gets the physical pixel size computed
                                                                                                    // at setup, while its CSS size comes from the
                                                                                                    // preview-slot-image class.
                                                                                                    _cV(_component_emt_preview_player, _uM("key" to 0, "class" to "preview-slot-image", "src" to slot.path, "native-mode" to true, "cell-pixel-width" to unref(previewCellPixelWidth), "cell-pixel-height" to unref(previewCellPixelHeight)), null, 8, _uA("src", "cell-pixel-width", "cell-pixel-height"))
                                                                                                } else {
                                                                                                    if (slot.path.length > 0) {
                                                                                                        // Only non-EMT paths go through normalizeSrc before
                                                                                                        // they are used as an image source.
                                                                                                        _cE("image", _uM("key" to 1, "class" to "preview-slot-image", "src" to normalizeSrc(slot.path), "mode" to "aspectFit"), null, 8, _uA("src"))
                                                                                                    } else {
                                                                                                        _cE("text", _uM("key" to 2, "class" to "preview-slot-text"), _tD(slot.label), 1)
                                                                                                    }
                                                                                                }
                                                                                            )
                                                                                        }), "_" to 2), 1024)
                                                                                    }), 128)
                                                                                )
                                                                            }), "_" to 1))
                                                                        )
                                                                    }), "_" to 1)),
                                                                    _cV(_component_ux_view, _uM("class" to "action-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ux_view, _uM("class" to "action-item action-item-leading"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_button, _uM("text" to t("me.archiveContinueEdit"), "theme" to "info", "onClick" to openEditor), null, 8, _uA("text"))
                                                                                )
                                                                            }), "_" to 1)),
                                                                            _cV(_component_ux_view, _uM("class" to "action-item action-item-leading"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_button, _uM("text" to t("me.archiveDeleteAction"), "theme" to "error", "onClick" to handleDelete), null, 8, _uA("text"))
                                                                                )
                                                                            }), "_" to 1)),
                                                                            _cV(_component_ux_view, _uM("class" to "action-item"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_button, _uM("text" to unref(publishLabel), "theme" to "primary", "onClick" to handlePublish), null, 8, _uA("text"))
                                                                                )
                                                                            }), "_" to 1))
                                                                        )
                                                                    }), "_" to 1))
                                                                )
                                                            }), "_" to 1))
                                                        )
                                                    }), "_" to 1))
                                                )
                                            }), "_" to 1))
                                        } else {
                                            // Shown when neither store has a record for the id,
                                            // including when the id is empty.
                                            _cV(_component_ux_empty, _uM("key" to 1, "image" to "empty", "description" to t("me.archiveMissingDescription")), null, 8, _uA("description"))
                                        }
                                    )
                                }), "_" to 1))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
        }
        /**
         * Normalised once, on first access, from the static class map below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The getter builds a new map on every access, which is why styles caches the
                // normalised result. preview-slot-image uses the same 40 by 104 cell size as
                // previewCellWidth and previewCellHeight.
                return _uM(
                    "detail-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "card-gap" to _pS(_uM("marginTop" to 14)),
                    "hero-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)),
                    "section-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)),
                    "hero-title-wrap" to _pS(_uM("marginTop" to 10)),
                    "hero-summary-wrap" to _pS(_uM("marginTop" to 10)),
                    "hero-preview-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 18)),
                    "hero-cover-shell" to _pS(_uM("width" to 116, "height" to 176, "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "backgroundColor" to "rgba(255,255,255,0.42)")),
                    "hero-cover-image" to _pS(_uM("width" to 96, "height" to 156, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)),
                    "hero-meta-column" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "marginLeft" to 16, "justifyContent" to "center")),
                    "hero-meta-label-gap" to _pS(_uM("marginTop" to 18)),
                    "hero-meta-value-wrap" to _pS(_uM("marginTop" to 8)),
                    "section-summary-wrap" to _pS(_uM("marginTop" to 8)),
                    "preview-board" to _pS(_uM("marginTop" to 18, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18, "backgroundColor" to "rgba(255,255,255,0.82)")),
                    "preview-strip" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to 150)),
                    "preview-slot" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "minWidth" to 0, "height" to "100%")),
                    "preview-slot-image" to _pS(_uM("width" to 40, "height" to 104)),
                    "preview-slot-text" to _pS(_uM("fontSize" to 26, "lineHeight" to "34px", "fontWeight" to 500)),
                    "material-title-wrap" to _pS(_uM("marginTop" to 20)),
                    "digit-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "marginTop" to 18)),
                    "digit-card" to _pS(_uM("width" to "48%", "marginBottom" to 14, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18, "backgroundColor" to "rgba(112,86,64,0.08)")),
                    "digit-card-image-shell" to _pS(_uM("height" to 164, "paddingTop" to 8, "paddingRight" to 8, "paddingBottom" to 8, "paddingLeft" to 8, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "backgroundColor" to "#ffffff")),
                    "digit-card-image" to _pS(_uM("width" to "100%", "height" to 148)),
                    "digit-card-title-wrap" to _pS(_uM("marginTop" to 10)),
                    "action-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 20)),
                    "action-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "action-item-leading" to _pS(_uM("marginRight" to 10))
                )
            }
        /**
         * Component options: attribute inheritance stays on, and no injects, emits or props are
         * declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * No local components are registered here; the render function resolves each one it uses
         * through resolveEasyComponent.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
