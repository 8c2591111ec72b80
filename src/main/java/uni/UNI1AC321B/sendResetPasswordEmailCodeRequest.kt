/*
 * Requests a reset-pwd code from user/pub/sendEmailCode through vkCallFunction, with
 * checkUserExist set to exists, and casts the reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun sendResetPasswordEmailCodeRequest(email: String): UTSJSONObject {
	return await(vkCallFunction(_uO(
		"url" to "user/pub/sendEmailCode",
		"data" to _uO(
			"email" to email,
			"type" to "reset-pwd",
			"checkUserExist" to "exists"
		)
	))) as UTSJSONObject
}
