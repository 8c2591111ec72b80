/*
 * Reads the device's dial list once through pollDialListResult, bounded by
 * cloudDialListReceiptTimeoutMs, and turns it into a DeviceDialFileDirectoryState with
 * buildCloudStateFromDialList, logging each outcome under a "list:" tag. The triggerEnumeration
 * flag is only written to the log and changes nothing else. A null read or any thrown error gives
 * null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString

suspend fun fetchCloudDialDirectoryStateCore(triggerEnumeration: Boolean, device: StoredDeviceContext): DeviceDialFileDirectoryState? {
    logCloudDialManager(
        "list:fetch",
        "read dialList only (triggerEnumeration=" + triggerEnumeration + " ignored)"
    );

    // No enumerate, no retry. Just read the current dialList once.
    try {
        // The await suspends until the poll settles; a null result here means nothing readable
        // arrived within the timeout.
        val rawList = await(pollDialListResult.invoke(device, cloudDialListReceiptTimeoutMs));

        if (rawList != null) {
            val next = buildCloudStateFromDialList.invoke(rawList) as DeviceDialFileDirectoryState;
            // The length check only picks the log line: a list of length 0 logs list:empty-device,
            // but the same built state is still returned.
            if (rawList.length > (0 as Number)) {
                logCloudDialManager(
                    "list:ok",
                    "clock=" +
                        next.clockGroups.length.toString(10 as Number) +
                        " album=" +
                        next.albumGroups.length.toString(10 as Number) +
                        " boot=" +
                        (next.bootGroup != null) +
                        " shutdown=" +
                        (next.shutdownGroup != null)
                );
            } else {
                // Device has no dials. Return empty state directly.
                logCloudDialManager("list:empty-device", "dialList read as empty (device has no dials)");
            };
            return next;
        } else {
            logCloudDialManager("list:fail", "dialList unreadable within timeout");
            val result: DeviceDialFileDirectoryState? = null;
            return result;
        }
    } catch (psErr: Throwable) {
        // This catches failures from the poll, the builder and the cast alike, and returns null
        // just as the timeout case does, so only the log tells them apart.
        logCloudDialManager("list:fail", "dialList failed: " + ("" + psErr));
        val result: DeviceDialFileDirectoryState? = null;
        return result;
    };
}
