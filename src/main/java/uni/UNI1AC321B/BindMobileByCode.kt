/*
 * Binds a phone number by code, sending it under the "mobile" key, then resolves to the pending
 * cloud profile fetch.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val bindMobileByCode = fun(phone: String, code: String): UTSPromise<AccountProfile> {
    return wrapUTSPromise(suspend w@{
        await(vkCallFunction(_uO("url" to "user/kh/bindMobile", "data" to _uO("mobile" to phone, "code" to code))));
        return@w fetchMyCloudProfile();
    })
}
