/*
 * Saves an alarm to a stored device and returns its numeric id. It hands a LAN write and a cloud
 * write to requestDeviceControlWithFallback under the label "alarm write".
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

internal suspend fun saveAlarmWithFallback(device: StoredDeviceContext?, payload: UTSJSONObject): Number {
		
	
			if (device == null) {
				throw UTSError("device is null");
			}
			val context: StoredDeviceContext = device;
			// Each write is wrapped in a function that returns a promise, so neither write starts
			// until requestDeviceControlWithFallback calls it.
			val lanWrite: () -> UTSPromise<Any?> = fun(): UTSPromise<Any?> {
				return wrapUTSPromise(suspend {
					writeAlarmLan(context, payload)
				});
			}
			val cloudWrite: () -> UTSPromise<UTSJSONObject> = fun(): UTSPromise<UTSJSONObject> {
				return wrapUTSPromise(suspend {
					writeAlarmCloudCommand(payload, context)
				});
			}
			val o = requestDeviceControlWithFallback(
				context,
				lanWrite,
				"alarm write",
				cloudWrite
			).await() as UTSJSONObject?;
			// The saved alarm's id, or 0 when the response has none.
			if (o != null && o.get("id") != null) {
				// The id is turned into text and parsed back, so 5.7 yields 5. A NaN result falls
				// through to 0.
				val number = parseInt("" + (o.get("id") as Number?).toString(10));
				if (!isNaN(number)) {
					return number;
				}
			}
			return 0;
		
	
}
