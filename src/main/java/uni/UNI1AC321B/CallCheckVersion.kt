/*
 * Lazily creates a suspend function that calls the uniCloud "router" function with a version-check
 * request and returns its result as a UTSJSONObject.
 */
package uni.UNI1AC321B

import io.dcloud.unicloud.uniCloud
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions

val callCheckVersion by kotlin.lazy {
    suspend {
        // appVersion and wgtVersion both send the same versionName value.
        val tmp = _uO("\$url" to "user/pub/checkVersion", "uni_id_token" to "", "data" to _uO("appid" to default.get("appid"), "appVersion" to default.get("versionName"), "wgtVersion" to default.get("versionName")))
        await(uniCloud.callFunction(UniCloudCallFunctionOptions(name = "router", data = tmp))).result as UTSJSONObject
    }
}
