/*
 * Sets properties on the device getCurrentSkillDevice returns, via setDeviceProperties__1.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun setCurrentSkillDevicePropertysRequest(params: UTSJSONObject): UTSJSONObject? {
	return await(setDeviceProperties__1(params, getCurrentSkillDevice()))
}
