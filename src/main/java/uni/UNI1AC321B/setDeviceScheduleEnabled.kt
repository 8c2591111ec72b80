/*
 * Enables or disables a schedule by id by sending an id/enabled payload to the cloud for the
 * current skill device and returning the numeric result.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val setDeviceScheduleEnabled = fun(id: Number, enabled: Boolean): UTSPromise<Number> {
    return wrapUTSPromise(suspend w@{
        val payload = _uO("id" to id, "enabled" to enabled);
        val cloudResponse = await(saveDeviceScheduleCloud(getCurrentSkillDevice(), payload));
        return@w cloudResponse;
    }
    );
}
