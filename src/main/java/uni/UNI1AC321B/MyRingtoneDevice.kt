package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// "My ringtones" on the me tab play on the clock: the device they play on, play and stop there.

/** The clock my ringtones play on: the current skill device, else the first stored one; null with none. */
fun resolveMyRingtoneDevice(): StoredDeviceContext? = getCurrentSkillDevice() ?: getStoredDeviceContexts().firstOrNull()

fun playMyRingtone(device: StoredDeviceContext, rttl: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise(suspend { playMyRingtoneBody(device, rttl) })

fun stopMyRingtone(device: StoredDeviceContext): UTSPromise<UTSJSONObject?> =
    wrapUTSPromise(suspend { stopMyRingtoneRequest(device) })
