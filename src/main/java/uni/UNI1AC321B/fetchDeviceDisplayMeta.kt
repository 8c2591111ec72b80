/*
 * Fetches a device's display mode list, trying the LAN endpoint first when resolveLanAvailable
 * allows and otherwise the cloud. A LAN reply that holds a modes array marks the device online in
 * lanHealthCache. A LAN error judged unreachable marks it offline and updates its stored LAN
 * status.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

val fetchDeviceDisplayMeta = fun(device: StoredDeviceContext?): UTSPromise<UTSArray<UTSJSONObject>?> {
    return wrapUTSPromise(suspend w@{
        if (device == null) return@w null;
        if (resolveLanAvailable(device)) {
            try {
                val data = await(requestDeviceLanApi(device, "/api/v1/display/meta", "GET", null, "display meta")) as UTSJSONObject;
                val modes = (data.get("modes") as UTSArray<UTSJSONObject>?);
                // A LAN reply without modes writes no health entry and falls through to the cloud
                // fetch below.
                if (modes != null) {
                    lanHealthCache.set(device.id, LanHealthEntry(online = true, ts = Date.now()));
                    return@w modes;
                }
            } catch (error: Throwable) {
                if (isLanUnreachableError(error)) {
                    lanHealthCache.set(device.id, LanHealthEntry(online = false, ts = Date.now()));
                    updateStoredDeviceLanStatus(device.id, offlineStatus);
                }
                console.log("[device-control-gateway] fetch display meta lan failed, fallback cloud", "" + error);
            }
        }
        // Reached when LAN is unavailable and also after any LAN attempt that did not return
        // modes.
        console.log("[device-control-gateway] display meta lan unavailable, fallback cloud");
        return@w await(fetchDisplayMetaFromCloud(device));
    });
}
