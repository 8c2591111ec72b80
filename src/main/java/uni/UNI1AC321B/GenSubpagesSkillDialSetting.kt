/*
 * Drives a dial-setting page where the user assigns a cropped photo to each digit tile and
 * previews the result either as a running clock or as a fixed six-image album. All state lives in
 * refs created inside setup, while mode, active tile and images are persisted through the load and
 * save helpers and read back on every show, so storage carries the state between this page and the
 * cropper. Tapping a tile picks one album image and opens the cropper page, whose result is
 * consumed on the next onShow. From the collected images the page can upload each one in turn, or
 * open a dialog that saves them as a named archive record, replacing a matched record when asked.
 * A one-second timer keeps the time preview current while the page is mounted.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behavior lives entirely in the setup closure of the companion; in the shown
 * code the instance serves only as the render proxy `_ctx` for `$t` lookups in the template.
 */
open class GenSubpagesSkillDialSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * Static members shared by every instance of the page: the setup closure, the parsed style
     * table and the component option fields.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillDialSetting) -> Any = fun(__props): Any {
            val __ins = getCurrentInstance()!!
            // The proxy is cast to this page class; the template uses it only for `$t` translation
            // calls.
            val _ctx = __ins.proxy as GenSubpagesSkillDialSetting
            val _cache = __ins.renderCache
            // Current preview mode. The page itself only ever writes "time" or "album". It is read
            // from storage so the choice survives leaving the page.
            val dialMode = ref(loadDialDigitMode())
            val selectedStyle = ref("image")
            // Id of the highlighted digit tile, such as "digit-3". ensureActiveStyle pulls it back
            // into the visible options whenever the mode changes.
            val activeStyleId = ref(loadDialDigitActiveStyle())
            // Stored crop results, one entry per digit id with a path and an optional size.
            // getImageSrcById and buildUploadItems both search this list linearly by id.
            val digitEntries = ref(loadDialDigitImages())
            // Characters shown in the preview row: six clock digits in time mode, and the fixed
            // sequence "0" to "5" in album mode.
            val selectedItems = ref(_uA<String>())
            // Handle returned by setInterval. A value of 0 means no timer is running, which is
            // what onUnmounted checks before clearing it.
            val clockTimer = ref<Number>(0)
            // Current window width in px. It feeds tileSize, so every tile dimension follows it
            // reactively.
            val windowWidthRef = ref(uni_getWindowInfo().windowWidth)
            onResize(fun(options: OnResizeOptions) {
                val nextWidth = options.size.windowWidth
                // Falls back to querying the window when the resize event reports a width of zero
                // or less, so tile sizes are not derived from an empty width.
                windowWidthRef.value = if (nextWidth <= 0) uni_getWindowInfo().windowWidth else nextWidth
            }
            )
            // Grid geometry shared by tileSize and digitCellMarginStyle. Changing either value
            // must keep the width formula and the margin rule in step.
            val tileColumns: Number = 5
            val gridGap: Number = 8
            // Five tiles per row, separated by gridGap
            val tileSize = computed<Number>(fun(): Number {
                // Subtracts 32, which equals the 16px left plus 16px right padding of
                // dial-content, and four gaps. It then divides by five, floors, and takes one more
                // pixel off. With a width of 375: (375 - 32 - 32) / 5 = 62.2, floored to 62, minus
                // 1 gives 61.
                return Math.floor((windowWidthRef.value - 32 - gridGap * (tileColumns - 1)) / tileColumns) - 1
            }
            )
            val digit1TileHeight = computed<Number>(fun(): Number {
                // Scales the tile width by 240/135 and floors the result. A 61px tile gives
                // floor(14640 / 135) = 108px.
                return Math.floor(tileSize.value * 240 / 135)
            }
            )
            // Set while sendSetting is uploading. A second tap during a batch returns early
            // instead of starting a parallel one.
            val sending = ref(false)
            // Archive dialog state: its visibility, the editable title and description, and the
            // images, joined labels and preview path captured when it opened. openArchiveMeta
            // fills all of these and closeArchiveMeta resets every one.
            val showArchiveMeta = ref(false)
            val saveArchiveTitle = ref("")
            val saveArchiveDescription = ref("")
            val saveArchiveImages = ref(_uA<DialDigitImageEntry>())
            val saveArchiveLabels = ref("")
            val saveArchivePreviewSrc = ref("")
            // Existing record that this save could replace. A non-null value switches the dialog
            // to its replace layout through hasMatchedArchive.
            val archiveMatchedRecord = ref<DialDigitArchiveRecord?>(null)
            // Ten tiles with ids "digit-0" to "digit-9" and the matching label. digitSrcOf
            // rebuilds an id as "digit-" plus the character, so ids must keep this form.
            val digitOptions = _uA(
                DigitOption("digit-0", "0", "#34160f"),
                DigitOption("digit-1", "1", "#34160f"),
                DigitOption("digit-2", "2", "#34160f"),
                DigitOption("digit-3", "3", "#34160f"),
                DigitOption("digit-4", "4", "#34160f"),
                DigitOption("digit-5", "5", "#34160f"),
                DigitOption("digit-6", "6", "#34160f"),
                DigitOption("digit-7", "7", "#34160f"),
                DigitOption("digit-8", "8", "#34160f"),
                DigitOption("digit-9", "9", "#34160f")
            )
            // Album mode uses only the first six tiles, "digit-0" to "digit-5", matching the six
            // fixed preview slots set by refreshSelectedItems.
            val visibleDigitOptions = computed<UTSArray<DigitOption>>(fun(): UTSArray<DigitOption> {
                if (dialMode.value == "album") {
                    return digitOptions.slice(0, 6)
                }
                return digitOptions
            }
            )
            // Reads local time and zero-pads hours, minutes and seconds before splitting the
            // joined string into single characters. At 9:05:07 it returns
            // ["0","9","0","5","0","7"]; no colon is inserted.
            val digitsFromCurrentTime = fun(): UTSArray<String> {
                val now = Date()
                val hours = ("" + now.getHours().toString(10)).padStart(2, "0")
                val minutes = ("" + now.getMinutes().toString(10)).padStart(2, "0")
                val seconds = ("" + now.getSeconds().toString(10)).padStart(2, "0")
                return (hours + minutes + seconds).split("")
            }
            // Album mode shows the fixed sequence 0 to 5, so each of the six album tiles appears
            // exactly once. Time mode rebuilds the row from the clock on every call.
            val refreshSelectedItems = fun() {
                if (dialMode.value == "album") {
                    selectedItems.value = _uA("0", "1", "2", "3", "4", "5")
                    return
                }
                selectedItems.value = digitsFromCurrentTime()
            }
            // Keeps the active id inside the visible set: if it is missing, the first visible
            // option becomes active. Switching to album while "digit-7" is active changes it to
            // "digit-0". Only the ref changes here; nothing is written to storage.
            val ensureActiveStyle = fun() {
                val options = visibleDigitOptions.value
                var i: Number = 0
                while (i < options.length) {
                    if (options[i].id == activeStyleId.value) {
                        return
                    }
                    i++
                }
                if (options.length > 0) {
                    activeStyleId.value = options[0].id
                }
            }
            // The active tile gets a different background from the others, with light or dark
            // shades chosen from the theme flag. The height is fixed from digit1TileHeight, so a
            // tile keeps the same size whether it shows an image or the text label.
            val digitTileStyle = fun(option: DigitOption): Map<String, Any?> {
                val style = Map<String, Any?>()
                style["background-color"] = if (activeStyleId.value == option.id) {
                    if (`$ux`.conf.darkMode.value) {
                        "#382017"
                    } else {
                        "#1e0c07"
                    }
                } else {
                    if (`$ux`.conf.darkMode.value) {
                        "#111820"
                    } else {
                        "#090909"
                    }
                }
                style["border-color"] = if (`$ux`.conf.darkMode.value) {
                    "#3a4653"
                } else {
                    "#d1d5db"
                }
                style["height"] = digit1TileHeight.value.toString(10) + "px"
                return style
            }
            // Width comes from tileSize, and the right margin is dropped on the last tile of each
            // row so five tiles and four gaps fit the row. Index 4 gives (4 + 1) % 5 = 0, so
            // margin-right is 0px; index 0 gives 8px.
            val digitCellMarginStyle = fun(idx: Number): Map<String, Any?> {
                val style = Map<String, Any?>()
                style["width"] = tileSize.value.toString(10) + "px"
                style["margin-right"] = (if (numberEquals((idx + 1) % tileColumns, 0)) {
                    0
                } else {
                    gridGap
                }).toString(10) + "px"
                style["margin-bottom"] = gridGap.toString(10) + "px"
                return style
            }
            // Thin wrapper over visibleDigitOptions used by buildUploadItems, so uploads and
            // archives follow the current mode's tile set.
            val currentDigitOptions = fun(): UTSArray<DigitOption> {
                return visibleDigitOptions.value
            }
            val translate = fun(key: String): String {
                // Looks the key up in the ux locale and casts the result to String. Every toast
                // and button text built in this setup goes through this helper.
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // The label names six images in album mode and ten digits otherwise, matching the
            // tiles visibleDigitOptions shows.
            val saveLocalButtonText = computed<String>(fun(): String {
                if (dialMode.value == "album") {
                    return translate("dialSetting.saveSixImagesButton")
                }
                return translate("dialSetting.saveTenDigitsButton")
            }
            )
            // This and the following style computeds recompute when the theme's darkMode flag
            // changes, each returning an inline style map for the divider, the dialog, the mask or
            // the badge.
            val dividerStyle = computed<Map<String, Any?>>(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style["background-color"] = if (`$ux`.conf.darkMode.value) {
                    "#26303a"
                } else {
                    "#d8d8d8"
                }
                return style
            }
            )
            val archiveDialogStyle = computed<Map<String, Any?>>(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                val dark = `$ux`.conf.darkMode.value
                style["background-color"] = if (dark) "#161c22" else "#ffffff"
                style["border-color"] = if (dark) "#26303a" else "#e3e8ef"
                style["border-width"] = "1px"
                style["border-style"] = "solid"
                style["box-shadow"] = if (dark) "0 12px 32px rgba(0, 0, 0, 0.45)" else "0 8px 24px rgba(20, 26, 34, 0.12)"
                return style
            }
            )
            val overlayStyle = computed<Map<String, Any?>>(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style["background-color"] = if (`$ux`.conf.darkMode.value) {
                    "rgba(0, 0, 0, 0.55)"
                } else {
                    "rgba(0, 0, 0, 0.38)"
                }
                return style
            }
            )
            // Returns a whole CSS declaration rather than a bare color, because the value is
            // passed to the textareas as placeholder-style.
            val archiveHintColor = computed(fun(): String {
                return if (`$ux`.conf.darkMode.value) {
                    "color:#8a94a0"
                } else {
                    "color:#aeb6c0"
                }
            }
            )
            val plusIconColor = computed(fun(): String {
                return if (`$ux`.conf.darkMode.value) {
                    "#d7dee8"
                } else {
                    "#5d5d5d"
                }
            }
            )
            val plusBadgeStyle = computed<Map<String, Any?>>(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style["background-color"] = if (`$ux`.conf.darkMode.value) {
                    "rgba(37, 45, 55, 0.86)"
                } else {
                    "rgba(255, 255, 255, 0.72)"
                }
                return style
            }
            )
            // Drives the dialog's hint text and decides which save buttons appear.
            val hasMatchedArchive = computed<Boolean>(fun(): Boolean {
                return archiveMatchedRecord.value != null
            }
            )
            // The selected mode's button gets the "primary" theme and the other button gets
            // "info".
            val modeThemeColor = fun(currentMode: String): String {
                return if (dialMode.value == currentMode) {
                    "primary"
                } else {
                    "info"
                }
            }
            // Returns an empty string for the selected mode, so only the unselected button gets a
            // fixed background for the current theme; modeTextColor follows the same rule for
            // text.
            val modeBackgroundColor = fun(currentMode: String): String {
                if (dialMode.value == currentMode) {
                    return ""
                }
                return if (`$ux`.conf.darkMode.value) {
                    "#252d37"
                } else {
                    "#e5e7eb"
                }
            }
            val modeTextColor = fun(currentMode: String): String {
                if (dialMode.value == currentMode) {
                    return ""
                }
                return if (`$ux`.conf.darkMode.value) {
                    "#d6deea"
                } else {
                    "#5f6670"
                }
            }
            // Adds a border color only to the unselected button; the selected one gets an empty
            // map.
            val modeBorderStyle = fun(currentMode: String): Map<String, Any?> {
                val style = Map<String, Any?>()
                if (dialMode.value != currentMode) {
                    style["border-color"] = if (`$ux`.conf.darkMode.value) {
                        "#33404d"
                    } else {
                        "#e5e7eb"
                    }
                }
                return style
            }
            // Order matters: dialMode must change before ensureActiveStyle, which reads
            // visibleDigitOptions for the new mode, and before refreshSelectedItems chooses clock
            // or album digits. The mode is also persisted so the next onShow reload keeps it.
            val setDialMode = fun(nextMode: String) {
                dialMode.value = nextMode
                saveDialDigitMode(nextMode)
                ensureActiveStyle()
                refreshSelectedItems()
            }
            // Updates and persists the active tile id. It does not check the id against the
            // visible options; ensureActiveStyle does that separately.
            val selectStyle = fun(styleId: String) {
                activeStyleId.value = styleId
                saveDialDigitActiveStyle(styleId)
            }
            // Reloads mode, active id and images from storage, then reconciles the active id and
            // the preview with the loaded mode. onPageShow writes any crop result before calling
            // this, so the new image is already stored when it is read back.
            val syncDigitEntriesFromStorage = fun() {
                dialMode.value = loadDialDigitMode()
                activeStyleId.value = loadDialDigitActiveStyle()
                digitEntries.value = loadDialDigitImages()
                ensureActiveStyle()
                refreshSelectedItems()
            }
            // Clears stored images and the editing archive id, then resets to time mode with
            // "digit-3" active. Both the refs and storage are updated, so the next reload from
            // storage agrees with what is on screen.
            val handleReset = fun() {
                clearDialDigitImages()
                clearDialDigitEditingArchiveId()
                digitEntries.value = _uA()
                dialMode.value = "time"
                saveDialDigitMode("time")
                activeStyleId.value = "digit-3"
                saveDialDigitActiveStyle("digit-3")
                refreshSelectedItems()
            }
            // Returns the first entry whose id matches, with its path passed through
            // normalizeRenderSrc. It returns "" when no entry has that id, which the template and
            // buildUploadItems treat as no image.
            val getImageSrcById = fun(itemId: String): String {
                var i: Number = 0
                while (i < digitEntries.value.length) {
                    val entry = digitEntries.value[i]
                    if (entry.id == itemId) {
                        return normalizeRenderSrc(entry.path)
                    }
                    i++
                }
                return ""
            }
            // Maps a preview character to its tile image. Only a single character from 0 to 9 is
            // looked up; a colon or any longer string yields "", so such characters are drawn as
            // text.
            val digitSrcOf = fun(char: String): String {
                if (char.length != 1) {
                    return ""
                }
                if ("0123456789".indexOf(char) >= 0) {
                    return getImageSrcById("digit-" + char)
                }
                return ""
            }
            // Only characters without an image get a border color and fill color. A character with
            // an image gets an empty map, so the image shows edge to edge.
            val getDigitEmptyTileStyle = fun(char: String): Map<String, Any?> {
                val style = Map<String, Any?>()
                if (digitSrcOf(char).length == 0) {
                    style["border-color"] = if (`$ux`.conf.darkMode.value) {
                        "#3a4653"
                    } else {
                        "#d1d5db"
                    }
                    style["background-color"] = if (`$ux`.conf.darkMode.value) {
                        "#252d37"
                    } else {
                        "#f5f5f5"
                    }
                }
                return style
            }
            // Marks the tile active first, so it stays highlighted even if picking fails. One
            // album image is requested; on success its temporary path is URL-encoded into the
            // cropper URL together with the tile id and label. The cropper's result is picked up
            // by onPageShow when this page shows again.
            val handleDigitTap = fun(option: DigitOption) {
                selectStyle(option.id)
                uni_chooseImage(ChooseImageOptions(count = 1, sourceType = _uA("album"), success = fun(success: ChooseImageSuccess) {
                    // An empty selection leaves the page as it is without navigating.
                    if (numberEquals(success.tempFilePaths.length, 0)) {
                        return
                    }
                    val imagePath = success.tempFilePaths[0]
                    uni_navigateTo(NavigateToOptions(url = "/subpages/skill/digit-cropper?digitId=" + option.id + "&digitLabel=" + option.label + "&imagePath=" + encodeURIComponent(imagePath)))
                }
                , fail = fun(error: IMediaError) {
                    // Any picker failure only shows the no-image toast; the active tile set above
                    // stays changed.
                    uni_showToast(ShowToastOptions(title = translate("dialSetting.noImageSelected"), icon = "none"))
                }
                ))
            }
            // Builds one upload item for each visible tile that has an image, in tile order rather
            // than storage order. The size comes from the first stored entry with the same id and
            // is 0 when that entry has none. With images only for digit-2 and digit-7 in time
            // mode, it returns those two; album mode yields at most six.
            val buildUploadItems = fun(): UTSArray<SelectedDigitUploadItem> {
                val mapped = _uA<SelectedDigitUploadItem>()
                val options = currentDigitOptions()
                var i: Number = 0
                while (i < options.length) {
                    val option = options[i]
                    val source = getImageSrcById(option.id)
                    if (source.length > 0) {
                        var itemSize: Number = 0
                        var entryIndex: Number = 0
                        while (entryIndex < digitEntries.value.length) {
                            if (digitEntries.value[entryIndex].id == option.id) {
                                itemSize = digitEntries.value[entryIndex].size ?: 0
                                break
                            }
                            entryIndex++
                        }
                        mapped.push(SelectedDigitUploadItem(option.id, option.label, source, itemSize))
                    }
                    i++
                }
                return mapped
            }
            // Wraps uploadFile in a promise. The image is sent as form field "file" to the URL
            // read from the AppSettings key "dial.uploadUrl". Status 200 resolves with the
            // response body; any other status, or a request failure, rejects with the translated
            // send-failed text.
            val uploadDialDigitImage = fun(item: SelectedDigitUploadItem): UTSPromise<String> {
                val uploadUrl = AppSettings.get("dial.uploadUrl")
                return wrapUTSPromise(suspend w@{
                    return@w await(UTSPromise<String>(fun(resolve, reject) {
                        uni_uploadFile(UploadFileOptions(url = uploadUrl, filePath = item.path, name = "file", success = fun(res) {
                            if (numberEquals(res.statusCode, 200)) {
                                resolve(res.data)
                                return
                            }
                            reject(translate("dialSetting.sendFailed"))
                        }
                        , fail = fun(error) {
                            reject(translate("dialSetting.sendFailed"))
                        }
                        ))
                    }
                    ))
                }
                )
            }
            // Uploads every item from buildUploadItems under a masked loading overlay. The sending
            // flag blocks re-entry, and an empty list only shows a toast. The flag is cleared
            // after either the success or the failure toast, so the button works again.
            val sendSetting = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (sending.value) {
                        return@w
                    }
                    val items = buildUploadItems()
                    if (items.length == 0) {
                        uni_showToast(ShowToastOptions(title = translate("dialSetting.cropAtLeastOneImage"), icon = "none"))
                        return@w
                    }
                    sending.value = true
                    uni_showLoading(ShowLoadingOptions(title = translate("dialSetting.sending"), mask = true))
                    try {
                        var i: Number = 0
                        while (i < items.length) {
                            // Each upload is awaited before the next one starts, so the first
                            // rejection leaves the loop and the remaining items are not sent.
                            await(uploadDialDigitImage(items[i]))
                            i++
                        }
                        uni_hideLoading()
                        uni_showToast(ShowToastOptions(title = translate("dialSetting.sendSuccess"), icon = "success"))
                    } catch (error: Throwable) {
                        // Loading is hidden in both branches before the toast is shown, so the two
                        // overlays do not stack.
                        uni_hideLoading()
                        uni_showToast(ShowToastOptions(title = translate("dialSetting.sendFailed"), icon = "none"))
                    }
                    sending.value = false
                }
                )
            }
            // Formats local time as year-month-day hour:minute, with month, day, hour and minute
            // zero-padded. getMonth is zero-based, hence the +1. Used as the default archive
            // title.
            val nowDateText = fun(): String {
                val now = Date()
                val year = "" + now.getFullYear().toString(10)
                val month = ("" + (now.getMonth() + 1).toString(10)).padStart(2, "0")
                val day = ("" + now.getDate().toString(10)).padStart(2, "0")
                val hours = ("" + now.getHours().toString(10)).padStart(2, "0")
                val minutes = ("" + now.getMinutes().toString(10)).padStart(2, "0")
                return year + "-" + month + "-" + day + " " + hours + ":" + minutes
            }
            // Compares in order and checks only id and path; size is ignored. Lists of different
            // length never match.
            val isSameImageList = fun(left: UTSArray<DialDigitImageEntry>, right: UTSArray<DialDigitImageEntry>): Boolean {
                if (!numberEquals(left.length, right.length)) {
                    return false
                }
                var i: Number = 0
                while (i < left.length) {
                    if (left[i].id != right[i].id || left[i].path != right[i].path) {
                        return false
                    }
                    i++
                }
                return true
            }
            // Picks the record to offer for replacement. When an editing archive id is stored, the
            // record with that archive_key wins regardless of content. Otherwise the first record
            // with the current mode and an exactly matching image list is returned, and any
            // dial_mode other than "album" counts as "time". No match gives null.
            val findExistingArchiveRecord = fun(images: UTSArray<DialDigitImageEntry>): DialDigitArchiveRecord? {
                val editingId = loadDialDigitEditingArchiveId()
                val records = loadCurrentUserDialDigitArchiveRecords()
                if (editingId.length > 0) {
                    var i: Number = 0
                    while (i < records.length) {
                        if (records[i].archive_key == editingId) {
                            return records[i]
                        }
                        i++
                    }
                }
                var recordIndex: Number = 0
                while (recordIndex < records.length) {
                    val record = records[recordIndex]
                    val recordMode = if (record.dial_mode == "album") "album" else "time"
                    if (recordMode == dialMode.value && isSameImageList(record.images, images)) {
                        return record
                    }
                    recordIndex++
                }
                return null
            }
            // Hides the dialog and clears every field it captured, including the matched record,
            // so the next open starts fresh.
            val closeArchiveMeta = fun() {
                showArchiveMeta.value = false
                saveArchiveTitle.value = ""
                saveArchiveDescription.value = ""
                saveArchiveImages.value = _uA()
                saveArchiveLabels.value = ""
                saveArchivePreviewSrc.value = ""
                archiveMatchedRecord.value = null
            }
            // Looks up a matching record first, then stores the inputs. Title and description come
            // from that record, or the title is the current time text with an empty description
            // when nothing matches.
            val openArchiveMeta = fun(images: UTSArray<DialDigitImageEntry>, labels: String, previewSrc: String) {
                val record = findExistingArchiveRecord(images)
                saveArchiveImages.value = images
                saveArchiveLabels.value = labels
                saveArchivePreviewSrc.value = previewSrc
                archiveMatchedRecord.value = record
                saveArchiveTitle.value = if (record != null) record.title else nowDateText()
                saveArchiveDescription.value = if (record != null) record.description else ""
                showArchiveMeta.value = true
            }
            // Saves the captured images as an archive record in the current mode. A blank trimmed
            // title falls back to the current time text, and the description is trimmed before
            // saving.
            val saveDigitArchive = fun(replaceExisting: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Guard for an empty capture; the dialog stays open so the user can cancel.
                    if (saveArchiveImages.value.length == 0) {
                        uni_showToast(ShowToastOptions(title = translate("dialSetting.cropAtLeastOneImage"), icon = "none"))
                        return@w
                    }
                    val title = saveArchiveTitle.value.trim()
                    val matchedRecord = archiveMatchedRecord.value
                    // With replaceExisting and a matched record, that record's archive_key is
                    // passed; in every other case the key argument is an empty string.
                    saveCurrentUserDialDigitArchiveRecord(
                        if (replaceExisting && matchedRecord != null) matchedRecord.archive_key else "",
                        dialMode.value,
                        if (title.length > 0) title else nowDateText(),
                        saveArchiveDescription.value.trim(),
                        saveArchiveLabels.value,
                        saveArchivePreviewSrc.value,
                        saveArchiveImages.value
                    )
                    // The dialog refs are cleared first, then handleReset clears the working
                    // images and the editing archive id. The page therefore restarts in time mode,
                    // and a later save matches by content only.
                    closeArchiveMeta()
                    handleReset()
                    uni_showToast(ShowToastOptions(title = translate("dialSetting.saveSuccess"), icon = "success"))
                }
                )
            }
            // Used both by the plain confirm button and by the save-as-new button shown when a
            // record matched, so neither of them passes the matched key.
            val onConfirmSaveArchive = fun() {
                saveDigitArchive(false)
            }
            // Reachable only from the replace button, which appears only when a record matched;
            // passes that record's key through saveDigitArchive.
            val onReplaceArchive = fun() {
                saveDigitArchive(true)
            }
            // Collects the current tile images as archive entries with their labels. Entry paths
            // are the values getImageSrcById returned, after normalizeRenderSrc. When there is
            // nothing to save, a toast is shown instead of opening the dialog.
            val startSaveArchive = fun() {
                val entries = _uA<DialDigitImageEntry>()
                val labels = _uA<String>()
                val items = buildUploadItems()
                var i: Number = 0
                while (i < items.length) {
                    val item = items[i]
                    val path = item.path
                    if (path.length > 0) {
                        entries.push(DialDigitImageEntry(item.id, path, item.size))
                        labels.push(item.label)
                    }
                    i++
                }
                if (numberEquals(entries.length, 0)) {
                    uni_showToast(ShowToastOptions(title = translate("dialSetting.cropAtLeastOneImage"), icon = "none"))
                    return
                }
                val previewPath = entries[0].path
                // Labels are joined with the ideographic comma U+3001, giving "0、1、2" for three
                // tiles. The first entry's path becomes the preview image.
                openArchiveMeta(entries, labels.join("\u3001"), previewPath)
            }
            val openLocalDials = fun() {
                // switchTab is used because the target is a tab page, which navigateTo cannot
                // open.
                uni_switchTab(SwitchTabOptions(url = "/pages/me/index"))
            }
            // Runs on every show, including the return from the cropper. It re-reads the window
            // width in case it changed while the page was hidden.
            val onPageShow = fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = translate("pageTitles.dialSetting")))
                windowWidthRef.value = uni_getWindowInfo().windowWidth
                // A pending crop result is written to storage and its tile made active before
                // syncDigitEntriesFromStorage reloads everything, so the new image appears.
                // Reloading first would show the page without it.
                val result = consumeDialDigitCropResult()
                if (result != null) {
                    // A missing size is stored as 0.
                    updateDialDigitImage(result.id, result.path, result.size ?: 0)
                    selectStyle(result.id)
                }
                syncDigitEntriesFromStorage()
                ensureActiveStyle()
                refreshSelectedItems()
            }
            onShow(onPageShow)
            // Applies an optional mode query parameter. Without one, the stored mode is kept. The
            // value is saved as well as set, because the later onShow reloads the mode from
            // storage.
            onLoad(fun(options: UTSJSONObject) {
                val paramMode = options["mode"]
                if (paramMode == null) {
                    return
                }
                // The parameter is stringified before comparing, so only the exact text "album"
                // selects album mode and any other value selects time mode.
                val nextMode = if (("" + paramMode.toString(10)) == "album") "album" else "time"
                dialMode.value = nextMode
                saveDialDigitMode(nextMode)
                ensureActiveStyle()
                refreshSelectedItems()
            }
            )
            // Fills the preview once on mount, then starts the one-second timer. The timer skips
            // updates in album mode, where the preview is fixed.
            onMounted(fun() {
                refreshSelectedItems()
                // Keep the time preview ticking every second
                clockTimer.value = setInterval(fun() {
                    if (dialMode.value == "time") {
                        refreshSelectedItems()
                    }
                }
                , 1000)
            }
            )
            onUnmounted(fun() {
                // Clears the timer only when one was started, and resets the handle to 0.
                if (clockTimer.value > 0) {
                    clearInterval(clockTimer.value)
                    clockTimer.value = 0
                }
            }
            )
            // Render function, re-run when the refs and computeds it reads change. Inside a scroll
            // view it lays out the preview, mode and style sections and the send, save-archive and
            // local-dials buttons, then the optional archive dialog over them.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_row = resolveEasyComponent("ux-row", GenUniModulesUxFrameComponentsUxRowUxRowClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_textarea = resolveEasyComponent("ux-textarea", GenUniModulesUxFrameComponentsUxTextareaUxTextareaClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "dial-page"), _uA(
                                    _cE("view", _uM("class" to "dial-content"), _uA(
                                        _cE("view", _uM("class" to "section-block"), _uA(
                                            _cE("view", _uM("class" to "section-head"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "section-title", "text" to _ctx.`$t`("dialSetting.previewSection"), "size" to 18, "color" to "#20242a", "dark-color" to "#edf2f6"), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "section-divider", "style" to _nS(unref(dividerStyle))), null, 4),
                                            _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(18, 12, 20, 12), "radius" to 5, "background" to "#ffffff", "background-dark" to "#161c22", "border" to "", "border-color" to "#e3e8ef", "border-dark-color" to "#26303a", "shadow" to ""), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_row, _uM("class" to "preview-digits", "justify" to "space-between", "align" to "center"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE(Fragment, null, RenderHelpers.renderList(unref(selectedItems), fun(char: String, index: Number, __index: Number, _cached: Any?): Any {
                                                                return _cE("view", _uM("key" to "time-" + index.toString(10), "class" to "preview-char-wrap"), _uA(
                                                                    if (char != ":") {
                                                                        // The card takes the empty class, which adds a
                                                                        // border, when the character has no image.
                                                                        _cE("view", _uM("key" to 0, "class" to _nC(if (digitSrcOf(char).length > 0) {
                                                                            "preview-char-card"
                                                                        } else {
                                                                            "preview-char-card preview-char-card-empty"
                                                                        }), "style" to _nS(getDigitEmptyTileStyle(char))), _uA(
                                                                            if (digitSrcOf(char).length > 0) {
                                                                                // aspectFill fills the fixed 50 by 104 card and
                                                                                // crops the image as needed.
                                                                                _cE("image", _uM("key" to 0, "class" to "preview-char-image", "src" to digitSrcOf(char), "mode" to "aspectFill"), null, 8, _uA(
                                                                                    "src"
                                                                                ))
                                                                            } else {
                                                                                // Characters without an image show their own text at
                                                                                // size 44.
                                                                                _cV(_component_ux_text, _uM("key" to 1, "class" to "preview-char-text", "text" to char, "size" to 44, "color" to "#20242a", "dark-color" to "#edf2f6"), null, 8, _uA(
                                                                                    "text"
                                                                                ))
                                                                            }
                                                                        ), 6)
                                                                    } else {
                                                                        _cE("view", _uM("key" to 1, "class" to "preview-colon-wrap"), _uA(
                                                                            _cV(_component_ux_text, _uM("class" to "preview-colon-text", "text" to ":", "size" to 38, "color" to "#20242a", "dark-color" to "#edf2f6"))
                                                                        ))
                                                                    }
                                                                ))
                                                            }
                                                            ), 128)
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                )
                                            }
                                            ), "_" to 1))
                                        )),
                                        _cE("view", _uM("class" to "section-block"), _uA(
                                            _cE("view", _uM("class" to "section-head"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "section-title", "text" to _ctx.`$t`("dialSetting.modeSection"), "size" to 18, "color" to "#20242a", "dark-color" to "#edf2f6"), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "section-divider", "style" to _nS(unref(dividerStyle))), null, 4),
                                            _cE("view", _uM("class" to "mode-grid"), _uA(
                                                _cE("view", _uM("class" to "mode-grid-item mode-grid-item-leading"), _uA(
                                                    _cV(_component_ux_button, _uM("class" to "mode-card", "width" to "100%", "height" to "60px", "corner" to "10px", "theme" to modeThemeColor("time"), "background" to modeBackgroundColor("time"), "color" to modeTextColor("time"), "style" to _nS(modeBorderStyle("time")), "text" to _ctx.`$t`("dialSetting.modeTime"), "onClick" to fun() {
                                                        // Mode buttons call setDialMode, which persists the
                                                        // choice and refreshes both the active tile and the
                                                        // preview.
                                                        setDialMode("time")
                                                    }
                                                    ), null, 8, _uA(
                                                        "theme",
                                                        "background",
                                                        "color",
                                                        "style",
                                                        "text",
                                                        "onClick"
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "mode-grid-item"), _uA(
                                                    _cV(_component_ux_button, _uM("class" to "mode-card", "width" to "100%", "height" to "60px", "corner" to "10px", "theme" to modeThemeColor("album"), "background" to modeBackgroundColor("album"), "color" to modeTextColor("album"), "style" to _nS(modeBorderStyle("album")), "text" to _ctx.`$t`("dialSetting.modeAlbum"), "onClick" to fun() {
                                                        // Same path as the time button, with the album mode.
                                                        setDialMode("album")
                                                    }
                                                    ), null, 8, _uA(
                                                        "theme",
                                                        "background",
                                                        "color",
                                                        "style",
                                                        "text",
                                                        "onClick"
                                                    ))
                                                ))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "section-block"), _uA(
                                            _cE("view", _uM("class" to "section-head"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "section-title", "text" to _ctx.`$t`("dialSetting.styleSection"), "size" to 18, "color" to "#20242a", "dark-color" to "#edf2f6"), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "section-divider", "style" to _nS(unref(dividerStyle))), null, 4),
                                            _cE("view", _uM("class" to "digit-grid"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(unref(visibleDigitOptions), fun(option: DigitOption, index: Number, __index: Number, _cached: Any?): Any {
                                                    // Tiles are keyed by id and are sized and spaced by
                                                    // digitCellMarginStyle from their index in the
                                                    // visible list.
                                                    return _cE("view", _uM("key" to option.id, "style" to _nS(digitCellMarginStyle(index))), _uA(
                                                        _cE("view", _uM("class" to _nC(if (getImageSrcById(option.id).length > 0) {
                                                            "digit-tile"
                                                        } else {
                                                            "digit-tile digit-tile-empty"
                                                        }), "style" to _nS(digitTileStyle(option)), "onClick" to fun() {
                                                            // Tapping any tile makes it active and starts the
                                                            // pick-and-crop flow.
                                                            handleDigitTap(option)
                                                        }
                                                        ), _uA(
                                                            if (getImageSrcById(option.id).length > 0) {
                                                                // scaleToFill stretches the image to the whole tile
                                                                // box, unlike the preview's aspectFill.
                                                                _cE("image", _uM("key" to 0, "class" to "digit-tile-image", "src" to getImageSrcById(option.id), "mode" to "scaleToFill"), null, 8, _uA(
                                                                    "src"
                                                                ))
                                                            } else {
                                                                // Tiles without an image show their label as large
                                                                // text.
                                                                _cV(_component_ux_text, _uM("key" to 1, "class" to "digit-tile-text", "text" to option.label, "size" to 54, "color" to "#20242a", "dark-color" to "#edf2f6"), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            },
                                                            _cE("view", _uM("class" to "digit-plus-badge"), _uA(
                                                                _cE("view", _uM("class" to "digit-plus-badge-inner", "style" to _nS(unref(plusBadgeStyle))), _uA(
                                                                    _cV(_component_ux_icon, _uM("type" to if (unref(activeStyleId) == option.id) "plus" else "plus", "color" to unref(plusIconColor)), null, 8, _uA(
                                                                        "type",
                                                                        "color"
                                                                    ))
                                                                ), 4)
                                                            ))
                                                        ), 14, _uA(
                                                            "onClick"
                                                        ))
                                                    ), 4)
                                                }
                                                ), 128)
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "send-wrap"), _uA(
                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("dialSetting.sendButton"), "theme" to "primary", "onClick" to sendSetting), null, 8, _uA(
                                                "text"
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "save-local-wrap"), _uA(
                                            _cV(_component_ux_button, _uM("text" to unref(saveLocalButtonText), "theme" to "primary", "plain" to "", "onClick" to startSaveArchive), null, 8, _uA(
                                                "text"
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "save-test-wrap"), _uA(
                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("dialSetting.viewLocalDialButton"), "theme" to "info", "plain" to "", "onClick" to openLocalDials), null, 8, _uA(
                                                "text"
                                            ))
                                        ))
                                    )),
                                    if (isTrue(unref(showArchiveMeta))) {
                                        // Shown only while showArchiveMeta is true. Tapping the
                                        // mask behind the dialog calls closeArchiveMeta, which
                                        // discards the inputs.
                                        _cE("view", _uM("key" to 0, "class" to "archive-meta-popup"), _uA(
                                            _cE("view", _uM("class" to "archive-meta-mask", "style" to _nS(unref(overlayStyle)), "onClick" to closeArchiveMeta), null, 4),
                                            _cE("view", _uM("class" to "archive-meta-dialog", "style" to _nS(unref(archiveDialogStyle))), _uA(
                                                _cV(_component_ux_text, _uM("text" to _ctx.`$t`("dialSetting.archiveDialogTitle"), "size" to 18, "color" to "#20242a", "dark-color" to "#edf2f6", "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_text, _uM("class" to "archive-meta-summary", "text" to _ctx.`$t`("dialSetting.archiveDialogSummary"), "size" to 13, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cE("view", _uM("class" to "archive-meta-field"), _uA(
                                                    _cV(_component_ux_text, _uM("text" to _ctx.`$t`("dialSetting.titleLabel"), "size" to 13, "color" to "#66717d", "dark-color" to "#8ea0b2"), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_textarea, _uM("modelValue" to unref(saveArchiveTitle), "onUpdate:modelValue" to fun(value: String) {
                                                        // Two-way binding: edits are written back into the
                                                        // ref that saveDigitArchive reads.
                                                        trySetRefValue(saveArchiveTitle, value)
                                                    }
                                                    , "class" to "archive-meta-title-input", "height" to "48", "size" to 14, "fixed" to "", "background" to "#f3f0eb", "background-dark" to "#252d37", "color" to "#201d1a", "dark-color" to "#edf2f6", "placeholder" to _ctx.`$t`("dialSetting.titlePlaceholder"), "placeholder-style" to unref(archiveHintColor)), null, 8, _uA(
                                                        "modelValue",
                                                        "placeholder",
                                                        "placeholder-style"
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "archive-meta-field"), _uA(
                                                    _cV(_component_ux_text, _uM("text" to _ctx.`$t`("dialSetting.descriptionLabel"), "size" to 13, "color" to "#66717d", "dark-color" to "#8ea0b2"), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_textarea, _uM("modelValue" to unref(saveArchiveDescription), "onUpdate:modelValue" to fun(value: String) {
                                                        // Same binding for the description, which is trimmed
                                                        // only when saved.
                                                        trySetRefValue(saveArchiveDescription, value)
                                                    }
                                                    , "class" to "archive-meta-textarea", "height" to "108", "size" to 14, "fixed" to "", "background" to "#f3f0eb", "background-dark" to "#252d37", "color" to "#201d1a", "dark-color" to "#edf2f6", "placeholder" to _ctx.`$t`("dialSetting.descriptionPlaceholder"), "placeholder-style" to unref(archiveHintColor)), null, 8, _uA(
                                                        "modelValue",
                                                        "placeholder",
                                                        "placeholder-style"
                                                    ))
                                                )),
                                                if (isTrue(unref(hasMatchedArchive))) {
                                                    // Hint shown only when a record matched, above the
                                                    // extra save-as-new and replace buttons.
                                                    _cV(_component_ux_text, _uM("key" to 0, "class" to "archive-meta-hint", "text" to _ctx.`$t`("dialSetting.archiveMatchedHint"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA(
                                                        "text"
                                                    ))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                _cE("view", _uM("class" to "archive-meta-actions"), _uA(
                                                    _cE("view", _uM("class" to "archive-meta-action archive-meta-action-leading"), _uA(
                                                        _cV(_component_ux_button, _uM("text" to _ctx.`$t`("dialSetting.cancelButton"), "theme" to "info", "plain" to "", "onClick" to closeArchiveMeta), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    )),
                                                    if (isTrue(unref(hasMatchedArchive))) {
                                                        // Save-as-new button appears only when a record
                                                        // matched; it calls onConfirmSaveArchive, which
                                                        // never passes the matched key.
                                                        _cE("view", _uM("key" to 0, "class" to "archive-meta-action archive-meta-action-leading"), _uA(
                                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("dialSetting.saveNewButton"), "theme" to "warning", "plain" to "", "onClick" to onConfirmSaveArchive), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    _cE("view", _uM("class" to "archive-meta-action"), _uA(
                                                        if (isTrue(unref(hasMatchedArchive))) {
                                                            // With a match, the primary button replaces the
                                                            // record through onReplaceArchive.
                                                            _cV(_component_ux_button, _uM("key" to 0, "text" to _ctx.`$t`("dialSetting.replaceButton"), "theme" to "primary", "onClick" to onReplaceArchive), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        } else {
                                                            // Without a match, the primary button saves a new
                                                            // record.
                                                            _cV(_component_ux_button, _uM("key" to 1, "text" to _ctx.`$t`("dialSetting.confirmSaveButton"), "theme" to "primary", "onClick" to onConfirmSaveArchive), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        }
                                                    ))
                                                ))
                                            ), 4)
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            )
                        }
                        ), "_" to 1))
                    )
                }
                ), "_" to 1))
            }
        }
        /**
         * Style table built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Maps each class used by the template to its style rules. As a getter it builds a new map
         * on every read, which the lazy styles property avoids.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("dial-page" to _pS(_uM("paddingBottom" to 26)), "dial-content" to _pS(_uM("paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 24, "paddingLeft" to 16)), "section-block" to _pS(_uM("marginTop" to 18)), "section-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "section-title" to _pS(_uM("marginLeft" to 14)), "section-divider" to _pS(_uM("height" to 1, "marginTop" to 14, "marginBottom" to 14, "backgroundColor" to "#d8d8d8")), "preview-digits" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "width" to "100%")), "preview-char-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "preview-char-card" to _pS(_uM("display" to "flex", "flexDirection" to "column", "width" to 50, "height" to 104, "borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3, "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "overflow" to "hidden", "alignItems" to "center", "justifyContent" to "center")), "preview-char-card-empty" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1)), "preview-char-image" to _pS(_uM("width" to 50, "height" to 104, "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0)), "preview-colon-wrap" to _pS(_uM("width" to 18, "alignItems" to "center", "justifyContent" to "center")), "mode-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row")), "mode-grid-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "mode-grid-item-leading" to _pS(_uM("marginRight" to 12)), "mode-card" to _pS(_uM("height" to 60, "borderTopLeftRadius" to 18, "borderTopRightRadius" to 18, "borderBottomRightRadius" to 18, "borderBottomLeftRadius" to 18, "paddingTop" to 18, "paddingRight" to 18, "paddingBottom" to 18, "paddingLeft" to 18, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")), "mode-card-title" to _pS(_uM("fontSize" to 24, "textAlign" to "center")), "digit-grid" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "flex-start")), "digit-tile" to _pS(_uM("borderTopLeftRadius" to 3, "borderTopRightRadius" to 3, "borderBottomRightRadius" to 3, "borderBottomLeftRadius" to 3, "overflow" to "hidden", "position" to "relative", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "digit-tile-empty" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid")), "digit-tile-image" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0)), "digit-plus-badge" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "digit-plus-badge-inner" to _pS(_uM("width" to 28, "height" to 28, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "backgroundColor" to "rgba(255,255,255,0.72)", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "send-wrap" to _pS(_uM("marginTop" to 18, "paddingLeft" to 18, "paddingRight" to 18)), "save-test-wrap" to _pS(_uM("marginTop" to 12, "paddingLeft" to 18, "paddingRight" to 18, "paddingBottom" to 12)), "save-local-wrap" to _pS(_uM("marginTop" to 12, "paddingLeft" to 18, "paddingRight" to 18)), "archive-meta-popup" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 24, "paddingRight" to 24, "paddingBottom" to 24, "paddingLeft" to 24, "zIndex" to 99)), "archive-meta-mask" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0)), "archive-meta-dialog" to _pS(_uM("position" to "relative", "width" to "100%", "paddingTop" to 22, "paddingRight" to 18, "paddingBottom" to 18, "paddingLeft" to 18, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "boxSizing" to "border-box")), "archive-meta-summary" to _pS(_uM("marginTop" to 8)), "archive-meta-field" to _pS(_uM("marginTop" to 18)), "archive-meta-title-input" to _pS(_uM("width" to "100%", "marginTop" to 8)), "archive-meta-textarea" to _pS(_uM("width" to "100%", "marginTop" to 8)), "archive-meta-hint" to _pS(_uM("marginTop" to 14)), "archive-meta-actions" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to 18)), "archive-meta-action" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "archive-meta-action-leading" to _pS(_uM("marginRight" to 10)))
            }
        /**
         * Component options are left empty: no injections, emits, props or locally registered
         * components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
