package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// Channel choice for every device job: LAN first at the stored address, the IoT cloud when LAN
// fails. Channel words: "lan", "cloud", "none" (neither link is up), "no-device".

/** How long a LAN result (reply, failure or probe) stands before LAN is tried again. */
const val LAN_HEALTH_TTL_MS = 30000L

/** The last LAN result per device id. */
val lanHealthCache = HashMap<String, LanHealthEntry>()

/** The channel that answered the last gateway call. */
@get:JvmName("lastResolvedChannelValue")
var lastResolvedChannel: String = "none"

fun getLastResolvedChannel(): String = lastResolvedChannel

fun markLanHealth(id: String, online: Boolean) {
    lanHealthCache[id] = LanHealthEntry(online, Date.now())
}

private fun freshLanHealth(id: String): LanHealthEntry? =
    lanHealthCache[id]?.takeIf { System.currentTimeMillis() - it.ts.toLong() < LAN_HEALTH_TTL_MS }

/** LAN can't be used now: the device has no address, or LAN failed within the last 30 s. */
fun isLanConfirmedOffline(device: StoredDeviceContext?): Boolean {
    if (device == null || buildDeviceLanBaseUrl(device).isEmpty()) return true
    return freshLanHealth(device.id)?.online == false
}

fun resolveLanAvailable(device: StoredDeviceContext): Boolean = !isLanConfirmedOffline(device)

/** The channel a page shows for [device], from its stored link states and the LAN health. */
fun resolveDeviceChannel(device: StoredDeviceContext?): String {
    if (device == null) return "no-device"
    val lanUp = freshLanHealth(device.id)?.online ?: isLanConnectedDeviceStatus(device.lanStatus)
    if (lanUp && resolveLanAvailable(device)) return "lan"
    if (isMqttConnectedDeviceStatus(device.mqttStatus)) return "cloud"
    return "none"
}

private fun errorText(e: Any?): String = if (e is Throwable) (e.message ?: e.toString()) else io.dcloud.uts.jsString(e)

/** A transport failure (no connection, timeout, no address): the device is not reachable on LAN. */
fun isLanUnreachableError(e: Any?): Boolean {
    val text = errorText(e).lowercase()
    return listOf("request:fail", "timeout", "timed out", "refused", "unreachable", "failed to connect", "base url is empty").any { text.contains(it) }
}

/** The device answered 404: its firmware lacks this endpoint. */
fun isLanEndpointNotFound(e: Any?): Boolean = errorText(e).contains("LanEndpointNotFound")

/**
 * Runs [lanHandler] when LAN is available, else (or when it fails or gives null) [cloudRequest];
 * the result of whichever answered (the LAN reply may be of any type; callers read it as the cloud's).
 */
@Suppress("UNCHECKED_CAST")
fun <T> requestDeviceControlWithFallback(device: StoredDeviceContext?, lanHandler: () -> UTSPromise<*>, debugLabel: String, cloudRequest: () -> UTSPromise<T>): UTSPromise<T> {
    return wrapUTSPromise {
        requestDeviceControlWithFallbackBody(device, { lanHandler() as UTSPromise<UTSJSONObject> }, debugLabel, { cloudRequest() as UTSPromise<UTSJSONObject> }) as T
    }
}

/** True when the device answers on LAN at its stored address. */
fun probeDeviceLanOnline(device: StoredDeviceContext): UTSPromise<Boolean> = wrapUTSPromise { checkDeviceLanOnline(device) }

/** Probes LAN, stores the LAN status and remembers the result for the channel choice. */
val refreshDeviceLanStatus = fun(device: StoredDeviceContext?): UTSPromise<Boolean> {
    return wrapUTSPromise {
        val ok = refreshDeviceLanStatusBody(device)
        if (device != null) markLanHealth(device.id, ok)
        ok
    }
}

// LAN probe results of the skill refresh, held until reconcileLanStatus writes them.
private val httpLanOnline = HashSet<String>()

fun markHttpLanOnline(id: String) { httpLanOnline.add(id) }
fun clearHttpLanOnline(id: String) { httpLanOnline.remove(id) }

/** Stores the LAN status found by the last probe of [id]; the stored device, or null. */
fun reconcileLanStatus(id: String): StoredDeviceContext? =
    updateStoredDeviceLanStatus(id, if (httpLanOnline.contains(id)) onlineStatus else offlineStatus)

val refreshSkillDeviceMqttStatus = fun(device: StoredDeviceContext?): UTSPromise<StoredDeviceContext?> {
    return wrapUTSPromise { refreshSkillDeviceMqttStatusRequest(device) }
}

/** A device command: LAN POST {} to [lanPath], else the cloud property [cloudKey] = true. */
val postDeviceAction = fun(lanPath: String, cloudKey: String, debugLabel: String): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise { postDeviceActionRequest(debugLabel, lanPath, cloudKey) }
}

/** Link states found by a status refresh; a null field is left as stored. */
interface DeviceStatusMergePatch {
    var mqttStatus: String? get() = null; set(@Suppress("UNUSED_PARAMETER") value) {}
    var mqttCheckedAt: Number? get() = null; set(@Suppress("UNUSED_PARAMETER") value) {}
    var lanStatus: String? get() = null; set(@Suppress("UNUSED_PARAMETER") value) {}
    var lanCheckedAt: Number? get() = null; set(@Suppress("UNUSED_PARAMETER") value) {}
}

/** Stores the patched link states of [context]'s device; the stored device (or [context] patched). */
fun mergeStoredDeviceStatus(context: StoredDeviceContext, patch: DeviceStatusMergePatch): StoredDeviceContext {
    val apply: (StoredDeviceContext) -> Unit = { d ->
        patch.mqttStatus?.let { d.mqttStatus = it }
        patch.lanStatus?.let { d.lanStatus = it }
    }
    patch.lanStatus?.let { markLanHealth(context.id, isLanConnectedDeviceStatus(it)) }
    return updateStoredDevice(context.id, apply) ?: context.also { apply(it); it.status = buildAggregateDeviceStatus(it.mqttStatus, it.lanStatus) }
}

/** The device's MQTT status as the cloud reports it now (the stored one when the cloud can't say). */
suspend fun queryMqttStatus(context: StoredDeviceContext): String =
    refreshSkillDeviceMqttStatusRequest(context)?.mqttStatus ?: context.mqttStatus

/** Finds the device again with [scan] (its address may change), then probes LAN at that address. */
suspend fun resolveLanStatus(context: StoredDeviceContext, scan: (StoredDeviceContext?, (() -> Unit)?) -> Unit): String {
    io.dcloud.uts.await(UTSPromise<Unit> { resolve, _ ->
        var done = false
        val finish: () -> Unit = { if (!done) { done = true; resolve(Unit) } }
        io.dcloud.uts.setTimeout(finish, 6000)
        scan(context, finish)
    })
    val device = getStoredDeviceContexts().firstOrNull { it.id == context.id } ?: context
    return if (checkDeviceLanOnline(device)) onlineStatus else offlineStatus
}
