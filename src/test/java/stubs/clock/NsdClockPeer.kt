// Stands in for the clock's mDNS advertisement (a device on the LAN). Robolectric's NsdManager
// shadow only records listeners, so this answers them: it reports the clock to every discovery
// of its service type and resolves it to 127.0.0.1 and the given port.
package stubs.clock

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

class NsdClockPeer(
    val serviceName: String = "MemTube-A1B2",
    val serviceType: String = "_http._tcp.",
    val port: Int,
    val txt: Map<String, String?> = emptyMap(),
    private val context: Context = RuntimeEnvironment.getApplication(),
) {
    private val nsd get() = shadowOf(context.getSystemService(Context.NSD_SERVICE) as NsdManager)

    private fun found() = NsdServiceInfo().apply {
        serviceName = this@NsdClockPeer.serviceName
        serviceType = this@NsdClockPeer.serviceType
    }

    private fun resolved() = found().apply {
        hostAddresses = listOf(InetAddress.getByName("127.0.0.1"))
        port = this@NsdClockPeer.port
        txt.forEach { (k, v) -> setAttribute(k, v) }
    }

    /**
     * Answers the discoveries now running for the service type (waiting up to timeoutMs, real
     * time, for one to start) and then the resolves they ask for. Returns how many were answered.
     */
    fun answer(timeoutMs: Long = 2000): Int {
        val end = System.currentTimeMillis() + timeoutMs
        var list = nsd.getDiscoveryListeners(serviceType)
        while (list.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            list = nsd.getDiscoveryListeners(serviceType)
        }
        val info = found()
        list.orEmpty().forEach { it.onServiceFound(info) }
        var resolves = nsd.getResolveListeners(info).orEmpty()
        while (resolves.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            resolves = nsd.getResolveListeners(info).orEmpty()
        }
        resolves.forEach { it.onServiceResolved(resolved()) }
        return resolves.size
    }
}
