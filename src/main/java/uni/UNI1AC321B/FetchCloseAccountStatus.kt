/*
 * Asks the cloud function for the account's cooling status and maps the reply into a
 * CloseAccountStatus.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

internal val fetchCloseAccountStatus = fun(): UTSPromise<CloseAccountStatus> {
	return wrapUTSPromise(suspend w@{
		val resp = await(
			vkCallFunction(
				_uO(
					"url" to "user/pub/getCoolingStatus",
					"data" to _uO()
				)
			)
		) as UTSJSONObject
		val cs = resp["close_account"] as UTSJSONObject?
		if (cs == null) {
			return@w CloseAccountStatus(
				status = numberValue(resp, "status"),
				hasApplication = false,
				confirmed = false,
				closeTime = 0,
				duration = 0,
				reason = ""
			)
		}
		// Status and duration come from the top-level reply and the rest from close_account, with
		// confirmed true only when its value equals 1.
		return@w CloseAccountStatus(
			status = numberValue(resp, "status"),
			hasApplication = true,
			confirmed = numberEquals(numberValue(cs, "confirmed"), 1),
			closeTime = numberValue(cs, "close_time"),
			duration = numberValue(resp, "duration"),
			reason = stringValue(cs, "reason")
		)
	})
}
