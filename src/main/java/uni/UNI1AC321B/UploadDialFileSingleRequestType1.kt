/*
 * Gson type token over Any, kept as a named subclass.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class UploadDialFileSingleRequestType1 : TypeToken<Any>() {
}
