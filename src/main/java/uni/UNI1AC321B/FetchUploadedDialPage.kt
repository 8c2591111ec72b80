/*
 * Loads one page of uploaded dial cards into the archive list, replacing the list on reset or
 * appending to it otherwise. After the fetch, the caller's request token is compared with the
 * shared archive token, and the response is dropped if they differ or tab 1 is no longer active.
 * The loading-more flag blocks overlapping appends and is cleared in the finally block once a
 * fetch begins.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import kotlin.jvm.internal.Ref.ObjectRef

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun fetchUploadedDialPage(uploadedLoadingMore: Ref<Boolean>, reset: Boolean, uploadedPageIndex: Ref<Number>, uploadedPageSize: Number, requestToken: Number, archiveRequestToken: ObjectRef<Number>, activeArchiveTab: Ref<Number>, currentArchiveCards: Ref<UTSArray<LocalArchiveCard>>, uploadedHasMore: Ref<Boolean>, syncArchiveCardPreviewSlots: () -> Unit) {
    // A reset skips this guard, so it may run while an append is still in flight.
    if (uploadedLoadingMore.value && !reset) {
        return
    }
    // Example: with page index 3, an append requests page 4, while a reset always requests page 1.
    val nextPage: Number = if (reset) 1 else uploadedPageIndex.value + 1
    if (!reset) {
        uploadedLoadingMore.value = true
    }
    try {
        val pageData: UTSJSONObject = await(fetchUploadedDialCards(nextPage, uploadedPageSize, Date.now()) as UTSPromise<UTSJSONObject>) as UTSJSONObject
        // Stale response: no state is updated, but the finally block still clears the loading
        // flag.
        if (!numberEquals(requestToken, archiveRequestToken.element) || !numberEquals(activeArchiveTab.value, 1)) {
            return
        }
        val cards: UTSArray<LocalArchiveCard> = pageData.get("cards") as UTSArray<LocalArchiveCard>
        if (reset) {
            currentArchiveCards.value = cards
        } else {
            // Copies the existing cards, then appends each new card whose id is not already in the
            // merged list, so overlapping pages add nothing twice. Example: existing ids [a, b]
            // and page ids [b, c] give [a, b, c]. Each lookup is a linear scan.
            val merged: UTSArray<LocalArchiveCard> = UTSArray()
            var i: Number = 0
            while(i < currentArchiveCards.value.length){
                merged.push(currentArchiveCards.value.get(i))
                i = i + 1
            }
            var j: Number = 0
            while(j < cards.length){
                var duplicate = false
                var k: Number = 0
                while(k < merged.length){
                    if (merged.get(k).id == cards.get(j).id) {
                        duplicate = true
                        break
                    }
                    k = k + 1
                }
                if (!duplicate) {
                    merged.push(cards.get(j))
                }
                j = j + 1
            }
            currentArchiveCards.value = merged
        }
        // The page index advances only after a successful response that is still current.
        uploadedPageIndex.value = nextPage
        // hasMore may arrive either as a boolean or as text
        val hasMoreRaw = pageData.get("hasMore")
        // A non-boolean value counts as true only if its string form is exactly "true"; any other
        // value gives false.
        uploadedHasMore.value = if (UTSAndroid.`typeof`(hasMoreRaw) == "boolean") hasMoreRaw as Boolean else "" + toString_number_nullable(hasMoreRaw, 10) == "true"
        syncArchiveCardPreviewSlots()
    } catch (err: Throwable) {
        // Errors are acted on only for the current request on tab 1. A failed reset empties the
        // list instead of keeping the previous cards.
        if (numberEquals(requestToken, archiveRequestToken.element) && numberEquals(activeArchiveTab.value, 1)) {
            if (reset) {
                currentArchiveCards.value = UTSArray()
            }
            // Empty messages and the generic "[object Object]" text are suppressed, so no toast is
            // shown for them.
            val msg: String = if ("" + err != "" && "" + err != "[object Object]") "" + err else ""
            if (msg != "") {
                showToast(ShowToastOptions(msg, "none"))
            }
        }
    } finally {
        uploadedLoadingMore.value = false
    }
}
