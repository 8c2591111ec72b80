package uts.sdk.modules.androidBle

import io.dcloud.uts.UTSArray

/**
 * Scan request: only devices whose name contains name (when set), that advertise one of
 * serviceUuids (when set) and have the given address (when set) are reported to callback, each
 * as type 0 with a BleScanResult. The scan stops after timeout ms and then calls complete.
 * scanMode is Android's ScanSettings scan mode.
 */
open class ScanPara(
    open var name: String?,
    open var serviceUuids: UTSArray<String>?,
    open var timeout: Number,
    open var scanMode: Number,
    open var address: String?,
    open var callback: (data: MyApiResult) -> Unit,
    open var complete: () -> Unit
)
