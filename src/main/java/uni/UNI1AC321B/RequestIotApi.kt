/*
 * Posts a JSON body to an IoT API path through requestSignedIotApi, with the fixed label "iot-api"
 * and an empty last argument, and resolves with its JSON reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val requestIotApi = fun(requestPath: String, body: UTSJSONObject): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        return@w await(requestSignedIotApi(requestPath, body, "iot-api", ""))
    })
}
