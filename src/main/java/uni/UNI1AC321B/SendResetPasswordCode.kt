/*
 * Requests a code of type "reset-pwd" for the given phone number from the "user/pub/sendSmsCode"
 * route, with "exists" as the checkUserExist value.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val sendResetPasswordCode = fun(phone: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend {
        // The reply is force-cast to a non-null object, so a null reply throws.
        await(vkCallFunction(
            _uO(
                "url" to "user/pub/sendSmsCode",
                "data" to _uO(
                    "mobile" to phone,
                    "type" to "reset-pwd",
                    "checkUserExist" to "exists"
                )
            )
        ) as UTSPromise<UTSJSONObject?>) as UTSJSONObject
    })
}
