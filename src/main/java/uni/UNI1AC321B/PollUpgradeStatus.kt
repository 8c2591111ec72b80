/*
 * Wraps the page's upgrade-status poll as a reusable function object. The constructor captures the
 * shared refs, callbacks and poll constants. Each invoke with a target version forwards all of
 * them, plus that version, to GenSubpagesSkillFirmwareUpgrade.gen_pollUpgradeStatus_fn and returns
 * its promise. The Ref, BooleanRef and ObjectRef holders are stored by reference, so every call
 * reads and writes the same poll counter, timer handle and status values as the rest of the page.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class PollUpgradeStatus : (String) -> UTSPromise<Unit> {
    /**
     * The count is kept in an ObjectRef, so a change made during one invocation is visible to the
     * next one and to the page.
     */
    private val upgradePollCount: kotlin.jvm.internal.Ref.ObjectRef<Number>;
    private val upgradeState: Ref<String>;
    private val upgradePercent: Ref<Number>;
    private val upgradeError: Ref<String>;
    private val upgradeChannel: Ref<String>;
    private val upgradeSawRunning: kotlin.jvm.internal.Ref.BooleanRef;
    private val upgradeNote: Ref<String>;
    private val t: (String) -> String;
    private val finishUpgradePoll: (String) -> Unit;
    private val upgradePushViaLan: kotlin.jvm.internal.Ref.BooleanRef;
    private val clearUpgradePoll: () -> Unit;
    private val upgradeRunning: Ref<Boolean>;
    private val deviceVersion: Ref<String>;
    private val compareVersion: (String, String) -> Number;
    /**
     * The poll limit and interval are fixed when the object is built; different values need a new
     * instance.
     */
    private val UPGRADE_POLL_MAX: Number;
    private val upgradePollTimer: kotlin.jvm.internal.Ref.ObjectRef<Number?>;
    private val UPGRADE_POLL_MS: Number;
    constructor(upgradePollCount: kotlin.jvm.internal.Ref.ObjectRef<Number>, upgradeState: Ref<String>, upgradePercent: Ref<Number>, upgradeError: Ref<String>, upgradeChannel: Ref<String>, upgradeSawRunning: kotlin.jvm.internal.Ref.BooleanRef, upgradeNote: Ref<String>, t: (String) -> String, finishUpgradePoll: (String) -> Unit, upgradePushViaLan: kotlin.jvm.internal.Ref.BooleanRef, clearUpgradePoll: () -> Unit, upgradeRunning: Ref<Boolean>, deviceVersion: Ref<String>, compareVersion: (String, String) -> Number, UPGRADE_POLL_MAX: Number, upgradePollTimer: kotlin.jvm.internal.Ref.ObjectRef<Number?>, UPGRADE_POLL_MS: Number) {
        this.upgradePollCount = upgradePollCount;
        this.upgradeState = upgradeState;
        this.upgradePercent = upgradePercent;
        this.upgradeError = upgradeError;
        this.upgradeChannel = upgradeChannel;
        this.upgradeSawRunning = upgradeSawRunning;
        this.upgradeNote = upgradeNote;
        this.t = t;
        this.finishUpgradePoll = finishUpgradePoll;
        this.upgradePushViaLan = upgradePushViaLan;
        this.clearUpgradePoll = clearUpgradePoll;
        this.upgradeRunning = upgradeRunning;
        this.deviceVersion = deviceVersion;
        this.compareVersion = compareVersion;
        this.UPGRADE_POLL_MAX = UPGRADE_POLL_MAX;
        this.upgradePollTimer = upgradePollTimer;
        this.UPGRADE_POLL_MS = UPGRADE_POLL_MS;
    }
    /**
     * Adds no logic of its own. The argument order must match gen_pollUpgradeStatus_fn's parameter
     * list exactly, because several neighbouring parameters share the same type.
     */
    override fun invoke(version: String): UTSPromise<Unit> {
        return GenSubpagesSkillFirmwareUpgrade.gen_pollUpgradeStatus_fn(upgradePollCount, upgradeState, upgradePercent, upgradeError, upgradeChannel, upgradeSawRunning, upgradeNote, t, finishUpgradePoll, upgradePushViaLan, clearUpgradePoll, upgradeRunning, deviceVersion, compareVersion, UPGRADE_POLL_MAX, upgradePollTimer, UPGRADE_POLL_MS, version);
    }
}
