/*
 * Deletes a pattern through the cloud call, then syncs local state: the list is filtered or
 * reloaded by resolved channel, and startup or chime choices naming it are cleared; any throw
 * skips all of that and shows the failure toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 删除一条 RTTL：非 lan 通道直接从本地列表移除，lan 通道重新拉列表
suspend fun deletePattern(
	currentDevice: Ref<StoredDeviceContext>,
	name: String,
	loadPatternNames: () -> UTSPromise<Unit>,
	patternNames: Ref<UTSArray<String>>,
	lastChannel: Ref<String>,
	startupPattern: Ref<String>,
	chimePattern: Ref<String>,
	t: (String) -> String,
) {
	try {
		await(deleteDeviceBuzzerPatternCloud(currentDevice.value, name))
		forgetAddedPatternRttl(name)
		val channel = getLastResolvedChannel()
		if (channel != "lan") {
			// Removes every match, duplicates included: ["a","b","a"] minus "a" gives ["b"].
			val remaining = UTSArray<String>()
			var i: Number = 0
			while (i < patternNames.value.length) {
				if (patternNames.value[i] != name) {
					remaining.push(patternNames.value[i])
				}
				i = i + 1
			}
			patternNames.value = remaining
			// Set for any non-lan result, not only "cloud".
			lastChannel.value = "cloud"
		} else {
			await(loadPatternNames())
		}
		if (startupPattern.value == name) {
			startupPattern.value = ""
		}
		if (chimePattern.value == name) {
			chimePattern.value = ""
		}
		showToast(ShowToastOptions(
			title = if (channel == "cloud") t("ringtoneSetting.cloudSubmittedToast") else t("ringtoneSetting.deleteSuccessToast"),
			icon = if (channel == "cloud") "none" else "success"
		))
	} catch (e: Throwable) {
		showToast(ShowToastOptions(title = t("ringtoneSetting.deleteFailedToast"), icon = "none"))
	}
}
