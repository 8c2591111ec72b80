package uts.sdk.modules.androidBle

import io.dcloud.uts.UTSArray

/**
 * Payload of one notification: the bytes as unsigned values 0-255.
 */
open class NotityData(
    open var data: UTSArray<Number>?
)
