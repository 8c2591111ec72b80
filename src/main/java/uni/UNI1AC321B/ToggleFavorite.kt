/*
 * Flips an archive card's favorite state locally at once, then lets the server's reply set the
 * final state and count. If the request throws, it restores the saved values and shows a failure
 * toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.await
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun toggleFavorite(
    ensureLogin: () -> Boolean,
    item: ShareArchiveCard,
    updateLocalItemStats: (id: String, patch: DialShareStatsPatch) -> Unit,
    t: (key: String) -> String
) {
    // Without a login nothing changes and no request is sent.
    if (!ensureLogin()) {
        return
    }
    val previousState = item.isFavorited
    // For example, a favorited card with a count of 5 shows as unfavorited with 4, and an
    // unfavorited card with 5 shows 6.
    val previousCount = item.favoriteCount
    // optimistic update, reverted if the request fails
    updateLocalItemStats(item.id, DialShareStatsPatch(
        isFavorited = !previousState,
        favoriteCount = previousCount + (if (previousState) {
            -1
        } else {
            1
        }
        )
    ))
    try {
        val result = toggleDialShareFavorite(item.id).await()
        updateLocalItemStats(item.id, DialShareStatsPatch(
            isFavorited = result.is_favorited,
            favoriteCount = result.favorite_count
        ))
        // The toast follows the server's is_favorited, not the optimistic value.
        showToast(ShowToastOptions(
            title = t(if (result.is_favorited) {
                "sharePage.favoriteToast"
            } else {
                "sharePage.unfavoriteToast"
            }
            ),
            icon = "none"
        ))
    }
    catch (error: Throwable) {
        updateLocalItemStats(item.id, DialShareStatsPatch(
            isFavorited = previousState,
            favoriteCount = previousCount
        ))
        showToast(ShowToastOptions(
            title = t("sharePage.actionFailedToast"),
            icon = "none"
        ))
    }
}
