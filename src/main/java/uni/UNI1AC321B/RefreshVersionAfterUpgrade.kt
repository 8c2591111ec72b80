/*
 * After an upgrade, rereads the device version and stores it if it is non-empty. It then sets
 * either a done note or a reboot note, depending on whether the target version was reached.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

internal suspend fun refreshVersionAfterUpgrade(deviceVersion: Ref<String>, compareVersion: (String, String) -> Number, targetVersion: String, upgradeNote: Ref<String>, t: (String) -> String, fetchFirmwareList: () -> UTSPromise<Unit>): Unit {
    val ver = await(fetchDeviceFirmwareVersion()) as String;
    if (ver.length > 0) {
        deviceVersion.value = ver;
    }
    // An empty reply never counts as upgraded, even before compareVersion runs.
    val upgraded = ver.length > 0 && compareVersion(ver, targetVersion) >= 0;
    upgradeNote.value = if (upgraded) t("firmwareUpgrade.upgradeDoneNote") else t("firmwareUpgrade.upgradeRebootNote");
    if (upgraded) {
        // The returned promise is not awaited, so this function can return before the list reload
        // finishes.
        fetchFirmwareList();
    }
}
