/*
 * Builds the firmware upgrade page. Setup keeps the current device, its reported version, the
 * firmware list and the state of one upgrade, and returns a render function of nested ux
 * components. Each onShow reloads the device, its version and the list. An upgrade hands the
 * chosen item to doUpgradeFirmware together with startUpgradePoll, which arms a timer for a
 * PollUpgradeStatus built from the shared holders. gen_pollUpgradeStatus_fn reads the status once,
 * then finishes, stops or arms the next timer. The counter, timer handle and flags live in Kotlin
 * Ref holders shared by these closures, and onUnload clears the timer and the running flag.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Firmware upgrade (`subpages/skill/firmware-upgrade`): the clock's version, the firmware list from
 * the backend, and an upgrade of one entry followed by polling its status to the new version.
 */
open class GenSubpagesSkillFirmwareUpgrade : Page {
    /**
     * Passes the instance and renderer to Page; setup in the companion holds the page logic.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenSubpagesSkillFirmwareUpgrade) -> Any? = fun(setting: GenSubpagesSkillFirmwareUpgrade): Any? {
            val instance = getCurrentInstance()!!
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Delay before the first poll and between later ones, in milliseconds.
            val UPGRADE_POLL_MS: Number = 2000
            // About three minutes of polling before the page stops following the upgrade.
            val UPGRADE_POLL_MAX: Number = 90
            val currentDevice = ref<StoredDeviceContext?>(null)
            val deviceVersion = ref("")
            val loading = ref(false)
            val firmwareList = ref(UTSArray<FirmwareItem>())
            // running, success, failed, or empty before any status arrives; stateText maps
            // anything else to the waiting text.
            val upgradeState = ref("")
            // -1 hides the percentage; a poll sets it from lan progress and to 100 on success.
            val upgradePercent = ref<Number>(-1)
            val upgradeError = ref("")
            val upgradeNote = ref("")
            // lan or cloud from the last status; it picks which sync-channel note is shown.
            val upgradeChannel = ref("")
            // True from startUpgradePoll until success, failure, the poll limit or unload. It
            // disables every upgrade button, and a poll that starts after it turns false returns
            // at once.
            val upgradeRunning = ref(false)
            // Plain mutable holders, not reactive refs: the poll function and the closures share
            // them, and changing them never re-renders the page.
            val upgradePollCount = ObjectRef<Number>().also { it.element = 0 }
            // Handle of the pending poll timer, or null when none is armed.
            val upgradePollTimer = ObjectRef<Number?>()
            // Set once a poll has seen the running state. After that, any non-running answer leads
            // to a version check.
            val upgradeSawRunning = BooleanRef()
            val upgradePushViaLan = BooleanRef()
            val getString = fun(r: UTSJSONObject, key: String): String {
                return getStringValue(r, key)
            }
            val getBoolean = fun(r: UTSJSONObject, key: String): Boolean {
                return getBooleanValue(r, key)
            }
            // Dotted versions compared part by part as numbers ("1.10.0" > "1.9.2"); a leading v
            // is ignored and a missing part counts as 0. -1, 0 or 1.
            val compareVersion = fun(a: String, b: String): Number {
                val pa = a.trim().removePrefix("v").removePrefix("V").split(".")
                val pb = b.trim().removePrefix("v").removePrefix("V").split(".")
                for (i in 0 until maxOf(pa.size, pb.size)) {
                    // getOrNull covers the shorter list, and toIntOrNull turns non-numeric parts
                    // into 0.
                    val x = pa.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                    val y = pb.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                    if (x != y) {
                        return if (x > y) 1 else -1
                    }
                }
                return 0
            }
            val loadCurrentDevice = fun() {
                // Re-read on both load and show.
                currentDevice.value = getCurrentSkillDevice()
            }
            val fetchList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The loading and list refs are passed in and filled by fetchFirmwareList.
                    fetchFirmwareList(currentDevice, loading, firmwareList, getString, getBoolean)
                })
            }
            val refreshVersion = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // Writes the clock's reported version into deviceVersion.
                    refreshDeviceVersion(currentDevice, deviceVersion)
                })
            }
            val clearUpgradePoll = fun() {
                // Cancels any pending poll so a superseded timer does not fire, then forgets its
                // handle.
                clearTimeout(upgradePollTimer.element)
                upgradePollTimer.element = null
            }
            // The poll is over: read the version the clock now reports and note whether it took.
            val finishUpgradePoll = fun(version: String) {
                // The buttons are enabled again before the version refresh runs. The refresh runs
                // in its own promise and is handed fetchList and compareVersion.
                clearUpgradePoll()
                upgradeRunning.value = false
                wrapUTSPromise(suspend {
                    refreshVersionAfterUpgrade(deviceVersion, compareVersion, version, upgradeNote, t, fetchList)
                })
            }
            // Built once with every shared holder; the timer calls it with the target version.
            val pollUpgradeStatus = PollUpgradeStatus(upgradePollCount, upgradeState, upgradePercent, upgradeError, upgradeChannel, upgradeSawRunning, upgradeNote, t, finishUpgradePoll, upgradePushViaLan, clearUpgradePoll, upgradeRunning, deviceVersion, compareVersion, UPGRADE_POLL_MAX, upgradePollTimer, UPGRADE_POLL_MS)
            val startUpgradePoll = fun(version: String) {
                clearUpgradePoll()
                // The count and the seen-running flag are reset so each upgrade gets the full poll
                // limit and its own running check. The first poll comes after one delay, not
                // immediately.
                upgradePollCount.element = 0
                upgradeSawRunning.element = false
                upgradeRunning.value = true
                upgradePollTimer.element = setTimeout(fun() {
                    pollUpgradeStatus(version)
                }, UPGRADE_POLL_MS)
            }
            // One upgrade at a time: taps while one is sent or followed are ignored.
            val upgrade = fun(item: FirmwareItem): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // item._upgrading is checked alongside the page-wide flag.
                    if (upgradeRunning.value || item._upgrading) {
                        return@w
                    }
                    // startUpgradePoll is passed so polling can begin once the upgrade request has
                    // been made.
                    doUpgradeFirmware(item, upgradeState, upgradePercent, upgradeError, upgradeNote, upgradeChannel, item.url, t, upgradePushViaLan, startUpgradePoll)
                })
            }
            val stateText = computed<String>(fun(): String {
                // An empty or unknown state shows the waiting text.
                return when (upgradeState.value) {
                    "running" -> t("firmwareUpgrade.stateRunning")
                    "success" -> t("firmwareUpgrade.stateSuccess")
                    "failed" -> t("firmwareUpgrade.stateFailed")
                    else -> t("firmwareUpgrade.stateWaiting")
                }
            })
            val showStatus = computed<Boolean>(fun(): Boolean {
                // The status card appears while polling runs, and stays visible after it ends as
                // long as a state or note is set.
                return upgradeRunning.value || upgradeState.value.length > 0 || upgradeNote.value.length > 0
            })
            onLoad(fun(_: OnLoadOptions) {
                loadCurrentDevice()
            })
            onShow(fun() {
                // Every return to the page reloads the device, the version and the list; the two
                // loads run without being awaited.
                loadCurrentDevice()
                refreshVersion()
                fetchList()
            })
            onUnload(fun() {
                // Cancels the pending timer and clears the running flag, so a poll that starts
                // after this returns at once.
                clearUpgradePoll()
                upgradeRunning.value = false
            })
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                // Shared props for all three cards on the page.
                val card = _uM("direction" to "column", "margin" to 0, "padding" to 16, "radius" to 24, "class" to "section-card")
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cV(_component_ux_view, _uM("class" to "fw-page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_ux_card, card, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("firmwareUpgrade.currentVersion"), "size" to 13, "theme" to "info")),
                                                _cV(_component_ux_text, _uM("class" to "fw-version", "text" to if (unref(deviceVersion).length > 0) unref(deviceVersion) else t("firmwareUpgrade.versionUnknown"), "size" to 22, "bold" to ""), null, 8, _uA("text"))
                                            )
                                        }), "_" to 1)),
                                        if (unref(showStatus)) {
                                            _cV(_component_ux_card, card, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_text, _uM("text" to t("firmwareUpgrade.statusTitle"), "size" to 13, "theme" to "info")),
                                                    _cV(_component_ux_text, _uM("class" to "fw-state", "text" to (unref(stateText) + if (unref(upgradePercent) >= 0) " " + unref(upgradePercent) + "%" else ""), "size" to 16, "bold" to ""), null, 8, _uA("text")),
                                                    if (unref(upgradeError).length > 0) {
                                                        _cV(_component_ux_text, _uM("key" to 0, "text" to unref(upgradeError), "size" to 12, "theme" to "danger"), null, 8, _uA("text"))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (unref(upgradeNote).length > 0) {
                                                        _cV(_component_ux_text, _uM("key" to 1, "text" to unref(upgradeNote), "size" to 12, "theme" to "info"), null, 8, _uA("text"))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    if (unref(upgradeChannel).length > 0) {
                                                        // cloud gets the cloud label; any other non-empty
                                                        // channel gets the LAN label.
                                                        _cV(_component_ux_text, _uM("key" to 2, "text" to t(if (unref(upgradeChannel) == "cloud") "deviceControl.syncViaCloud" else "deviceControl.syncViaLan"), "size" to 12, "theme" to "info"), null, 8, _uA("text"))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                )
                                            }), "_" to 1))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cV(_component_ux_card, card, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cV(_component_ux_text, _uM("text" to t("firmwareUpgrade.listTitle"), "size" to 16, "bold" to "")),
                                                if (unref(loading)) {
                                                    _cV(_component_ux_text, _uM("key" to 0, "text" to t("firmwareUpgrade.loadingText"), "size" to 13, "theme" to "info"))
                                                } else if (unref(firmwareList).length == 0) {
                                                    _cV(_component_ux_empty, _uM("key" to 1, "image" to "empty", "description" to t("firmwareUpgrade.emptyList")))
                                                } else {
                                                    _cE(Fragment, _uM("key" to 2), RenderHelpers.renderList(unref(firmwareList), fun(item, _, __index, _cached): Any {
                                                        // Rows are keyed by the item's _id.
                                                        return _cE("view", _uM("key" to item._id, "class" to "fw-item"), _uA(
                                                            _cE("view", _uM("class" to "fw-item-copy"), _uA(
                                                                _cV(_component_ux_text, _uM("text" to item.version, "size" to 15, "bold" to ""), null, 8, _uA("text")),
                                                                _cV(_component_ux_text, _uM("text" to item.change_log, "size" to 12, "theme" to "info"), null, 8, _uA("text"))
                                                            )),
                                                            _cV(_component_ux_button, _uM("text" to t(if (item._upgrading) "firmwareUpgrade.upgradingButton" else "firmwareUpgrade.upgradeButton"), "theme" to "primary", "plain" to "", "height" to 30, "disabled" to (unref(upgradeRunning) || item._upgrading), "onClick" to fun() {
                                                                upgrade(item)
                                                            }), null, 8, _uA("text", "disabled"))
                                                        ))
                                                    }), 128)
                                                }
                                            )
                                        }), "_" to 1))
                                    )
                                }), "_" to 1))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
        }

        /**
         * One status poll of an upgrade to [version]: shows the clock's state and progress, and
         * schedules the next poll until the clock reports success, failure or the target version.
         */
        fun gen_pollUpgradeStatus_fn(upgradePollCount: ObjectRef<Number>, upgradeState: Ref<String>, upgradePercent: Ref<Number>, upgradeError: Ref<String>, upgradeChannel: Ref<String>, upgradeSawRunning: BooleanRef, upgradeNote: Ref<String>, t: (String) -> String, finishUpgradePoll: (String) -> Unit, upgradePushViaLan: BooleanRef, clearUpgradePoll: () -> Unit, upgradeRunning: Ref<Boolean>, deviceVersion: Ref<String>, compareVersion: (String, String) -> Number, UPGRADE_POLL_MAX: Number, upgradePollTimer: ObjectRef<Number?>, UPGRADE_POLL_MS: Number, version: String): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                // The timer that called this has fired, so its handle is dropped first.
                upgradePollTimer.element = null
                // The page left, or the poll was stopped meanwhile.
                if (!upgradeRunning.value) {
                    return@w
                }
                // Counts every poll, including those whose status query fails.
                upgradePollCount.element = upgradePollCount.element + 1
                // A failed query is treated the same as no answer.
                val status = try {
                    await(queryFirmwareUpgradeStatus())
                } catch (e: Throwable) {
                    null
                }
                if (status != null) {
                    // State, channel and error are copied from every answer, replacing the
                    // previous ones.
                    upgradeState.value = status.state
                    upgradeChannel.value = status.channel
                    upgradeError.value = status.error
                    // The cloud reports no progress, only the state.
                    if (status.channel == "lan") {
                        upgradePercent.value = status.percent
                    }
                    // Running only sets the flag, then falls through to the limit check and the
                    // next poll.
                    if (status.state == "running") {
                        upgradeSawRunning.element = true
                    } else if (status.state == "success") {
                        // Success forces the bar to 100 and hands off to the version refresh.
                        upgradePercent.value = 100
                        finishUpgradePoll(version)
                        return@w
                    } else if (status.state == "failed") {
                        // Failure stops polling without a version refresh; the reported error
                        // stays on screen.
                        clearUpgradePoll()
                        upgradeRunning.value = false
                        return@w
                    }
                }
                // No answer (the clock may be rebooting) or idle after a run: done once the clock
                // reports the target version.
                if (status == null || (upgradeSawRunning.element && status.state != "running")) {
                    val ver = try {
                        await(fetchDeviceFirmwareVersion())
                    } catch (e: Throwable) {
                        ""
                    }
                    // A failed version read gives an empty string and no success. With target
                    // 2.1.0, a reported 2.1.0 or 2.2 counts as done and 2.0.9 keeps polling.
                    if (ver.length > 0 && compareVersion(ver, version) >= 0) {
                        deviceVersion.value = ver
                        upgradeState.value = "success"
                        finishUpgradePoll(version)
                        return@w
                    }
                }
                // At 90 polls, about 180 seconds after the first, polling stops with the reboot
                // note and the state is left as last reported.
                if (upgradePollCount.element >= UPGRADE_POLL_MAX) {
                    clearUpgradePoll()
                    upgradeRunning.value = false
                    upgradeNote.value = t("firmwareUpgrade.upgradeRebootNote")
                    return@w
                }
                // A fresh poll object over the same holders, so the count and flags carry on into
                // the next round.
                val next = PollUpgradeStatus(upgradePollCount, upgradeState, upgradePercent, upgradeError, upgradeChannel, upgradeSawRunning, upgradeNote, t, finishUpgradePoll, upgradePushViaLan, clearUpgradePoll, upgradeRunning, deviceVersion, compareVersion, UPGRADE_POLL_MAX, upgradePollTimer, UPGRADE_POLL_MS)
                // The handle is stored so clearUpgradePoll and onUnload can cancel the next poll.
                upgradePollTimer.element = setTimeout(fun() {
                    next(version)
                }, UPGRADE_POLL_MS)
            })
        }

        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // Built once from styles0 on first use.
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Builds a new map on every read; styles reads it only once.
                return _uM("fw-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "section-card" to _pS(_uM("marginBottom" to 14)), "fw-version" to _pS(_uM("marginTop" to 6)), "fw-state" to _pS(_uM("marginTop" to 6)), "fw-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 12, "paddingBottom" to 12)), "fw-item-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "marginRight" to 12)))
            }
        /**
         * Framework component options: no props, injections, emits or child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, io.dcloud.uniapp.vue.CreateVueComponent> = _uM()
    }
}
