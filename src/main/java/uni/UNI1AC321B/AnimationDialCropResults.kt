/*
 * The animation dial croppers' results, waiting in storage for the animation dial setting page:
 * a cropped GIF/video clip (with its EMT) and a cropped still image. Each is removed as it is read.
 * Also the removal of a frames directory, which the croppers' helpers clean up after themselves.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.jsString
import java.io.File

private const val ANIMATION_DIAL_CROP_RESULT_KEY = "animation_dial_crop_result"
private const val ANIMATION_DIAL_STATIC_IMAGE_RESULT_KEY = "animation_dial_static_image_result"

private fun takeStoredText(key: String): String {
    val text = getStorageSync(key)?.let { jsString(it) } ?: ""
    removeStorageSync(key)
    return text
}

fun saveAnimationDialCropResult(result: AnimationDialCropResult) = setStorageSync(ANIMATION_DIAL_CROP_RESULT_KEY, JSON.stringify(result))

/** The pending crop result (null when none, or when it names no target). */
fun consumeAnimationDialCropResult(): AnimationDialCropResultStorage? {
    val text = takeStoredText(ANIMATION_DIAL_CROP_RESULT_KEY)
    val result = if (text.isEmpty()) null else try { JSON.parse<AnimationDialCropResultStorage>(text, AnimationDialCropResultTypeToken().type) } catch (e: Exception) { null }
    return if (result?.targetId.isNullOrEmpty()) null else result
}

fun saveAnimationDialStaticImageResult(result: AnimationDialStaticImageResult) = setStorageSync(ANIMATION_DIAL_STATIC_IMAGE_RESULT_KEY, JSON.stringify(result))

fun consumeAnimationDialStaticImageResult(): AnimationDialStaticImageResult? {
    val text = takeStoredText(ANIMATION_DIAL_STATIC_IMAGE_RESULT_KEY)
    val result = if (text.isEmpty()) null else try { JSON.parse<AnimationDialStaticImageResult>(text, AnimationDialStaticImageResultTypeToken().type) } catch (e: Exception) { null }
    return if (result == null || result.targetId.isEmpty() || result.imagePath.isEmpty()) null else result
}

/** Removes a directory and everything in it (nothing when the path is empty or missing). */
fun removeDirectoryRecursively(path: String) {
    if (path.length > 0) File(normalizeMediaPath(path)).deleteRecursively()
}
