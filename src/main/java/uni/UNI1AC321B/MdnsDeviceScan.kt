package uni.UNI1AC321B

import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout
import uts.sdk.modules.tsMdnsTool.UtsMDNSDiscoveryService
import uts.sdk.modules.tsMdnsTool.UtsMdnsStartDiscoveryOptions
import uts.sdk.modules.tsMdnsTool.UtsMdnsStopDiscoveryOptions
import uts.sdk.modules.tsMdnsTool.UtsServiceInfo

// Finding a paired clock on the LAN by mDNS: the clock advertises an HTTP service; the address it
// resolves to is stored for the device, so LAN calls reach it there.

const val CLOCK_MDNS_SERVICE_TYPE = "_http._tcp."
const val MDNS_SCAN_TIMEOUT_MS = 5000

private var mdnsScanner: UtsMDNSDiscoveryService? = null
private var mdnsScanTimer: Number? = null
private var mdnsScanDone: (() -> Unit)? = null

private fun matchesStoredDevice(service: UtsServiceInfo, device: StoredDeviceContext): Boolean {
    val keys = listOf(device.id, device.deviceId).filter { it.isNotEmpty() }
    if (service.textRecords.any { (it.key == "id" || it.key == "mac") && it.value in keys }) return true
    return device.name.isNotEmpty() && service.serviceName == device.name
}

/**
 * Scans for the stored device [targetId] for up to 5 s; when found, stores its address. Then runs
 * [onDone] and [doneCallback] once (also when the scan can't start). A new scan ends the last one.
 */
fun scanStoredDevicesByMdns(onDone: () -> Unit, targetId: String, doneCallback: (() -> Unit)?) {
    stopStoredDevicesMdnsScan()
    val device = getStoredDeviceContexts().firstOrNull { it.id == targetId }
    var finished = false
    val finish = {
        if (!finished) {
            finished = true
            stopStoredDevicesMdnsScan()
            onDone()
            doneCallback?.invoke()
        }
    }
    if (device == null) { finish(); return }
    val scanner = try { UtsMDNSDiscoveryService() } catch (e: Throwable) { null }
    if (scanner == null) { finish(); return }
    mdnsScanner = scanner
    mdnsScanDone = finish
    mdnsScanTimer = setTimeout(finish, MDNS_SCAN_TIMEOUT_MS)
    scanner.startDiscovery(UtsMdnsStartDiscoveryOptions(serviceType = CLOCK_MDNS_SERVICE_TYPE, serviceFoundCallback = { service ->
        val ip = service.hostAddresses.firstOrNull { !it.contains(":") } ?: service.hostAddresses.firstOrNull()
        if (ip != null && matchesStoredDevice(service, device)) {
            updateStoredDeviceIpAddress(device.id, ip, service.port.toString())
            finish()
        }
    }, fail = { finish() }))
}

/** Ends a running scan without running its completion. */
fun stopStoredDevicesMdnsScan() {
    mdnsScanTimer?.let { clearTimeout(it) }
    mdnsScanTimer = null
    mdnsScanDone = null
    val scanner = mdnsScanner ?: return
    mdnsScanner = null
    if (scanner.isDiscovering()) scanner.stopDiscovery(UtsMdnsStopDiscoveryOptions())
}
