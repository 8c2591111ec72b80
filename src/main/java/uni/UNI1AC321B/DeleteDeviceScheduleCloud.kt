/*
 * Wraps a schedule delete in a promise that hands the device, a local delete, the label "schedule
 * delete" and a cloud delete to requestDeviceControlWithFallback, then resolves with its result.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** Deletes schedule `id` through requestDeviceControlWithFallback; the second path sends a cloud scheduleCmd. */
internal val deleteDeviceScheduleCloud = fun(device: StoredDeviceContext?, id: Number): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend w@{
		// A null device rejects with "device is null" before either path runs, and a null result
		// from the fallback throws at the `!!`.
		return@w await(requestDeviceControlWithFallback(
			device ?: throw UTSError("device is null"), {
			return@requestDeviceControlWithFallback wrapUTSPromise(suspend { deleteDeviceScheduleLocal(device, id) });
		}, "schedule delete", {
			return@requestDeviceControlWithFallback wrapUTSPromise(suspend { scheduleDeleteCloudRequest(id, device) });
		}))!!;
	});
}
