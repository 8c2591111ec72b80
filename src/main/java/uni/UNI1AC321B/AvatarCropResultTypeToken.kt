/*
 * Subclassing TypeToken keeps AvatarCropResult available to Gson at runtime.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class AvatarCropResultTypeToken : TypeToken<AvatarCropResult>() {
}
