/*
 * Calls vkCallFunction on user/pub/resetPasswordByEmail with email, code and new password, and
 * returns the awaited result cast to UTSJSONObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val resetPasswordByEmailCode = fun(email: String, code: String, password: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        return@w await(vkCallFunction(_uO("url" to "user/pub/resetPasswordByEmail", "data" to _uO("email" to email, "code" to code, "password" to password)))) as UTSJSONObject
    })
}
