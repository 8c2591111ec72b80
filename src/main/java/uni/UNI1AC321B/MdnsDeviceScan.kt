package uni.UNI1AC321B

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.UTSArray
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.tsMdnsTool.UtsMDNSDiscoveryService
import uts.sdk.modules.tsMdnsTool.UtsMdnsStartDiscoveryOptions
import uts.sdk.modules.tsMdnsTool.UtsMdnsStopDiscoveryOptions
import uts.sdk.modules.tsMdnsTool.UtsServiceInfo

// Finds saved clocks again on the LAN by mDNS (their address may change after a router restart):
// the clock serves its HTTP API as "_http._tcp." with TXT records id (its Wi-Fi MAC), ver, model.

const val CLOCK_MDNS_SERVICE_TYPE = "_http._tcp."
/** How long one scan browses before it gives up on the device it looks for. */
val MDNS_SCAN_TIMEOUT_MS: Number = 5000

private val mdnsMain = Handler(Looper.getMainLooper())
private var mdnsDiscovery: Pair<Any?, UtsMDNSDiscoveryService>? = null
private var mdnsScanTimer: Number? = null
private var mdnsScanDone: (() -> Unit)? = null
private var mdnsScanTarget = ""

/** The plug-in's discovery service of the running app (made again for a new app context). */
private fun discovery(): UtsMDNSDiscoveryService {
    val context = io.dcloud.uts.UTSAndroid.getAppContext()
    mdnsDiscovery?.takeIf { it.first === context }?.let { return it.second }
    return UtsMDNSDiscoveryService().also { mdnsDiscovery = context to it }
}

private fun macKey(s: String): String = s.uppercase().filter { it in '0'..'9' || it in 'A'..'F' }

/** A resolved service as the stored device it announces (by TXT id/mac, else by name), or null. */
internal fun matchMdnsService(service: UtsServiceInfo, devices: UTSArray<StoredDeviceContext>): Pair<StoredDeviceContext, MdnsMatchedDevice>? {
    val txt = service.textRecords.associate { it.key to it.value }
    val ip = service.hostAddresses.firstOrNull { !it.contains(":") } ?: service.hostAddresses.firstOrNull() ?: return null
    val id = (txt["id"] ?: txt["mac"] ?: "").trim()
    val device = devices.firstOrNull { d ->
        if (id.isNotEmpty()) macKey(id).let { it.length == 12 && (it == macKey(d.deviceId) || it == macKey(d.id)) }
        else d.name.isNotEmpty() && d.name == service.serviceName
    } ?: return null
    return device to MdnsMatchedDevice(device.id, txt["ver"] ?: "", txt["model"] ?: "", ip, service.port.toInt().toString())
}

/** Stores what the scan found: the new address, firmware and model (empty ones keep the stored). */
private fun applyMdnsMatch(found: MdnsMatchedDevice) {
    updateStoredDevice(found.id) {
        it.ipAddress = found.ipAddress
        if (found.port.isNotEmpty() && found.port != "0") it.port = found.port
        if (found.version.isNotEmpty()) it.version = found.version
        if (found.model.isNotEmpty()) it.model = found.model
    }
}

/**
 * Browses for the saved clocks and stores the address each announces. Ends when [deviceId] is
 * found (or, with an empty id, at the timeout), after [MDNS_SCAN_TIMEOUT_MS], or when
 * [stopStoredDevicesMdnsScan] is called; then [onDone] and [doneCallback] run once, on the main
 * looper. A scan started while one runs ends the earlier one and keeps browsing.
 */
fun scanStoredDevicesByMdns(onDone: () -> Unit, deviceId: String, doneCallback: (() -> Unit)?) {
    val earlier = mdnsScanDone
    clearTimeout(mdnsScanTimer)
    var finished = false
    mdnsScanDone = {
        if (!finished) {
            finished = true
            onDone()
            doneCallback?.invoke()
        }
    }
    mdnsScanTarget = deviceId
    earlier?.invoke()
    mdnsScanTimer = setTimeout({ stopStoredDevicesMdnsScan() }, MDNS_SCAN_TIMEOUT_MS)
    val discovery = discovery()
    if (discovery.isDiscovering()) return
    // The plug-in keeps the callbacks of the start that began browsing, so they read the scan's state.
    discovery.startDiscovery(UtsMdnsStartDiscoveryOptions(serviceType = CLOCK_MDNS_SERVICE_TYPE,
        serviceFoundCallback = { service ->
            mdnsMain.post {
                val match = if (mdnsScanDone == null) null else matchMdnsService(service, getStoredDeviceContexts())
                if (match != null) {
                    applyMdnsMatch(match.second)
                    console.log("mdns: ${match.first.id} at ${match.second.ipAddress}:${match.second.port}")
                    if (match.first.id == mdnsScanTarget) stopStoredDevicesMdnsScan()
                }
            }
        },
        fail = { err ->
            console.log("mdns discovery failed: ${err.code} ${err.msg}")
            mdnsMain.post { stopStoredDevicesMdnsScan() }
        }))
}

/** Ends the running scan (if any): stops browsing and runs its done callbacks. */
fun stopStoredDevicesMdnsScan() {
    clearTimeout(mdnsScanTimer)
    mdnsScanTimer = null
    val done = mdnsScanDone
    mdnsScanDone = null
    mdnsDiscovery?.second?.takeIf { it.isDiscovering() }?.stopDiscovery(UtsMdnsStopDiscoveryOptions())
    done?.invoke()
}
