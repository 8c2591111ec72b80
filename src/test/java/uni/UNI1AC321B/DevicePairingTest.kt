/*
 * Walks through adding a clock from the device tab: the BLE scan on the pairing page, the link
 * that reads the clock's Wi-Fi MAC, the optional gift offer, and sending Wi-Fi credentials over
 * BLE. A BleClockPeer is started for each test; it answers the app's BLE traffic and logs each
 * command it receives in order in peer.received. Through onWifi it passes the received credentials
 * into rig.clock, so tests check the protocol in peer.received and the outcome in rig.clock. The
 * Bluetooth-off cases switch off the Robolectric adapter through its shadow before opening a page.
 */
package uni.UNI1AC321B

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import io.dcloud.uniapp.extapi.Overlays
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.obj
import stubs.clock.BleClockPeer
import java.io.File
import java.nio.file.Files

/** Adding a clock from the device tab: BLE scan, link, MAC and gift, Wi-Fi over BLE, against the clock's BLE side. */
@RunWith(RobolectricTestRunner::class)
class DevicePairingTest {
    private val rig = AppRig()
    /**
     * Created in up() after rig.up(), so each test gets a fresh peer with an empty command log.
     */
    private lateinit var peer: BleClockPeer
    @Before fun up() {
        rig.up()
        peer = BleClockPeer().start().also { it.onWifi = rig.clock::setWifi }
    }
    @After fun down() {
        rig.down()
    }

    /**
     * Opens the Wi-Fi form directly with a device name and a URL-encoded MAC, skipping the scan.
     */
    private val wifiPage = "subpages/device/wificonfig?name=MemTube-A1B2&mac=A4%3ACF%3A12%3AB6%3A0E%3A23"

    /**
     * Fields are found by their placeholder text; the 3 s wait covers the link and the three BLE
     * writes.
     */
    private fun fillWifi(ssid: String, pwd: String) {
        rig.type("请输入 Wi-Fi 名称（仅支持 2.4G）", ssid)
        rig.type("请输入 Wi-Fi 密码", pwd)
        rig.tap("开始配网", 3000)
    }

    @Test fun addDeviceScansPicksLinksAndSendsWifi() {
        rig.open("pages/device/index")
        // The 5.5 s wait covers the whole scan period, after which the found count is shown.
        rig.tap("添加设备", 5500)
        assertEquals("subpages/device/blepair", rig.route)
        assertTrue(rig.screen, rig.screen.contains("MemTube-A1B2") && rig.screen.contains("RSSI -58"))
        assertTrue(rig.screen.contains("搜索完成，共发现 1 台设备"))
        // Tapping the found device links to it over BLE before the Wi-Fi form opens.
        rig.tap("MemTube-A1B2", 2500)
        assertEquals("subpages/device/wificonfig", rig.route)
        // The link read the clock's Wi-Fi MAC; no gift waits, so the form shows.
        assertEquals("mac", peer.received.first())
        assertTrue(rig.screen.contains("请输入 Wi-Fi 密码"))

        // The padded SSID is trimmed before sending, as the ssid:Attic command below shows.
        fillWifi(" Attic ", "attic-pass")
        // The clock receives the SSID, then the password, then the apply command.
        assertEquals(listOf("ssid:Attic", "pwd:attic-pass", "apply"), peer.received.takeLast(3))
        assertEquals("Attic", rig.clock.wifiSsid)
        assertTrue(rig.shown.last(), rig.shown.last().startsWith("modal: 配网完成 / 设备已收到 Wi-Fi 信息"))
        // Accepting the completion modal stores the device and returns to the device tab.
        Overlays.answerModal(true); rig.idle(300)
        assertEquals("pages/device/index", rig.route)
        val saved = getStoredDeviceContexts().single()
        // The stored id is the peer's BLE address, while deviceId holds the Wi-Fi MAC read over
        // the link.
        assertEquals(listOf(peer.address, "MemTube-A1B2", peer.wifiMac), listOf(saved.id, saved.name, saved.deviceId))
        assertTrue(rig.screen.contains("MemTube-A1B2"))
    }

