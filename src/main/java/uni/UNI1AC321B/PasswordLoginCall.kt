/*
 * Logs in with an account and a password through vkCallFunction, then saves the session from the
 * response under that account.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun passwordLoginCall(account: String, password: String): AccountProfile {
	val response = await(vkCallFunction(
		_uO(
			"url" to "user/pub/login",
			"data" to _uO(
				"username" to account,
				"password" to password
			)
		)
	)) as UTSJSONObject
	return saveSessionByResponse(response, account, "")
}
