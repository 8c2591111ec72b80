/*
 * Asks the cloud API for detailed values of the named properties of one device, and resolves to
 * the parsed JSON, or to null when no request body can be built.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

val queryDevicePropertyDetail = fun(device: StoredDeviceContext?, params: UTSArray<String>): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise(suspend w@{
        var body = buildDeviceRequestBody(device, _uO(
            "params" to params));

        // A null body means the device could not be made into a request, so no call is sent.
        if (body == null) {
            console.log("iot deviceQueryPropertyDetail skipped: invalid device");
            return@w null;
        }

        // The device id, or an empty string for a null device, is passed as the last argument.
        return@w await(requestSignedIotApi("/iot/deviceQueryPropertyDetail", body, "iot deviceQueryPropertyDetail", (device)?.id ?: ""));
    });
}
