package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 这个异步闭包处理请求当前 device api with retry 的流程。
val requestCurrentDeviceApiWithRetry = fun(path: String, method: String): UTSPromise<Any?> {
	return wrapUTSPromise(suspend w@{
		// 这个块暂存当前请求 stored device 的结果。
		val currentStoredDevice = getCurrentSkillDevice()
		// 当前设备查询前必须持有设备上下文。
		if (currentStoredDevice == null) {
			throw UTSError("current device is empty")
		}
		// 这个块暂存当前请求 URL 的结果。
		val baseUrl = buildCurrentDeviceBaseUrl__1() + path
		// 这个块暂存设备 admin auth headers 的结果。
		val adminAuthHeaders = buildDeviceAdminAuthHeaders(currentStoredDevice)
		// 这个块暂存当前请求 headers 的结果。
		val requestHeaders = _uO()
		// Headers are built once and reused for every attempt.
		for (key in UTSJSONObject.keys(adminAuthHeaders)) {
			requestHeaders[key] = adminAuthHeaders[key]
		}
		logDialManagerApi("request", "${method} ${baseUrl}")
		// 当前 dial manager 请求超时只重试 1 次。
		val maxAttempt = 2
		// 这个块暂存最后一次重试请求输出的错误文本。
		var lastErrorMessage = "device request failed"
		// 设备请求循环保证超时时只重试有限次数。
		for (attempt in 0 until maxAttempt) {
			// 这个块暂存当前请求 result 的结果。
			val result = await(performDeviceApiCall(baseUrl, method, requestHeaders)) as DeviceApiCallResult
			if (result.ok) {
				return@w result.data;
			}
			lastErrorMessage = result.errorMessage
			// Only timeout messages are retried; any other failure is thrown at once without
			// another attempt.
			if (!isTimeoutErrorMessage(result.errorMessage)) {
				throw UTSError(result.errorMessage);
			}
			logDialManagerApi("retry", "${method} ${baseUrl} attempt=${(attempt + 1).toString(10)} reason=timeout")
		}
		// Reached only when both attempts timed out; the second timeout's message is thrown.
		throw UTSError(lastErrorMessage)
	})
}
