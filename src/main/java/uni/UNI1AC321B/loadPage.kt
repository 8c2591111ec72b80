/*
 * Fetches one page of gift items into shared reactive state, either replacing the list on a reset
 * or appending to it. Three guards keep calls from overlapping: the two loading flags and a
 * module-level set of the items Refs that have a reset running. After a successful fetch, the page
 * index and the more-pages flag are updated. Both loading flags are cleared at the end whether the
 * fetch succeeded or failed.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/**
 * Holds the items Refs whose reset is in progress, compared by object identity, so only calls that
 * share the same Ref object block each other.
 */
private val resetsInFlight: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

/**
 * 加载分页数据（首次或追加）
 *
 * @param reset - true 重新加载，false 追加
 */
suspend fun loadPage(loadingMore: Ref<Boolean>, loadingFirst: Ref<Boolean>, reset: Boolean, pageIndex: Ref<Number>, items: Ref<UTSArray<GiftItem>>, pageSize: Number, hasMore: Ref<Boolean>) {
    // An append in flight blocks every call. A running first load blocks a second reset, and any
    // running reset blocks an append.
    if (loadingMore.value) {
        return
    }
    if (!reset && resetsInFlight.contains(items)) {
        return
    }
    if (loadingFirst.value && reset) {
        return
    }
    val nextPage = if (reset) {
        1
    } else {
        // For example, pageIndex 3 requests page 4.
        pageIndex.value + 1
    }
    if (reset) {
        // The first-load flag turns on only when the list is empty, so refreshing a list that
        // already has items does not show the first-load state.
        loadingFirst.value = numberEquals(items.value.length, 0)
        resetsInFlight.add(items)
    } else {
        loadingMore.value = true
    }
    try {
        val result = await(fetchGiftList(nextPage, pageSize))
        if (reset) {
            items.value = result.items
        } else {
            val merged = UTSArray<GiftItem>()
            run {
                var i = 0
                while(i < items.value.length){
                    val gift = items.value[i]
                    merged.push(gift)
                    i = i + 1
                }
            }
            // 追加新数据，跳过 id 已存在的项
            run {
                var i = 0
                while(i < result.items.length){
                    val gift = result.items[i]
                    // Checks against merged, which already includes the new items added so far.
                    // Existing ids [1,2] plus a response of [2,3,3] give [1,2,3].
                    val isDuplicate = fun (): Boolean {
                        var j = 0
                        while(j < merged.length){
                            val existing = merged[j]
                            if ((existing.id == gift.id) == true) {
                                return true
                            }
                            j++
                        }
                        return false
                    }
                    if (!isDuplicate()) {
                        merged.push(gift)
                    }
                    i = i + 1
                }
            }
            items.value = merged
        }
        // The index moves forward only on success, so a failed append asks for the same page again
        // next time.
        pageIndex.value = nextPage
        hasMore.value = result.hasMore
    }
     catch (err: Throwable) {
        // A failed append leaves hasMore as it was so the user can retry; a failed reset stops
        // further appends.
        if (reset) {
            hasMore.value = false
        }
    }
    if (reset) {
        resetsInFlight.remove(items)
    }
    loadingFirst.value = false
    loadingMore.value = false
}
