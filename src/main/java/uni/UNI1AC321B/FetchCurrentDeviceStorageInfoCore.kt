/*
 * Reads the filesystem totals from the device API and builds DeviceStorageInfo, with used and
 * available clamped at zero. A missing or non-object filesystem, a total of zero or less, or any
 * error gives null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

suspend fun fetchCurrentDeviceStorageInfoCore(): DeviceStorageInfo? {
    try {
        val response = ensureObjectResponse(await(requestCurrentDeviceApi.invoke(null, "/api/v1/device", null, "GET")));
        val fs = response.get("filesystem");
        if (fs == null || UTSAndroid.`typeof`(fs) != "object") {
            return null;
        };
        val obj = fs as UTSJSONObject;
        val totalBytes = getNumberValue.invoke(obj, "totalBytes");
        val usedBytes = getNumberValue.invoke(obj, "usedBytes");
        // A total of zero or less is treated as having no storage info at all.
        if (totalBytes <= (0 as Number)) {
            return null;
        };
        // Available is computed from the raw used value before clamping. For example, total 100
        // and used 120 give -20, which is clamped to 0. Total 100 and used -5 give used 0 but
        // available 105.
        val availableBytes = totalBytes - usedBytes;
        val safeUsed = if (usedBytes > (0 as Number)) usedBytes else (0 as Number);
        val safeAvailable = if (availableBytes > (0 as Number)) availableBytes else (0 as Number);
        return DeviceStorageInfo(totalBytes = totalBytes, usedBytes = safeUsed, availableBytes = safeAvailable);
    } catch (err: Throwable) {
        logDialManagerApi("storage", "fetch storage info failed: " + ("" + err));
        return null;
    }
}
