/*
 * Sends one device API request with the current device's auth headers and turns the callback-based
 * network call into a suspending result. Headers are copied, a JSON content type is added for POST
 * bodies, and each stage is logged under a request tag. The promise resolves only with a 2xx
 * response whose body parses to a JSON object. Other statuses, bodies that do not parse to an
 * object, and transport failures reject with an error message.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

suspend fun requestDeviceApiBody(method: String, data: UTSJSONObject?, url: String): UTSJSONObject {
	val headers = buildCurrentDeviceAuthHeaders()
	val requestHeaders = UTSJSONObject()
	// Headers go into a new object, so adding Content-Type below leaves the object returned by
	// buildCurrentDeviceAuthHeaders unchanged.
	UTSJSONObject.keys(headers).forEach(fun(key: String){
		requestHeaders[key] = headers[key]
	})
	// Content-Type is added only for a POST with a body; a GET, or a POST with null data, sends
	// just the auth headers.
	if (method == "POST" && data != null) {
		requestHeaders["Content-Type"] = "application/json"
	}
	logDeviceDialTransfer(
		"request:start",
		"$method $url body=${if (data == null) "null" else stringifyLogValue(data)}"
	)
	return await(UTSPromise<UTSJSONObject>(fun(resolve, reject){
		val options = RequestOptions<Any>(
			url = url,
			data = data,
			header = requestHeaders,
			method = method,
			timeout = deviceDialTransferRequestTimeout,
			success = fun(res: RequestSuccess<Any>){
				val bodyText = stringifyLogValue(res.data)
				logDeviceDialTransfer(
					"request:success",
					"$method $url status=${res.statusCode.toString(10)} body=${bodyText}"
				)
				// Only 200 to 299 count as success, so 199 and 404 both reject here, even though
				// the request itself reached the server.
				if (res.statusCode < 200 || res.statusCode >= 300) {
					logDeviceDialTransferError(
						"request:status",
						"$method $url status=${res.statusCode.toString(10)} body=${bodyText}"
					)
					reject(
						UTSError(
							t("me.deviceDialTransferRequestStatusPrefix") +
								res.statusCode.toString(10) +
								" " +
								method +
								" " +
								url
						)
					)
					// Returning ends the callback after the reject, so no parsing or resolve
					// follows.
					return
				}
				// The safe cast gives null when the parsed body is not a JSON object, such as an
				// array or a plain string, and that case is rejected below.
				val parsed = parseRequestResponseData(res.data) as? UTSJSONObject
				if (parsed == null) {
					logDeviceDialTransferError(
						"request:parse",
						"$method $url \u54cd\u5e94\u65e0\u6cd5\u89e3\u6790\u4e3a\u5bf9\u8c61"
					)
					reject(UTSError(t("me.deviceDialTransferInvalidResponseToast")))
					return
				}
				resolve(parsed as UTSJSONObject)
			},
			fail = fun(err: RequestFail){
				// The same resolved text is both logged and used as the rejection message.
				val msg = resolveLanNetworkErrorText(err)
				logDeviceDialTransferError("request:fail", "$method $url err=${msg}")
				reject(UTSError(msg))
			}
		)
		// The listener needs the response type to convert the body
		val type = object : TypeToken<Any>() {}.type
		val typeName = object : TypeToken<Any>() {}.rawType.name
		NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, typeName))
	}))
}
