/*
 * Sends the share id to the toggle-like cloud function via vkCallFunction and maps the returned
 * is_liked and like_count fields into a RingtoneLikeResult.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun toggleRingtoneLike(shareId: String): RingtoneLikeResult {
	var requestData = _uO();
	requestData["share_id"] = shareId;
	var raw = vkCallFunction(
		_uO(
			"url" to "client/ringtone/share/kh/toggleLike",
			"data" to requestData
		)
	).await() as UTSJSONObject;
	return RingtoneLikeResult(
		isLiked = getBoolean__1(raw, "is_liked"),
		likeCount = getNumber__1(raw, "like_count")
	);
}
