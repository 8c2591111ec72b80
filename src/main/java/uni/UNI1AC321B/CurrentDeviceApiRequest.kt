/*
 * Sends an HTTP request to a device's LAN API and resolves with the parsed response data. The
 * device defaults to the current skill device. Its base URL and admin auth headers are built
 * first, then the optional payload is serialized to JSON. NetworkManager's success and fail
 * callbacks settle the inner promise that the outer block awaits.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

// 这个异步闭包处理请求当前 device api 的流程。
val requestCurrentDeviceApi = fun(device: StoredDeviceContext?, path: String, data: UTSJSONObject?, method: String): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend w@{
		// 这个块暂存当前请求 stored device 的结果。
		val nextDevice = device ?: getCurrentSkillDevice()
		// 当前请求 API 前必须持有设备上下文。
		if (nextDevice == null) {
			// Thrown before any URL or headers are built, so no request goes out without a device.
			throw UTSError("current device is empty")
		}
		// 这个块暂存当前请求 base URL 的结果。
		val baseUrl = buildDeviceLanBaseUrl(nextDevice)
		// 这个块暂存当前发出的请求 url 的结果。
		val requestUrl = "${baseUrl}${path}"
		// 这个块暂存设备 admin auth headers 的结果。
		val adminAuthHeaders = buildDeviceAdminAuthHeaders(nextDevice)
		// 这个块暂存当前请求 headers 的结果。
		val requestHeaders = _uO()
		// Copies the auth headers into a fresh object, so the Content-Type added below lands only
		// on this request's headers.
		for (key in UTSJSONObject.keys(adminAuthHeaders)) {
			requestHeaders[key] = adminAuthHeaders[key]
		}
		// 这个块暂存当前请求 body 字符串的结果。
		val requestBodyString: String? = data?.let(fun(payload): String {
			// A null data argument leaves the body null rather than an empty JSON string.
			return JSON.stringify(payload)
		}
		)
		// Only POST gets the JSON content type; other methods send any body without it.
		if (method == "POST") {
			requestHeaders["Content-Type"] = "application/json"
		}
		return@w await(UTSPromise<UTSJSONObject>(fun(resolve, reject){
			// 当前请求失败时把错误文本传回，没有错误文本时使用默认文本。
			val handleFail = fun(error: RequestFail) {
				// 这个块暂存当前错误消息的结果。
				val errorMessage = if (error?.errMsg != null) {
					("" + error.errMsg)
				} else {
					""
				};
				(reject)(UTSError(if (errorMessage.length > 0) {
					// A missing or empty errMsg falls back to the fixed "device request failed"
					// text.
					errorMessage
				} else {
					"device request failed"
				}));
			}
			// 当前请求成功后只接受 2xx 状态码。
			val handleSuccess = fun(success: RequestSuccess<Any>) {
				// A status of 204 resolves, while 304 rejects with "device request failed with
				// status 304".
				if (success.statusCode >= 200 && success.statusCode < 300) {
					(resolve)(parseRequestResponseData__1(success.data));
					return;
				}
				(reject)(UTSError("device request failed with status ${success.statusCode.toString(10)}"));
			}
			// 这个块暂存当前发出的请求 options 的结果。
			val requestOptions = RequestOptions(url = requestUrl, data = requestBodyString, header = requestHeaders, method = method, timeout = credentialRequestTimeout, success = handleSuccess, fail = handleFail)
			// 这个块暂存当前发出的请求 type 的结果。
			val requestType = object : TypeToken<Any>() {}.type
			// 这个块暂存当前发出的请求 raw type 的结果。
			val requestRawType = object : TypeToken<Any>() {}.rawType.name
			// The callbacks in requestOptions are the only path that settles the promise awaited
			// above.
			NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any, Any>(requestOptions, requestType, requestRawType))
		}
		))
	})
}
