package uts.sdk.modules.androidBle

/**
 * A service with a notify and a write characteristic, as listed by BleLib.getUUIDs.
 */
open class WNuuid(
    open var serviceUUID: String,
    open var notifyUUID: String,
    open var writeUUID: String
)
