package uts.sdk.modules.androidBle

/**
 * One advertisement seen by a scan. iosLocalName is never set on Android.
 */
open class BleScanResult(
    open var device: BleScanDevice,
    open var rssi: Number?
)

open class BleScanDevice(
    open var name: String?,
    open var address: String,
    open var iosLocalName: String? = null
)
