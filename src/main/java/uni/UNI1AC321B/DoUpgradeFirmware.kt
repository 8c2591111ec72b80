/*
 * Starts a firmware upgrade for one list item. It first clears the shared upgrade status refs,
 * then awaits startFirmwareUpgrade with the given url and the item's version. On success it
 * records whether the push went through a channel other than the cloud, shows a toast and passes
 * the version to startUpgradePoll. A false result and a thrown error both end with the same
 * failure toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun doUpgradeFirmware(item: FirmwareItem, upgradeState: Ref<String>, upgradePercent: Ref<Number>, upgradeError: Ref<String>, upgradeNote: Ref<String>, upgradeChannel: Ref<String>, url: String, t: (String) -> String, upgradePushViaLan: kotlin.jvm.internal.Ref.BooleanRef, startUpgradePoll: (String) -> Unit): Unit {
    // Marks the item busy; the finally block clears it again after success, failure or an
    // exception.
    item._upgrading = true;
    upgradeState.value = "";
    upgradePercent.value = -1;
    upgradeError.value = "";
    upgradeNote.value = "";
    upgradeChannel.value = "";
    try {
        val ok = await(startFirmwareUpgrade(url, item.version)) as Boolean;
        if (ok) {
            // Any channel other than the cloud means the upgrade was pushed over the LAN
            upgradePushViaLan.element = getLastResolvedChannel() != "cloud";
            showToast(ShowToastOptions(title = t("firmwareUpgrade.sentToast"), icon = "success"));
            startUpgradePoll(item.version);
        } else {
            showToast(ShowToastOptions(title = t("firmwareUpgrade.sendFailed"), icon = "none"));
        }
    }
     catch (e: Throwable) {
        showToast(ShowToastOptions(title = t("firmwareUpgrade.sendFailed"), icon = "none"));
    }
     finally {
        item._upgrading = false;
    }
}
