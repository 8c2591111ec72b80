/*
 * Posts the payload unchanged to the device's /api/v1/alarms LAN endpoint and returns the awaited
 * response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

internal suspend fun writeAlarmLan(dev: StoredDeviceContext, payload: UTSJSONObject): Any? {

		
			return requestDeviceLanApi(
				dev,
				"/api/v1/alarms",
				"POST",
				payload,
				"alarm write"
			).await();
		
	
}
