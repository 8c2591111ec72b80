/*
 * Toggles a ringtone's like for a logged-in user and patches the item's liked flag and like count
 * from the returned result; an empty key or a failure changes nothing.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun likeRingtoneTap(
    itemKey: (UTSJSONObject) -> String,
    item: UTSJSONObject,
    ensureLogin: () -> Boolean,
    patchItem: (String, UTSJSONObject) -> Unit,
) {
    val key = itemKey(item)
    if (key.isEmpty()) return
    if (!ensureLogin()) return
    try {
        val result = await(toggleRingtoneLike(key))
        patchItem(key, _uO(
            "is_liked" to result.isLiked,
            "like_count" to result.likeCount,
        ))
    } catch (_: Throwable) {
        // 失败时静默忽略
    }
}
