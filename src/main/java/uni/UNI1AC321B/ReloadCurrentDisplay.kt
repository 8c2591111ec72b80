/*
 * Refreshes the page's display mode and style refs from the current device: with no device it
 * resets them to 0 and -1, and with manager channel "none" it leaves them as they are.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.await
import io.dcloud.uts._uA
import io.dcloud.uts.console

/**
 * 功能：重新读取当前设备的展示模式与展示样式。
 * 参数：currentDevice 当前设备、currentDisplayMode/currentDisplayStyle/managerChannel 页面状态、readNumericProp 数字读取函数。
 * 返回值：无。
 */
suspend fun reloadCurrentDisplay(currentDevice: Ref<StoredDeviceContext?>, currentDisplayMode: Ref<Number>, currentDisplayStyle: Ref<Number>, managerChannel: Ref<String>, readNumericProp: (UTSJSONObject, String) -> Number) {
	if (currentDevice.value == null) {
		currentDisplayMode.value = 0
		currentDisplayStyle.value = -1
		return
	}
	if (managerChannel.value == "none") {
		return
	}
	try {
		// A null property reply ends the call with both refs unchanged.
		val raw = await(queryCurrentSkillDevicePropertyDetail(_uA("displayMode", "displayStyle"))) ?: return
		val displayModeValue = readNumericProp(raw, "displayMode")
		val displayStyleValue = readNumericProp(raw, "displayStyle")
		// Only a mode above 0 and a style of 0 or more are copied, so any other values read keep
		// the previous state.
		if (displayModeValue > 0) {
			currentDisplayMode.value = displayModeValue
		}
		if (displayStyleValue >= 0) {
			currentDisplayStyle.value = displayStyleValue
		}
	} catch (error: Throwable) {
		console.log("[dial-manager] reload current display failed", "" + error)
	}
}
