/*
 * Flips an archive card's like state locally at once, then lets the server's reply set the final
 * state and count. If the request throws, it restores the saved values and shows a failure toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.await
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun toggleLike(
    ensureLogin: () -> Boolean,
    item: ShareArchiveCard,
    updateLocalItemStats: (id: String, patch: DialShareStatsPatch) -> Unit,
    t: (key: String) -> String
) {
    // Returns before any change or request when ensureLogin reports no login.
    if (!ensureLogin()) {
        return
    }
    val previousState = item.isLiked
    // For example, a liked card with 10 likes shows as unliked with 9, and an unliked card with 10
    // shows 11.
    val previousCount = item.likeCount
    // optimistic update, reverted if the request fails
    updateLocalItemStats(item.id, DialShareStatsPatch(
        isLiked = !previousState,
        likeCount = previousCount + (if (previousState) {
            -1
        } else {
            1
        }
        )
    ))
    try {
        val result = toggleDialShareLike(item.id).await()
        updateLocalItemStats(item.id, DialShareStatsPatch(
            isLiked = result.is_liked,
            likeCount = result.like_count
        ))
        // The toast follows the server's is_liked rather than the optimistic value.
        showToast(ShowToastOptions(
            title = t(if (result.is_liked) {
                "sharePage.likeToast"
            } else {
                "sharePage.unlikeToast"
            }
            ),
            icon = "none"
        ))
    }
    catch (error: Throwable) {
        updateLocalItemStats(item.id, DialShareStatsPatch(
            isLiked = previousState,
            likeCount = previousCount
        ))
        showToast(ShowToastOptions(
            title = t("sharePage.actionFailedToast"),
            icon = "none"
        ))
    }
}