    @Test fun nonAsciiWifiNamesReachTheClockAsUtf8() {
        rig.open(wifiPage, 2500)
        fillWifi("家里的WiFi", "密码pass")
        assertEquals("家里的WiFi", rig.clock.wifiSsid)
        assertEquals("密码pass", rig.clock.wifiPassword)
    }

    @Test fun wifiFormChecksItsFields() {
        rig.open(wifiPage, 2500)
        // The SSID is checked before the password, so the empty form reports the SSID first.
        rig.tap("开始配网")
        assertEquals("toast: 请输入 Wi-Fi 名称", rig.shown.last())
        rig.type("请输入 Wi-Fi 名称（仅支持 2.4G）", "Attic")
        rig.tap("开始配网")
        assertEquals("toast: 请输入 Wi-Fi 密码", rig.shown.last())
        // Only the MAC read reached the peer; a refused form sends no Wi-Fi command.
        assertEquals(listOf("mac"), peer.received.distinct())
        assertTrue(getStoredDeviceContexts().isEmpty())
    }

    @Test fun noAddressOrNoBluetoothFallsBackToTheForm() {
        // Without a mac parameter the page toasts an invalid address but still shows the form.
        rig.open("subpages/device/wificonfig?name=MemTube-A1B2")
        assertTrue(rig.shown.contains("toast: 设备地址无效"))
        assertTrue(rig.screen.contains("请输入 Wi-Fi 密码"))
        val adapter = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // With the adapter off, the pairing page reports Bluetooth as off and never scans.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        shadowOf(adapter).setEnabled(false)
        rig.open("subpages/device/blepair", 500)
        assertTrue(rig.screen.contains("蓝牙未开启，请打开蓝牙后重试"))
        assertTrue(peer.received.isEmpty())
    }

    @Test fun bluetoothOffFailsTheLinkAfterRetriesAndTheSubmit() {
        val adapter = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Disabled here, so the link fails at open and fails again when the form is submitted,
        // sending nothing.
        shadowOf(adapter).setEnabled(false)
        rig.open(wifiPage, 2500)
        assertTrue(rig.shown.contains("toast: 蓝牙未开启，请打开蓝牙后重试"))
        fillWifi("Attic", "attic-pass")
        assertEquals("toast: 连接设备失败，请重试", rig.shown.last())
        assertTrue(peer.received.isEmpty())
        assertTrue(getStoredDeviceContexts().isEmpty())
    }

    @Test fun pendingGiftIsOfferedAndAccepted() {
        rig.register("gift@example.com")
        // The gift is matched to the clock by its Wi-Fi MAC with state 0; 1536 bytes shows as 1.5
        // KB (1536 / 1024).
        val gift = Backend.router.seed("gifts", obj("mac" to peer.wifiMac, "state" to 0, "title" to "Birthday", "note" to "For you", "ver" to 1,
            "file_count" to 3, "total_bytes" to 1536, "groups" to listOf(obj("category" to "clock")), "_add_time" to 1))
        rig.open(wifiPage, 2500)
        assertTrue(rig.screen, rig.screen.contains("Birthday") && rig.screen.contains("时钟表盘 · 3 个文件 · 1.5 KB"))
        rig.tap("接收礼物", 1000)
        // Accepting sends the seeded gift record's _id to the clock.
        assertEquals(gift.get("_id").asString, peer.giftId)
        assertTrue(rig.shown.contains("toast: 已接收礼物，继续配置网络"))
        fillWifi("Attic", "attic-pass")
        // After the Wi-Fi send, the final message says the gift arrives once the clock is online.
        assertTrue(rig.shown.last().contains("联网后将自动接收礼物"))
    }

    @Test fun oldFirmwareRefusesTheGift() {
        // With gift support off the clock refuses the gift, and the page falls back to the Wi-Fi
        // form.
        peer.giftSupported = false
        rig.register("old@example.com")
        Backend.router.seed("gifts", obj("mac" to peer.wifiMac, "state" to 0, "title" to "Old", "groups" to listOf(obj("category" to "album")), "_add_time" to 1))
        rig.open(wifiPage, 2500)
        rig.tap("接收礼物", 1000)
        assertTrue(rig.shown.contains("toast: 设备固件版本过低，请升级后再接收礼物"))
        assertTrue(rig.screen.contains("请输入 Wi-Fi 密码"))
    }
}
