/*
 * Fetches the alarms of the current skill device through the cloud helper and normalizes each one
 * with normalizeAlarmRecord, keeping their order and count. It logs the count and returns the
 * normalized list.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString

// 经云端读取当前设备的闹钟，并逐条规范化
suspend fun fetchDeviceAlarmsCore(): UTSArray<DeviceAlarmRecord> {
    val device = getCurrentSkillDevice.invoke();
    val list = await(fetchDeviceAlarmsCloud.invoke(device));
    val normalized: UTSArray<DeviceAlarmRecord> = UTSArray();
    var i: Number = 0 as Number;
    while (i < list.length) {
        normalized.push(normalizeAlarmRecord.invoke(list[i]));
        i++;
    }
    console.log("[reminder-device] alarms fetched (cloud-aware), count=" + normalized.length.toString(10 as Number));
    return normalized;
}
