/*
 * Requests a power-off by passing a path, a key and a log label to postDeviceAction.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun powerOffCurrentDevice(): UTSJSONObject? {
	return (await<UTSJSONObject?>((postDeviceAction!!("/api/v1/power-off", "powerOff", "device power-off"))));
}
