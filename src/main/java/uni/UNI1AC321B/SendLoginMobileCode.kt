/*
 * Requests a login code for the given phone number from the "user/pub/sendSmsCode" route under the
 * "mobile" key, with "exists" as the checkUserExist value.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val sendLoginMobileCode = fun(phone: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend {
        // A null reply fails the non-null cast and throws.
        await(vkCallFunction(
            _uO(
                "url" to "user/pub/sendSmsCode",
                "data" to _uO(
                    "mobile" to phone,
                    "type" to "login",
                    "checkUserExist" to "exists"
                )
            )
        ) as UTSPromise<UTSJSONObject?>) as UTSJSONObject
    })
}
