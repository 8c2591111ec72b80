/*
 * Drives a page that takes a signed-in user through closing their account in four stages: apply
 * with a reason, a cooling-off countdown, a final confirmation, and done. The companion's setup
 * keeps a status fetched by fetchCloseAccountStatus and derives one stage string from it. Most
 * labels, icons, colors and buttons are chosen from that stage. Each tap goes through a
 * confirmation modal, then into closeAccountByReason or openCloseAccount. A success reloads the
 * status, which recomputes the stage, and the render function that setup returns reads only these
 * reactive values plus the class rules in styles0.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour lives entirely in the companion's setup; the constructor only forwards the
 * instance and renderer to Page.
 */
open class GenSubpagesMeCloseAccount : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance and returns the render function; all refs, computed values
         * and handlers below live in this closure, so each open page has its own copies and the
         * render function reads them directly.
         */
        var setup: (__props: GenSubpagesMeCloseAccount) -> Any? = fun(__props: GenSubpagesMeCloseAccount): Any? {
            // getCurrentInstance is non-null while setup runs during component creation, so the !!
            // holds here; _ctx supplies $t to the template.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeCloseAccount
            val _cache = __ins.renderCache
            // Corner radius passed to the reason input as borderRadius.
            val INPUT_RADIUS: Number = 14
            // Length of the cooling-off period in milliseconds
            val COUNTDOWN_TOTAL_MS: Number = (7 * 24 * 60 * 60 * 1000)
            // Holds the text typed into the reason input; submitClose reads and trims it only at
            // the apply stage, so text left in it is not sent at later stages.
            val errorMessage = ref("")
            // Set while a status fetch is in flight; loadStatus uses it to drop overlapping calls,
            // such as onLoad and onShow both firing when the page opens, and confirmSubmit refuses
            // to open a modal while it is set.
            val isLoading = ref(false)
            // Set from the start of a close or revoke request until its promise settles, so a
            // second submit or revoke cannot race the first.
            val isSubmitting = ref(false)
            // Placeholder status of zero, false and empty values until the first fetch replaces
            // it; loadStatus assigns a whole new object rather than changing fields, which is what
            // makes every computed below re-evaluate.
            val status = ref(CloseAccountStatus(0, false, false, 0, 0, ""))
            // Looks a key up in the ux framework's locale with no arguments; text built in setup
            // goes through this helper, while the template calls _ctx.$t directly.
            val l = { message: String ->
                `$ux`.locale.i18n().t(message, null, null)
            }
            // Request failures are ignored here
            val setError = fun(error: Any?){
            }
            // Pads a date or time part to two digits: 7 becomes "07", while 12 stays "12".
            val formatTimeString = fun(value: Number): String {
                if (value < 10) {
                    return "0" + value.toString(10)
                }
                return "" + value.toString(10)
            }
            // Turns a millisecond timestamp into "YYYY-MM-DD HH:mm" using the Date getters,
            // returning an empty string for zero or negative input so an unset close time renders
            // as nothing.
            val formatTime = fun(value: Number): String {
                if (value <= 0) {
                    return ""
                }
                val date = Date(value)
                val year = date.getFullYear()
                // getMonth counts from zero, so January (0) becomes "01".
                val month = formatTimeString(date.getMonth() + 1)
                val day = formatTimeString(date.getDate())
                val hour = formatTimeString(date.getHours())
                val minute = formatTimeString(date.getMinutes())
                return "${year.toString(10)}-${month}-${day} ${hour}:${minute}"
            }
            // Waits 400 ms before relaunching to the login page, which leaves room for the toast
            // that submitClose shows just before calling this.
            val cleanupForLogout = fun(){
                setTimeout(fun(){
                    relaunchWithAuth("/subpages/me/login")
                }, 400)
            }
            // Fetches the current close-account state and replaces status with it; does nothing
            // for a logged-out user or while a previous fetch is pending.
            val loadStatus = fun(){
                if (!isLoggedIn()) {
                    return
                }
                // Only one fetch runs at a time; a call made while one is pending returns at once
                // instead of queuing, so its caller sees the older status until that fetch
                // completes.
                if (isLoading.value) {
                    return
                }
                isLoading.value = true
                // The whole status object is replaced, which makes every computed that reads
                // status.value re-evaluate together.
                fetchCloseAccountStatus().then(fun(result: CloseAccountStatus){
                    status.value = result
                }).`catch`(fun(error: Any?){
                    setError(error)
                }).`finally`(fun(){
                    isLoading.value = false
                })
            }
            // Current stage: apply, cooling, finalize or done
            val submitLabel = computed(fun(): String {
                // confirmed is checked first, so a confirmed status reads as done even when
                // hasApplication is false. After that, no application means apply, remaining
                // duration means cooling, and zero or negative duration with an application means
                // finalize. Example: hasApplication true, confirmed false, duration 3,600,000
                // gives cooling.
                if (status.value.confirmed) {
                    return "done"
                }
                if (!status.value.hasApplication) {
                    return "apply"
                }
                if (status.value.duration > 0) {
                    return "cooling"
                }
                return "finalize"
            }
            )
            // Each of these four flags matches exactly one stage, and submitLabel always returns
            // one of the four, so exactly one flag is true at a time; the template and the icon,
            // color and class values below branch on them.
            val showReasonInput = computed(fun(): Boolean {
                return submitLabel.value == "apply"
            }
            )
            val showCountdown = computed(fun(): Boolean {
                return submitLabel.value == "cooling"
            }
            )
            val showFinalize = computed(fun(): Boolean {
                return submitLabel.value == "finalize"
            }
            )
            val showRevoke = computed(fun(): Boolean {
                return submitLabel.value == "done"
            }
            )
            // Picks the translated heading for the stage, falling back to the apply heading.
            val statusTitle = computed(fun(): String {
                if (submitLabel.value == "cooling") {
                    return l("me.closeAccountPageCoolingTitle")
                }
                if (submitLabel.value == "finalize") {
                    return l("me.closeAccountPageFinalizeTitle")
                }
                if (submitLabel.value == "done") {
                    return l("me.closeAccountPageDoneTitle")
                }
                return l("me.closeAccountPageApplyTitle")
            }
            )
            // Stage summary text; besides the header, submitClose shows it as the toast when the
            // server returns an empty message.
            val statusSummary = computed(fun(): String {
                if (submitLabel.value == "cooling") {
                    return l("me.closeAccountPageCoolingSummary")
                }
                if (submitLabel.value == "finalize") {
                    return l("me.closeAccountPageFinalizeSummary")
                }
                if (submitLabel.value == "done") {
                    return l("me.closeAccountPageDoneSummary")
                }
                return l("me.closeAccountPageApplySummary")
            }
            )
            // Finalize and done share an icon but get different colors and classes below; apply
            // falls through to the attention icon.
            val statusIcon = computed(fun(): String {
                if (showCountdown.value) {
                    return "hourglass-outline"
                }
                if (showFinalize.value || showRevoke.value) {
                    return "closecircle-filled"
                }
                return "attention-outline"
            }
            )
            val statusIconColor = computed(fun(): String {
                if (showCountdown.value) {
                    return "#f08c00"
                }
                if (showFinalize.value) {
                    return "#ff5a5f"
                }
                if (showRevoke.value) {
                    return "#ff4d4f"
                }
                return "#ff9f43"
            }
            )
            // Returns the base status-icon class plus one stage class, both defined in styles0, so
            // the circle's shape is shared and only its background varies.
            val statusIconClass = computed(fun(): String {
                if (showCountdown.value) {
                    return "status-icon status-icon-cooling"
                }
                if (showFinalize.value) {
                    return "status-icon status-icon-finalize"
                }
                if (showRevoke.value) {
                    return "status-icon status-icon-done"
                }
                return "status-icon status-icon-apply"
            }
            )
            // Close time and reason summary are shown in the cooling and finalize stages;
            // showReasonSummary also gates the revoke and finalize buttons in the template.
            val showCloseTime = computed(fun(): Boolean {
                return showCountdown.value || showFinalize.value
            }
            )
            val showReasonSummary = computed(fun(): Boolean {
                return showCountdown.value || showFinalize.value
            }
            )
            // Empty when the server gives no positive closeTime, which also hides that line in the
            // detail list; otherwise the translated prefix is joined to the formatted time.
            val closeTimeSummary = computed(fun(): String {
                if (status.value.closeTime <= 0) {
                    return ""
                }
                return l("me.closeAccountPageCloseTimePrefix") + formatTime(status.value.closeTime)
            }
            )
            // Trims the stored reason so a whitespace-only reason counts as empty and its detail
            // line is hidden.
            val reasonSummary = computed(fun(): String {
                val reason = status.value.reason.trim()
                if (reason.length == 0) {
                    return ""
                }
                return l("me.closeAccountPageReasonPrefix") + reason
            }
            )
            // Splits a millisecond duration into days, hours, minutes and seconds and leaves out
            // leading zero units; negative input is treated as zero. Example: 90,061,000 ms is 1
            // day plus 3,661,000 ms, which gives 1 hour, 1 minute and 1 second, so all four units
            // appear; 61,000 ms gives only minute 1 and second 1.
            val formatDurationText = fun(value: Number): String {
                val totalMs = if (value > 0) {
                    value
                } else {
                    0
                }
                val day = Math.floor(totalMs / (24 * 60 * 60 * 1000))
                // Each part takes the remainder below the next larger unit before dividing, so
                // hours stay within 0 to 23 and minutes and seconds within 0 to 59.
                val hour = Math.floor(totalMs % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))
                val minute = Math.floor(totalMs % (60 * 60 * 1000) / (60 * 1000))
                val second = Math.floor(totalMs % (60 * 1000) / 1000)
                if (day > 0) {
                    return "${day.toString(10)}${l("me.closeAccountPageDayUnit")} ${hour.toString(10)}${l("me.closeAccountPageHourUnit")} ${minute.toString(10)}${l("me.closeAccountPageMinuteUnit")} ${second.toString(10)}${l("me.closeAccountPageSecondUnit")}"
                }
                if (hour > 0) {
                    return "${hour.toString(10)}${l("me.closeAccountPageHourUnit")} ${minute.toString(10)}${l("me.closeAccountPageMinuteUnit")} ${second.toString(10)}${l("me.closeAccountPageSecondUnit")}"
                }
                if (minute > 0) {
                    return "${minute.toString(10)}${l("me.closeAccountPageMinuteUnit")} ${second.toString(10)}${l("me.closeAccountPageSecondUnit")}"
                }
                return "${second.toString(10)}${l("me.closeAccountPageSecondUnit")}"
            }
            // duration changes only when loadStatus replaces status, so this text updates on each
            // reload rather than ticking by itself, and it shows the ended text once duration is
            // zero or less.
            val countdownText = computed(fun(): String {
                if (status.value.duration <= 0) {
                    return l("me.closeAccountPageDurationEnded")
                }
                return formatDurationText(status.value.duration)
            }
            )
            // Share of the cooling-off period already used, rounded down to a whole percent and
            // kept within 0 to 100; finalize and any non-positive duration read as 100.
            val progressPercent = computed(fun(): Number {
                if (showFinalize.value) {
                    return 100
                }
                if (status.value.duration <= 0) {
                    return 100
                }
                // Example: with 151,200,000 ms left of the 604,800,000 ms total, (604,800,000 −
                // 151,200,000) × 100 / 604,800,000 = 75; a duration longer than the total gives a
                // negative value, which is clamped to 0 below.
                var percent = Math.floor(((COUNTDOWN_TOTAL_MS - status.value.duration) * 100) / COUNTDOWN_TOTAL_MS)
                if (percent < 0) {
                    percent = 0
                }
                if (percent > 100) {
                    return 100
                }
                return percent
            }
            )
            // Sends the close request for both the apply and finalize buttons; isSubmitting guards
            // against a second call while one is pending.
            val submitClose = fun(){
                if (isSubmitting.value) {
                    return
                }
                isSubmitting.value = true
                // submitLabel is read when the request starts, not when the modal opened, so a
                // status reload that lands while the modal is up still changes which reason is
                // sent.
                val reason = if (submitLabel.value == "apply") {
                    errorMessage.value.trim()
                } else {
                    ""
                }
                // The toast falls back to the stage summary read before any reload, so it
                // describes the stage the user acted from.
                closeAccountByReason(reason).then(fun(result: CloseAccountResult){
                    var message = result.msg
                    if (message.length == 0) {
                        message = statusSummary.value
                    }
                    showToast(ShowToastOptions(title = message, icon = "none"))
                    // When destroyed is set the status is not reloaded; the page relaunches to
                    // login after the delay instead.
                    if (result.destroyed) {
                        cleanupForLogout()
                        return
                    }
                    // Reloads so the new stage, such as cooling after a successful apply, drives
                    // the page; isSubmitting is still set here, but loadStatus checks only
                    // isLoading.
                    loadStatus()
                }).`catch`(fun(error: Any?){
                    setError(error)
                }).`finally`(fun(){
                    // Runs after the success or failure handler, releasing the submit guard in
                    // both cases.
                    isSubmitting.value = false
                })
            }
            // Asks the user to confirm before submitClose runs; finalize only selects the modal's
            // title and content, while what is sent still depends on the current stage. Taps while
            // a request or fetch is pending are ignored.
            val confirmSubmit = fun(finalize: Boolean){
                if (isSubmitting.value || isLoading.value) {
                    return
                }
                val title = if (finalize) {
                    l("me.closeAccountPageFinalizeConfirmTitle")
                } else {
                    l("me.closeAccountPageConfirmTitle")
                }
                val content = if (finalize) {
                    l("me.closeAccountPageFinalizeConfirmContent")
                } else {
                    l("me.closeAccountPageConfirmContent")
                }
                // submitClose runs only when the user presses confirm; cancelling leaves all state
                // as it was.
                showModal(ShowModalOptions(title = title, content = content, success = fun(res: ShowModalSuccess){
                    if (res.confirm) {
                        submitClose()
                    }
                }))
            }
            val onSubmitTap = fun(){
                confirmSubmit(false)
            }
            // The finalize button is visible in both cooling and finalize, so during cooling this
            // shows a locked toast instead of opening the modal.
            val onFinalizeTap = fun(){
                if (showCountdown.value) {
                    showToast(ShowToastOptions(title = l("me.closeAccountPageCoolingLockedToast"), icon = "none"))
                    return
                }
                confirmSubmit(true)
            }
            // Withdraws the pending closure through openCloseAccount under the same submit guard
            // as submitClose, shows a toast, then reloads status so the page moves to whatever
            // stage the server now reports.
            val openRevoke = fun(){
                if (isSubmitting.value) {
                    return
                }
                isSubmitting.value = true
                openCloseAccount().then(fun(result: String){
                    var message = result
                    // An empty result string is replaced by the translated revoke label, so an
                    // empty server reply still gets toast text.
                    if (message.length == 0) {
                        message = l("me.closeAccountPageRevoke")
                    }
                    showToast(ShowToastOptions(title = message, icon = "none"))
                    loadStatus()
                }).`catch`(fun(error: Any?){
                    setError(error)
                }).`finally`(fun(){
                    isSubmitting.value = false
                })
            }
            // Unlike confirmSubmit, this checks only isSubmitting, so the revoke modal can open
            // while a status fetch is running.
            val onRevokeTap = fun(){
                if (isSubmitting.value) {
                    return
                }
                showModal(ShowModalOptions(title = l("me.closeAccountPageRevokeConfirmTitle"), content = l("me.closeAccountPageRevokeConfirmContent"), success = fun(res: ShowModalSuccess){
                    if (res.confirm) {
                        openRevoke()
                    }
                }))
            }
            // Relaunches straight to login with no delay; wired to the button shown in the done
            // stage.
            val goLogin = fun(){
                relaunchWithAuth("/subpages/me/login")
            }
            // If guardPageAccess returns false the first fetch is skipped here, although onShow
            // still calls loadStatus, which then relies on its own isLoggedIn check.
            onLoad(fun(_options: OnLoadOptions){
                if (!guardPageAccess("/subpages/me/close-account")) {
                    return
                }
                loadStatus()
            }
            )
            // Runs each time the page becomes visible, so coming back to it refreshes both the
            // translated title and the close-account status.
            onShow(fun(){
                setNavigationBarTitle(SetNavigationBarTitleOptions(title = l("pageTitles.closeAccount")))
                loadStatus()
            }
            )
            return fun(): Any? {
                // The ux-* tags resolve to their component classes, while progress is resolved by
                // name alone.
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_progress = resolveComponent("progress")
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                // Nesting is page, scroll, then one auth-page view holding the status card, the
                // optional reason card, the action buttons and the tips card, in that order.
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "auth-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
                                            0
                                        ), "padding" to _uA(
                                            0
                                        ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_view, _uM("class" to "status-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_view, _uM("class" to "status-header"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_view, _uM("class" to _nC(statusIconClass.value)), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(_component_ux_icon, _uM("type" to statusIcon.value, "size" to 26, "color" to statusIconColor.value), null, 8, _uA(
                                                                            "type",
                                                                            "color"
                                                                        ))
                                                                    )
                                                                }
                                                                ), "_" to 1), 8, _uA(
                                                                    "class"
                                                                )),
                                                                _cV(_component_ux_view, _uM("class" to "status-copy"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(
                                                                        _cV(_component_ux_text, _uM("class" to "status-title", "text" to statusTitle.value, "size" to 20, "bold" to ""), null, 8, _uA(
                                                                            "text"
                                                                        )),
                                                                        _cV(_component_ux_text, _uM("class" to "status-summary", "text" to statusSummary.value, "size" to 14), null, 8, _uA(
                                                                            "text"
                                                                        ))
                                                                    )
                                                                }
                                                                ), "_" to 1))
                                                            )
                                                        }
                                                        ), "_" to 1)),
                                                        if (isTrue(showCloseTime.value)) {
                                                            // Countdown block for cooling and finalize; in
                                                            // finalize duration is zero or less, so it shows the
                                                            // ended text over a full bar.
                                                            _cV(_component_ux_view, _uM("key" to 0, "class" to "countdown-section"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    _cV(_component_ux_text, _uM("class" to "countdown-label", "text" to _ctx.`$t`("me.closeAccountPageCountdownLabel"), "size" to 13), null, 8, _uA(
                                                                        "text"
                                                                    )),
                                                                    _cV(_component_ux_view, _uM("class" to "countdown-display"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ux_text, _uM("class" to "countdown-text", "text" to countdownText.value, "size" to 17, "bold" to ""), null, 8, _uA(
                                                                                "text"
                                                                            ))
                                                                        )
                                                                    }
                                                                    ), "_" to 1)),
                                                                    _cV(_component_progress, _uM("class" to "cooling-progress", "percent" to progressPercent.value, "activeColor" to "#ff9f43", "show-info" to false, "stroke-width" to 8, "border-radius" to 999), null, 8, _uA(
                                                                        "percent"
                                                                    ))
                                                                )
                                                            }
                                                            ), "_" to 1))
                                                        } else {
                                                            // The v-if comment node keeps this child's slot in
                                                            // the array while the block is hidden, so the keyed
                                                            // siblings keep stable positions.
                                                            _cC("v-if", true)
                                                        },
                                                        if (isTrue(closeTimeSummary.value.length > 0 || reasonSummary.value.length > 0)) {
                                                            _cV(_component_ux_view, _uM("key" to 1, "class" to "status-detail-list"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                return _uA(
                                                                    if (closeTimeSummary.value.length > 0) {
                                                                        _cV(_component_ux_text, _uM("key" to 0, "class" to "status-detail", "text" to closeTimeSummary.value, "size" to 13), null, 8, _uA(
                                                                            "text"
                                                                        ))
                                                                    } else {
                                                                        _cC("v-if", true)
                                                                    },
                                                                    if (reasonSummary.value.length > 0) {
                                                                        _cV(_component_ux_text, _uM("key" to 1, "class" to "status-detail", "text" to reasonSummary.value, "size" to 13), null, 8, _uA(
                                                                            "text"
                                                                        ))
                                                                    } else {
                                                                        _cC("v-if", true)
                                                                    }
                                                                )
                                                            }
                                                            ), "_" to 1))
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    )
                                                }
                                                ), "_" to 1))
                                            )
                                        }
                                        ), "_" to 1)),
                                        if (isTrue(showReasonInput.value)) {
                                            // Reason input appears only at the apply stage, the
                                            // only stage at which submitClose sends its text.
                                            _cV(_component_ux_card, _uM("key" to 0, "class" to "reason-card", "direction" to "column", "margin" to _uA(
                                                0
                                            ), "padding" to _uA(
                                                0
                                            ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_view, _uM("class" to "reason-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_text, _uM("class" to "field-label", "text" to _ctx.`$t`("me.closeAccountPageReasonLabel"), "size" to 13), null, 8, _uA(
                                                                "text"
                                                            )),
                                                            _cV(_component_ux_input, _uM("modelValue" to errorMessage.value, "onUpdate:modelValue" to fun(`value`: String){
                                                                // Two-way binding: typing writes back into
                                                                // errorMessage through trySetRefValue, and
                                                                // modelValue re-renders from it.
                                                                trySetRefValue(errorMessage, `value`)
                                                            }, "class" to "field-input", "placeholder" to _ctx.`$t`("me.closeAccountPageReasonPlaceholder"), "borderRadius" to INPUT_RADIUS), null, 8, _uA(
                                                                "modelValue",
                                                                "placeholder"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                )
                                            }
                                            ), "_" to 1))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cV(_component_ux_view, _uM("class" to "action-section"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                if (isTrue(showReasonInput.value)) {
                                                    _cV(_component_ux_view, _uM("key" to 0), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.closeAccountPageSubmit"), "theme" to "warning", "onClick" to onSubmitTap), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(showReasonSummary.value)) {
                                                    _cV(_component_ux_view, _uM("key" to 1, "class" to "action-button-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.closeAccountPageRevoke"), "theme" to "success", "onClick" to onRevokeTap), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(showReasonSummary.value)) {
                                                    _cV(_component_ux_view, _uM("key" to 2, "class" to "action-button-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.closeAccountPageFinalize"), "theme" to "error", "onClick" to onFinalizeTap), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                } else {
                                                    _cC("v-if", true)
                                                },
                                                if (isTrue(showRevoke.value)) {
                                                    // Only in the done stage; this button goes to login
                                                    // at once, unlike the 400 ms delayed path taken
                                                    // after the account is destroyed.
                                                    _cV(_component_ux_view, _uM("key" to 3, "class" to "action-button-gap"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cV(_component_ux_button, _uM("text" to _ctx.`$t`("me.closeAccountPageBackLogin"), "theme" to "primary", "onClick" to goLogin), null, 8, _uA(
                                                                "text"
                                                            ))
                                                        )
                                                    }
                                                    ), "_" to 1))
                                                } else {
                                                    _cC("v-if", true)
                                                }
                                            )
                                        }
                                        ), "_" to 1)),
                                        _cV(_component_ux_card, _uM("class" to "tips-card", "direction" to "column", "margin" to _uA(
                                            0
                                        ), "padding" to _uA(
                                            0
                                        ), "radius" to 24), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_view, _uM("class" to "tips-card-inner"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_view, _uM("class" to "tips-header"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_icon, _uM("type" to "info-filled", "size" to 18)),
                                                                _cV(_component_ux_text, _uM("class" to "tips-title", "text" to _ctx.`$t`("me.closeAccountPageTipsTitle"), "size" to 16, "bold" to ""), null, 8, _uA(
                                                                    "text"
                                                                ))
                                                            )
                                                        }
                                                        ), "_" to 1)),
                                                        _cV(_component_ux_view, _uM("class" to "tips-list"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cV(_component_ux_text, _uM("class" to "tips-item", "text" to _ctx.`$t`("me.closeAccountPageTipOne"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("class" to "tips-item", "text" to _ctx.`$t`("me.closeAccountPageTipTwo"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("class" to "tips-item", "text" to _ctx.`$t`("me.closeAccountPageTipThree"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("class" to "tips-item", "text" to _ctx.`$t`("me.closeAccountPageTipFour"), "size" to 13), null, 8, _uA(
                                                                    "text"
                                                                ))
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
                    )
                }
                ), "_" to 1))
            }
        }
        /**
         * Component options the framework reads; this page declares no props, emits, injections or
         * local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Normalized once on first access from styles0, whose getter builds a fresh map on every
         * read.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // Class rules used by the template; status-icon sets the shared 56-unit circle,
                // and the four status-icon-* rules only change its background per stage.
                return _uM("auth-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "status-card-inner" to _pS(_uM("paddingTop" to 24, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "status-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "status-icon" to _pS(_uM("width" to 56, "height" to 56, "borderTopLeftRadius" to 28, "borderTopRightRadius" to 28, "borderBottomRightRadius" to 28, "borderBottomLeftRadius" to 28, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "status-icon-apply" to _pS(_uM("backgroundColor" to "#fff4e8")), "status-icon-cooling" to _pS(_uM("backgroundColor" to "#fff7e8")), "status-icon-finalize" to _pS(_uM("backgroundColor" to "#fff0f0")), "status-icon-done" to _pS(_uM("backgroundColor" to "#ffeceb")), "status-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "marginLeft" to 14)), "status-summary" to _pS(_uM("marginTop" to 8)), "countdown-section" to _pS(_uM("marginTop" to 22, "display" to "flex", "flexDirection" to "column")), "countdown-display" to _pS(_uM("marginTop" to 10, "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "backgroundColor" to "#fff8ef")), "cooling-progress" to _pS(_uM("marginTop" to 12)), "status-detail-list" to _pS(_uM("marginTop" to 18, "display" to "flex", "flexDirection" to "column")), "status-detail" to _pS(_uM("marginTop" to 10)), "reason-card" to _pS(_uM("marginTop" to 16)), "reason-card-inner" to _pS(_uM("paddingTop" to 20, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "action-section" to _pS(_uM("marginTop" to 18, "display" to "flex", "flexDirection" to "column")), "action-button-gap" to _pS(_uM("marginTop" to 12)), "tips-card" to _pS(_uM("marginTop" to 18)), "tips-card-inner" to _pS(_uM("paddingTop" to 20, "paddingRight" to 22, "paddingBottom" to 22, "paddingLeft" to 22)), "tips-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "tips-title" to _pS(_uM("marginLeft" to 8)), "tips-list" to _pS(_uM("marginTop" to 10, "display" to "flex", "flexDirection" to "column")), "tips-item" to _pS(_uM("marginTop" to 10)))
            }
    }
}
