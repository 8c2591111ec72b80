/*
 * Wraps the connect step of GenSubpagesDeviceWificonfig in a five-argument function object, so
 * callers pass only the values that change per attempt. The sixteen constructor values are
 * captured once. Each call adds attempt, seq, token and the two callbacks and hands everything to
 * genConnectStep.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import uts.sdk.modules.androidBle.BleLib

/** Function object that runs the connect step of [GenSubpagesDeviceWificonfig] with the captured setup state. */
internal class ConnectStep(
    private val connSettled: Ref<Boolean>,
    private val connectStatus: Ref<String>,
    private val t: (key: String) -> String,
    private val connAttemptSeq: Ref<Number>,
    private val clearConnectWatchdog: () -> Unit,
    private val bleStepWatchdogMs: Number,
    private val connectWatchdog: Ref<Number>,
    private val ble: BleLib,
    private val connSeq: Ref<Number>,
    private val recordLinkFailure: (stage: String, detail: String) -> Unit,
    private val LINK_FAIL_NO_RESPONSE: String,
    private val connectTries: Number,
    private val submitting: Ref<Boolean>,
    private val connectFailCode: (tries: Number) -> String,
    private val connectRetryMs: Number,
    private val LINK_FAIL_NO_SERVICE: String,
) : (Number, Number, String, () -> Unit, () -> Unit) -> Unit {
    /**
     * Arguments are passed on in a fixed order: the captured fields in constructor order, then
     * attempt, seq, token, onOpCompleted and onHandled. Any reordering here must match
     * genConnectStep's parameter list.
     */
    override operator fun invoke(attempt: Number, seq: Number, token: String, onOpCompleted: () -> Unit, onHandled: () -> Unit) {
        GenSubpagesDeviceWificonfig.genConnectStep(connSettled, connectStatus, t, connAttemptSeq, clearConnectWatchdog, bleStepWatchdogMs, connectWatchdog, ble, connSeq, recordLinkFailure, LINK_FAIL_NO_RESPONSE, connectTries, submitting, connectFailCode, connectRetryMs, LINK_FAIL_NO_SERVICE, attempt, seq, token, onOpCompleted, onHandled)
    }
}
