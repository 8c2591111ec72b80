/*
 * Sets patternNames from fetchBuzzerPatternNames. If that throws, it tries the cloud lookup for
 * the current device, and if that also throws it uses defaultBuzzerPatterns. An empty list from
 * either source is also replaced by the defaults.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

suspend fun loadPatternNames(patternNames: Ref<UTSArray<String>>, defaultBuzzerPatterns: UTSArray<String>): Unit {
    try {
        val names = await(fetchBuzzerPatternNames())
        patternNames.value = if (names.length <= 0) defaultBuzzerPatterns else names
    } catch (_e: Throwable) {
        try {
            val deviceNames = await(fetchDeviceBuzzerPatternNamesCloud(getCurrentSkillDevice()))
            patternNames.value = if (deviceNames.length <= 0) defaultBuzzerPatterns else deviceNames
        } catch (_e: Throwable) {
            patternNames.value = defaultBuzzerPatterns
        }
    }
}
