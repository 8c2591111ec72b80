/*
 * Loads up to 50 firmware records from page 1 of the client/device-firmware/kh/getList cloud
 * function and maps each row into a FirmwareItem. Field reading is delegated to the caller's
 * getString and getBoolean helpers. Nothing happens without a current device. The loading flag is
 * raised for the whole request and cleared in finally.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

internal suspend fun fetchFirmwareList(currentDevice: Ref<StoredDeviceContext?>, loading: Ref<Boolean>, firmwareList: Ref<UTSArray<FirmwareItem>>, getString: (UTSJSONObject, String) -> String, getBoolean: (UTSJSONObject, String) -> Boolean): Unit {
    if (currentDevice.value == null) {
        return;
    }
    loading.value = true;
    try {
        val res = await(vkCallFunction(_uO("url" to "client/device-firmware/kh/getList", "data" to _uO("pageIndex" to 1, "pageSize" to 50)))) as UTSJSONObject;
        val rows = res.get("rows") as UTSArray<UTSJSONObject>?;
        if (rows != null && rows.length > 0) {
            firmwareList.value = rows.map(fun(r): FirmwareItem {
                // create_date is passed through unconverted, while the other fields go through the
                // injected readers.
                return FirmwareItem(getString(r, "_id"), getString(r, "device_model"), getString(r, "version"), getString(r, "url"), getString(r, "change_log"), getString(r, "min_hardware_version"), getBoolean(r, "is_mandatory"), getBoolean(r, "stable_publish"), r.get("create_date"), false);
            });
        } else {
            // A missing or empty rows array, and likewise any thrown error below, replaces the
            // list with an empty one and never keeps the previous entries.
            firmwareList.value = UTSArray<FirmwareItem>();
        }
    }
     catch (e: Throwable) {
        firmwareList.value = UTSArray<FirmwareItem>();
    }
     finally {
        loading.value = false;
    }
}
