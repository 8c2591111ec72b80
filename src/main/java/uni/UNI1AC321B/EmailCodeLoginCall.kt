/*
 * Logs in with an email and a code through vkCallFunction, then saves the session from the
 * response under that email.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun emailCodeLoginCall(email: String, code: String): AccountProfile {
	val response = await(vkCallFunction(
		_uO(
			"url" to "user/pub/loginByEmail",
			"data" to _uO(
				"email" to email,
				"code" to code,
				"type" to "login"
			)
		)
	)) as UTSJSONObject
	return saveSessionByResponse(response, email, "")
}
