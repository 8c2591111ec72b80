/*
 * Fetches the current skill device's schedules through the cloud-aware fetch. It passes each
 * record through normalizeScheduleRecord, keeps the original order, and logs how many were
 * returned.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

val fetchDeviceSchedules = fun(): UTSPromise<UTSArray<DeviceScheduleRecord>> {
    return wrapUTSPromise(suspend w@{
        val device = getCurrentSkillDevice();
        // No null check is made here. Whatever getCurrentSkillDevice returns, null included, goes
        // straight to the cloud fetch.
        val schedules = await(fetchDeviceSchedulesCloud(device));
        val output: UTSArray<DeviceScheduleRecord> = UTSArray<DeviceScheduleRecord>();
        var index: Number = 0;
        while(index < schedules.length){
            output.push(normalizeScheduleRecord(schedules[index]));
            index++;
        }
        console.log("[reminder-device] schedules fetched (cloud-aware), count=" + output.length.toString(10));
        return@w output;
    });
}
