/*
 * Reports whether a device's buzzer is playing as a nullable Boolean, where null means the device
 * is null or no source gave a usable value. Two closures go to requestDeviceControlWithFallback:
 * one reads through buzzerPlayingReadResult, the other queries the cloud property
 * "buzzerIsPlaying". Whichever object comes back is read once more through parsePlayingValue.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val fetchDeviceBuzzerPlayingCloud = fun(device: StoredDeviceContext?): UTSPromise<Boolean?> {
    return wrapUTSPromise(suspend w@{
        if (device === null) {
            return@w null;
        }
        val contextDevice = device;
        // Try the LAN read first, the cloud property query is the fallback
        val data = (await(requestDeviceControlWithFallback(contextDevice, fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                // Any error from the LAN read is caught and becomes null, so a failure here
                // resolves as "no data" rather than rejecting the promise.
                return@w1 try {
                    buzzerPlayingReadResult(contextDevice)
                } catch (_error: Throwable) {
                    null
                }
            });
        }, "buzzer playing read", fun(): UTSPromise<UTSJSONObject?> {
            return wrapUTSPromise(suspend w1@{
                val response = await(queryDevicePropertyDetail(contextDevice, _uA("buzzerIsPlaying")));
                val properties = extractCloudPropertyMap(response);
                if (properties == null) {
                    return@w1 null;
                }
                // An absent or unparseable cloud value gives null instead of an object, so the
                // cloud branch never reports a made-up false.
                val playing = parsePlayingValue(properties.get("buzzerIsPlaying"));
                if (playing == null) {
                    return@w1 null;
                }
                return@w1 _uO("buzzerIsPlaying" to playing);
            });
        })) as UTSJSONObject?);
        if (data == null) {
            return@w null;
        }
        // The cloud branch builds an object under the same "buzzerIsPlaying" key read here, so one
        // parse serves that source's result.
        return@w parsePlayingValue(data.get("buzzerIsPlaying"));
    });
}
