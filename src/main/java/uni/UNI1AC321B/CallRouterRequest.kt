/*
 * Calls the uniCloud function named router with the url, token and data bundled into one payload.
 */
package uni.UNI1AC321B

import io.dcloud.unicloud.uniCloud
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions

suspend fun callRouterRequest(url: String, token: String, data: UTSJSONObject): UTSJSONObject {
    val payload = _uO(
        "\$url" to url,
        "uni_id_token" to token,
        "data" to data
    )
    val options = UniCloudCallFunctionOptions(name = "router", data = payload)
    // Suspends until the call settles and returns only its result object.
    return uniCloud.callFunction0(options).await().result
}
