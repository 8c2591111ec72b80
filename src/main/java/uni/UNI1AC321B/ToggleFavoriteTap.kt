/*
 * Toggles a ringtone's favorite state on the server and patches the returned flag and count into
 * the matching local item. Request failures end the call silently.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/** 切换铃声收藏状态并回写到对应条目 */
suspend fun toggleFavoriteTap(
    itemKey: (UTSJSONObject) -> String,
    item: UTSJSONObject,
    ensureLogin: () -> Boolean,
    patchItem: (String, UTSJSONObject) -> Unit
) {
    val id = itemKey(item)
    // Because of short-circuiting, an empty id returns without calling ensureLogin.
    if (id.length == 0 || !ensureLogin()) { return }
    val result = try { toggleRingtoneFavorite(id).await() } catch (e: Throwable) { return }
    try {
        patchItem(id, _uO(
            "is_favorited" to result.isFavorited,
            "favorite_count" to result.favoriteCount
        ))
    } catch (e: Throwable) { /* ignore */ }
}
