package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import org.junit.After
import io.dcloud.uts.UTSArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.clock.BleClockPeer
import java.io.File

/** A clock paired from the device tab is reached over its LAN at the address its cloud reports. */
@RunWith(RobolectricTestRunner::class)
class ClockLanReachTest {
    private val rig = AppRig()
    @Before fun up() {
        rig.up()
        BleClockPeer().start().onWifi = rig.clock::setWifi
    }
    @After fun down() = rig.down()

    @Test fun clockPairedFromTheDeviceTabAnswersOnItsLan() {
        rig.open("pages/device/index")
        rig.tap("添加设备", 5500)
        rig.tap("MemTube-A1B2", 2500)
        rig.type("请输入 Wi-Fi 名称（仅支持 2.4G）", "HomeNet")
        rig.type("请输入 Wi-Fi 密码", "home-pass")
        rig.tap("开始配网", 3000)
        Overlays.answerModal(true); rig.idle(300)
        // Picking the clock refreshes its LAN address through its cloud; the me tab then sends a local archive over the LAN.
        rig.tap("MemTube-A1B2", 3000)
        assertEquals("127.0.0.1:18081", getStoredDeviceContexts().single().ipAddress)
        rig.clock.writeFile("/clock/0/0.png", ByteArray(40))
        val png = File(rig.dir, "d0.png").apply { writeBytes(ByteArray(90)) }.path
        appendDialDigitArchiveRecord(createDialDigitArchiveRecord("a1", "2026-01-02", "晨光", "", "time", png, 1, "0", false, UTSArray(listOf(DialDigitImageEntry("digit-0", png)))))
        rig.open("pages/me/index", 1000)
        rig.tap("发送到设备", 1500)
        rig.tap("/clock/0", 3000)
        assertTrue(rig.screen, rig.screen.contains("发送完成"))
        assertEquals(90, rig.clock.files["/clock/0/0.png"]?.size)
    }
}
