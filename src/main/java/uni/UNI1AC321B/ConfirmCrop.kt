/*
 * Exports the cropped avatar when the user confirms. The call is ignored while a submit or GIF
 * detection is running or when no image is loaded. Animated GIFs are cropped by a separate
 * routine, and other images are snapshotted from the export element as a PNG. On success the
 * result is saved, a toast is shown and the page goes back after 250 ms.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.TakeSnapshotFail
import io.dcloud.uniapp.runtime.TakeSnapshotOptions
import io.dcloud.uniapp.runtime.TakeSnapshotSuccess
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmCrop(
	submitting: Ref<Boolean>,
	detecting: Ref<Boolean>,
	imagePath: Ref<String>,
	stopRotatePress: () -> Unit,
	isAnimatedGif: Ref<Boolean>,
	cropAnimatedGifAndSave: () -> UTSPromise<Unit>,
	t: (String) -> String,
	waitRenderFrame: (duration: Number) -> UTSPromise<Unit>
) {
	if (submitting.value || detecting.value || imagePath.value.length == 0) {
		return
	}
	stopRotatePress()
	// Once the flag is set, the finally block, the null-target branch and the snapshot's complete
	// callback each reset it, so later confirms are not blocked.
	submitting.value = true
	if (!isAnimatedGif.value) {
		// Waits for a render frame so the export element shows the current crop before it is
		// snapshotted.
		await(waitRenderFrame(80))
	} else {
		try {
			await(cropAnimatedGifAndSave())
		} catch (e: Throwable) {
			showToast(ShowToastOptions(title = t("avatarCropper.gifCropFailed"), icon = "none"))
		} finally {
			submitting.value = false
		}
		// The GIF path ends here, so the snapshot export below runs only for non-animated images.
		return
	}
	val target = getElementById("avatar-export-target")
	if (target == null) {
		submitting.value = false
		showToast(ShowToastOptions(title = t("avatarCropper.exportCanvasNotReady"), icon = "none"))
		return
	}
	target.takeSnapshot(TakeSnapshotOptions(
		format = "png",
		success = fun(res: TakeSnapshotSuccess) {
			saveAvatarCropResult(AvatarCropResult(tempFilePath = res.tempFilePath))
			showToast(ShowToastOptions(title = t("avatarCropper.cropCompleted"), icon = "success"))
			setTimeout(fun() {
				navigateBack(null)
			}, 250)
		},
		fail = fun(err: TakeSnapshotFail) {
			showToast(ShowToastOptions(title = t("avatarCropper.cropFailed"), icon = "none"))
		},
		complete = fun(res: Any) {
			submitting.value = false
		}
	))
}
