/*
 * Calls vkCallFunction on user/pub/resetPasswordByMobile, sending the phone under the key mobile
 * with code and password, and returns the awaited result as UTSJSONObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val resetPasswordByMobileCode = fun(phone: String, code: String, password: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        return@w await(vkCallFunction(_uO("url" to "user/pub/resetPasswordByMobile", "data" to _uO("mobile" to phone, "code" to code, "password" to password)))) as UTSJSONObject
    })
}
