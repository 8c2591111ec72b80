// Stands in for the uni-app x prompt APIs (showToast, showModal, showLoading, hideLoading,
// showActionSheet) and previewImage's viewer. Nothing is drawn: [Overlays] holds what is showing,
// gives the lines shown under the screen outline, and lets a driver answer modals and action sheets.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.UniScreen
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

object Overlays {
    var toast: ShowToastOptions? = null; private set
    var loading: ShowLoadingOptions? = null; private set
    /** Open modals, oldest first; the last one is on top. */
    val modals = ArrayList<ShowModalOptions>()
    var actionSheet: ShowActionSheetOptions? = null; private set
    /** The image viewer opened by previewImage: the image shown and all of them. */
    var preview: Pair<String, List<String>>? = null; private set
    /** Told each overlay line as it appears (a driver prints every toast and modal). */
    var onShow: ((line: String) -> Unit)? = null
    private var toastTimer: Runnable? = null

    init { UniScreen.extraLines.add { lines() } }

    private fun toastLine(t: ShowToastOptions) = "toast: ${t.title}" + (t.icon?.takeIf { it != "none" }?.let { " ($it)" } ?: "")
    private fun modalLine(m: ShowModalOptions) = "modal: ${m.title ?: ""} / ${m.content ?: ""}" +
        (if (m.showCancel != false) " [${m.cancelText ?: "Cancel"}]" else "") + " [${m.confirmText ?: "OK"}]"
    private fun sheetLine(s: ShowActionSheetOptions) = "action sheet: " + s.itemList.mapIndexed { i, it -> "$i) $it" }.joinToString(" ")

    /** The lines to append under the screen outline, one per overlay showing. */
    fun lines(): List<String> = buildList {
        toast?.let { add(toastLine(it)) }
        loading?.let { add("loading: ${it.title}") }
        preview?.let { (cur, all) -> add("preview: $cur (${all.indexOf(cur) + 1}/${all.size})") }
        modals.forEach { add(modalLine(it)) }
        actionSheet?.let { add(sheetLine(it)) }
    }

    internal fun showToast(o: ShowToastOptions) {
        loading = null
        toastTimer?.let { UniHost.cancel(it) }
        toast = o
        toastTimer = UniHost.postDelayed((o.duration?.toLong() ?: 1500L)) { if (toast === o) toast = null }
        onShow?.invoke(toastLine(o))
    }

    internal fun showLoading(o: ShowLoadingOptions) {
        toast = null
        loading = o
        onShow?.invoke("loading: ${o.title}")
    }

    internal fun hideLoading() { loading = null }

    internal fun showModal(o: ShowModalOptions) { modals.add(o); onShow?.invoke(modalLine(o)) }

    /** Answers the top modal: its success gets confirm or cancel. */
    fun answerModal(confirm: Boolean) {
        val m = modals.removeLastOrNull() ?: error("no modal is showing")
        m.success?.invoke(ShowModalSuccess(confirm, !confirm))
    }

    internal fun showActionSheet(o: ShowActionSheetOptions) { actionSheet = o; onShow?.invoke(sheetLine(o)) }

    /** Taps item [index] of the action sheet. */
    fun answerActionSheet(index: Int) {
        val s = actionSheet ?: error("no action sheet is showing")
        require(index in s.itemList.indices) { "no item $index in the action sheet" }
        actionSheet = null
        s.success?.invoke(ShowActionSheetSuccess(index))
    }

    /** Dismisses the action sheet without a choice (its caller gets no success). */
    fun cancelActionSheet() { actionSheet ?: error("no action sheet is showing"); actionSheet = null }

    internal fun showPreview(current: String, urls: List<String>) {
        preview = current to urls
        onShow?.invoke("preview: $current (${urls.indexOf(current) + 1}/${urls.size})")
    }

    fun closePreview() { preview = null }

    /** Clears every overlay (a new app start). */
    fun reset() {
        toastTimer?.let { UniHost.cancel(it) }
        toast = null; loading = null; modals.clear(); actionSheet = null; preview = null
    }
}

val showToast: (options: ShowToastOptions) -> Unit = { Overlays.showToast(it) }
val showModal: (options: ShowModalOptions) -> Unit = { Overlays.showModal(it) }
val showLoading: (options: ShowLoadingOptions) -> Unit = { Overlays.showLoading(it) }
val showActionSheet: (options: ShowActionSheetOptions) -> Unit = { Overlays.showActionSheet(it) }

/** Called both as `hideLoading()` and `hideLoading(null)`, so it is an object with a defaulted invoke. */
object hideLoading {
    operator fun invoke(options: Any? = null) = Overlays.hideLoading()
}
