/*
 * Refreshes one device's MQTT status from the cloud device-detail response, then probes its LAN
 * address. Control runs through these steps: reset the LAN flag, request the detail, let
 * resolveLanIpFromCloud fill needProbe, map the status code to a status, save it through
 * updateStoredDeviceMqttStatus or else on the passed object, then probe the LAN. A null input
 * returns null; every later early exit and any caught error return the input device.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref

internal suspend fun refreshSkillDeviceMqttStatusRequest(device: StoredDeviceContext?): StoredDeviceContext? {
	if (device == null) {
		console.log("iot mqtt refresh skipped: device is null")
		return null
	}
	// Cleared first because the probe below only ever sets this flag, so a flag from an earlier
	// refresh would otherwise survive a failed or skipped probe.
	clearHttpLanOnline(device.id)
	// Logged only; the name actually queried comes from buildIotDeviceName.
	val rawDeviceName = if (device.deviceId.trim().length > 0) device.deviceId.trim() else device.id.trim()
	val deviceName = buildIotDeviceName(device)
	console.log("iot mqtt refresh begin", JSON.stringify(_uO(
		"id" to device.id,
		"name" to device.name,
		"rawDeviceName" to rawDeviceName,
		"deviceName" to deviceName,
		"currentStatus" to device.status,
		"currentMqttStatus" to device.mqttStatus,
		"currentLanStatus" to device.lanStatus
	)))
	if (deviceName.length == 0) {
		console.log("iot mqtt refresh skipped: deviceName is empty")
		return device
	}
	try {
		val response = await<UTSJSONObject>(requestDeviceDetail(deviceName, device.id))
		console.log("iot mqtt refresh parsed response", JSON.stringify(response))
		val outerCode = getStringValue(response, "code")
		// A missing or empty code counts as success; only a non-empty code other than "0", such as
		// "500", stops here.
		if (outerCode.length > 0 && outerCode != "0") {
			console.log("iot mqtt refresh skipped: outer code is not success", outerCode)
			return device
		}
		val dataObj = getObjectValue(response, "data")
		// The detail sits under data.data, and is null if either level is missing.
		val detail = if (dataObj != null) getObjectValue(dataObj, "data") else null
		// Filled in by resolveLanIpFromCloud; if it ends up true, the MQTT status is forced to
		// offline below.
		val needProbe = Ref.BooleanRef()
		await(wrapUTSPromise(suspend {
			resolveLanIpFromCloud(device, needProbe, detail)
		}))
		// A missing detail yields -1, which sends control to the fallback branch.
		var statusCode: Number = if (detail != null) getNumberValue(detail, "status") else -1
		console.log("iot mqtt refresh resolved statusCode", "" + statusCode.toString(10))
		var nextMqttStatus = offlineStatus__1
		var hasNextMqttStatus = false
		// The fallback reads the online flag from detail or the outer data object: flag 1 gives
		// online, other non-negative flags give offline, and a negative flag sets no status.
		if (statusCode < 0) {
			val fallbackObj = detail ?: dataObj
			val resolvedFlag = resolveOnlineFlagFromObject(fallbackObj)
			console.log("iot mqtt refresh fallback resolvedFlag", "" + resolvedFlag.toString(10))
			if (resolvedFlag >= 0) {
				nextMqttStatus = if (numberEquals(resolvedFlag, 1)) onlineStatus__1 else offlineStatus__1
				hasNextMqttStatus = true
				console.log("iot mqtt refresh fallback status determined", JSON.stringify(_uO(
					"deviceId" to device.id,
					"nextMqttStatus" to nextMqttStatus
				)))
			}
		} else {
			// Code 1 maps to online and 2 to inactive; any other non-negative code, such as 0 or
			// 3, keeps offline.
			if (numberEquals(statusCode, 1)) {
				nextMqttStatus = onlineStatus__1
			} else if (numberEquals(statusCode, 2)) {
				nextMqttStatus = inactiveStatus__1
			}
			hasNextMqttStatus = true
			console.log("iot mqtt refresh final status", JSON.stringify(_uO(
				"deviceId" to device.id,
				"statusCode" to statusCode,
				"nextMqttStatus" to nextMqttStatus
			)))
		}
		// 属性查询判定云端不可达时,强制 mqttStatus 为 offline
		if (needProbe.element) {
			nextMqttStatus = offlineStatus__1
			hasNextMqttStatus = true
			console.log("iot mqtt refresh mqtt status overridden to offline by property query (cloud unreachable)", JSON.stringify(_uO(
				"deviceId" to device.id
			)))
		}
		// Reached only when the fallback flag was negative and needProbe stayed false.
		if (!hasNextMqttStatus) {
			console.log("iot mqtt refresh skipped: no valid status found")
			return device
		}
		// On a null return, the passed object is updated in memory instead, and its aggregate
		// status is rebuilt from the new MQTT status and the current LAN status.
		val updatedStored = updateStoredDeviceMqttStatus(device.id, nextMqttStatus)
		val result = if (updatedStored != null) {
			console.log("iot mqtt refresh stored mqtt status updated", JSON.stringify(updatedStored))
			updatedStored
		} else {
			device.mqttStatus = nextMqttStatus
			device.status = buildAggregateDeviceStatus(device.mqttStatus, device.lanStatus)
			console.log("iot mqtt refresh in-memory mqtt status updated", JSON.stringify(device))
			device
		}
		if (result.ipAddress.trim().length <= 0) {
			console.log("iot mqtt refresh lan probe skipped: no lan ip available")
		} else {
			// A probe failure is caught here, so it never reaches the outer catch, which would
			// return the input device instead of the updated result.
			try {
				val onlineSnapshot = await(probeDeviceLanOnline(result)) as Boolean
				// 探测结果只设置局域网在线标记,状态由后续对账决定
				if (onlineSnapshot) {
					markHttpLanOnline(result.id)
					console.log("iot mqtt refresh lan probe online (flag set, reconcile pending)", JSON.stringify(_uO(
						"deviceId" to result.id,
						"ipAddress" to result.ipAddress
					)))
				} else {
					console.log("iot mqtt refresh lan probe offline (flag unset, reconcile pending)", JSON.stringify(_uO(
						"deviceId" to result.id,
						"ipAddress" to result.ipAddress
					)))
				}
			} catch (lanError: Throwable) {
				console.log("iot lan probe failed", "${lanError}")
			}
		}
		console.log("iot mqtt refresh completed", JSON.stringify(result))
		return result
	} catch (error: Throwable) {
		console.log("refreshSkillDeviceMqttStatus failed", "${error}")
		return device
	}
}
