package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

/** A cropped avatar waiting to be uploaded: the local file the cropper wrote. */
open class AvatarCropResult(@JsonNotNull open var tempFilePath: String) : UTSObject()

const val AVATAR_CROP_RESULT_KEY = "avatar_crop_result"

/** Keeps the crop result for the me tab, which uploads it when it shows again. */
fun saveAvatarCropResult(result: AvatarCropResult) = setStorageSync(AVATAR_CROP_RESULT_KEY, JSON.stringify(result))

/** The waiting crop result (taken: it is removed), or null. */
fun takeAvatarCropResult(): AvatarCropResult? {
    val raw = getStorageSync(AVATAR_CROP_RESULT_KEY) as? String ?: return null
    removeStorageSync(AVATAR_CROP_RESULT_KEY)
    val path = getStringValue(JSON.parse(raw) as? UTSJSONObject, "tempFilePath")
    return if (path.isEmpty()) null else AvatarCropResult(path)
}
