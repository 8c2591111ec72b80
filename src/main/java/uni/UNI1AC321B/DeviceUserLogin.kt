/*
 * Logs a user in directly against a device over its LAN and returns the resulting CachedUserToken.
 * It posts the trimmed username and the unchanged password as JSON to the device's login path,
 * then suspends until the callback-based request settles. A 2xx response is parsed by
 * parseLoginData. Any other outcome is thrown as a UTSError from the awaited promise.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.toString
import io.dcloud.uts.gson.reflect.TypeToken
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

/**
 * 通过设备局域网地址调用用户登录接口。
 *
 * @param device 目标设备信息
 * @param username 用户名
 * @param password 密码
 * @return 登录后得到的 CachedUserToken
 */
suspend fun deviceUserLogin(
	device: StoredDeviceContext,
	username: String,
	password: String
): CachedUserToken {
	val baseUrl = buildDeviceLanBaseUrl(device)
	// Fails before any request is made when no LAN URL can be built for the device.
	if (baseUrl.length == 0) {
		throw UTSError("device lan base url is empty")
	}

	val url = baseUrl + "/api/v1/auth/login"
	// Only the username is trimmed; the password is sent exactly as given.
	val body = JSON.stringify(_uO(
		"username" to username.trim(),
		"password" to password
	))

	// The promise turns the success and fail callbacks into a single result, so this suspend
	// function either returns the token or throws.
	return await(UTSPromise<CachedUserToken>(fun(resolve, reject) {
		val options = RequestOptions<Any>(
			url = url,
			data = body,
			header = _uO("Content-Type" to "application/json"),
			method = "POST",
			timeout = userLoginTimeout,
			success = fun(result: RequestSuccess<Any>) {
				console.log("[user-auth] login response", result.statusCode, if (UTSAndroid.`typeof`(result.data) == "string") { result.data } else { JSON.stringify(result.data) })
				if (result.statusCode >= 200 && result.statusCode < 300) {
					val parsed = parseLoginData(result.data)
					// A 2xx body that parseLoginData cannot turn into a token still rejects.
					if (parsed == null) {
						reject(UTSError("device user login response invalid"))
						return
					}
					resolve(parsed)
					return
				}
				// Any status outside 200 to 299 rejects; a 401, for example, gives "device user
				// login failed with status 401".
				reject(UTSError("device user login failed with status " + result.statusCode.toString(10)))
			},
			fail = fun(error: RequestFail?) {
				// A null error or an empty errMsg falls back to a generic message.
				val message = error?.errMsg ?: ""
				console.log("[user-auth] login fail", message)
				val realError = UTSError(if (message.length > 0) { message } else { "device user login failed" })
				reject(realError)
			}
		)
		val type: Type = (object : TypeToken<Any>() {}.getType())
		val clazz = (object : TypeToken<Any>() {}.rawType)
		val listener = RequestNetworkListener<Any>(options, type, clazz.getName())
		NetworkManager.getInstance().request(options, listener)
	}))
}
