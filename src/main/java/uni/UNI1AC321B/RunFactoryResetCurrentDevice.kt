/*
 * Asks the current device to factory reset and returns its JSON reply, or null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun runFactoryResetCurrentDevice(): UTSJSONObject? {
	return await(postDeviceAction("/api/v1/factory-reset", "cmdFactoryReset", "device factory-reset"));
}
