package uts.sdk.modules.androidBle

/**
 * One write: hex is the payload as hex digits; carryNewline appends a 0x0A byte.
 */
open class WriteData(
    open var serviceUUID: String,
    open var writeUUID: String,
    open var hex: String,
    open var carryNewline: Boolean = false
)
