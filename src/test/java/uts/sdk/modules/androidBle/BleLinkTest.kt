package uts.sdk.modules.androidBle

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.clock.BleClockPeer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BleLinkTest {
    private fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(400) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(2)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun hex(s: String) = s.toByteArray().joinToString("") { "%02X".format(it) }

    @Test
    fun scansLinksAndReadsTheClockMac() {
        val clock = BleClockPeer().start()
        val lib = BleLib()
        assertTrue(lib.isEnabled())

        val found = mutableListOf<BleScanResult>()
        var scanDone = false
        lib.onStartScanBle(ScanPara("MemTube", null, 500, 1, null, fun(res: MyApiResult) {
            if (res.type == 0) found.add(res.data as BleScanResult)
        }, fun() { scanDone = true }))
        waitUntil("scan end") { scanDone }
        assertEquals(listOf(clock.address), found.map { it.device.address })
        assertEquals(clock.name, found[0].device.name)

        var linked: MyApiResult? = null
        lib.connect(clock.address, false, fun(res: MyApiResult) { linked = res })
        waitUntil("link") { linked != null }
        assertEquals(0, linked!!.type)

        var services: MyApiResult? = null
        lib.scanServices(fun(res: MyApiResult) { services = res })
        waitUntil("services") { services != null }
        assertEquals(0, services!!.type)
        // MyOnBleScanServicesListener keeps the service that has both a notify and a write characteristic
        assertEquals(1, lib.getUUIDs().length)
        lib.setSelectUUID(lib.getUUIDs().size - 1)
        assertEquals(clock.serviceUuid.toString(), lib.getServiceUUID())
        assertEquals(clock.writeUuid.toString(), lib.getwriteUUID())
        assertEquals(clock.notifyUuid.toString(), lib.getNotityUUID())

        val notes = mutableListOf<String>()
        var subscribed = false
        lib.onNotityBleData(lib.getServiceUUID(), lib.getNotityUUID(), true, fun(res: MyApiResult) {
            if (res.type == 1000) subscribed = true
            if (res.type == 0) notes.add(String((res.data as NotityData).data!!.toList().map { it.toInt().toByte() }.toByteArray()))
        })
        waitUntil("subscription") { subscribed }
        var written: MyApiResult? = null
        lib.sendData(WriteData(lib.getServiceUUID(), lib.getwriteUUID(), hex("mac"), false), fun(res: MyApiResult) { written = res })
        waitUntil("MAC") { notes.isNotEmpty() }
        assertEquals(0, written!!.type)
        assertEquals(listOf("mac"), clock.received)
        assertEquals(listOf(clock.wifiMac), notes)
        lib.close()
    }

    @Test
    fun linkFailsWhileBluetoothIsOff() {
        var res: MyApiResult? = null
        BleLib().connect("24:0A:C4:00:C1:A0", false, fun(r: MyApiResult) { res = r })
        waitUntil("reply") { res != null }
        assertEquals(10002, res!!.type)
    }
}
