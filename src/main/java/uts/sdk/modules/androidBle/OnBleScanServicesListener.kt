package uts.sdk.modules.androidBle

/**
 * Receives the result of one service read started by BleLib.scanServices.
 */
interface OnBleScanServicesListener {
    fun onScanService(res: MyApiResult)
}
