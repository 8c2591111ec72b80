package uts.sdk.modules.androidBle

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.clearTimeout
import kotlin.jvm.internal.Ref

/**
 * The plug-in's BLE API as the pairing and Wi-Fi pages use it: scan, link, read services and pick
 * a service with a notify and a write characteristic, subscribe, write. Callbacks run on the main
 * thread.
 */
open class BleLib {
    var bleHelper: BleHelper? = BleHelper(UTSAndroid.getAppContext()!!)
    /** Bumped by every scanServices and close, so older service reads are ignored. */
    var scanServicesRequestId: Number = 0
    var scanServicesTimer: Number = -1
    /** "service_notify_write" for each service that has both characteristics. */
    var wNList: UTSArray<String> = UTSArray()
    var selectUUID: Number = 0
        @JvmName("putSelectUUID") set

    open fun isEnabled(): Boolean = bleHelper!!.isEnabled()

    open fun onStartScanBle(para: ScanPara) = bleHelper!!.startScan(para)

    open fun stopScanBle() = bleHelper!!.stopScan()

    open fun connect(address: String, autoConnect: Boolean, callback: (res: MyApiResult) -> Unit) = bleHelper!!.connect(address, autoConnect, callback)

    private fun cancelServiceRead() {
        scanServicesRequestId = scanServicesRequestId.toInt() + 1
        if (scanServicesTimer.toInt() > 0) clearTimeout(scanServicesTimer)
        scanServicesTimer = -1
    }

    /** Reads the services (retried while empty) and fills wNList; callback gets the result. */
    open fun scanServices(callback: (res: MyApiResult) -> Unit) {
        cancelServiceRead()
        val requestId = Ref.ObjectRef<Number>().apply { element = scanServicesRequestId }
        val self = Ref.ObjectRef<BleLib>().apply { element = this@BleLib }
        val attempt = Ref.ObjectRef<Number>().apply { element = 0 }
        bleHelper!!.servicesListener = MyOnBleScanServicesListener(requestId, self, attempt, callback)
        bleHelper!!.readServices()
    }

    open fun getUUIDs(): UTSArray<WNuuid> {
        val out = UTSArray<WNuuid>()
        for (entry in wNList) {
            val p = entry.split("_")
            out.push(WNuuid(p[0], p[1], p[2]))
        }
        return out
    }

    open fun setSelectUUID(index: Number) {
        selectUUID = index
    }

    private fun selected(): WNuuid? = getUUIDs().getOrNull(selectUUID.toInt())

    open fun getServiceUUID(): String = selected()?.serviceUUID ?: ""

    open fun getNotityUUID(): String = selected()?.notifyUUID ?: ""

    open fun getwriteUUID(): String = selected()?.writeUUID ?: ""

    open fun onNotityBleData(serviceUUID: String, notifyUUID: String, enable: Boolean, callback: (res: MyApiResult) -> Unit) = bleHelper!!.notify(serviceUUID, notifyUUID, enable, callback)

    open fun sendData(data: WriteData, callback: (res: MyApiResult) -> Unit) {
        var bytes = ByteArray(data.hex.length / 2) { data.hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        if (data.carryNewline) bytes += 0x0A
        bleHelper!!.write(data.serviceUUID, data.writeUUID, bytes, callback)
    }

    open fun close() {
        cancelServiceRead()
        bleHelper!!.close()
    }
}
