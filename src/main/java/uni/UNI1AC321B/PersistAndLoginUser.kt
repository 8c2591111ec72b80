/*
 * Saves the credentials locally before trying a device login, then caches the returned token; a
 * login failure is only logged, so the saved credentials stay.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun persistAndLoginUser(
	device: StoredDeviceContext,
	username: String,
	password: String
) {
	saveLocalCredentials(device.deviceId, username, password)
	try {
		val token = await(loginDeviceUser(device, username, password))
		cacheToken(device.deviceId, token)
		console.log("[user-auth] user token cached for", device.deviceId)
	} catch (loginError: Throwable) {
		console.log("[user-auth] login after save failed", "" + loginError)
	}
}
