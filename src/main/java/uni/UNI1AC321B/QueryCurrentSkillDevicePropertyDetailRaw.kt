/*
 * Awaits a property detail query for the device returned by getCurrentSkillDevice, passing the
 * parameter list through unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

internal suspend fun queryCurrentSkillDevicePropertyDetailRaw(params: UTSArray<String>): UTSJSONObject? {
	return await(queryDevicePropertyDetail__1(getCurrentSkillDevice(), params));
}
