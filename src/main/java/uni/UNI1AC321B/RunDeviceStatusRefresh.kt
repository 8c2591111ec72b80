/*
 * Refreshes a device's MQTT and LAN status together, then publishes the merged device. Both
 * loading flags are set first and always cleared in finally. The LAN scan is raced against a
 * six-second timer. The MQTT result is awaited before that race, and the mDNS scan stops after it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts._uA

suspend fun runDeviceStatusRefresh(
    currentDevice: Ref<StoredDeviceContext?>,
    device: StoredDeviceContext?,
    setMqttStatusLoadingState: (value: Boolean) -> Unit,
    setLanStatusLoadingState: (value: Boolean) -> Unit,
    setCurrentDeviceState: (device: StoredDeviceContext?) -> Unit,
    startCurrentDeviceLanScan: (device: StoredDeviceContext, onComplete: () -> Unit) -> Unit
): Unit {
    console.log("currentDevice.value",currentDevice.value)
    // An explicit device wins over the current one; with neither, the loading flags are only
    // cleared.
    val target = device ?: currentDevice.value
    if (target == null) {
        setMqttStatusLoadingState(false)
        setLanStatusLoadingState(false)
        return
    }
    setMqttStatusLoadingState(true)
    setLanStatusLoadingState(true)

    try {
        val lanRefreshTask = UTSPromise<Unit> { resolve, _ ->
            startCurrentDeviceLanScan(target) { resolve(Unit) }
        }
        val lanTimeoutTask = UTSPromise<Unit> { resolve, _ ->
            setTimeout({ resolve(Unit) }, 6000)
        }
        // Whichever settles first ends the wait: a scan that never calls back is abandoned after
        // 6000 ms.
        val lanRefreshLimitTask = UTSPromise.race(_uA(lanRefreshTask, lanTimeoutTask))
        val mqttRefreshTask = refreshSkillDeviceMqttStatus(target)
        val mqttRefreshed = await(mqttRefreshTask)

        await(lanRefreshLimitTask)
        stopStoredDevicesMdnsScan()

        val lanReconciled = reconcileLanStatus(target.id)
        if (lanReconciled != null) {
            markLanHealth(target.id, lanReconciled.lanStatus == onlineStatus)
        }

        // The LAN-reconciled device wins; the MQTT result is used only when reconciliation returns
        // null.
        val refreshedDevice = lanReconciled ?: mqttRefreshed
        if (refreshedDevice != null) {
            setCurrentDeviceState(refreshedDevice)
        }
    } finally {
        setMqttStatusLoadingState(false)
        setLanStatusLoadingState(false)
    }
}
