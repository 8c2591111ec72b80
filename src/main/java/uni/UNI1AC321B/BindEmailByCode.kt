/*
 * Sends the email and verification code to the bind route, then resolves to the unawaited profile
 * fetch, so callers await twice.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val bindEmailByCode = fun(email: String, code: String): UTSPromise<AccountProfile> {
    return wrapUTSPromise(suspend w@{
        await(vkCallFunction(_uO("url" to "user/kh/bindEmail", "data" to _uO("email" to email, "code" to code))));
        return@w fetchMyCloudProfile();
    })
}
