/*
 * Sets device properties by normalizing the raw params twice, once into a device-side form and
 * once into a cloud form. It then passes a device request builder, the label "property set" and a
 * cloud request builder to requestDeviceControlWithFallback, and returns that call's result.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

val setDeviceProperties__1 = fun(params: UTSJSONObject?, device: StoredDeviceContext?): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise(suspend w@{
        val deviceParams = normalizeDevicePropertyParams__1(params);
        val cloudParams = normalizeCloudPropertyParams(params);
        // Both forms are normalized before the device is checked, so a null result comes back when
        // neither form is usable. One usable form is enough to continue.
        if (deviceParams == null && cloudParams == null) {
            console.log("[device-control-gateway] property set skipped: no valid params");
            return@w null;
        }
        if (device == null) {
            console.log("[device-control-gateway] property set skipped: device is null");
            return@w null;
        }
        return@w await(requestDeviceControlWithFallback(device, fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                return@w1 setDevicePropertiesOnDevice(deviceParams, device);
            }
            );
        }
        , "property set", fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                // The cloud builder returns null without making a cloud call when only the
                // device-side params were usable.
                if (cloudParams == null) {
                    return@w1 null;
                }
                val rawResponse = await(setDeviceProperties(device, cloudParams));
                // A cloud response that isIotResponseAccepted does not accept is logged and turned
                // into null instead of being returned.
                if (!isIotResponseAccepted(rawResponse)) {
                    console.log("[device-control-gateway] property set rejected by cloud", JSON.stringify(rawResponse));
                    return@w1 null;
                }
                return@w1 rawResponse;
            }
            );
        }
        ));
    }
    );
}
