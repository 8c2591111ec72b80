/*
 * Feeds a picked video into the cropper: it normalizes the path, awaits a preview, then calls
 * setupMediaLayout; on any failure it shows a toast and navigates back after 200 ms.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.Math
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import uts.sdk.modules.DCloudUniMedia.ChooseVideoSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun handlePickVideoSuccess(res: ChooseVideoSuccess, outputWidth: Number, outputHeight: Number, setupMediaLayout: (mediaUri: String, previewUri: String, width: Number, height: Number, durationMs: Number, source1: AnimationDialCropRect?) -> Unit, t: (key: String) -> String): Any {
	suspend fun fn() {
		val mediaUri = normalizeMediaPath(res.tempFilePath)
		val previewUri = await(extractVideoPreview(mediaUri))
		// A width or height of zero or less falls back to the output size, e.g. width 0 with
		// outputWidth 720 passes 720.
		setupMediaLayout(mediaUri, previewUri, if (res.width > 0) {
			res.width
		} else {
			outputWidth
		}, if (res.height > 0) {
			res.height
		} else {
			outputHeight
		}, Math.round(res.duration * 1000), null as AnimationDialCropRect?)
	}
	// The try yields Unit on success and setTimeout's return value on failure, which is why the
	// function's type is Any.
	return try {
		fn()
	}
	catch (error: Throwable) {
		showToast(ShowToastOptions(title = t("animationDialSetting.videoReadFailed"), icon = "none"))
		setTimeout(fun(){
			navigateBack(null)
		}
		, 200)
	}
}
