/*
 * Logs in with a mobile number and an SMS code through vkCallFunction, then saves the session from
 * the response under that number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun mobileCodeLoginCall(phone: String, code: String): AccountProfile {
	val response = await(vkCallFunction(
		_uO(
			"url" to "user/pub/loginBySms",
			"data" to _uO(
				"mobile" to phone,
				"code" to code,
				"type" to "login"
			)
		)
	)) as UTSJSONObject
	return saveSessionByResponse(response, phone, "")
}
