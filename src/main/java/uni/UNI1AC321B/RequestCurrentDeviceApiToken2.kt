/*
 * Declares a Gson TypeToken over Any, with no members.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestCurrentDeviceApiToken2 : TypeToken<Any>() {
}
