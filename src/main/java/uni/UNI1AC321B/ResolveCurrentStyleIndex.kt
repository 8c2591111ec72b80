/*
 * Queries a device's local display endpoint and returns its style index. Unlike the cloud lookup,
 * an invalid style throws a localized error instead of falling back to 0.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

val resolveCurrentStyleIndex = fun(baseUrl: String): UTSPromise<Number> {
    return wrapUTSPromise(suspend w@{
        logDeviceDialTransfer("style:query", "GET " + baseUrl + "/api/v1/display")
        val result = await(requestDeviceApi(baseUrl + "/api/v1/display", "GET", null))
        val style = getNumberValue__1(result, "style")
        val modeName = getStringValue__3(result, "modeName")
        // maxStyles is only logged and plays no part in the range check below.
        val maxStyles = getNumberValue__1(result, "maxStyles")
        logDeviceDialTransfer("style:result", "mode=" + modeName + ", style=" + style.toString(10) + ", maxStyles=" + maxStyles.toString(10))
        // The bound is fixed at 0..99, so a style of 100 throws even if maxStyles reports more.
        if (isNaN(style) || style < 0 || style > 99) {
            logDeviceDialTransferError("style:invalid", "收到非法样式索引: " + style.toString(10))
            throw UTSError(t__1("me.deviceDialTransferInvalidStyleToast"))
        }
        return@w style
    })
}
