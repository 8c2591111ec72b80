/*
 * Loads a page of the user's own ringtones, replacing the list on reset or appending to it
 * otherwise. Each call increments a shared request token. Results, error handling and flag
 * clearing take effect only while that token is still the latest, so a newer call supersedes an
 * older load.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import kotlin.jvm.internal.Ref.ObjectRef

internal suspend fun loadMyRingtonePage(reset: Boolean, ringtoneListLoading: Ref<Boolean>, ringtoneListLoadingMore: Ref<Boolean>, ringtoneRequestToken: ObjectRef<Number>, stopRingtonePlayback: () -> Unit, ringtonePayloadCache: ObjectRef<UTSJSONObject>, ringtonePageIndex: Ref<Number>, ringtonePageSize: Number, activeArchiveTab: Ref<Number>, mergeRingtoneCards: (cards: UTSArray<UTSJSONObject>, replace: Boolean) -> Unit, myRingtoneHasMore: Ref<Boolean>) {
    // A reset always proceeds, but an append is ignored while any load is running.
    if (!reset && (ringtoneListLoading.value || ringtoneListLoadingMore.value)) {
        return
    }
    ringtoneRequestToken.element = ringtoneRequestToken.element + 1
    val token: Number = ringtoneRequestToken.element
    if (reset) {
        ringtoneListLoading.value = true
        stopRingtonePlayback()
        // A reset stops playback and clears the payload cache before fetching.
        ringtonePayloadCache.element = _uO()
    } else {
        ringtoneListLoadingMore.value = true
    }
    val nextPage: Number = if (reset) 1 else ringtonePageIndex.value + 1
    try {
        val data: MyRingtonePage = await(fetchMyRingtoneCards(nextPage, ringtonePageSize))
        // Results also require tab 2 to be active, but the flags below are cleared whichever tab
        // is active.
        if (numberEquals(token, ringtoneRequestToken.element) && numberEquals(activeArchiveTab.value, 2)) {
            mergeRingtoneCards(data.cards, reset)
            ringtonePageIndex.value = nextPage
            myRingtoneHasMore.value = data.hasMore
        }
    } catch (err: Throwable) {
        if (numberEquals(token, ringtoneRequestToken.element)) {
            myRingtoneHasMore.value = false
        }
    } finally {
        // A superseded call leaves the flags alone, because the newer call set them and will clear
        // them itself.
        if (numberEquals(token, ringtoneRequestToken.element)) {
            ringtoneListLoading.value = false
            ringtoneListLoadingMore.value = false
        }
    }
}
