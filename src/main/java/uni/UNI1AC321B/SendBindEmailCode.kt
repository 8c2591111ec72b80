/*
 * Requests a bind code for the given email from the "user/pub/sendEmailCode" backend route through
 * vkCallFunction, passing "!exists" as the checkUserExist value.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val sendBindEmailCode = fun(email: String): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend {
        // The awaited reply is cast to a non-null object, so a null reply throws a cast exception
        // instead of being returned.
        await(vkCallFunction(
            _uO(
                "url" to "user/pub/sendEmailCode",
                "data" to _uO(
                    "email" to email,
                    "type" to "bind",
                    "checkUserExist" to "!exists"
                )
            )
        ) as UTSPromise<UTSJSONObject?>) as UTSJSONObject
    })
}
