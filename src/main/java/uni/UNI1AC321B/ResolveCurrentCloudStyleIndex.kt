/*
 * Reads the device's cloud displayStyle property and returns it as a style index. It falls back to
 * 0 when the query throws, the property is missing, or the parsed value is NaN or outside 0..99,
 * and it never throws itself.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

val resolveCurrentCloudStyleIndex = fun(device: StoredDeviceContext): UTSPromise<Number> {
    return wrapUTSPromise(suspend w@{
        logDeviceDialTransfer("style:query-cloud", "query cloud displayStyle")
        // A failed query is logged and turned into a null detail, so it takes the same fallback as
        // a missing property.
        val detail = try {
            await(queryDevicePropertyDetail(device, _uA("displayStyle"))) as UTSJSONObject?
        }
        catch (error: Throwable) {
            logDeviceDialTransferError("style:query-cloud-fail", error.toString())
            null as UTSJSONObject?
        }
        val styleValue = extractCloudScalarProperty(detail, "displayStyle")
        if (styleValue == null) {
            logDeviceDialTransferError("style:query-cloud-invalid", "cloud displayStyle unavailable, fallback 0")
            return@w 0
        }
        // parseInt keeps the leading integer: 12.7 gives 12, and text with no digits gives NaN,
        // which returns 0.
        val style = parseInt(styleValue.toString(10))
        logDeviceDialTransfer("style:query-cloud-result", "style=" + style.toString(10))
        if (isNaN(style) || style < 0 || style > 99) {
            return@w 0
        }
        return@w style
    })
}
