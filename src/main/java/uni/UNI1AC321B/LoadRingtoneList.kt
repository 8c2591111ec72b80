/*
 * Loads one page of ringtone cards, either restarting at page 1 or appending the next page. Each
 * call bumps a shared token. After the await, items, errors and flag clearing apply only if no
 * newer call has started, so a superseded response is dropped.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/** 加载或刷新铃声列表；loadToken 用于丢弃过期请求的结果 */
suspend fun loadRingtoneList(
    reset: Boolean,
    loading: Ref<Boolean>,
    loadingMore: Ref<Boolean>,
    loadToken: Ref<Number>,
    clearPlayTimer: () -> Unit,
    playingId: Ref<String>,
    playProgress: Ref<Number>,
    payloadCache: Ref<UTSJSONObject>,
    pageIndex: Ref<Number>,
    PAGE_SIZE: Number,
    activeTopic: Ref<String>,
    committedKeyword: Ref<String>,
    sortValue: Ref<String>,
    applyItems: (UTSArray<UTSJSONObject>, Boolean) -> Unit,
    hasMore: Ref<Boolean>,
    refresherTriggered: Ref<Boolean>
) {
    // An append is ignored while any load runs. A reset always proceeds and supersedes the running
    // load through the token.
    if (!reset && (loading.value || loadingMore.value)) { return }
    loadToken.value = loadToken.value + 1
    val token = loadToken.value
    if (reset) {
        loading.value = true
        clearPlayTimer()
        playingId.value = ""
        playProgress.value = 0
        payloadCache.value = _uO()
    } else {
        loadingMore.value = true
    }
    // For example, pageIndex 3 gives nextPage 4 when appending.
    val nextPage = if (reset) 1 else pageIndex.value + 1
    try {
        val result = fetchRingtoneList(
            nextPage,
            PAGE_SIZE,
            activeTopic.value,
            committedKeyword.value,
            sortValue.value
        ).await()
        if (!numberEquals(token, loadToken.value)) return
        val mapped = UTSArray<UTSJSONObject>()
        var i: Number = 0
        while (i < result.rows.length) {
            mapped.push(toRingtoneCardJson(result.rows[i]))
            i = i + 1
        }
        applyItems(mapped, reset)
        // The page index advances only on a current success, so a failed append retries the same
        // page.
        pageIndex.value = nextPage
        hasMore.value = result.hasMore
    } catch (e: Throwable) {
        if (numberEquals(token, loadToken.value)) { hasMore.value = false }
    } finally {
        // Only the latest call clears the flags. A superseded call leaves them to the newer one.
        if (numberEquals(token, loadToken.value)) {
            loading.value = false
            loadingMore.value = false
            refresherTriggered.value = false
        }
    }
}
