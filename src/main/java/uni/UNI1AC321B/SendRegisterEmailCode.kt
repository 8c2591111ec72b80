/*
 * Requests a register code for the given email from the "user/pub/sendEmailCode" route, with
 * "!exists" as the checkUserExist value.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val sendRegisterEmailCode = fun(email: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend {
        // The reply is force-cast to a non-null object, so a null reply throws instead of
        // resolving.
        await(vkCallFunction(
            _uO(
                "url" to "user/pub/sendEmailCode",
                "data" to _uO(
                    "email" to email,
                    "type" to "register",
                    "checkUserExist" to "!exists"
                )
            )
        ) as UTSPromise<UTSJSONObject?>) as UTSJSONObject
    })
}
