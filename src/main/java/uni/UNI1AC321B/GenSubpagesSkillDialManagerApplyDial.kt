/*
 * Applies a dial card's display style to the current device, first switching the display mode when
 * the card's category needs a different one. applyingDialId is a busy flag: it is set to the card
 * id before any device write and cleared in finally, so only one apply runs at a time. After each
 * write the code waits longer on the "cloud" channel than on others, then reloads the display. If
 * the dial still is not active, it sends the style once more before reporting.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun applyDial(
  managerChannel: Ref<String>,
  currentDevice: Ref<StoredDeviceContext?>,
  t: (key: String) -> String,
  applyingDialId: Ref<String>,
  groupNumberOfCard: (card: ManagerDirectoryCard) -> Number,
  item: ManagerDirectoryCard,
  isDialActive: (groupId: String, card: ManagerDirectoryCard) -> Boolean,
  category: String,
  modeOfCategory: (groupId: String) -> Number,
  currentDisplayMode: Ref<Number>,
  sleepMs: (ms: Number) -> UTSPromise<Unit>,
  reloadCurrentDisplay: () -> UTSPromise<Unit>,
  resolveRequestErrorText: (error: Any) -> String
) {
  if (managerChannel.value == "none" || currentDevice.value == null) {
    showToast(ShowToastOptions(
      title = t("dialManager.deviceEmpty"),
      icon = "none"
    ))
    return
  }
  // A non-empty id means another apply is still running, so a second tap returns without a toast.
  if (applyingDialId.value.length > 0) {
    return
  }
  val displayStyle = groupNumberOfCard(item)
  // A negative style number marks a card the device cannot apply.
  if (displayStyle < 0) {
    showToast(ShowToastOptions(
      title = t("dialManager.applyUnsupportedToast"),
      icon = "none"
    ))
    return
  }
  // An already active dial needs no writes, so it returns quietly.
  if (isDialActive(category, item)) {
    return
  }
  val targetDisplayMode = modeOfCategory(category)
  val shouldSwitchDisplayMode = !numberEquals(currentDisplayMode.value, targetDisplayMode)
  // Set only after every guard passes, so the early returns never leave the flag set.
  applyingDialId.value = item.id
  try {
    if (shouldSwitchDisplayMode) {
      await(setCurrentSkillDevicePropertys(
        _uO(
          "displayMode" to targetDisplayMode
        )
      ))
      // The mode change gets time to settle before the style write, for example 1500 ms on cloud
      // and 500 ms otherwise.
      await(sleepMs(if (managerChannel.value == "cloud") 1500 else 500))
    }
    await(setCurrentSkillDevicePropertys(
      _uO(
        "displayStyle" to displayStyle
      )
    ))
    await(sleepMs(if (managerChannel.value == "cloud") 800 else 250))
    await(reloadCurrentDisplay())
    // Exactly one retry, with a longer wait (1200 or 400 ms) before the second reload.
    if (!isDialActive(category, item)) {
      await(setCurrentSkillDevicePropertys(
        _uO(
          "displayStyle" to displayStyle
        )
      ))
      await(sleepMs(if (managerChannel.value == "cloud") 1200 else 400))
      await(reloadCurrentDisplay())
    }
    // Both icon and title read the dial state after the last reload, so success shows only when
    // the dial is really active.
    val applyStableToastIcon = if (isDialActive(category, item)) {
      "success"
    } else {
      "none"
    }
    showToast(ShowToastOptions(
      title = if (isDialActive(category, item)) {
        t("dialManager.applySuccessToast")
      } else {
        t("dialManager.applyFailedToast")
      },
      icon = applyStableToastIcon
    ))
  } catch (e: Throwable) {
    showToast(ShowToastOptions(
      title = resolveRequestErrorText(e),
      icon = "none"
    ))
  } finally {
    applyingDialId.value = ""
  }
}
