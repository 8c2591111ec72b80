/*
 * Flips a ringtone share's favorite flag through the cloud function and returns the reported flag
 * and favorite count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun toggleRingtoneFavoriteRequest(shareId: String): RingtoneFavoriteResult {
	val legacyData = await(vkCallFunction(_uO("url" to "client/ringtone/share/kh/toggleFavorite", "data" to _uO("share_id" to shareId)))) as UTSJSONObject;
	return RingtoneFavoriteResult(getBoolean__1(legacyData, "is_favorited"), getNumber__1(legacyData, "favorite_count"));
}
