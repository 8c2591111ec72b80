/*
 * Calls the cloud function, extracts the user info, and saves it with the locally stored phone
 * through saveProfileFromUserInfo.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/* 从云端拉取用户信息并保存到本地档案，沿用本地已存的手机号。 */
suspend fun fetchMyCloudProfile(): AccountProfile {
	val res = await(vkCallFunction(_uO(
		"url" to "user/kh/getMyUserInfo",
		"data" to _uO(),
	))) as UTSJSONObject
	val userInfo = getUserInfoValue(res)
	val stored = getStoredProfile()
	return saveProfileFromUserInfo(userInfo, stored.phone)
}
