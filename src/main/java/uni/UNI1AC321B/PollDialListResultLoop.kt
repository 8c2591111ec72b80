/*
 * Repeatedly queries a device's dialList property until it parses into a list or the timeout
 * passes, returning null on timeout. Errors are logged and, like empty or unparsable values,
 * retried after a fixed pause.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts._uA

suspend fun pollDialListResultLoop(timeoutMs: Number, device: StoredDeviceContext): UTSArray<CloudDialListElement>? {
	val deadline = Date.now() + timeoutMs;
	while (Date.now() < deadline) {
		try {
			val response = (await<UTSJSONObject?>((queryDevicePropertyDetail!!(device, _uA<String>("dialList")))));
			val cacheValue = extractPropertyDetailValue!!(response, "dialList");
			// Blank or whitespace-only values count as not ready yet, so the loop keeps waiting.
			if (cacheValue != null && ("" + cacheValue.toString_number_nullable(10)).trim().length > 0) {
				val parsed = toDialListElements!!(cacheValue);
				if (parsed != null) {
					return parsed;
				}
			}
		} catch (e: Throwable) {
			logCloudDialManager!!("list:poll-fail", "" + e);
		}
		await<Unit>(sleep!!(cloudDialListPollIntervalMs));
	}
	return null;
}
