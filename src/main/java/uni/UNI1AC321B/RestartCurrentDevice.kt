/*
 * Sends the restart action through postDeviceAction with its path, command name and label, and
 * resolves with its JSON result or null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val restartCurrentDevice = fun(): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise(suspend w@{
        return@w await(postDeviceAction("/api/v1/restart", "cmdRestart", "device restart"))
    })
}
