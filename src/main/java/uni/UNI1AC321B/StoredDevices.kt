package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.encodeURIComponent

// Saved devices live in storage "paired_devices", the key that Wi-Fi config writes and the detail
// page reads: one line per device, URI-encoded fields joined by "|||" (id, name, deviceId, status,
// image, version, model, ipAddress, port, mqttStatus, lanStatus). The last communication times
// live apart under "device_last_comm" ({id: ms}), since the detail page rewrites every line with
// those 11 fields (older lines may still carry the time as a 12th field).

const val PAIRED_DEVICES_KEY = "paired_devices"
const val CURRENT_SKILL_DEVICE_KEY = "current_skill_device_id"
const val DEVICE_LAST_COMM_KEY = "device_last_comm"

val onlineStatus = "在线"
val offlineStatus = "离线"
val inactiveStatus = "未激活"
val onlineStatus__1 = onlineStatus
val offlineStatus__1 = offlineStatus
val inactiveStatus__1 = inactiveStatus

/** Online, including the words older records stored for a working link. */
fun isConnectedDeviceStatus(status: String?): Boolean = status == onlineStatus || status == "内网通讯正常" || status == "已连接"
fun isLanConnectedDeviceStatus(status: String?): Boolean = isConnectedDeviceStatus(status)
fun isMqttConnectedDeviceStatus(status: String?): Boolean = isConnectedDeviceStatus(status)

/** Overall status: inactive on MQTT wins; otherwise online when either link is online. */
fun buildAggregateDeviceStatus(mqttStatus: String, lanStatus: String): String {
    if (mqttStatus == inactiveStatus) return inactiveStatus
    return if (isConnectedDeviceStatus(lanStatus) || isConnectedDeviceStatus(mqttStatus)) onlineStatus else offlineStatus
}

private fun decodeField(s: String): String = decodeURIComponent(s) ?: s
private fun encodeField(s: String): String = encodeURIComponent(s) ?: s

private fun parseStoredDevice(line: String, lastCommTimes: io.dcloud.uts.UTSJSONObject?): StoredDeviceContext? {
    val f = line.split("|||")
    // Lines without the image column are dropped, as the pairing and detail pages do.
    if (f.size < 5) return null
    fun at(i: Int) = if (f.size > i) decodeField(f[i]) else ""
    val status = at(3)
    val ip = at(7)
    val mqtt = at(9).ifEmpty { if (status == inactiveStatus) inactiveStatus else if (isConnectedDeviceStatus(status)) onlineStatus else offlineStatus }
    val lan = at(10).ifEmpty { if (status == onlineStatus || status == "内网通讯正常" || ip.isNotEmpty()) onlineStatus else offlineStatus }
    val lastComm: Number = lastCommTimes?.get(at(0)) as? Number ?: at(11).toDoubleOrNull()?.let { if (it % 1.0 == 0.0) it.toLong() else it } ?: 0
    return StoredDeviceContext(id = at(0), name = at(1), deviceId = at(2), status = buildAggregateDeviceStatus(mqtt, lan),
        mqttStatus = mqtt, lanStatus = lan, image = at(4), version = at(5), model = at(6), ipAddress = ip, port = at(8), lastCommTime = lastComm)
}

private fun serializeStoredDevice(d: StoredDeviceContext): String =
    listOf(d.id, d.name, d.deviceId, d.status, d.image, d.version, d.model, d.ipAddress, d.port, d.mqttStatus, d.lanStatus)
        .joinToString("|||") { encodeField(it) }

/** Every saved device in stored order (a fresh copy each call). */
fun getStoredDeviceContexts(): UTSArray<StoredDeviceContext> {
    val raw = getStorageSync(PAIRED_DEVICES_KEY)?.let { io.dcloud.uts.jsString(it) } ?: ""
    val times = getStorageSync(DEVICE_LAST_COMM_KEY) as? io.dcloud.uts.UTSJSONObject
    val out = UTSArray<StoredDeviceContext>()
    for (line in raw.split("\n")) {
        val t = line.trim()
        if (t.isNotEmpty()) parseStoredDevice(t, times)?.let { out.add(it) }
    }
    return out
}

fun saveStoredDeviceContexts(items: UTSArray<StoredDeviceContext>) {
    setStorageSync(PAIRED_DEVICES_KEY, items.joinToString("\n") { serializeStoredDevice(it) })
    setStorageSync(DEVICE_LAST_COMM_KEY, io.dcloud.uts.UTSJSONObject().also { m -> items.forEach { if (it.lastCommTime.toDouble() > 0) m[it.id] = it.lastCommTime } })
}

fun getCurrentSkillDeviceId(): String = getStorageSync(CURRENT_SKILL_DEVICE_KEY)?.let { io.dcloud.uts.jsString(it) } ?: ""
fun setCurrentSkillDeviceId(id: String) = setStorageSync(CURRENT_SKILL_DEVICE_KEY, id)
fun clearCurrentSkillDeviceId() = removeStorageSync(CURRENT_SKILL_DEVICE_KEY)

/** The saved device chosen on the device list, or null when none is chosen or it was removed. */
val getCurrentSkillDevice = fun(): StoredDeviceContext? {
    val id = getCurrentSkillDeviceId()
    if (id.isEmpty()) return null
    return getStoredDeviceContexts().firstOrNull { it.id == id }
}

/** Changes the first saved device with [id] and saves the list; null when no device has that id. */
internal fun updateStoredDevice(id: String, change: (StoredDeviceContext) -> Unit): StoredDeviceContext? {
    if (id.isEmpty()) return null
    val items = getStoredDeviceContexts()
    val device = items.firstOrNull { it.id == id } ?: return null
    change(device)
    device.status = buildAggregateDeviceStatus(device.mqttStatus, device.lanStatus)
    saveStoredDeviceContexts(items)
    return device
}

fun updateStoredDeviceLanStatus(id: String, lanStatus: String): StoredDeviceContext? = updateStoredDevice(id) { it.lanStatus = lanStatus }
fun updateStoredDeviceMqttStatus(id: String, mqttStatus: String): StoredDeviceContext? = updateStoredDevice(id) { it.mqttStatus = mqttStatus }

/** A new address from the cloud; an empty port keeps the stored one. */
fun updateStoredDeviceIpAddress(id: String, ipAddress: String, port: String): StoredDeviceContext? = updateStoredDevice(id) {
    it.ipAddress = ipAddress
    if (port.isNotEmpty()) it.port = port
}

/** Records that the device answered just now (LAN reply, probe, or cloud call made for it). */
fun markDeviceCommunicated(id: String) {
    updateStoredDevice(id) { it.lastCommTime = Date.now() }
}
