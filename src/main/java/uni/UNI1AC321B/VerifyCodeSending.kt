package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

/** How long the send-code buttons wait before a code can be sent again. */
val VERIFY_CODE_COUNTDOWN_MS: Number = 60000

/** Whole seconds left until [deadline] (ms), rounded up; 0 once it has passed or when none is set. */
fun verifyCodeRemainSeconds(deadline: Number): Number {
    val left = deadline.toDouble() - Date.now().toDouble()
    return if (deadline.toDouble() <= 0 || left <= 0) 0 else Math.ceil(left / 1000).toInt()
}

/**
 * Waits for a send-code request: [onSent] runs when the code was sent, [onSettled] after it either
 * way. A refusal was already shown by vkCallFunction, so it is not shown again here.
 */
fun runSendCodeRequest(request: UTSPromise<UTSJSONObject>, onSent: () -> Unit, onSettled: () -> Unit) {
    request.then(fun(_: UTSJSONObject) {
        onSent()
        onSettled()
    }, fun(_: Any) {
        onSettled()
    })
}
