/*
 * Moves the device off the dial of targetGroup by setting its display style to another group
 * number in the same category, or to display mode 3 when there is none.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.await
import io.dcloud.uts._uO

/**
 * 功能：切走当前正在使用的拨盘。
 * 参数：targetGroup 目标分组编号，collectOtherGroupNumbers 负责寻找该分类下的其他分组编号。
 * 返回值：设置接口返回对象。
 */
suspend fun switchAwayFromActiveDial(collectOtherGroupNumbers: (String, Number) -> UTSArray<Number>, category: String, targetGroup: Number): UTSJSONObject? {
	val otherNumbers = collectOtherGroupNumbers(category, targetGroup)
	if (otherNumbers.length > 0) {
		// Only the first collected number is used.
		return await(setCurrentSkillDevicePropertys(_uO("displayStyle" to otherNumbers[0])))
	}
	return await(setCurrentSkillDevicePropertys(_uO("displayMode" to 3)))
}
