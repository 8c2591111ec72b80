package uts.sdk.modules.androidBle

import io.dcloud.uts.UTSArray

/**
 * A GATT service as a service read reports it.
 */
open class BleServices(
    open var uuid: String,
    open var characteristics: UTSArray<BleCharacteristic>
)

open class BleCharacteristic(
    open var uuid: String,
    open var properties: BleCharacteristicProperties
)

/**
 * WRITE is set for a write with or without response.
 */
open class BleCharacteristicProperties(
    open var NOTIFY: Boolean,
    open var WRITE: Boolean
)
