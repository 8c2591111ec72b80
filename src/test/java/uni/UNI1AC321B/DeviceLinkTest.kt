package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.mountRoot
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.clock.NsdClockPeer

/** The connection hint the skill pages show, and finding a saved clock again by mDNS when its address changed. */
@RunWith(RobolectricTestRunner::class)
class DeviceLinkTest {
    private val rig = AppRig()
    @Before fun up() { rig.up(); lanHealthCache.clear() }
    @After fun down() { stopStoredDevicesMdnsScan(); rig.down() }

    class Host(ins: ComponentInternalInstance) : VueComponent(ins)

    @Test fun hintShowsForNoDeviceAndNoLinkAndTapsThrough() {
        val state = ref("no-device")
        var taps = 0
        val host = CreateVueComponent(Host::class.java, {
            VueComponentOptions(setup = { _, _ ->
                fun(): Any? = _cV(GenComponentsDeviceConnectionHintDeviceConnectionHintClass, _uM("state" to state.value, "onClick" to fun() { taps++ }))
            })
        }, { ins, _ -> Host(ins) })
        val ins = mountRoot(host)
        assertTrue(UniScreen.outline(ins).contains("还没有添加设备，请先添加设备"))
        UniScreen.tap("还没有添加设备，请先添加设备", ins)
        assertTrue(taps >= 1)
        state.value = "none"
        assertTrue(UniScreen.outline(ins).contains("设备未连接，请确认设备已开机并联网"))
        state.value = "lan"
        assertFalse(UniScreen.outline(ins).contains("conn-hint"))
        // The pages' state: no current device, then one that answers neither on LAN nor by cloud.
        assertEquals("no-device", resolveDeviceChannel(getCurrentSkillDevice()))
    }

    private fun storeMovedClock(port: String = "80") {
        saveStoredDeviceContexts(UTSArray(listOf(StoredDeviceContext("A4:CF:12:B6:0E:23", "MemTube-A1B2", rig.clock.mac, "离线", "离线", "离线",
            "/static/device.png", "", "", "10.255.255.1", port, 0))))
        setCurrentSkillDeviceId("A4:CF:12:B6:0E:23")
    }

    @Test fun mdnsFindsTheClockAtItsNewAddressAndLanAnswersThere() {
        storeMovedClock()
        val peer = NsdClockPeer("MemTube-A1B2", CLOCK_MDNS_SERVICE_TYPE, 18081, mapOf("id" to rig.clock.mac.replace(":", ""), "ver" to rig.clock.version))
        for (round in 1..2) {
            val status = wrapUTSPromise { resolveLanStatus(getCurrentSkillDevice()!!) { d, done -> scanStoredDevicesByMdns({}, d!!.id, done) } }
            rig.idle(50)
            assertTrue(peer.answer() >= 1)
            assertEquals("在线", settle(status))
            val d = getCurrentSkillDevice()!!
            assertEquals(listOf("127.0.0.1", "18081", rig.clock.version), listOf(d.ipAddress, d.port, d.version))
            updateStoredDeviceIpAddress(d.id, "10.255.255.1", "80")
        }
    }

    @Test fun statusRefreshAsksTheCloudAndRescansTheLanTogether() {
        // The clock got a new IP; the cloud knows it (the clock stand-in's address carries its LAN port).
        storeMovedClock("18081")
        val current = ref<StoredDeviceContext?>(getCurrentSkillDevice())
        val loading = ArrayList<Boolean>()
        var shown: StoredDeviceContext? = null
        var scanned = 0
        val refresh = wrapUTSPromise {
            runDeviceStatusRefresh(current, null, { loading.add(it) }, { loading.add(it) }, { shown = it }) { d, done -> scanned++; scanStoredDevicesByMdns(done, d.id, null) }
        }
        // No clock answers the mDNS scan here, so the refresh waits for the scan's timeout.
        rig.idle(5500)
        settle(refresh)
        // The cloud says the clock is online and where it now is; LAN answers there, and LAN wins.
        assertEquals(1, scanned)
        assertEquals(listOf("在线", "在线", "127.0.0.1:18081"), listOf(shown!!.mqttStatus, shown!!.lanStatus, shown!!.ipAddress))
        assertEquals("lan", resolveDeviceChannel(getCurrentSkillDevice()))
        assertEquals(listOf(true, true, false, false), loading)
    }

    @Test fun statusRefreshKeepsScanningTheLanAfterTheCloudAnswers() {
        storeMovedClock()
        val peer = NsdClockPeer("MemTube-A1B2", CLOCK_MDNS_SERVICE_TYPE, 18081, mapOf("id" to rig.clock.mac.replace(":", ""), "ver" to "9.9.9"))
        var shown: StoredDeviceContext? = null
        val refresh = wrapUTSPromise {
            runDeviceStatusRefresh(ref(getCurrentSkillDevice()), null, {}, {}, { shown = it }) { d, done -> scanStoredDevicesByMdns(done, d.id, null) }
        }
        rig.idle(500) // the cloud has answered; the clock is heard on the LAN only now
        assertTrue(peer.answer() >= 1)
        settle(refresh)
        assertEquals(listOf("127.0.0.1", "18081", "9.9.9"), listOf(shown!!.ipAddress, shown!!.port, shown!!.version))
    }

    @Test fun mdnsScanEndsAfterItsTimeoutWhenNothingAnswers() {
        storeMovedClock()
        var done = 0
        scanStoredDevicesByMdns({ done++ }, "A4:CF:12:B6:0E:23", { done++ })
        rig.idle(4000)
        assertEquals(0, done)
        rig.idle(1500)
        assertEquals(2, done)
        assertEquals("10.255.255.1", getCurrentSkillDevice()!!.ipAddress)
        // A clock of someone else on the LAN is not taken for the saved one.
        val other = NsdClockPeer("MemTube-FFFF", CLOCK_MDNS_SERVICE_TYPE, 18081, mapOf("id" to "AABBCCDDEEFF"))
        scanStoredDevicesByMdns({}, "A4:CF:12:B6:0E:23", null)
        rig.idle(50)
        other.answer()
        rig.idle(100)
        assertEquals("10.255.255.1", getCurrentSkillDevice()!!.ipAddress)
    }
}
