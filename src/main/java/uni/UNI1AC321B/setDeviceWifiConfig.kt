/*
 * Sends Wi-Fi credentials through requestDeviceControlWithFallback with two builders. The LAN
 * builder posts ssid and password to the device's /api/v1/wifi endpoint, and the cloud builder
 * sets them as a checked wifiCmd property. A null device returns null without any request.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

val setDeviceWifiConfig = fun(device: StoredDeviceContext?, ssid: String, password: String): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise(suspend w@{
        if (device == null) {
            console.log("[device-control-gateway] wifi set skipped: device is null");
            return@w null;
        }
        return@w await(requestDeviceControlWithFallback(device, fun(): UTSPromise<Any?> {
            return wrapUTSPromise(suspend w1@{
                val payload = _uO("ssid" to ssid, "password" to password);
                val response = await(requestDeviceLanApi(device, "/api/v1/wifi", "POST", payload, "wifi set"));
                return@w1 response;
            }
            );
        }
        , "wifi set", fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                // The cloud payload nests the same credentials under wifiCmd, while the LAN
                // payload keeps them at the top level.
                val payload = _uO("wifiCmd" to _uO("ssid" to ssid, "password" to password));
                val response = await(setCloudPropertiesChecked(device, payload, "wifi set"));
                return@w1 response;
            }
            );
        }
        ));
    }
    );
}
