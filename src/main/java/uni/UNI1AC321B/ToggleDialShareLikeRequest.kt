/*
 * Flips a dial share's like flag through the cloud function and returns the new flag and like
 * count from the response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun toggleDialShareLikeRequest(shareId: String): DialShareLikeResult {
	val legacyData = await(vkCallFunction(_uO("url" to "client/community/share/kh/toggleLike", "data" to _uO("share_id" to shareId)))) as UTSJSONObject;
	return DialShareLikeResult(getBooleanValue__2(legacyData, "is_liked"), getNumberValue__2(legacyData, "like_count"));
}
