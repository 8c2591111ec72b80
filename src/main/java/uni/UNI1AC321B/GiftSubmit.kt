/*
 * Checks the gift form, uploads each picked draft group in order, creates the gift from the
 * resulting payloads and then navigates back. submitting blocks a second run and is cleared after
 * both success and failure; statusText shows upload progress and is cleared on error.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitGift(
    submitting: Ref<Boolean>,
    codeInput: Ref<String>,
    t: (String) -> String,
    pickedDrafts: () -> UTSArray<GiftDraftGroup>,
    pickedFileCount: () -> Number,
    tv: (String, UTSJSONObject?) -> String,
    pickedBytes: () -> Number,
    statusText: Ref<String>,
    titleInput: Ref<String>,
    noteInput: Ref<String>,
    slotOfIndex: (Number) -> Number,
    buildUploadingText: (Number, Number, String, Number, Number) -> String
) {
    if (submitting.value) return
    val code = normalizeDeviceInput(codeInput.value)
    if (!isDeviceInputValid(code)) {
        showToast(ShowToastOptions(title = t("gift.codeInvalid"), icon = "none"))
        return
    }
    val drafts = pickedDrafts()
    if (numberEquals(drafts.length, 0)) {
        showToast(ShowToastOptions(title = t("gift.pickContentToast"), icon = "none"))
        return
    }
    // Limits are checked only once there is content; each failing check shows a toast and returns
    // before submitting is set.
    if (pickedFileCount() > GIFT_MAX_FILES) {
        showToast(ShowToastOptions(title = tv("gift.tooManyFilesToast", _uO("max" to GIFT_MAX_FILES)), icon = "none"))
        return
    }
    if (pickedBytes() > GIFT_MAX_BYTES) {
        showToast(ShowToastOptions(title = t("gift.tooLargeToast"), icon = "none"))
        return
    }
    submitting.value = true
    try {
        val payloads = UTSArray<GiftGroupPayload>()
        var slot: Number = 0
        // Groups upload one at a time, so payloads keeps the same order as drafts; a failed upload
        // skips the remaining groups and goes to the catch.
        while (slot < drafts.length) {
            val draft = drafts[slot]
            val gb = slotOfIndex(slot)
            statusText.value = buildUploadingText(slot + 1, drafts.length, draft.title, 0, draft.files.length)
            // Progress callback reads the current slot when it fires
            val payload = uploadGiftGroup(draft, gb) { progress ->
                statusText.value = buildUploadingText(slot + 1, drafts.length, draft.title, progress.current, progress.total)
            }.await()
            payloads.push(payload)
            slot += 1
        }

        statusText.value = t("gift.creatingStatus")
        // An empty trimmed title falls back to the localized default title, while the note may
        // stay empty.
        val giftTitle = titleInput.value.trim()
        val giftNote = noteInput.value.trim()
        createGift(
            code,
            if (giftTitle.length > 0) giftTitle else t("gift.defaultTitle"),
            giftNote,
            payloads
        ).await()

        showToast(ShowToastOptions(title = t("gift.createSuccessToast"), icon = "success"))
        // The 700 ms delay holds navigation so the success toast can show first.
        setTimeout({ navigateBack(null) }, 700)
    } catch (e: Throwable) {
        val em = "$e"
        // The error text is shown unless it is empty or the generic object string, and in those
        // cases the localized failure message is used.
        showToast(ShowToastOptions(title = (if (em.length > 0 && em != "[object Object]") em else t("gift.createFailedToast")), icon = "none"))
        statusText.value = ""
    }
    submitting.value = false
}
