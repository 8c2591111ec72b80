/*
 * Handles the result of a BLE service scan: results from an outdated request are dropped, an empty
 * result triggers a delayed re-read, and otherwise the services offering both a notify and a write
 * characteristic are collected. requestId, bleLib and scanAttempt are Ref.ObjectRef holders, so
 * changes made here to the attempt count and to bleLib fields are seen by the code that created
 * them. Each re-read calls readServices, whose result comes back through onScanService again.
 */
package uts.sdk.modules.androidBle

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import kotlin.jvm.internal.Ref

class MyOnBleScanServicesListener: OnBleScanServicesListener {
    private var requestId: Ref.ObjectRef<Number>
    private var bleLib: Ref.ObjectRef<BleLib>
    private var scanAttempt: Ref.ObjectRef<Number>
    private var callback: (res:MyApiResult) -> Unit
    constructor(requestId: Ref.ObjectRef<Number>,bleLib: Ref.ObjectRef<BleLib>,scanAttempt: Ref.ObjectRef<Number>,callback: (res: MyApiResult) -> Unit){
        this.requestId = requestId
        this.bleLib = bleLib
        this.scanAttempt = scanAttempt
        this.callback = callback
    }
    override fun onScanService(res: MyApiResult){
        // A result only counts while this listener's request is still the current one; a newer
        // scan changes scanServicesRequestId and makes this listener drop its results.
        if (!numberEquals(requestId.element, bleLib.element.scanServicesRequestId)) {
            return
        }
        var services = if (res.data == null) {
            UTSArray<BleServices>()
        }else  {
            res.data as UTSArray<BleServices>
        }
        // No services reported yet: retry reading them, up to 3 attempts
        if (numberEquals(services.length, 0) && scanAttempt.element < 3) {
            // The count lives in the shared holder, so it persists across the repeated callbacks;
            // starting from 0, three retries run and then an empty list is passed to callback.
            scanAttempt.element++
            bleLib.element.scanServicesTimer = setTimeout(fun(){
                if (!numberEquals(requestId.element, bleLib.element.scanServicesRequestId)) {
                    return
                }
                // The timer has fired, so -1 marks that no retry is pending.
                bleLib.element.scanServicesTimer = -1;
                UTSAndroid.getDispatcher("io").async({
                    // Checked again because the request may be replaced between the timer firing
                    // and the io task running.
                    if (!numberEquals(requestId.element, bleLib.element.scanServicesRequestId)) {
                        return@async
                    }
                    bleLib.element.bleHelper!!.readServices()
                }, null)
            }, 200)
            return;
        }
        bleLib.element.scanServicesTimer = -1
        // Cleared on every completed scan so entries from an earlier scan never remain.
        bleLib.element.wNList = UTSArray()
        var i: Number = 0
        while (i < services.length) {
            var _nu_uuid:String = ""
            var _write_uuid:String = ""
            var _nu:Boolean = false
            var _write:Boolean = false
            var j: Number = 0
            // If several characteristics of one service have NOTIFY or WRITE, the last one found
            // is kept.
            while (j < services.get(i).characteristics.length) {
                if (services.get(i).characteristics.get(j).properties.NOTIFY) {
                    _nu_uuid = services.get(i).characteristics.get(j).uuid
                    _nu = true
                }
                if (services.get(i).characteristics.get(j).properties.WRITE) {
                    _write_uuid = services.get(i).characteristics.get(j).uuid
                    _write = true
                }
                j++
            }
            if (_write && _nu) {
                // Entries take the form serviceUuid_notifyUuid_writeUuid.
                bleLib.element.wNList.push(services.get(i).uuid+"_"+_nu_uuid+"_"+_write_uuid)
            }
            i++
        }
        if (bleLib.element.wNList.length > 0) {
            // Selects the last matching entry; for example, 3 entries give index 2. With no
            // entries, selectUUID keeps its previous value.
            bleLib.element.selectUUID = UTSNumber.from(bleLib.element.wNList.length) - 1;
        }
        callback(res);
    }
}
