/*
 * Reads device properties over the LAN. Each requested key is mapped to a query endpoint through
 * PROPERTY_QUERY_MAP, each distinct endpoint gets one GET request, and matching values are copied
 * into one result object keyed by property name. The state endpoint's response holds a "p" object
 * whose entries carry a "value"; other endpoints are read through the response key that
 * getSettingForProperty gives. A failing endpoint is logged and skipped, so partial results still
 * return.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

suspend fun queryPropertiesBody(paramKeys: UTSArray<String>, device: StoredDeviceContext, debugLabel: String): UTSJSONObject {
    // Tracks endpoints already queued, so two keys mapped to the same endpoint cause one request,
    // not two.
    val endpointsSet = UTSJSONObject()
    val endpoints = UTSArray<String>()
    var idx: Number = 0
    while(idx < paramKeys.length){
        val result = PROPERTY_QUERY_MAP.get(paramKeys[idx])
        if (result != null && endpointsSet.get(result) == null) {
            endpointsSet.set(result, true)
            endpoints.push(result)
        }
        idx = idx + 1
    }
    val p = UTSJSONObject()
    // Keeps only the first unreachable error; not-found endpoint errors never set it.
    var lastProbeError = ""
    var endpointIdx: Number = 0
    while(endpointIdx < endpoints.length){
        val endpoint = endpoints[endpointIdx]
        try {
            val raw = await(requestDeviceLanApi(device, endpoint, "GET", null, debugLabel))
            if (endpoint == STATE_QUERY_ENDPOINT) {
                val pObj = (raw as UTSJSONObject).get("p") as UTSJSONObject?
                if (pObj != null) {
                    var paramIdx: Number = 0
                    while(paramIdx < paramKeys.length){
                        val paramName = paramKeys[paramIdx]
                        // The loop walks every requested key, so keys served by other endpoints
                        // are skipped here.
                        if (PROPERTY_QUERY_MAP.get(paramName) != endpoint) {
                            paramIdx = paramIdx + 1
                            continue
                        }
                        val item = pObj.get(paramName) as UTSJSONObject?
                        if (item == null) {
                            paramIdx = paramIdx + 1
                            continue
                        }
                        val v = item.get("value")
                        // Keys missing from the response, or lacking a value, are left out of the
                        // result rather than set to null.
                        if (v != null) {
                            p.set(paramName, v)
                        }
                        paramIdx = paramIdx + 1
                    }
                }
            } else {
                var paramIdx: Number = 0
                while(paramIdx < paramKeys.length){
                    val paramName = paramKeys[paramIdx]
                    if ((PROPERTY_QUERY_MAP.get(paramName) as String?) != endpoint) {
                        paramIdx = paramIdx + 1
                        continue
                    }
                    val mapping = getSettingForProperty(paramName)
                    if (mapping == null) {
                        paramIdx = paramIdx + 1
                        continue
                    }
                    val wrapped = (raw as UTSJSONObject).get(mapping.responseKey)
                    if (wrapped != null) {
                        p.set(paramName, wrapped)
                    }
                    paramIdx = paramIdx + 1
                }
            }
        }
        catch (e: Throwable) {
            if (isLanEndpointNotFound(e)) {
                console.log((("[device-control-gateway] query " + endpoint) + " skipped: endpoint not implemented on device firmware"))
            } else {
                if (lastProbeError.length == 0 && isLanUnreachableError(e)) {
                    lastProbeError = "" + e
                }
                console.log((("[device-control-gateway] query " + endpoint) + " failed"), "" + e)
            }
        }
        endpointIdx = endpointIdx + 1
    }
    // Throws only when no property was read and an unreachable error was seen; a single value
    // makes the call return normally.
    if (numberEquals(UTSJSONObject.keys(p).length, 0) && lastProbeError.length > 0) {
        throw UTSError(lastProbeError)
    }
    return p
}
