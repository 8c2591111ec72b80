/*
 * Runs one page that publishes a locally stored dial archive to cloud sharing, edits the metadata
 * of an already uploaded share, or pushes a local archive's content to its existing share. The
 * "source" load option picks the mode: "cloud" for edit, "update" for update, anything else for
 * first-time publish. Setup keeps reactive refs for the loaded archive, the fetched cloud item and
 * the form. Computed values derive the preview strip, labels and disabled state from those refs,
 * and the returned render function draws them. onLoad reads the options and calls loadState,
 * onShow reloads, and a one-second interval refreshes clock previews until onHide or onUnload
 * stops it. publishCurrentArchive validates the title, saves a draft, calls the cloud function for
 * the mode and reports progress through statusText.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast

/**
 * The page's behaviour lives entirely in the companion's setup closure; the constructor only hands
 * the internal instance and renderer to Page.
 */
open class GenSubpagesShareDialPublish : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // setup runs once per page instance. Every local below is shared by closure between the
        // lifecycle hooks, the handlers and the returned render function, so they act as the
        // page's private state.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesShareDialPublish) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is ever invoked outside an active component
            // instance.
            val __ins = getCurrentInstance()!!
            // _ctx is needed only for `$t` lookups inside the render function; the script code
            // uses the local i18n helper instead.
            val _ctx = __ins.proxy as GenSubpagesShareDialPublish
            val _cache = __ins.renderCache
            // Translates a key with no interpolation arguments, so every message below is built by
            // string concatenation around translated fragments.
            val i18n = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Applied only to plain image slots; EMT slots hand their raw path to the native
            // player.
            val renderSrc = fun(src: String): String {
                return normalizeRenderSrc(src)
            }
            // Set only in onLoad from the archiveId option. When it stays empty, loadLocalArchive
            // clears both local archives and loadCloudItem returns right after clearing, so
            // hasArchive ends up false and the empty state is shown.
            val archiveKey = ref("")
            // "cloud" and "update" select the edit and update branches. Any other value, including
            // the initial empty string, is treated as first-time publish everywhere below.
            val publishMode = ref("")
            // The user's uploaded share for archiveKey. It is filled only by loadCloudItem, which
            // nulls it before every fetch.
            val cloudItem = ref<DialShareListItem?>(null)
            // Built from cloudItem.images by digitEntriesFromShareImages, so the digit preview
            // code can read a cloud share the same way it reads a local digit archive.
            val digitImages = ref<UTSArray<DialDigitImageEntry>>(UTSArray())
            // True only while fetchMyUploadedDialShareByArchiveKey is pending; both the success
            // callback and the failure callback reset it.
            val cloudLoading = ref(false)
            // After loadLocalArchive runs, at most one of the digit and animation archives is
            // non-null, because the animation lookup happens only when the digit lookup returns
            // null.
            val digitLocalArchive = ref<DialDigitArchiveRecord?>(null)
            val animationLocalArchive = ref<AnimationDialArchiveRecord?>(null)
            // Title, description and category form fields. Category has no input in the render,
            // but it is read by previewDesc and is saved and restored through drafts.
            val title = ref("")
            val desc = ref("")
            val category = ref("")
            // Defaults to public until a draft, a fetched cloud item or the switch changes it.
            val visibilityPublic = ref(true)
            // True from the start of a publish, edit or update call until its promise settles. It
            // blocks re-entry and, through formDisabled, the inputs and the button.
            val publishing = ref(false)
            // Progress, success and error text shown under the action button whenever it is
            // non-empty.
            val statusText = ref("")
            // Taken from the stored draft's updated_at, or cleared when a cloud item is applied to
            // the form.
            val draftUpdatedAt = ref("")
            // bumped every second so the clock preview re-renders
            val previewTick = ref<Number>(0)
            // A plain variable rather than a ref, because only the timer helpers read it; it holds
            // the handle from setInterval, or null when no interval runs.
            var clockTimer: Number? = null
            // Light and dark colour pairs passed to the ux components as colour and dark-colour
            // props, which switch between them by themselves.
            val cardBg = "#ffffff"
            val cardBgDark = "#161c22"
            val cardBorder = "#e3e8ef"
            val cardBorderDark = "#26303a"
            val labelColor = "#66717d"
            val labelDarkColor = "#8ea0b2"
            val headingColor = "#20242a"
            val headingDarkColor = "#edf2f6"
            val subtitleColor = "#66717d"
            val subtitleDarkColor = "#b9c3cf"
            // The input pair is also used by textareaStyle, which picks light or dark itself from
            // the dark-mode setting, because the description uses a plain textarea element.
            val inputBg = "#f3f0eb"
            val inputBgDark = "#242a30"
            val inputText = "#201d1a"
            val inputTextDark = "#e6e2dd"
            val topicColor = "#2f5fd0"
            val topicDarkColor = "#8ab4ff"
            val topicChipBg = "rgba(47, 95, 208, 0.12)"
            val topicChipBgDark = "rgba(138, 180, 255, 0.20)"
            // True when any of the three archive sources is loaded. It switches the whole render
            // between the preview-plus-form layout and the empty state.
            val hasArchive = computed(fun(): Boolean {
                return digitLocalArchive.value != null || animationLocalArchive.value != null || cloudItem.value != null
            }
            )
            val isCloudMode = computed(fun(): Boolean {
                return publishMode.value == "cloud"
            }
            )
            val isUpdateMode = computed(fun(): Boolean {
                return publishMode.value == "update"
            }
            )
            // Message for the empty state, worded for the mode the page was opened in.
            val missingArchiveToast = computed(fun(): String {
                if (isCloudMode.value) {
                    return i18n("dialPublish.editCloudArchiveMissingToast")
                }
                if (isUpdateMode.value) {
                    return i18n("dialPublish.updateCloudArchiveMissingToast")
                }
                return i18n("dialPublish.emptyArchive")
            }
            )
            val isAnimationArchive = computed(fun(): Boolean {
                return animationLocalArchive.value != null
            }
            )
            // Only a first-time publish can be locked as already published. The flag must be
            // exactly true, so a null or false value leaves the form editable; edit and update
            // modes always return false.
            val isLocalArchivePublished = computed(fun(): Boolean {
                if (!isCloudMode.value && !isUpdateMode.value) {
                    if (digitLocalArchive.value != null) {
                        return digitLocalArchive.value!!.published == true
                    }
                    if (animationLocalArchive.value != null) {
                        return animationLocalArchive.value!!.published == true
                    }
                }
                return false
            }
            )
            // Locks the title, description, switch and button while a call is in flight, or when a
            // local archive was already published in publish mode.
            val formDisabled = computed(fun(): Boolean {
                return publishing.value || isLocalArchivePublished.value
            }
            )
            // Reads the dark-mode ref on each evaluation, so the textarea recolours when the theme
            // changes.
            val textareaStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                val darkMode = `$ux`.conf.darkMode.value
                style.set("background-color", if (!darkMode) inputBg else inputBgDark)
                style.set("color", if (!darkMode) inputText else inputTextDark)
                return style
            }
            )
            // Topics parsed from the description. They are rendered as chips and passed to every
            // cloud call, so what the chips show is what gets sent.
            val topics = computed(fun(): UTSArray<String> {
                return resolveDialTopics(desc.value)
            }
            )
            val hasReservedTopic = computed(fun(): Boolean {
                return containsReservedDialTopic(desc.value)
            }
            )
            // Appends a "# " marker and adds a separating space only when the text does not
            // already end in a space or newline. For example, "hello" becomes "hello # ", "hello "
            // becomes "hello # ", and an empty field becomes "# ". It does nothing while the form
            // is disabled.
            val insertTopic = fun() {
                if (formDisabled.value) {
                    return
                }
                val current = desc.value
                val base = if (current.length > 0 && current.charAt(current.length - 1) != " " && current.charAt(current.length - 1) != "\n") current + " " else current
                desc.value = base + "# "
            }
            // Same colours as topicChipStyle; one styles the insert button and the other styles
            // each parsed topic chip.
            val topicInsertChipStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", if (!`$ux`.conf.darkMode.value) topicChipBg else topicChipBgDark)
                return style
            }
            )
            val topicChipStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", if (!`$ux`.conf.darkMode.value) topicChipBg else topicChipBgDark)
                return style
            }
            )
            // Background of the grey board behind the slot strip; previewSlotStyle colours each
            // slot on top of it.
            val previewBoardStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", if (`$ux`.conf.darkMode.value) "#1e252e" else "#f7f8fb")
                return style
            }
            )
            val previewSlotStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", if (`$ux`.conf.darkMode.value) "#242a32" else "#ffffff")
                return style
            }
            )
            // Tint behind the type label at the right of the preview header.
            val typeTagStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("background-color", if (`$ux`.conf.darkMode.value) "rgba(64, 180, 132, 0.15)" else "rgba(64, 112, 96, 0.12)")
                return style
            }
            )
            // The checks run in a fixed order: no archive, then digit, animation and cloud. A
            // digit archive shows as an album when dial_mode is "album" or it has at most six
            // images; for example, count 10 with another mode gives "time". An animation archive
            // gives "clock" or "animation". A cloud item gives "album" only for the album share
            // type.
            val previewMode = computed(fun(): String {
                if (!hasArchive.value) {
                    return "time"
                }
                if (digitLocalArchive.value != null) {
                    if (digitLocalArchive.value!!.dial_mode == "album") {
                        return "album"
                    }
                    if (digitLocalArchive.value!!.count <= 6) {
                        return "album"
                    }
                    return "time"
                }
                if (animationLocalArchive.value != null) {
                    if (animationLocalArchive.value!!.dial_mode == "clock") {
                        return "clock"
                    }
                    return "animation"
                }
                if (cloudItem.value != null) {
                    if (numberEquals(cloudItem.value!!.type, DIAL_SHARE_TYPE_ALBUM)) {
                        return "album"
                    }
                }
                return "time"
            }
            )
            // Anything other than "album" gets the time wording, including the "clock" and
            // "animation" modes.
            val previewKindText = computed(fun(): String {
                if (previewMode.value == "album") {
                    return i18n("dialPublish.previewModeAlbum")
                }
                return i18n("dialPublish.previewModeTime")
            }
            )
            // For a local digit archive it builds prefix + count + middle + digit characters +
            // suffix. For a cloud item it rebuilds the characters from the "digit-" id suffixes in
            // sorted order, so ids digit-0, digit-1 and digit-10 give "0110", and the count comes
            // from cloudItem.images. It returns empty for animation archives, which never reach it
            // through previewDesc.
            val archiveDigitSummary = computed(fun(): String {
                if (digitLocalArchive.value != null) {
                    val digits = if (digitLocalArchive.value!!.digits.length > 0) digitLocalArchive.value!!.digits else i18n("dialPublish.previewDigitsFallback")
                    return i18n("dialPublish.previewDigitSummaryPrefix") + digitLocalArchive.value!!.count.toString(10) + i18n("dialPublish.previewDigitSummaryMiddle") + digits + i18n("dialPublish.previewDigitSummarySuffix")
                }
                if (cloudItem.value != null) {
                    val chars = UTSArray<String>()
                    var i: Number = 0
                    while (i < digitImages.value.length) {
                        val entry = digitImages.value[i]
                        // substring(6) strips the six-character "digit-" prefix; ids without that
                        // prefix add nothing.
                        val ch = if (entry.id.startsWith("digit-")) entry.id.substring(6) else ""
                        if (ch.length > 0) {
                            chars.push(ch)
                        }
                        i = i + 1
                    }
                    val digits = if (chars.length > 0) chars.join("") else i18n("dialPublish.previewDigitsFallback")
                    return i18n("dialPublish.previewDigitSummaryPrefix") + cloudItem.value!!.images.length.toString(10) + i18n("dialPublish.previewDigitSummaryMiddle") + digits + i18n("dialPublish.previewDigitSummarySuffix")
                }
                return ""
            }
            )
            // Only the album share type gets its own label; every other type number is labelled as
            // a clock.
            val dialTypeDisplayName = fun(type: Number): String {
                if (numberEquals(type, DIAL_SHARE_TYPE_ALBUM)) {
                    return i18n("common.dialTypeAlbum")
                }
                return i18n("common.dialTypeClock")
            }
            // When several sources are loaded, the cloud item wins over a local digit archive,
            // which wins over an animation archive.
            val dialTypeLabel = computed(fun(): String {
                if (cloudItem.value != null) {
                    return dialTypeDisplayName(cloudItem.value!!.type)
                }
                if (digitLocalArchive.value != null) {
                    return dialTypeDisplayName(digitLocalArchive.value!!.type)
                }
                if (animationLocalArchive.value != null) {
                    return dialTypeDisplayName(animationLocalArchive.value!!.type)
                }
                return ""
            }
            )
            // The trimmed typed title wins. Otherwise the first non-empty stored title, in the
            // order cloud, digit and animation, is used. Otherwise the unnamed placeholder is
            // shown.
            val previewTitle = computed(fun(): String {
                val typed = title.value.trim()
                if (typed.length > 0) {
                    return typed
                }
                if (cloudItem.value != null && cloudItem.value!!.title.length > 0) {
                    return cloudItem.value!!.title
                }
                if (digitLocalArchive.value != null && digitLocalArchive.value!!.title.length > 0) {
                    return digitLocalArchive.value!!.title
                }
                if (animationLocalArchive.value != null && animationLocalArchive.value!!.title.length > 0) {
                    return animationLocalArchive.value!!.title
                }
                return i18n("dialPublish.previewUnnamed")
            }
            )
            // The typed category takes priority over any stored text. A cloud item falls back from
            // its description to the type label, an animation archive does the same, and a digit
            // archive falls back to archiveDigitSummary.
            val previewDesc = computed(fun(): String {
                if (!hasArchive.value) {
                    return i18n("dialPublish.previewNoArchive")
                }
                val typed = category.value.trim()
                if (typed.length > 0) {
                    return typed
                }
                if (cloudItem.value != null) {
                    if (cloudItem.value!!.description.length > 0) {
                        return cloudItem.value!!.description
                    }
                    return dialTypeLabel.value
                }
                if (isAnimationArchive.value) {
                    if (animationLocalArchive.value != null && animationLocalArchive.value!!.description.length > 0) {
                        return animationLocalArchive.value!!.description
                    }
                    return dialTypeLabel.value
                }
                return archiveDigitSummary.value
            }
            )
            // Chooses between the album and time wording from previewMode, in the same way as
            // previewKindText.
            val previewSummaryText = computed(fun(): String {
                if (previewMode.value == "album") {
                    return i18n("dialPublish.previewSummaryAlbum")
                }
                return i18n("dialPublish.previewSummaryTime")
            }
            )
            val visibilitySummaryText = computed(fun(): String {
                if (visibilityPublic.value) {
                    return i18n("dialPublish.visibilityPublic")
                }
                return i18n("dialPublish.visibilityPrivate")
            }
            )
            // Edit and update modes show their own idle and loading texts. Publish mode shows the
            // published text ahead of the loading and idle texts, because a published archive
            // keeps the button disabled.
            val primaryButtonText = computed(fun(): String {
                if (isCloudMode.value) {
                    return if (publishing.value) i18n("dialPublish.editButtonLoading") else i18n("dialPublish.editButtonIdle")
                }
                if (isUpdateMode.value) {
                    return if (publishing.value) i18n("dialPublish.updateButtonLoading") else i18n("dialPublish.updateButtonIdle")
                }
                if (isLocalArchivePublished.value) {
                    return i18n("dialPublish.publishButtonPublished")
                }
                return if (publishing.value) i18n("dialPublish.publishButtonLoading") else i18n("dialPublish.publishButtonIdle")
            }
            )
            // current time as single characters, e.g. "1", "2", "3", "0", "4", "5"
            val clockTimeForPreview = fun(): UTSArray<String> {
                val now = Date()
                // Each part is padded to at least two digits, and hours, minutes and seconds never
                // exceed two digits, so splitting the joined string always yields exactly six
                // entries.
                val hh = ("" + now.getHours().toString(10)).padStart(2, "0")
                val mm = ("" + now.getMinutes().toString(10)).padStart(2, "0")
                val ss = ("" + now.getSeconds().toString(10)).padStart(2, "0")
                return (hh + mm + ss).split("")
            }
            // Returns the path of the first entry whose id is "digit-" plus key, or an empty
            // string when none matches. An empty path later renders as a text label.
            val findDigitImagePath = fun(images: UTSArray<DialDigitImageEntry>, key: String): String {
                val id = "digit-" + key
                var i: Number = 0
                while (i < images.length) {
                    if (images[i].id == id) {
                        return images[i].path
                    }
                    i = i + 1
                }
                return ""
            }
            // Always yields six slots, taken from the first six entries in array order rather than
            // by digit id. With four entries, slots 4 and 5 get an empty path and the labels "4"
            // and "5". isEmtAssetPath on each path decides whether the native player is used.
            val albumSlotsFromDigitImages = fun(images: UTSArray<DialDigitImageEntry>): UTSArray<PreviewSlot__1> {
                val slots = UTSArray<PreviewSlot__1>()
                var i: Number = 0
                while (i < 6) {
                    val entry: DialDigitImageEntry? = if (images.length > i) images[i] else null
                    val label = if (entry != null && entry.id.startsWith("digit-")) entry.id.substring(6) else "" + i.toString(10)
                    val path = if (entry != null) entry.path else ""
                    slots.push(PreviewSlot__1("album-" + i.toString(10), label, path, isEmtAssetPath(path)))
                    i = i + 1
                }
                return slots
            }
            // Digits 0 to 9 are looked up by id. The colon tries "digit-10" and then
            // "digit-__colon__", and the space tries "digit-11" and then "digit-__space__". A
            // missing image stays an empty string, and the weather slot always uses the default
            // weather path.
            val clockSourcesFromDigitImages = fun(images: UTSArray<DialDigitImageEntry>): ClockImageSources {
                val digits = _uA("", "", "", "", "", "", "", "", "", "")
                var i: Number = 0
                while (i < 10) {
                    digits[i] = findDigitImagePath(images, "" + i.toString(10))
                    i = i + 1
                }
                val colonPrimary = findDigitImagePath(images, "10")
                val colon = if (colonPrimary.length == 0) findDigitImagePath(images, "__colon__") else colonPrimary
                val spacePrimary = findDigitImagePath(images, "11")
                val space = if (spacePrimary.length == 0) findDigitImagePath(images, "__space__") else spacePrimary
                return ClockImageSources(digits, colon, space, getDefaultWeatherPath())
            }
            // Slot keys, labels and paths come from buildClockPreviewSlots for the current time.
            // This only adds the EMT flag per path. Since clockTimeForPreview is read here, each
            // re-evaluation reflects the new second.
            val clockDigitSlotsFromImages = fun(images: UTSArray<DialDigitImageEntry>): UTSArray<PreviewSlot__1> {
                val raw: UTSArray<ClockPreviewSlot> = buildClockPreviewSlots(clockTimeForPreview(), clockSourcesFromDigitImages(images), "colon")
                val slots = UTSArray<PreviewSlot__1>()
                var i: Number = 0
                while (i < raw.length) {
                    val path = raw[i].path
                    slots.push(PreviewSlot__1(raw[i].key, raw[i].label, path, isEmtAssetPath(path)))
                    i = i + 1
                }
                return slots
            }
            // A missing style entry gives an empty path, which the render shows as a text label
            // instead of an image.
            val animationStylePath = fun(entry: AnimationDialStyleEntry?): String {
                if (entry == null) {
                    return ""
                }
                return resolveAnimationDialEntryAssetPath(entry)
            }
            // Animation clock digits use "clock-" plus the digit as the id, unlike the "digit-"
            // ids of digit archives.
            val findAnimationClockPath = fun(styles: UTSArray<AnimationDialStyleEntry>, key: String): String {
                val id = "clock-" + key
                var i: Number = 0
                while (i < styles.length) {
                    if (styles[i].id == id) {
                        return animationStylePath(styles[i])
                    }
                    i = i + 1
                }
                return ""
            }
            // Used for the colon and space assets, whose ids ("__colon__", "__space__") carry no
            // "clock-" prefix.
            val findAnimationAssetPathById = fun(styles: UTSArray<AnimationDialStyleEntry>, exactId: String): String {
                var i: Number = 0
                while (i < styles.length) {
                    if (styles[i].id == exactId) {
                        return animationStylePath(styles[i])
                    }
                    i = i + 1
                }
                return ""
            }
            // Six slots in array order. Labels are the slot index, because animation entries carry
            // no digit in their id here.
            val animationAlbumSlots = fun(styles: UTSArray<AnimationDialStyleEntry>): UTSArray<PreviewSlot__1> {
                val slots = UTSArray<PreviewSlot__1>()
                var i: Number = 0
                while (i < 6) {
                    val path = animationStylePath(if (styles.length > i) styles[i] else null)
                    slots.push(PreviewSlot__1("animation-" + i.toString(10), "" + i.toString(10), path, isEmtAssetPath(path)))
                    i = i + 1
                }
                return slots
            }
            // Builds the same ClockImageSources shape as clockSourcesFromDigitImages, but from
            // animation style entries. Both then go through the shared buildClockPreviewSlots and
            // EMT-flag conversion.
            val animationClockSlots = fun(styles: UTSArray<AnimationDialStyleEntry>): UTSArray<PreviewSlot__1> {
                val digits = _uA("", "", "", "", "", "", "", "", "", "")
                var i: Number = 0
                while (i < 10) {
                    digits[i] = findAnimationClockPath(styles, "" + i.toString(10))
                    i = i + 1
                }
                val sources = ClockImageSources(digits, findAnimationAssetPathById(styles, "__colon__"), findAnimationAssetPathById(styles, "__space__"), getDefaultWeatherPath())
                val raw: UTSArray<ClockPreviewSlot> = buildClockPreviewSlots(clockTimeForPreview(), sources, "colon")
                val slots = UTSArray<PreviewSlot__1>()
                var index: Number = 0
                while (index < raw.length) {
                    val path = raw[index].path
                    slots.push(PreviewSlot__1(raw[index].key, raw[index].label, path, isEmtAssetPath(path)))
                    index = index + 1
                }
                return slots
            }
            // preview slot size in physical pixels for the native player
            val slotWidth: Number = 44
            // Matches the 44 by 72 size of the archive-preview-slot style, so the native player's
            // cell fills the slot.
            val slotHeight: Number = 72
            val windowInfo = uni_getWindowInfo()
            // Falls back to 1 when the platform reports a non-positive ratio, so the cell size
            // never becomes zero or negative.
            val pixelRatio: Number = if (windowInfo.pixelRatio > 0) windowInfo.pixelRatio else 1
            // Logical size times pixel ratio, rounded. At ratio 2.75 this gives 121 by 198 pixels.
            // It is computed once in setup.
            val cellPixelWidth = Math.round(slotWidth * pixelRatio)
            val cellPixelHeight = Math.round(slotHeight * pixelRatio)
            // Reading previewTick only subscribes this computed to the one-second interval, so
            // clock slots rebuild with the new time on each tick. Album and animation modes never
            // start the interval, so they rebuild only when the archive changes. In update mode, a
            // local archive wins over the cloud item.
            val previewSlots = computed(fun(): UTSArray<PreviewSlot__1> {
                previewTick.value
                if (!hasArchive.value) {
                    return UTSArray()
                }
                if (digitLocalArchive.value != null) {
                    if (previewMode.value == "album") {
                        return albumSlotsFromDigitImages(digitLocalArchive.value!!.images)
                    }
                    return clockDigitSlotsFromImages(digitLocalArchive.value!!.images)
                }
                if (animationLocalArchive.value != null) {
                    if (previewMode.value == "clock") {
                        return animationClockSlots(animationLocalArchive.value!!.images)
                    }
                    return animationAlbumSlots(animationLocalArchive.value!!.images)
                }
                if (cloudItem.value != null) {
                    if (previewMode.value == "album") {
                        return albumSlotsFromDigitImages(digitImages.value)
                    }
                    return clockDigitSlotsFromImages(digitImages.value)
                }
                return UTSArray()
            }
            )
            // The handle is copied into a local before the check so Kotlin can smart-cast it.
            // Calling this twice is harmless, because the second call sees null.
            val stopClockTimer = fun() {
                val timer = clockTimer
                if (timer != null) {
                    clearInterval(timer)
                    clockTimer = null
                }
            }
            // Always stops any running interval first, so the repeated calls from onShow and the
            // loaders never stack several intervals. It leaves none running for album and
            // animation previews.
            val startClockTimer = fun() {
                stopClockTimer()
                if (previewMode.value != "time" && previewMode.value != "clock") {
                    return
                }
                clockTimer = setInterval(fun() {
                    previewTick.value = previewTick.value + 1
                }
                , 1000)
            }
            // Maps each share image to a "digit-N" entry whose path is the image url. It then
            // sorts numerically by the part after "digit-", treating non-numeric suffixes as 0.
            // For example, digits 10, 2 and 1 sort as 1, 2, 10, where a string sort would give 1,
            // 10, 2.
            val digitEntriesFromShareImages = fun(images: UTSArray<DialShareImage>): UTSArray<DialDigitImageEntry> {
                val entries = UTSArray<DialDigitImageEntry>()
                var i: Number = 0
                while (i < images.length) {
                    val image = images[i]
                    entries.push(DialDigitImageEntry("digit-" + image.digit.toString(10), image.url, image.size))
                    i = i + 1
                }
                entries.sort(fun(a: DialDigitImageEntry, b: DialDigitImageEntry): Number {
                    val left = parseInt(a.id.substring(6))
                    val right = parseInt(b.id.substring(6))
                    val leftValue: Number = if (isNaN(left)) 0 else left
                    val rightValue: Number = if (isNaN(right)) 0 else right
                    return leftValue - rightValue
                }
                )
                return entries
            }
            // Clears the previous item and images before fetching, so a stale share is never
            // shown. With applyForm, a fetched item overwrites title, description and visibility,
            // and clears category and the draft time. The timer starts only after success, once
            // previewMode can see the item.
            val loadCloudItem = fun(applyForm: Boolean) {
                cloudItem.value = null
                digitImages.value = UTSArray()
                if (archiveKey.value.length == 0) {
                    return
                }
                cloudLoading.value = true
                fetchMyUploadedDialShareByArchiveKey(archiveKey.value).then(fun(item: DialShareListItem?) {
                    cloudLoading.value = false
                    if (item == null) {
                        // A null result means no uploaded share matches this key. The toast
                        // wording follows the current mode.
                        uni_showToast(ShowToastOptions(title = if (isUpdateMode.value) i18n("dialPublish.updateCloudArchiveMissingToast") else i18n("dialPublish.editCloudArchiveMissingToast"), icon = "none"))
                        return
                    }
                    cloudItem.value = item
                    digitImages.value = digitEntriesFromShareImages(item.images)
                    if (applyForm) {
                        title.value = item.title
                        desc.value = item.description
                        category.value = ""
                        visibilityPublic.value = item.is_public
                        draftUpdatedAt.value = ""
                    }
                    startClockTimer()
                }
                ).`catch`(fun(err: Any?) {
                    cloudLoading.value = false
                    // Shows the error's own text unless it is empty or the generic object text,
                    // and uses the translated load-failure message otherwise.
                    val message = if (err != null && ("" + err.toString(10)).length > 0 && ("" + err.toString(10)) != "[object Object]") "" + err.toString(10) else i18n("dialPublish.editLoadFailedToast")
                    uni_showToast(ShowToastOptions(title = message, icon = "none"))
                }
                )
            }
            // Tries the digit archive store first and the animation store only when no digit
            // record exists. markPublishedStatus is true only in publish mode, so the
            // already-published status appears only there. An empty key clears everything and
            // stops the timer.
            val loadLocalArchive = fun(markPublishedStatus: Boolean) {
                if (archiveKey.value.length == 0) {
                    digitLocalArchive.value = null
                    animationLocalArchive.value = null
                    statusText.value = ""
                    stopClockTimer()
                    return
                }
                digitLocalArchive.value = getDialDigitArchiveRecordById(archiveKey.value)
                if (digitLocalArchive.value != null) {
                    animationLocalArchive.value = null
                    var status = ""
                    if (markPublishedStatus && digitLocalArchive.value!!.published == true) {
                        status = i18n("dialPublish.archiveAlreadyPublishedStatus")
                    }
                    statusText.value = status
                    startClockTimer()
                    return
                }
                animationLocalArchive.value = getAnimationDialArchiveRecordById(archiveKey.value)
                var status = ""
                if (markPublishedStatus && animationLocalArchive.value != null && animationLocalArchive.value!!.published == true) {
                    status = i18n("dialPublish.archiveAlreadyPublishedStatus")
                }
                statusText.value = status
                startClockTimer()
            }
            // Cloud mode drops both local archives and fetches only when no item is cached, so
            // later onShow calls reuse the fetched share. Update mode reloads the local archive
            // each time but fetches the cloud item only once. Publish mode touches local storage
            // only.
            val loadState = fun(applyForm: Boolean) {
                if (isCloudMode.value) {
                    digitLocalArchive.value = null
                    animationLocalArchive.value = null
                    if (cloudItem.value == null) {
                        loadCloudItem(applyForm)
                    } else {
                        startClockTimer()
                    }
                    return
                }
                if (isUpdateMode.value) {
                    loadLocalArchive(false)
                    if (cloudItem.value == null) {
                        loadCloudItem(applyForm)
                    }
                    return
                }
                loadLocalArchive(true)
            }
            // Merges the stored draft, if any, with the loaded archive's title and description
            // through buildDialPublishDraftFormState, then copies the resulting fields into the
            // form. onLoad calls it after loadState so that the archive meta is already available.
            val restoreDraft = fun() {
                // The same storage key is used by saveDraft, so drafts written there are found
                // here on the next visit.
                val drafts = loadDialPublishDrafts("dial_publish_drafts")
                val draft = getDialPublishDraftByArchiveKey(drafts, archiveKey.value)
                var meta: DialPublishArchiveMeta? = null
                if (digitLocalArchive.value != null) {
                    meta = DialPublishArchiveMeta(digitLocalArchive.value!!.title, digitLocalArchive.value!!.description)
                } else if (animationLocalArchive.value != null) {
                    meta = DialPublishArchiveMeta(animationLocalArchive.value!!.title, animationLocalArchive.value!!.description)
                }
                val state = buildDialPublishDraftFormState(draft, meta, "")
                title.value = state.title
                desc.value = state.description
                category.value = state.category
                visibilityPublic.value = state.is_public
                draftUpdatedAt.value = if (draft != null) draft.updated_at else ""
            }
            // Stores the trimmed form values under archiveKey and writes the whole list back. If
            // the saved draft cannot be found again, the previous draftUpdatedAt is kept.
            val saveDraft = fun() {
                val drafts = loadDialPublishDrafts("dial_publish_drafts")
                val next = upsertDialPublishDraft(drafts, archiveKey.value, title.value.trim(), desc.value.trim(), category.value.trim(), visibilityPublic.value)
                saveDialPublishDrafts("dial_publish_drafts", next)
                val draft = getDialPublishDraftByArchiveKey(next, archiveKey.value)
                draftUpdatedAt.value = if (draft != null) draft.updated_at else draftUpdatedAt.value
            }
            val onVisibilityChange = fun(event: UxSwitchEvent) {
                visibilityPublic.value = event.value
            }
            // Returns empty for null so callers can fall through to the generic message.
            val plainErrorText = fun(err: Any?): String {
                if (err == null) {
                    return ""
                }
                return "" + err.toString(10)
            }
            // Prefers the JSON form of the error. Output of "{}" or "null" carries nothing useful,
            // so it drops to the plain string form.
            val jsonErrorText = fun(err: Any?): String {
                if (err == null) {
                    return ""
                }
                val json = JSON.stringify(err)
                if (json != null && json.length > 0 && json != "{}" && json != "null") {
                    return json
                }
                return plainErrorText(err)
            }
            // Tries the JSON text, then the plain text, skipping either when it is empty or the
            // generic object text. For example, an error whose JSON is "{}" and whose string form
            // is "[object Object]" ends with the translated failure message.
            val publishErrorMessage = fun(err: Any?): String {
                if (err != null) {
                    val text = jsonErrorText(err)
                    if (text.length > 0 && text != "[object Object]") {
                        return text
                    }
                }
                if (err != null) {
                    val text = plainErrorText(err)
                    if (text.length > 0 && text != "[object Object]") {
                        return text
                    }
                }
                return i18n("dialPublish.publishFailed")
            }
            // The "creating", "preparing" and "converting" phases get their own wording; any other
            // phase, including unknown ones, is reported as uploading. For example, digit 3 with
            // current 2 and total 5 shows prefix + "3" + middle + "2/5" + suffix.
            val onPublishProgress = fun(progress: DialShareProgress) {
                if (progress.phase == "creating") {
                    statusText.value = i18n("dialPublish.publishCreating")
                    return
                }
                if (progress.phase == "preparing") {
                    statusText.value = i18n("dialPublish.publishPreparingPrefix") + progress.digit.toString(10) + i18n("dialPublish.publishPreparingMiddle") + progress.current.toString(10) + "/" + progress.total.toString(10) + i18n("dialPublish.publishPreparingSuffix")
                    return
                }
                if (progress.phase == "converting") {
                    statusText.value = i18n("dialPublish.publishConvertingPrefix") + progress.digit.toString(10) + i18n("dialPublish.publishConvertingMiddle") + progress.current.toString(10) + "/" + progress.total.toString(10) + i18n("dialPublish.publishConvertingSuffix")
                    return
                }
                statusText.value = i18n("dialPublish.publishUploadingPrefix") + progress.digit.toString(10) + i18n("dialPublish.publishUploadingMiddle") + progress.current.toString(10) + "/" + progress.total.toString(10) + i18n("dialPublish.publishUploadingSuffix")
            }
            // Checks first that an archive is loaded, then drops clicks while a call is in flight,
            // then branches on edit, update and publish mode. Each branch requires the trimmed
            // title to have at least four characters, so "  ab c " passes as "ab c".
            val publishCurrentArchive = fun() {
                if (!hasArchive.value) {
                    uni_showToast(ShowToastOptions(title = i18n("dialPublish.archiveMissingToast"), icon = "none"))
                    return
                }
                if (publishing.value) {
                    return
                }
                if (isCloudMode.value) {
                    if (title.value.trim().length < 4) {
                        uni_showToast(ShowToastOptions(title = i18n("dialPublish.titleMinToast"), icon = "none"))
                        return
                    }
                    // The draft is saved before the network call, so the typed text survives a
                    // failed or interrupted publish.
                    saveDraft()
                    publishing.value = true
                    statusText.value = i18n("dialPublish.editButtonLoading")
                    // Edit mode sends only metadata (title, description, topics and visibility)
                    // for the existing share. A false result is reported as failure, and success
                    // opens a modal that navigates back when dismissed.
                    updateMyUploadedDialShare(archiveKey.value, title.value.trim(), desc.value.trim(), topics.value, visibilityPublic.value).then(fun(ok: Boolean) {
                        if (!ok) {
                            statusText.value = i18n("dialPublish.editFailedToast")
                            uni_showToast(ShowToastOptions(title = i18n("dialPublish.editFailedToast"), icon = "none"))
                            return
                        }
                        statusText.value = i18n("dialPublish.editSuccessStatus")
                        uni_showModal(ShowModalOptions(title = i18n("dialPublish.editSuccessTitle"), content = i18n("dialPublish.editSuccessContentPrefix") + archiveKey.value, showCancel = false, success = fun(res: ShowModalSuccess) {
                            uni_navigateBack(null)
                        }
                        ))
                    }
                    ).`catch`(fun(err: Any?) {
                        val message = publishErrorMessage(err)
                        statusText.value = message
                        uni_showToast(ShowToastOptions(title = message, icon = "none"))
                    }
                    ).`finally`(fun() {
                        publishing.value = false
                    }
                    )
                    return
                }
                if (isUpdateMode.value) {
                    // Update needs both a local archive to upload and the fetched cloud share it
                    // replaces; each missing piece gets its own toast.
                    if (digitLocalArchive.value == null && animationLocalArchive.value == null) {
                        uni_showToast(ShowToastOptions(title = i18n("dialPublish.updateLocalArchiveMissingToast"), icon = "none"))
                        return
                    }
                    if (cloudItem.value == null) {
                        uni_showToast(ShowToastOptions(title = i18n("dialPublish.updateCloudArchiveMissingToast"), icon = "none"))
                        return
                    }
                    if (title.value.trim().length < 4) {
                        uni_showToast(ShowToastOptions(title = i18n("dialPublish.titleMinToast"), icon = "none"))
                        return
                    }
                    saveDraft()
                    publishing.value = true
                    statusText.value = i18n("dialPublish.publishPreparing")
                    // Picks the digit or animation update call by the kind of local archive
                    // loaded. The null branch below resets publishing, since no promise would
                    // reach the finally handler.
                    val task: UTSPromise<Boolean>? = if (digitLocalArchive.value != null) {
                        updatePublishedDialArchiveToCloud(digitLocalArchive.value!!, title.value.trim(), desc.value.trim(), topics.value, visibilityPublic.value, onPublishProgress)
                    } else if (animationLocalArchive.value != null) {
                        updatePublishedAnimationDialArchiveToCloud(animationLocalArchive.value!!, title.value.trim(), desc.value.trim(), topics.value, visibilityPublic.value, onPublishProgress)
                    } else {
                        null
                    }
                    if (task == null) {
                        publishing.value = false
                        statusText.value = i18n("dialPublish.updateLocalArchiveMissingToast")
                        return
                    }
                    task.then(fun(ok: Boolean) {
                        if (!ok) {
                            statusText.value = i18n("dialPublish.updateFailedToast")
                            uni_showToast(ShowToastOptions(title = i18n("dialPublish.updateFailedToast"), icon = "none"))
                            return
                        }
                        statusText.value = i18n("dialPublish.updateSuccessStatus")
                        uni_showModal(ShowModalOptions(title = i18n("dialPublish.updateSuccessTitle"), content = i18n("dialPublish.updateSuccessContentPrefix") + archiveKey.value, showCancel = false, success = fun(res: ShowModalSuccess) {
                            uni_navigateBack(null)
                        }
                        ))
                    }
                    ).`catch`(fun(err: Any?) {
                        val message = publishErrorMessage(err)
                        statusText.value = message
                        uni_showToast(ShowToastOptions(title = message, icon = "none"))
                    }
                    ).`finally`(fun() {
                        publishing.value = false
                    }
                    )
                    return
                }
                // Publish mode refuses an archive already marked published and shows the status
                // text again, even though formDisabled normally keeps the button inactive.
                if (isLocalArchivePublished.value) {
                    uni_showToast(ShowToastOptions(title = i18n("dialPublish.archivePublishedToast"), icon = "none"))
                    statusText.value = i18n("dialPublish.archiveAlreadyPublishedStatus")
                    return
                }
                if (title.value.trim().length < 4) {
                    uni_showToast(ShowToastOptions(title = i18n("dialPublish.titleMinToast"), icon = "none"))
                    return
                }
                saveDraft()
                publishing.value = true
                statusText.value = i18n("dialPublish.publishPreparing")
                val task: UTSPromise<DialSharePost>
                if (digitLocalArchive.value != null) {
                    task = publishDialArchiveToCloud(digitLocalArchive.value!!, title.value.trim(), desc.value.trim(), topics.value, visibilityPublic.value, onPublishProgress)
                } else {
                    // With no digit archive, only an animation archive can remain. If it is
                    // missing too, the call stops with publishing reset.
                    if (animationLocalArchive.value == null) {
                        publishing.value = false
                        statusText.value = i18n("dialPublish.archiveMissingToast")
                        return
                    }
                    task = publishAnimationDialArchiveToCloud(animationLocalArchive.value!!, title.value.trim(), desc.value.trim(), topics.value, visibilityPublic.value, onPublishProgress)
                }
                // Marks the local record published, then reloads state so isLocalArchivePublished
                // turns true and locks the form. statusText is set after loadState, because
                // loadLocalArchive(true) overwrites it with the already-published text. The modal
                // shows the new post's _id and goes back when dismissed.
                task.then(fun(post: DialSharePost) {
                    if (digitLocalArchive.value != null) {
                        markDialDigitArchiveRecordPublished(digitLocalArchive.value!!.archive_key)
                    } else if (animationLocalArchive.value != null) {
                        markAnimationDialArchiveRecordPublished(animationLocalArchive.value!!.archive_key)
                    }
                    loadState(false)
                    statusText.value = i18n("dialPublish.publishSuccessStatus")
                    uni_showModal(ShowModalOptions(title = i18n("dialPublish.publishSuccessTitle"), content = i18n("dialPublish.publishSuccessContentPrefix") + post._id, showCancel = false, success = fun(res: ShowModalSuccess) {
                        uni_navigateBack(null)
                    }
                    ))
                }
                ).`catch`(fun(err: Any?) {
                    val message = publishErrorMessage(err)
                    statusText.value = message
                    uni_showToast(ShowToastOptions(title = message, icon = "none"))
                }
                ).`finally`(fun() {
                    publishing.value = false
                }
                )
            }
            // archiveId arrives URL-encoded. If decoding returns null, the raw value is kept. Edit
            // and update modes call loadState(true) so the fetched share fills the form, while
            // publish mode loads the local archive and then restores the draft.
            onLoad(fun(options: UTSJSONObject) {
                val rawArchiveId = options["archiveId"]
                if (rawArchiveId != null) {
                    val decoded = decodeURIComponent("" + rawArchiveId.toString(10))
                    archiveKey.value = if (decoded == null) "" + rawArchiveId.toString(10) else decoded
                }
                val rawSource = options["source"]
                if (rawSource != null) {
                    publishMode.value = "" + rawSource.toString(10)
                }
                if (isCloudMode.value) {
                    uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = i18n("dialPublish.editModeTitle")))
                    loadState(true)
                    return
                }
                if (isUpdateMode.value) {
                    uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = i18n("dialPublish.updateModeTitle")))
                    loadState(true)
                    return
                }
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = i18n("pageTitles.dialPublish")))
                loadState(false)
                restoreDraft()
            }
            )
            // Reloads without touching the form, so returning to the page picks up local archive
            // changes while keeping the typed text. Through the loaders this also restarts the
            // preview interval.
            onShow(fun() {
                loadState(false)
            }
            )
            // Stops the per-second re-render while the page is hidden; onShow starts it again
            // through loadState.
            onHide(fun() {
                stopClockTimer()
            }
            )
            // Clears the interval so it does not keep firing after the page is gone.
            onUnload(fun() {
                stopClockTimer()
            }
            )
            // Resolves the ux components once per render. With an archive it draws the preview
            // card and the form card, and without one it draws the empty state.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_weather_preview_slot = resolveEasyComponent("weather-preview-slot", GenComponentsWeatherPreviewSlotWeatherPreviewSlotClass)
                val _component_emt_preview_player = resolveEasyComponent("emt-preview-player", GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_row = resolveEasyComponent("ux-row", GenUniModulesUxFrameComponentsUxRowUxRowClass)
                val _component_ux_switch = resolveEasyComponent("ux-switch", GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "publish-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        if (isTrue(unref(hasArchive))) {
                                            _cV(_component_ux_view, _uM("key" to 0), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24, "background" to cardBg, "background-dark" to cardBgDark, "border" to true, "border-color" to cardBorder, "border-dark-color" to cardBorderDark), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_view, _uM("class" to "preview-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_view, _uM("class" to "preview-head-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ux_view, _uM("class" to "preview-head-main"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_text, _uM("class" to "preview-title-wrap", "text" to unref(previewTitle), "size" to 18, "color" to headingColor, "dark-color" to headingDarkColor, "bold" to true), null, 8, _uA("text")),
                                                                                    _cV(_component_ux_text, _uM("class" to "preview-subtitle-wrap", "text" to unref(previewDesc), "size" to 13, "color" to subtitleColor, "dark-color" to subtitleDarkColor), null, 8, _uA("text"))
                                                                                )
                                                                            }
                                                                            ), "_" to 1)),
                                                                            _cV(_component_ux_view, _uM("class" to "preview-type-tag", "style" to _nS(unref(typeTagStyle))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_text, _uM("text" to unref(dialTypeLabel), "size" to 11, "color" to headingColor, "dark-color" to headingDarkColor, "bold" to true), null, 8, _uA("text"))
                                                                                )
                                                                            }
                                                                            ), "_" to 1), 8, _uA("style"))
                                                                        )
                                                                    }
                                                                    ), "_" to 1)),
                                                                    _cV(_component_ux_view, _uM("class" to "archive-preview-board", "style" to _nS(unref(previewBoardStyle))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ux_view, _uM("class" to "archive-preview-strip"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cE(Fragment, null, RenderHelpers.renderList(unref(previewSlots), fun(slot, __key, __index, _cached): Any {
                                                                                        return _cV(_component_ux_view, _uM("key" to slot.key, "class" to "archive-preview-slot", "style" to _nS(unref(previewSlotStyle))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                            return _uA(
                                                                                                if (slot.key == "clock-weather") {
                                                                                                    _cV(_component_weather_preview_slot, _uM("key" to 0))
                                                                                                } else if (isTrue(slot.isEmt)) {
                                                                                                    // The native player gets the physical cell size
                                                                                                    // computed in setup rather than the CSS slot size.
                                                                                                    _cV(_component_emt_preview_player, _uM("key" to 1, "class" to "archive-preview-slot-image", "src" to slot.path, "native-mode" to true, "cell-pixel-width" to unref(cellPixelWidth), "cell-pixel-height" to unref(cellPixelHeight)), null, 8, _uA("src", "cell-pixel-width", "cell-pixel-height"))
                                                                                                } else if (slot.path.length > 0) {
                                                                                                    _cE("image", _uM("key" to 2, "class" to "archive-preview-slot-image", "src" to renderSrc(slot.path), "mode" to "aspectFit"), null, 8, _uA("src"))
                                                                                                } else {
                                                                                                    _cE("text", _uM("key" to 3, "class" to "archive-preview-slot-text"), _tD(slot.label), 1)
                                                                                                }
                                                                                            )
                                                                                        }
                                                                                        ), "_" to 2), 1032, _uA("style"))
                                                                                    }
                                                                                    ), 128)
                                                                                )
                                                                            }
                                                                            ), "_" to 1))
                                                                        )
                                                                    }
                                                                    ), "_" to 1), 8, _uA("style"))
                                                                )
                                                            }
                                                            ), "_" to 1))
                                                        )
                                                    }
                                                    ), "_" to 1)),
                                                    _cV(_component_ux_view, _uM("class" to "card-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 24, "background" to cardBg, "background-dark" to cardBgDark, "border" to true, "border-color" to cardBorder, "border-dark-color" to cardBorderDark), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_view, _uM("class" to "form-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_text, _uM("class" to "field-label-wrap", "text" to _ctx.`$t`("dialPublish.titleLabel"), "size" to 13, "color" to labelColor, "dark-color" to labelDarkColor), null, 8, _uA("text")),
                                                                                    _cV(_component_ux_input, _uM("modelValue" to unref(title), "onUpdate:modelValue" to fun(value: String) {
                                                                                        trySetRefValue(title, value)
                                                                                    }
                                                                                    , "class" to "field-input", "size" to 14, "placeholder" to _ctx.`$t`("dialPublish.titlePlaceholder"), "background" to inputBg, "background-dark" to inputBgDark, "color" to inputText, "dark-color" to inputTextDark, "border-radius" to 14, "focus-border" to false, "disabled" to unref(formDisabled)), null, 8, _uA("modelValue", "placeholder", "disabled"))
                                                                                )
                                                                            }
                                                                            ), "_" to 1)),
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_text, _uM("class" to "field-label-wrap", "text" to _ctx.`$t`("dialPublish.descriptionLabel"), "size" to 13, "color" to labelColor, "dark-color" to labelDarkColor), null, 8, _uA("text")),
                                                                                    _cE("textarea", _uM("class" to "field-textarea", "style" to _nS(unref(textareaStyle)), "modelValue" to unref(desc), "onInput" to fun(event: UniInputEvent) {
                                                                                        trySetRefValue(desc, event.detail.value)
                                                                                    }
                                                                                    , "placeholder" to _ctx.`$t`("dialPublish.descriptionPlaceholder"), "disabled" to unref(formDisabled)), null, 44, _uA("modelValue", "placeholder", "disabled")),
                                                                                    _cV(_component_ux_row, _uM("class" to "topic-insert-row", "justify" to "start", "align" to "center"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                        return _uA(
                                                                                            _cV(_component_ux_view, _uM("class" to "topic-insert-chip", "style" to _nS(unref(topicInsertChipStyle)), "onClick" to insertTopic), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                return _uA(
                                                                                                    _cV(_component_ux_text, _uM("text" to _ctx.`$t`("dialPublish.topicInsertChip"), "size" to 14, "color" to topicColor, "dark-color" to topicDarkColor, "bold" to true), null, 8, _uA("text"))
                                                                                                )
                                                                                            }
                                                                                            ), "_" to 1), 8, _uA("style"))
                                                                                        )
                                                                                    }
                                                                                    ), "_" to 1)),
                                                                                    if (unref(topics).length > 0) {
                                                                                        _cV(_component_ux_view, _uM("key" to 0, "class" to "topic-chip-row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                            return _uA(
                                                                                                _cE(Fragment, null, RenderHelpers.renderList(unref(topics), fun(topic, __key, __index, _cached): Any {
                                                                                                    return _cV(_component_ux_view, _uM("key" to topic, "class" to "topic-chip", "style" to _nS(unref(topicChipStyle))), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                        return _uA(
                                                                                                            _cV(_component_ux_text, _uM("text" to unref(buildDialTopicTag)(topic), "size" to 14, "color" to topicColor, "dark-color" to topicDarkColor, "bold" to true), null, 8, _uA("text"))
                                                                                                        )
                                                                                                    }
                                                                                                    ), "_" to 2), 1032, _uA("style"))
                                                                                                }
                                                                                                ), 128)
                                                                                            )
                                                                                        }
                                                                                        ), "_" to 1))
                                                                                    } else {
                                                                                        _cC("v-if", true)
                                                                                    },
                                                                                    if (isTrue(unref(hasReservedTopic))) {
                                                                                        _cV(_component_ux_text, _uM("key" to 1, "class" to "topic-reserved-hint", "text" to _ctx.`$t`("dialPublish.topicReservedHint"), "size" to 12, "color" to labelColor, "dark-color" to labelDarkColor), null, 8, _uA("text"))
                                                                                    } else {
                                                                                        _cC("v-if", true)
                                                                                    }
                                                                                )
                                                                            }
                                                                            ), "_" to 1)),
                                                                            _cV(_component_ux_view, _uM("class" to "field-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_row, _uM("justify" to "between", "align" to "center"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                        return _uA(
                                                                                            _cV(_component_ux_view, _uM("class" to "visibility-copy"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                                return _uA(
                                                                                                    _cV(_component_ux_text, _uM("class" to "field-label-wrap", "text" to _ctx.`$t`("dialPublish.visibilityLabel"), "size" to 13, "color" to labelColor, "dark-color" to labelDarkColor), null, 8, _uA("text"))
                                                                                                )
                                                                                            }
                                                                                            ), "_" to 1)),
                                                                                            _cV(_component_ux_switch, _uM("checked" to unref(visibilityPublic), "disabled" to unref(formDisabled), "onChange" to onVisibilityChange), null, 8, _uA("checked", "disabled"))
                                                                                        )
                                                                                    }
                                                                                    ), "_" to 1))
                                                                                )
                                                                            }
                                                                            ), "_" to 1)),
                                                                            _cV(_component_ux_view, _uM("class" to "action-block"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                return _uA(
                                                                                    _cV(_component_ux_button, _uM("text" to unref(primaryButtonText), "theme" to "primary", "disabled" to unref(formDisabled), "onClick" to publishCurrentArchive), null, 8, _uA("text", "disabled")),
                                                                                    if (unref(statusText).length > 0) {
                                                                                        _cV(_component_ux_text, _uM("key" to 0, "class" to "publish-status-wrap", "text" to unref(statusText), "size" to 12, "color" to subtitleColor, "dark-color" to subtitleDarkColor), null, 8, _uA("text"))
                                                                                    } else {
                                                                                        _cC("v-if", true)
                                                                                    }
                                                                                )
                                                                            }
                                                                            ), "_" to 1))
                                                                        )
                                                                    }
                                                                    ), "_" to 1))
                                                                )
                                                            }
                                                            ), "_" to 1))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                )
                                            }
                                            ), "_" to 1))
                                        } else {
                                            // The empty state shows the mode-specific
                                            // missing-archive message.
                                            _cV(_component_ux_empty, _uM("key" to 1, "image" to "empty", "description" to unref(missingArchiveToast), "color" to labelColor, "dark-color" to labelDarkColor), null, 8, _uA("description"))
                                        }
                                    )
                                }
                                ), "_" to 1))
                            )
                        }
                        ), "_" to 1))
                    )
                }
                ), "_" to 1))
            }
        }
        // Normalized once, on first access, from the class table below.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // A getter, so it builds a new map on each read; the lazy styles property reads it only
        // once. Keys are the class names used in the render function.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("publish-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "card-gap" to _pS(_uM("marginTop" to 14)), "preview-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "form-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "preview-head-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-start", "marginTop" to 18)), "preview-head-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "minWidth" to 0)), "preview-subtitle-wrap" to _pS(_uM("marginTop" to 8)), "preview-type-tag" to _pS(_uM("marginLeft" to 12, "paddingTop" to 8, "paddingRight" to 12, "paddingBottom" to 8, "paddingLeft" to 12, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999)), "archive-preview-board" to _pS(_uM("marginTop" to 14, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16)), "archive-preview-strip" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "archive-preview-slot" to _pS(_uM("width" to 44, "height" to 72, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "overflow" to "hidden")), "archive-preview-slot-image" to _pS(_uM("width" to "100%", "height" to "100%")), "archive-preview-slot-text" to _pS(_uM("fontSize" to 16, "fontWeight" to 600, "color" to "#8691a3")), "preview-badge-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 14)), "preview-badge-item" to _pS(_uM("marginRight" to 10, "marginBottom" to 10, "paddingTop" to 9, "paddingRight" to 12, "paddingBottom" to 9, "paddingLeft" to 12, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "backgroundColor" to "rgba(98,112,138,0.08)")), "preview-badge-item-wide" to _pS(_uM("marginRight" to 0)), "field-block" to _pS(_uM("marginTop" to 18)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "field-textarea" to _pS(_uM("width" to "100%", "height" to 116, "marginTop" to 10, "paddingTop" to 14, "paddingRight" to 14, "paddingBottom" to 14, "paddingLeft" to 14, "boxSizing" to "border-box", "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "fontSize" to 14, "lineHeight" to "22px")), "topic-insert-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "topic-insert-chip" to _pS(_uM("flexShrink" to 0, "paddingTop" to 4, "paddingRight" to 10, "paddingBottom" to 4, "paddingLeft" to 10, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999)), "topic-chip-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 10)), "topic-reserved-hint" to _pS(_uM("marginTop" to 8)), "topic-chip" to _pS(_uM("paddingTop" to 6, "paddingRight" to 10, "paddingBottom" to 6, "paddingLeft" to 10, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "marginRight" to 8, "marginBottom" to 8)), "visibility-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "paddingRight" to 12)), "field-hint-wrap" to _pS(_uM("marginTop" to 6)), "action-block" to _pS(_uM("marginTop" to 24)), "publish-status-wrap" to _pS(_uM("marginTop" to 12)))
            }
        // No props, emits, injects or local components are declared; the components are resolved
        // by name in the render function instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
