/*
 * Plays a buzzer tune through requestDeviceControlWithFallback, which receives two deferred calls:
 * a LAN POST to /api/v1/buzzer/play with the tune under "play", and a checked cloud property write
 * under "buzzerPlay".
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

suspend fun playDeviceBuzzerCloudBody(device: StoredDeviceContext?, play: String): UTSJSONObject {
	// A null device throws before any request is built.
	if (device == null) {
		throw UTSError("device is null")
	}
	val smartPlaySource = device
	val smartPlaySetArgs = play
	// The trailing !! throws if the awaited result is null.
	return await(requestDeviceControlWithFallback(smartPlaySource, fun(): UTSPromise<Any?> {
						return wrapUTSPromise(suspend {
							await(requestDeviceLanApi(smartPlaySource, "/api/v1/buzzer/play", "POST", _uO("play" to smartPlaySetArgs), "buzzer play"))
						})
					}, "buzzer play", fun(): UTSPromise<UTSJSONObject> {
						return wrapUTSPromise(suspend {
							await(setCloudPropertiesChecked(smartPlaySource, _uO("buzzerPlay" to smartPlaySetArgs), "buzzer play"))
						})
					}))!!
}
