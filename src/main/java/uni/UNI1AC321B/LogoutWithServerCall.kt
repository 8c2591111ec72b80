/*
 * Asks the server to log out, and clears the local login in finally, so it is cleared even when
 * the call throws.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun logoutWithServerCall(): UTSJSONObject {
	return try {
		await(vkCallFunction(
			_uO(
				"url" to "user/pub/logout",
				"data" to _uO()
			)
		)) as UTSJSONObject
	} finally {
		clearLogin()
	}
}
