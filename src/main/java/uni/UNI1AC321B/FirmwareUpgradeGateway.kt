package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// The firmware page's device calls: the LAN push that runFirmwareUpgrade tries first, and the
// promise the page awaits.

/** LAN path of an upgrade: POST /api/v1/ota/update {url, expect?} to [device]. */
suspend fun firmwareUpgradeRequest(url: String, expectVersion: String, device: StoredDeviceContext): Any? =
    requestFirmwareUpdate(url, expectVersion, device)

/** Pushes firmware [url] to the current device (LAN first, else the cloud); true when it was taken. */
fun startFirmwareUpgrade(url: String, expectVersion: String): UTSPromise<Boolean> =
    wrapUTSPromise { runFirmwareUpgrade(url, expectVersion) }

/** A number field of a status reply (0 when absent). */
fun readFieldNumber(obj: UTSJSONObject?, key: String): Number = readNumberField(obj, key)
