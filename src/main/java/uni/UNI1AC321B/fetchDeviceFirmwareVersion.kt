/*
 * Resolves the firmware version of the current skill device as a string, giving an empty string
 * when there is no device or neither source yields a version. The LAN closure reads the device
 * endpoint and the cloud closure queries the "deviceVersion" property. Both reduce their answer to
 * an object with a single "version" field, so the final read works the same for either source.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val fetchDeviceFirmwareVersion = fun(): UTSPromise<String> {
    return wrapUTSPromise(suspend w@{
        val device = getCurrentSkillDevice();
        if (device == null) {
            return@w "";
        }
        val contextDevice = device;
        // Read the version over LAN, fall back to the cloud property query
        val data = (await(requestDeviceControlWithFallback(contextDevice, fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                val response = await(requestDeviceLanApi(contextDevice, "/api/v1/device", "GET", null, "device version")) as UTSJSONObject;
                // The top-level "ver" field is tried first. Only when it reads as empty is the
                // nested "device" object's "version" field used.
                var version = readFieldText(response, "ver");
                if (version.length == 0) {
                    val nested = (response.get("device") as UTSJSONObject?);
                    if (nested != null) {
                        version = readFieldText(nested, "version");
                    }
                }
                if (version.length == 0) {
                    // An empty version gives null rather than an object holding an empty string.
                    return@w1 null;
                }
                val result = _uO();
                result.set("version", version);
                return@w1 result;
            });
        }, "device version", fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                val response = await(queryDevicePropertyDetail(contextDevice, _uA("deviceVersion")));
                val properties = extractCloudPropertyMap(response);
                if (properties == null) {
                    return@w1 null;
                }
                val version = readFieldText(properties, "deviceVersion");
                // As in the LAN branch, an empty cloud value gives null, not an empty result.
                if (version.length == 0) {
                    return@w1 null;
                }
                val result = _uO();
                result.set("version", version);
                return@w1 result;
            });
        })) as UTSJSONObject?);
        // Null data maps to "", the same as having no device, so callers see an empty string for
        // any unknown version.
        if (data == null) {
            return@w "";
        }
        return@w readFieldText(data, "version");
    });
}
