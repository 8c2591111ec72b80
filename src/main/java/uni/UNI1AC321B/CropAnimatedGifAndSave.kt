/*
 * Crops an animated GIF to the avatar rectangle at the requested output size and saves the new
 * file path as the crop result. It then shows a success toast and schedules a return to the
 * previous page after 250 ms.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun cropAnimatedGifAndSave(
	buildAvatarCropRect: () -> AnimationDialCropRect,
	imagePath: Ref<String>,
	outputSize: Number,
	t: (String) -> String
): Number {
	val outputRect = buildAvatarCropRect()
	val croppedPath = await(cropAnimatedGif(
		AnimationDialCropOptions(
			imagePath.value,
			outputRect,
			0,
			0,
			outputSize
		)
	)) as String
	saveAvatarCropResult(AvatarCropResult(tempFilePath = croppedPath))
	showToast(ShowToastOptions(title = t("avatarCropper.cropCompleted"), icon = "success"))
	// The value returned is the timer handle, not a crop result.
	return setTimeout(fun() {
		navigateBack(null)
	}, 250)
}
