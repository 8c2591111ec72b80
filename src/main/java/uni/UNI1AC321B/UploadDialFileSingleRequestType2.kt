/*
 * A second Gson type token over Any, shaped like Type1.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class UploadDialFileSingleRequestType2 : TypeToken<Any>() {
}
