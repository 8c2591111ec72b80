/*
 * Builds a FirmwareUpgradeStatus for the current skill device. It either sends a GET to the LAN
 * OTA status endpoint or reads four OTA properties from the cloud, and
 * requestDeviceControlWithFallback chooses between them. Whichever answers, the reply is one flat
 * JSON object read field by field. A missing device or a null reply gives null. The source label
 * comes from getLastResolvedChannel after the call, so any value other than "cloud" is reported as
 * "lan".
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val queryFirmwareUpgradeStatus = fun(): UTSPromise<FirmwareUpgradeStatus?> {
    return wrapUTSPromise(suspend w@{
        var device = getCurrentSkillDevice();

        if (device == null) {
            return@w null;
        }

        var response = await(requestDeviceControlWithFallback(device, fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                // The LAN reply is cast to a nullable JSON object to match the callback's type.
                return@w1 await(requestDeviceLanApi(device, "/api/v1/ota/status", "GET", null, "ota status")) as UTSJSONObject?;
            });
        }
        , "ota status", fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                // The cloud path asks only for these four properties, so percent, bytes, total,
                // speedBps, elapsedMs and err may be absent from its map.
                var result = await(queryDevicePropertyDetail(device, _uA(
                    "otaState",
                    "otaBoot",
                    "otaRollbacks",
                    "deviceVersion"
                )));
                return@w1 extractCloudPropertyMap(result);
            });
        }
        ));

        // A null from the fallback helper ends the call with no status.
        if (response == null) {
            return@w null;
        }

        // Channel that answered the last device request
        var source = if (getLastResolvedChannel() != "cloud") {
            "lan";
        } else {
            "cloud";
        }
        // The LAN reply uses "state" and the cloud map uses "otaState". Empty "state" text, as in
        // a cloud reply, falls back to "otaState".
        var rawState = readFieldText(response, "state");
        var normalizedState = if (rawState.length > 0) {
            rawState;
        } else {
            readFieldText(response, "otaState");
        }
        // Arguments are positional, so their order must follow the FirmwareUpgradeStatus
        // constructor, with source last.
        return@w FirmwareUpgradeStatus(normalizedState, readFieldNumber(response, "percent"), readFieldNumber(response, "bytes"), readFieldNumber(response, "total"), readFieldNumber(response, "speedBps"), readFieldNumber(response, "elapsedMs"), readFieldText(response, "err"), readFieldText(response, "otaBoot"), readFieldNumber(response, "otaRollbacks"), source);
    });
}
