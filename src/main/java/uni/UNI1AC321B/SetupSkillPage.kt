/*
 * Initialises the skill page: sets the translated title and stores the matched device. It then
 * refreshes that device's status only when isDeviceCommStale reports it stale, and awaits the
 * refresh before returning.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun setupSkillPage(
    t: (String) -> String,
    setCurrentDeviceState: (device: StoredDeviceContext?) -> Unit,
    isDeviceCommStale: (device: StoredDeviceContext?) -> Boolean,
    refreshCurrentDeviceStatus: (device: StoredDeviceContext?) -> UTSPromise<Unit>
): Unit {
    setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.skill")))
    val matched = getCurrentSkillDevice()
    setCurrentDeviceState(matched)
    if (isDeviceCommStale(matched)) {
        await(refreshCurrentDeviceStatus(matched))
    }
}
