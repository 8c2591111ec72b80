/*
 * Sends email, code, password and type "register" to user/pub/loginByEmail through vkCallFunction,
 * then builds the AccountProfile with saveSessionByResponse.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun registerByEmailCodeRequest(email: String, code: String, password: String): AccountProfile {
	val result = await(vkCallFunction(_uO(
		"url" to "user/pub/loginByEmail",
		"data" to _uO(
			"email" to email,
			"code" to code,
			"type" to "register",
			"password" to password
		)
	))) as UTSJSONObject
	return saveSessionByResponse(result, email, "")
}
