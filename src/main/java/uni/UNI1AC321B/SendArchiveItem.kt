/*
 * Prepares the payload for sending one archive card and opens the group picker for it, with all
 * state passed in as refs shared with the caller. Each path fills exactly one pending payload ref
 * and clears the other. Builder exceptions become toast text through
 * resolveArchiveTransferErrorText, with a translated fallback. Any failure shows a toast and
 * returns before the picker is opened.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Tab 0 sends the local archive itself; other tabs download the uploaded dial package.
// Either way the group picker is opened with the payload's size and category.
fun sendArchiveItem(
  archiveSending: Ref<Boolean>,
  activeArchiveTab: Ref<Number>,
  pendingShareDownloadPayload: Ref<DeviceDialShareDownloadPayload?>,
  buildArchiveTransferPayload: (item: LocalArchiveCard) -> DeviceDialArchiveTransferPayload?,
  item: LocalArchiveCard,
  resolveArchiveTransferErrorText: (error: Any, fallback: String) -> String,
  pendingTransferItem: Ref<LocalArchiveCard?>,
  pendingTransferPayload: Ref<DeviceDialArchiveTransferPayload?>,
  groupPickerPayloadBytes: Ref<Number>,
  sumPayloadFileSizes: (files: UTSArray<DeviceDialArchiveTransferFile>) -> Number,
  groupPickerCategory: Ref<String>,
  showGroupPicker: Ref<Boolean>,
  buildUploadedDialDownloadPayload: (item: LocalArchiveCard) -> DeviceDialShareDownloadPayload?,
  sumShareDownloadFileSizes: (files: UTSArray<DeviceDialShareDownloadFile>) -> Number
): Unit {
  // While a send is already in progress, it only shows a toast and leaves every ref unchanged.
  if (archiveSending.value) {
    showToast(ShowToastOptions(
      title = t("me.archiveTransferInProgressToast") as String,
      icon = "none"
    ))
    return
  }
  if (numberEquals(activeArchiveTab.value, 0)) {
    // Clears any earlier share payload so that only the direct payload is pending when the picker
    // opens.
    pendingShareDownloadPayload.value = null
    var directPayload : DeviceDialArchiveTransferPayload? = null
    // An empty string means nothing was thrown. A builder that returns null without throwing gets
    // the generic failure toast instead.
    var directPayloadErrorText = ""
    try {
      directPayload = buildArchiveTransferPayload(item)
    } catch (error: Throwable) {
      directPayloadErrorText = resolveArchiveTransferErrorText(
        error,
        t("me.archiveTransferFailedToast") as String
      )
    }
    // This covers both a builder that threw and one that returned null.
    if (directPayload == null) {
      showToast(ShowToastOptions(
        title = if (directPayloadErrorText.length > 0) directPayloadErrorText else t("me.archiveTransferFailedToast") as String,
        icon = "none"
      ))
      return
    }
    pendingTransferItem.value = item
    pendingTransferPayload.value = directPayload
    groupPickerPayloadBytes.value = sumPayloadFileSizes(directPayload.files)
    groupPickerCategory.value = directPayload.category
    // The picker is opened last, after the item, payload, byte count and category are already set.
    showGroupPicker.value = true
    return
  }
  pendingTransferPayload.value = null
  var sharePayload : DeviceDialShareDownloadPayload? = null
  var sharePayloadErrorText = ""
  try {
    sharePayload = buildUploadedDialDownloadPayload(item)
  } catch (error: Throwable) {
    sharePayloadErrorText = resolveArchiveTransferErrorText(
      error,
      t("me.archiveTransferFailedToast") as String
    )
  }
  // An empty file list also counts as failure. For example, a payload with zero files and no
  // exception shows the clock-incomplete toast instead of opening the picker.
  if (sharePayload == null || numberEquals(sharePayload.files.length, 0)) {
    showToast(ShowToastOptions(
      title = if (sharePayloadErrorText.length > 0) sharePayloadErrorText else t("me.archiveTransferClockIncompleteToast") as String,
      icon = "none"
    ))
    return
  }
  // On this path pendingTransferItem is not written, and only the share payload is left pending.
  pendingShareDownloadPayload.value = sharePayload
  groupPickerPayloadBytes.value = sumShareDownloadFileSizes(sharePayload.files)
  groupPickerCategory.value = sharePayload.category
  showGroupPicker.value = true
}
