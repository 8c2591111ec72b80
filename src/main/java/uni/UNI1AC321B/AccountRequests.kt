/*
 * Wraps the account pages' suspend request bodies as UTSPromise values. Each function captures its
 * arguments in a suspend lambda and hands it to wrapUTSPromise, so the promise settles with what
 * that body returns. Login and registration calls resolve an AccountProfile, and the code-sending
 * calls resolve a UTSJSONObject reply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// The account pages' promise-returning calls, each run by the suspend body that does its request.

fun loginByPassword(account: String, password: String): UTSPromise<AccountProfile> =
    wrapUTSPromise(suspend { passwordLoginCall(account, password) })

fun loginByMobileCode(phone: String, code: String): UTSPromise<AccountProfile> =
    wrapUTSPromise(suspend { mobileCodeLoginCall(phone, code) })

fun loginByEmailCode(email: String, code: String): UTSPromise<AccountProfile> =
    wrapUTSPromise(suspend { emailCodeLoginCall(email, code) })

/**
 * Registration passes the chosen password along with the code, while login by code passes none.
 */
fun registerByMobileCode(phone: String, code: String, password: String): UTSPromise<AccountProfile> =
    wrapUTSPromise(suspend { registerByMobileCodeRequest(phone, code, password) })

fun registerByEmailCode(email: String, code: String, password: String): UTSPromise<AccountProfile> =
    wrapUTSPromise(suspend { registerByEmailCodeRequest(email, code, password) })

fun sendResetPasswordEmailCode(email: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise(suspend { sendResetPasswordEmailCodeRequest(email) })

fun sendUnbindEmailCode(email: String): UTSPromise<UTSJSONObject> =
    wrapUTSPromise(suspend { sendUnbindEmailCodeRequest(email) })

fun closeAccountByReason(reason: String): UTSPromise<CloseAccountResult> =
    wrapUTSPromise(suspend { closeAccountRequest(reason) })

/**
 * Takes no input and resolves the String that openCloseAccountMessage returns.
 */
fun openCloseAccount(): UTSPromise<String> = wrapUTSPromise(suspend { openCloseAccountMessage() })
