/*
 * Imports an image file as a new animation frame and inserts it just after the selected frame. The
 * frame is sized to the crop source dimensions. addingFrame is set before the await and is cleared
 * here only on failure. The failure path also logs the error and shows a toast.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.plus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

internal class InsertImportedFrameCallback(
	public val selectedFrameIndex: Ref<Number>,
	public val cropState: Ref<CropLayoutState>,
	public val addingFrame: Ref<Boolean>,
	public val t: (key: String) -> String,
	public val imagePath: String,
	public val resolveFramesDir: () -> String,
	public val insertFrameAt: (insertIndex: Number, framePath: String) -> Unit
) {
	open suspend fun invoke() {
		// 导入前先快照插入位置，await 期间选中帧变化不影响新帧的插入位置。
		val insertPos = this.selectedFrameIndex.value
		// The target size is also read before the await, so the import uses the dimensions that
		// were current at the start.
		val targetWidth = this.cropState.value.sourceWidth
		val targetHeight = this.cropState.value.sourceHeight
		this.addingFrame.value = true
		uni_showLoading(ShowLoadingOptions(this.t("animationDialSetting.cropPanelFrameImporting")))
		try {
			// The frames directory is resolved at import time, after the loading indicator is
			// already showing.
			val framePath = await(importImageAsAnimationFrame(this.imagePath, this.resolveFramesDir(), targetWidth, targetHeight))
			uni_hideLoading(null)
			// The new frame goes one slot after the snapshot: if frame 2 was selected, it is
			// inserted at index 3.
			this.insertFrameAt(insertPos + 1, framePath)
		} catch (e: Throwable) {
			uni_hideLoading(null)
			this.addingFrame.value = false
			console.error("[animation-dial-cropper][add-frame:fail] " + e)
			uni_showToast(ShowToastOptions(title = this.t("animationDialSetting.cropPanelFrameAddFailed"), icon = "none"))
		}
	}
}
