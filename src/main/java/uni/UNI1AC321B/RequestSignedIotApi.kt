/*
 * Sends a JSON body as a signed POST to the IoT service and resolves with the response data. A
 * newline-joined signing string is built from method, path, timestamp, nonce and serialized body,
 * then passed with getIotServiceSecret() to hmacSha256Hex. The timestamp, nonce and signature go
 * out as headers. The callback-style uni request is wrapped in a promise: a 200 with data resolves
 * it, and anything else rejects with UTSError.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.request as uni_request

val requestSignedIotApi = fun(requestPath: String, body: UTSJSONObject, debugLabel: String, commDeviceId: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        val url = getIotServiceBaseUrl() + requestPath
        val timestamp = Date.now()
        val nonce = createNonce()
        // Serialized once and reused as both the signed text and the request data, so the body
        // that is sent is the same string that was signed.
        val bodyJson = JSON.stringify(body)
        // The signature covers method, path, timestamp, nonce and body
        val signingString = _uA("POST", requestPath, "" + timestamp.toString(10), nonce, bodyJson).join("\n")
        val signature = hmacSha256Hex(getIotServiceSecret(), signingString)
        val appId = getIotServiceAppId()
        val headers = _uO(
            "Content-Type" to "application/json",
            "x-timestamp" to "" + timestamp.toString(10),
            "x-nonce" to nonce,
            "x-signature" to signature
        )
        // An empty app id leaves the x-app-id header out entirely.
        if (appId.length > 0) {
            headers.set("x-app-id", appId)
        }
        console.log(
            "" + debugLabel + " request prepare",
            JSON.stringify(
                _uO(
                    "url" to url,
                    "path" to requestPath,
                    "appId" to appId,
                    "timestamp" to timestamp,
                    "nonce" to nonce,
                    "body" to bodyJson
                )
            )
        )
        return@w await(UTSPromise<UTSJSONObject>(fun(resolve: (UTSJSONObject) -> Unit, reject: (Any?) -> Unit) {
            uni_request<Any>(RequestOptions<Any>(url = url, data = bodyJson, header = headers, method = "POST", timeout = iotRequestTimeout, success = fun(res: RequestSuccess<Any>) {
                console.log("" + debugLabel + " response raw", JSON.stringify(_uO("statusCode" to res.statusCode, "data" to res.data)))
                // Only a status of exactly 200 with non-null data succeeds; a 201, or a 200 with
                // null data, falls through to reject.
                if (numberEquals(res.statusCode, 200) && res.data != null) {
                    // Passing an empty commDeviceId skips markDeviceCommunicated.
                    if (commDeviceId.length > 0) {
                        markDeviceCommunicated(commDeviceId)
                    }
                    resolve(res.data as UTSJSONObject)
                    // Returning here keeps the reject below from also running after resolve.
                    return
                }
                reject(UTSError("请求失败，状态码 " + res.statusCode.toString(10)))
            }
            , fail = fun(err: RequestFail) {
                console.log("" + debugLabel + " request fail", JSON.stringify(err))
                // Transport failures go through resolveRequestErrorMessage, with "iot request
                // timeout" as its second argument.
                reject(UTSError(resolveRequestErrorMessage(err, "iot request timeout")))
            }
            ))
        }
        ))
    })
}
