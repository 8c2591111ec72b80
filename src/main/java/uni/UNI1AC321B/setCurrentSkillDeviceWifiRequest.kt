/*
 * Sends a Wi-Fi ssid and password to the device getCurrentSkillDevice returns.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun setCurrentSkillDeviceWifiRequest(ssid: String, password: String): UTSJSONObject? {
	return await(setDeviceWifiConfig(getCurrentSkillDevice(), ssid, password))
}
