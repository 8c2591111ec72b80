/*
 * Sends a file command to a device by placing it under the "fileCommand" property and writing that
 * property through setDeviceProperties. The send is logged first; if isIotResponseAccepted rejects
 * the reply, the raw reply is logged and an error is thrown.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val sendFileCommand = fun(device: StoredDeviceContext, command: UTSJSONObject): UTSPromise<Unit> {
    return wrapUTSPromise(suspend {
        val properties = _uO()
        properties["fileCommand"] = command
        logCloudDialManager("command:send", JSON.stringify(command))
        val response = await(setDeviceProperties(device, properties) as UTSPromise<Any?>) as UTSJSONObject?
        if (!(isIotResponseAccepted(response) as Boolean)) {
            // A missing reply is logged as the literal text null, because it cannot be
            // stringified.
            logCloudDialManager("command:rejected", "fileCommand rejected by cloud, response=" + (if (response != null) JSON.stringify(response) else "null"))
            throw UTSError("fileCommand rejected by cloud")
        }
    })
}
