// Stands in for the clock's BLE side (a device): plays it through Robolectric's Bluetooth shadows.
// It advertises its name, accepts a GATT link, offers one service with a write and a notify
// characteristic, and answers the Wi-Fi config page's text commands, storing the Wi-Fi it is given.
package stubs.clock

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import java.util.UUID

class BleClockPeer(
    val name: String = "MemTube-A1B2",
    val address: String = "A4:CF:12:B6:0E:23",
    /** The clock's Wi-Fi MAC, sent as the reply to "mac". */
    val wifiMac: String = "A4:CF:12:B6:0E:21",
    val rssi: Int = -58,
    /** false plays an old firmware that answers "gift:<id>" with unknown_cmd. */
    var giftSupported: Boolean = true,
) {
    val serviceUuid: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    val writeUuid: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    val notifyUuid: UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")
    private val cccd = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private val main = Handler(Looper.getMainLooper())

    /** Every command received, as text, in order. */
    val received = mutableListOf<String>()
    /** Set by "apply": the Wi-Fi the clock now uses. */
    var ssid: String? = null
    var password: String? = null
    var giftId: String? = null
    var giftDeclined = false
    /** Called when "apply" stores a Wi-Fi, e.g. ClockState::setWifi of the clock stand-in. */
    var onWifi: ((ssid: String, password: String) -> Unit)? = null

    private var pendingSsid = ""
    private var pendingPwd = ""

    /** Turns Bluetooth on, puts the clock's advertisement in the air and makes it accept links. */
    fun start(context: Context = RuntimeEnvironment.getApplication()): BleClockPeer {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val device = adapter.getRemoteDevice(address)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        shadowDevice.setName(name)
        shadowDevice.setGattConnectionInterceptor { accept(it) }
        val nameBytes = name.toByteArray()
        val record = ScanRecord.parseFromBytes(byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()))
        return this
    }

    /** The clock's reply to one command, or null when it sends none. */
    fun reply(command: String): String? {
        received.add(command)
        return when {
            command == "mac" -> wifiMac
            command.startsWith("gift:") -> if (giftSupported) "gift_ack".also { giftId = command.substring(5) } else "unknown_cmd"
            command == "nogift" -> null.also { giftDeclined = true }
            command.startsWith("ssid:") -> {
                pendingSsid = command.substring(5)
                if (pendingSsid.isEmpty()) "ssid_empty" else "ssid_ok"
            }
            command.startsWith("pwd:") -> "pwd_ok".also { pendingPwd = command.substring(4) }
            command == "apply" -> {
                if (pendingSsid.isEmpty()) return "ssid_empty"
                ssid = pendingSsid
                password = pendingPwd
                onWifi?.invoke(pendingSsid, pendingPwd)
                "ok"
            }
            else -> "unknown_cmd"
        }
    }

    private fun newService(): Triple<BluetoothGattService, BluetoothGattCharacteristic, BluetoothGattCharacteristic> {
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notify = BluetoothGattCharacteristic(notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        return Triple(service, write, notify)
    }

    /** A phone opened a GATT link: serve it, then report the link up a moment later. */
    private fun accept(gatt: BluetoothGatt) {
        val shadowGatt = shadowOf(gatt)
        val (service, write, notify) = newService()
        shadowGatt.addDiscoverableService(service)
        shadowGatt.allowCharacteristicNotification(notify)
        val app = shadowGatt.gattCallback
        var subscribed = false
        shadowGatt.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                subscribed = d.uuid == cccd && d.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                app.onDescriptorWrite(g, d, status)
            }
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                if (c.uuid != write.uuid) return
                val answer = reply(String(c.value, Charsets.UTF_8).trim()) ?: return
                main.postDelayed({
                    if (subscribed && !shadowGatt.isClosed) app.onCharacteristicChanged(g, notify, answer.toByteArray())
                }, 20)
            }
        }
        main.postDelayed({ shadowGatt.notifyConnection(address) }, 50)
    }
}
