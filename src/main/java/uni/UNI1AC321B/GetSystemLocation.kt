/*
 * Turns the callback-based uni getLocation call into an awaited promise and returns an object
 * holding only latitude and longitude, using wgs84 coordinates. On success the raw result is
 * logged, then round-tripped through JSON so its fields can be read as a plain object. On failure
 * the error is logged and passed to reject, so the await throws it to the caller.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getLocation as uni_getLocation
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions

suspend fun getSystemLocation(): UTSJSONObject {
    return await<UTSJSONObject>(UTSPromise<UTSJSONObject> { resolve, reject ->
        uni_getLocation(GetLocationOptions(
            type = "wgs84",
            success = fun(res){
                console.log("[weather-locate] getLocation success, raw=", JSON.stringify(res))
                // Serializing and parsing turns the typed result into a UTSJSONObject that get can
                // read by key.
                val parsed = (JSON.parse(JSON.stringify(res)) as UTSJSONObject)
                val lat = (parsed.get("latitude") as Number)
                val lng = (parsed.get("longitude") as Number)
                console.log("[weather-locate] parsed lat=", lat, "lng=", lng)
                resolve(_uO("latitude" to lat, "longitude" to lng))
            }
,
            fail = fun(err){
                console.log("[weather-locate] getLocation fail, err=", JSON.stringify(err))
                reject(err)
            }
        ))
    })
}
