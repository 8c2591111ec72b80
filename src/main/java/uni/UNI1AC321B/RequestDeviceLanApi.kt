/*
 * Sends one HTTP request straight to a device on the local network and turns its reply into a
 * promise result. The URL is the device's LAN base URL plus the path, and headers start from the
 * device's admin auth headers with a content type added when there is a body. The uni request
 * callbacks are wrapped in a promise that the coroutine awaits. Status codes outside the 2xx range
 * reject, and a 404 gets its own message. A reply only marks the device as communicated once it
 * has been accepted.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.request as uni_request

val requestDeviceLanApi = fun(device: StoredDeviceContext, path: String, method: String, data: UTSJSONObject?, debugLabel: String): UTSPromise<Any?> {
    return wrapUTSPromise(suspend w@{
        val baseUrl = buildDeviceLanBaseUrl(device)
        // An empty base URL would leave only the path as the URL, so the call fails before
        // anything is sent.
        if (baseUrl.length == 0) {
            throw UTSError("device lan base url is empty")
        }
        val url = "${baseUrl}${path}"
        val authHeaders = buildDeviceAdminAuthHeaders(device)
        val headers = _uO()
        // The auth headers are copied key by key into a new object, so adding Content-Type below
        // never changes the object built from the device.
        for (key in UTSJSONObject.keys(authHeaders)) {
            headers.set(key, authHeaders.get(key))
        }
        // Only the Wi-Fi path is sent form-encoded. Other bodies get a JSON type only for POST,
        // and no Content-Type is set at all when data is null.
        val isForm = path == "/api/v1/wifi"
        if (data != null) {
            if (isForm) {
                headers.set("Content-Type", "application/x-www-form-urlencoded")
            } else {
                if (method == "POST") {
                    headers.set("Content-Type", "application/json")
                }
            }
        }
        console.log("[device-lan-http] ${debugLabel} lan request", JSON.stringify(_uO(
            "url" to url,
            "method" to method,
            "body" to if (data != null) {
                data
            } else {
                "null"
            }
        )))
        return@w await(UTSPromise<Any?>(fun(resolve, reject){
            uni_request<Any>(RequestOptions(url = url, data = data, header = headers, method = method, timeout = deviceLanRequestTimeout, success = fun(response){
                console.log("[device-lan-http] ${debugLabel} lan response", JSON.stringify(_uO(
                    "statusCode" to response.statusCode,
                    "data" to response.data
                )))
                // For example, 204 passes here, while 301 or 500 rejects with "lan request failed
                // with status 301" or "status 500".
                if (response.statusCode < 200 || response.statusCode >= 300) {
                    // The LanEndpointNotFound prefix keeps a missing endpoint apart from other
                    // failures, which requestGiftReceive turns into a need-pair result.
                    if (numberEquals(response.statusCode, 404)) {
                        reject(UTSError("LanEndpointNotFound: lan endpoint not found: " + url))
                        return
                    }
                    reject(UTSError("lan request failed with status " + response.statusCode.toString(10)))
                    return
                }
                val raw = parseRequestResponseData(response.data)
                if (raw == null) {
                    reject(UTSError("lan response is invalid"))
                    return
                }
                // Object replies must pass ensureOkResponse, and its throw becomes the rejection.
                // Replies that are not objects resolve unchanged.
                if (raw is UTSJSONObject) {
                    val payload = try { ensureOkResponse(raw) } catch (e: Throwable) { reject(e); return }
                    markDeviceCommunicated(device.id)
                    resolve(payload)
                    return
                }
                markDeviceCommunicated(device.id)
                resolve(raw)
            }
            , fail = fun(error){
                console.log("[device-lan-http] ${debugLabel} lan request fail", stringifyLogValue(error as Any))
                // The fallback timeout text is used when no message can be resolved from the
                // error.
                val reason = resolveRequestErrorMessage__1(error as Any, "device lan request timeout")
                reject(UTSError(reason))
            }
            ))
        }
        ))
    })
}
