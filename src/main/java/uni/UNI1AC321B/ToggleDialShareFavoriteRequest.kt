/*
 * Flips a dial share's favorite flag through the cloud function and returns the new flag and
 * count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun toggleDialShareFavoriteRequest(shareId: String): DialShareFavoriteResult {
	// A non-object response throws here.
	val legacyData = await(vkCallFunction(_uO("url" to "client/community/share/kh/toggleFavorite", "data" to _uO("share_id" to shareId)))) as UTSJSONObject;
	return DialShareFavoriteResult(getBooleanValue__2(legacyData, "is_favorited"), getNumberValue__2(legacyData, "favorite_count"));
}
