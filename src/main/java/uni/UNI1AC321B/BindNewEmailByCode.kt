/*
 * Moves the account to a new email in one call, sending codes for both the old and the new
 * address, then resolves to the pending profile fetch.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val bindNewEmailByCode = fun(oldEmail: String, oldEmailCode: String, email: String, code: String): UTSPromise<AccountProfile> {
    return wrapUTSPromise(suspend w@{
        await(vkCallFunction(_uO("url" to "user/kh/bindNewEmail", "data" to _uO("oldEmail" to oldEmail, "oldEmailCode" to oldEmailCode, "email" to email, "code" to code))));
        return@w fetchMyCloudProfile();
    })
}
