/*
 * Starts UtsMDNSDiscoveryService against an NsdClockPeer stub that answers as a clock service. The
 * main looper is then idled so the found-service callbacks posted there run, and the reported
 * name, address, port and TXT records are checked. Further cases cover a TXT key with no value and
 * an empty service type, which must be rejected through fail and complete without discovery
 * starting.
 */
package uts.sdk.modules.tsMdnsTool

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.clock.NsdClockPeer

@RunWith(RobolectricTestRunner::class)
class MdnsDiscoveryTest {
    @Test
    fun findsTheClockByMdns() {
        val found = mutableListOf<UtsServiceInfo>()
        var started = false
        val discovery = UtsMDNSDiscoveryService()
        discovery.startDiscovery(UtsMdnsStartDiscoveryOptions(serviceType = "_http._tcp.", serviceFoundCallback = { found.add(it) }, success = { started = it.success }))
        // Checked right after startDiscovery returns, so the success callback must run
        // synchronously.
        assertTrue(started)
        val clock = NsdClockPeer("MemTube-C1A0", "_http._tcp.", 8080, mapOf("id" to "c1a0", "ver" to "1.2.3"))
        assertEquals(1, clock.answer())
        // Idling delivers the found-service callback to the found list.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, found.size)
        val s = found[0]
        assertEquals("MemTube-C1A0", s.serviceName)
        // The stub answers from loopback, so the only address is 127.0.0.1.
        assertEquals(listOf("127.0.0.1"), s.hostAddresses.toList())
        assertEquals(8080, s.port.toInt())
        assertEquals(mapOf("id" to "c1a0", "ver" to "1.2.3"), s.textRecords.associate { it.key to it.value })
        // Discovery keeps running after the first service is found.
        assertTrue(discovery.isDiscovering())
    }

    @Test
    fun aTxtKeyWithoutValueIsFoundWithAnEmptyValue() {
        val found = mutableListOf<UtsServiceInfo>()
        UtsMDNSDiscoveryService().startDiscovery(UtsMdnsStartDiscoveryOptions(serviceType = "_http._tcp.", serviceFoundCallback = { found.add(it) }))
        assertEquals(1, NsdClockPeer("MemTube-C1A0", "_http._tcp.", 8080, mapOf("id" to "c1a0", "beta" to null)).answer())
        shadowOf(Looper.getMainLooper()).idle()
        // A null TXT value arrives as an empty string, and single() also checks that exactly one
        // service was found.
        assertEquals(mapOf("id" to "c1a0", "beta" to ""), found.single().textRecords.associate { it.key to it.value })
    }

    @Test
    fun emptyServiceTypeFailsWithoutDiscovering() {
        var code: Number = 0
        var completed = false
        val discovery = UtsMDNSDiscoveryService()
        discovery.startDiscovery(UtsMdnsStartDiscoveryOptions(serviceType = "", fail = { code = it.code }, complete = { completed = true }))
        // An empty service type fails with code 9999, and complete still runs.
        assertEquals(9999, code.toInt())
        assertTrue(completed)
        assertTrue(!discovery.isDiscovering())
    }
}
