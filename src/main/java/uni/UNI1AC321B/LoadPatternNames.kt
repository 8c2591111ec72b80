/*
 * Refreshes only the pattern list: one path fetches for a given device and leaves the refs
 * untouched on error, the other tries a primary source, falls back to the skill device's cloud
 * list, then to defaults.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

// 仅刷新 patternNames 与 lastChannel，不影响其他字段
suspend fun loadPatternNames(
	currentDevice: Ref<StoredDeviceContext>,
	patternNames: Ref<UTSArray<String>>,
	lastChannel: Ref<String>,
) {
	try {
		val result = await(fetchDeviceBuzzerPatternNamesCloud(currentDevice.value))
		patternNames.value = result as UTSArray<String>
		val channel = getLastResolvedChannel()
		if (channel != null) {
			lastChannel.value = channel
		}
	} catch (e: Throwable) {
	}
}

internal suspend fun gen_loadPatternNames_fn(patternNames: Ref<UTSArray<String>>, defaultBuzzerPatterns: UTSArray<String>) {
    try {
        var list = UTSArray<String>();
        try {
            list = (fetchBuzzerPatternNames()).await();
        }
         catch (e: Throwable) {
            // Fallback only when the primary fetch throws.
            list = (fetchDeviceBuzzerPatternNamesCloud(getCurrentSkillDevice())).await();
        }
        // An empty list means defaults too: primary throws, cloud returns [] → defaults.
        patternNames.value = if (list.length > 0) list else defaultBuzzerPatterns;
    }
     catch (e: Throwable) {
        patternNames.value = defaultBuzzerPatterns;
    }
}
