/*
 * Finds a device's LAN IP by first querying the cloud for its "lanIp" property, then, if that
 * yields nothing, reading IP and port fields from innerData. A cloud result counts only when its
 * code is empty or "0". The payload is read one or two "data" levels deep, and a match is searched
 * first in a property list and then in direct fields. The first non-blank value is written to
 * device.ipAddress and persisted with updateStoredDeviceIpAddress, and the function returns. Along
 * the way cloudReportedDeviceOffline.element may be set to true for the caller; nothing here sets
 * it back to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.includes
import io.dcloud.uts.toLowerCase
import kotlin.jvm.internal.Ref

// Queries the cloud for the device's LAN IP; falls back to the IP/port fields of the device detail.
suspend fun resolveLanIpFromCloud(device: StoredDeviceContext, cloudReportedDeviceOffline: Ref.BooleanRef, innerData: UTSJSONObject?) {
    try {
        // The cast to UTSJSONObject? throws if the result is some other type, and the catch below
        // handles that like any other failure.
        val propertyResult = await(queryDevicePropertyDetail(device, _uA("lanIp"))) as UTSJSONObject?
        console.log("iot mqtt refresh lanIp query result", JSON.stringify(propertyResult))
        if (propertyResult != null) {
            val code = getStringValue(propertyResult, "code")
            // Both an empty code and "0" are treated as success. Any other code, e.g. "500", skips
            // straight to the innerData fallback.
            val success = if (code.isEmpty()) {
                true
            }
            else if (code == "0") {
                true
            }
            else {
                false
            }
            if (success) {
                // If data holds its own data object, that inner level becomes the detail. For
                // example, {data:{data:{...}}} resolves to the innermost object.
                var detail: UTSJSONObject? = getObjectValue(propertyResult, "data")
                if (detail != null) {
                    val nested = getObjectValue(detail, "data")
                    if (nested != null) {
                        detail = nested
                    }
                }
                else {
                    detail = null
                }
                if (detail != null) {
                    // success may arrive as a real boolean or as text. Trimmed, case-insensitive
                    // "true" and "1" count as true, and everything else, including a missing
                    // field, counts as false.
                    val successVal = if (detail.get("success") != null && UTSAndroid.`typeof`(detail.get("success")) == "boolean") {
                        detail.get("success") as Boolean
                    }
                    else {
                        (getStringValue(detail, "success").trim().toLowerCase() == "true") || (getStringValue(detail, "success") == "1")
                    }
                    val nestedData = getObjectValue(detail, "data")
                    val nestedCode = if (nestedData != null) {
                        getStringValue(nestedData, "code")
                    }
                    else {
                        ""
                    }
                    val msgText = getStringValue(detail, "message")
                    // The cloud reports the device as offline or not responding
                    if (!successVal && ((nestedCode == "10414") || msgText.includes("设备不在线") || msgText.includes("设备响应超时"))) {
                        cloudReportedDeviceOffline.element = true
                        console.log("iot mqtt refresh lanIp query indicates device cloud-offline (code 10414)", JSON.stringify(_uO("deviceId" to device.id, "message" to msgText)))
                    }
                    val listValue = detail.get("data")
                    // Each entry is checked for identifier "lanIp" or "lan_ip". The first one with
                    // a non-blank value wins.
                    if (listValue != null && UTSAndroid.`typeof`(listValue) == "object") {
                        var i: Number = 0
                        val listLength = (listValue as UTSArray<UTSJSONObject?>).length
                        while(i < listLength){
                            val item = listValue.get(i)
                            val identifierValue = getStringValue(item, "identifier")
                            if ((identifierValue == "lanIp") || (identifierValue == "lan_ip")) {
                                val valueString = getStringValue(item, "value")
                                if (valueString.trim().length > 0) {
                                    device.ipAddress = valueString.trim()
                                    // The returned context is discarded; device was already
                                    // updated in memory. The IP is persisted with the device's
                                    // current port.
                                    updateStoredDeviceIpAddress(device.id, device.ipAddress, device.port) as StoredDeviceContext?
                                    console.log("iot mqtt refresh lanIp resolved from property query", JSON.stringify(_uO("deviceId" to device.id, "lanIp" to device.ipAddress)))
                                    return
                                }
                            }
                            i++
                        }
                    }
                    // "lan_ip" is read only when "lanIp" is empty. A whitespace-only "lanIp"
                    // therefore blocks "lan_ip" and fails the blank check below.
                    var directIp = getStringValue(detail, "lanIp")
                    if (directIp.length == 0) {
                        directIp = getStringValue(detail, "lan_ip")
                    }
                    if (directIp.trim().length > 0) {
                        device.ipAddress = directIp.trim()
                        updateStoredDeviceIpAddress(device.id, device.ipAddress, device.port) as StoredDeviceContext?
                        console.log("iot mqtt refresh lanIp resolved from property query (direct)", JSON.stringify(_uO("deviceId" to device.id, "lanIp" to device.ipAddress)))
                        return
                    }
                }
            }
        }
    }
    catch (error: Throwable) {
        // Errors are logged and swallowed, so the innerData fallback still runs.
        console.log("iot mqtt refresh lanIp query failed, fallback to deviceDetail", "" + error)
    }
    // Without fallback data, device keeps its previous address.
    if (innerData == null) {
        return
    }
    var detectedIp = ""
    // Keys are tried in this priority order. A whitespace-only value trims to "" and moves the
    // loop on to the next key.
    val ipKeys = _uA("lanIp", "lan_ip", "local_ip", "localIp", "ip", "ip_address", "ipAddress")
    var keyIndex: Number = 0
    val ipKeysLength = ipKeys.length
    while(keyIndex < ipKeysLength){
        val candidate = getStringValue(innerData, ipKeys.get(keyIndex))
        if (candidate.length > 0) {
            detectedIp = candidate.trim()
            if (detectedIp.length > 0) {
                break
            }
        }
        keyIndex++
    }
    // A port is looked up only after an IP is found. The first non-empty key is taken even if
    // trimming leaves it empty.
    var detectedPort = ""
    if (detectedIp.length > 0) {
        val portKeys = _uA("lan_port", "lanPort", "local_port", "localPort", "port")
        var portIndex: Number = 0
        val portKeysLength = portKeys.length
        while(portIndex < portKeysLength){
            val candidatePort = getStringValue(innerData, portKeys.get(portIndex))
            if (candidatePort.length > 0) {
                detectedPort = candidatePort.trim()
                break
            }
            portIndex++
        }
        console.log("iot mqtt refresh extracted lan ip from deviceDetail fallback", JSON.stringify(_uO("deviceId" to device.id, "lanIp" to detectedIp, "lanPort" to detectedPort)))
        // The detected values are persisted even when the port is empty. A returned stored context
        // supplies both fields; otherwise the detected IP is used and the old port is kept when no
        // port was found.
        val updated = updateStoredDeviceIpAddress(device.id, detectedIp, detectedPort) as StoredDeviceContext?
        if (updated != null) {
            device.ipAddress = updated.ipAddress
            device.port = updated.port
        }
        else {
            device.ipAddress = detectedIp
            if (detectedPort.length > 0) {
                device.port = detectedPort
            }
        }
    }
}
