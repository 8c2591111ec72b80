package uts.sdk.modules.androidBle

/**
 * Result handed to every plug-in callback. type 0 means success; scan results, service lists and
 * notify payloads travel in data. Link errors: 10000 connect failed, 10001 disconnected,
 * 10002 Bluetooth off, 10003 no permission, 10004 already connected, 10005 no such service.
 * Notify subscription: 1000 on, 1001 failed.
 */
open class MyApiResult(
    open var type: Number,
    open var message: String,
    open var data: Any? = null
)
