/*
 * Reads property values for a device by giving two callbacks to requestDeviceControlWithFallback.
 * One callback runs queryProperties. The other calls queryDevicePropertyDetail and unpacks the
 * reply with extractCloudPropertyMap. Each callback resolves to null when it finds no properties,
 * so an empty map reads the same as no answer.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

val queryDevicePropertyDetail__1 = fun(device: StoredDeviceContext?, params: UTSArray<String>): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise(suspend w@{
        // A null device returns null at once, and no channel is tried.
        if (device == null) {
            console.log("[device-control-gateway] property query skipped: device is null");
            return@w null;
        }

        return@w await(requestDeviceControlWithFallback(device, fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                var result = await(queryProperties(device, params, "property query"));
                // An empty property set counts as no answer
                return@w1 if (UTSJSONObject.keys(result).length > 0) result else null;
            });
        }
        , "property query", fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                // Sends the same params to the cloud property-detail request.
                var detail = await(queryDevicePropertyDetail(device, params));
                var cacheResult = extractCloudPropertyMap(detail);
                // Covers both a failed extraction and an empty map; a reply whose map has zero
                // keys resolves to null.
                return@w1 if (cacheResult != null && UTSJSONObject.keys(cacheResult).length > 0) cacheResult else null;
            });
        }
        ));
    });
}
