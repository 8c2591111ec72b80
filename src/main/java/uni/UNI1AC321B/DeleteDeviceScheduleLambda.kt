/*
 * Deletes a schedule on whatever getCurrentSkillDevice returns, through deleteDeviceScheduleCloud,
 * and awaits the result as a UTSJSONObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

internal class DeleteDeviceScheduleLambda(private val id: Number) {
    suspend operator fun invoke(): UTSJSONObject {
        val promise = deleteDeviceScheduleCloud(getCurrentSkillDevice(), id)
        return await<UTSJSONObject>(promise)
    }
}
