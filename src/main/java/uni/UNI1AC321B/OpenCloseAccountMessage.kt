/*
 * Calls the user/kh/openAccount cloud function with empty data and returns the "msg" string from
 * its response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun openCloseAccountMessage(): String {
    val res = vkCallFunction(_uO("url" to "user/kh/openAccount", "data" to _uO())).await()
    return getStringValue__7(res as UTSJSONObject, "msg")
}
