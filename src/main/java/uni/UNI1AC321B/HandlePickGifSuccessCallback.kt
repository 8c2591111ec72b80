/*
 * Loads a picked GIF into the crop page. With no picked path it navigates back. Otherwise it
 * splits the GIF into frames while a loading indicator shows, lays out the media from the decoded
 * size, stores the frames and their directory, and resets the frame rate, selection, playback,
 * rotation and crop flags. On any failure it hides the loading indicator, clears the media and
 * frame refs, calls stopGifPlay and logs the error. It then shows a one-button modal that
 * navigates back when it closes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

internal class HandlePickGifSuccessCallback(
	public val res: ChooseImageSuccess,
	public val t: (key: String) -> String,
	public val outputWidth: Number,
	public val outputHeight: Number,
	public val setupMediaLayout: (nextPreviewPath: String, nextSourcePath: String, nextSourceWidth: Number, nextSourceHeight: Number, nextDurationMs: Number, nextCropRect: AnimationDialCropRect?) -> Unit,
	public val gifFrames: Ref<UTSArray<GifFrameInfo>>,
	public val gifFramesDir: Ref<String>,
	public val gifFps: Ref<Number>,
	public val nearestFpsOption: (value: Number) -> Number,
	public val draftFrameRate: Ref<Number>,
	public val selectedFrameIndex: Ref<Number>,
	public val isGifPlaying: Ref<Boolean>,
	public val gifRotation: Ref<Number>,
	public val cropEnabled: Ref<Boolean>,
	public val sourcePath: Ref<String>,
	public val previewPath: Ref<String>,
	public val mediaReady: Ref<Boolean>,
	public val stopGifPlay: () -> Unit
) {
	open suspend fun invoke() {
		// With an empty path list, nothing is loaded and no loading indicator is shown.
		if (numberEquals(res.tempFilePaths.length, 0)) {
			uni_navigateBack(null)
			return
		}
		// Only the first picked path is used; any further paths are ignored.
		val gifPath = normalizeMediaPath(res.tempFilePaths.get(0))
		uni_showLoading(ShowLoadingOptions(t("animationDialSetting.gifFramesLoading")))
		try {
			val sourceInfo = await(splitGifToFrames(gifPath))
			// A non-positive decoded size falls back to the output size: for example, width 0 with
			// outputWidth 320 gives 320.
			val nextWidth = (if (sourceInfo.width > 0) {
				sourceInfo.width
			} else {
				this.outputWidth
			})
			val nextHeight = (if (sourceInfo.height > 0) {
				sourceInfo.height
			} else {
				this.outputHeight
			})
			// The GIF path serves as both the preview and the source, and passing null means no
			// crop rectangle is carried over.
			this.setupMediaLayout(gifPath, gifPath, nextWidth, nextHeight, sourceInfo.durationMs, null)
			this.gifFrames.value = sourceInfo.frames
			this.gifFramesDir.value = sourceInfo.framesDir
			// 优先使用用户偏好 draftFrameRate，否则用 GIF 自身的 fps，再落到最近的标准档位。
			val baseFps = (if (this.draftFrameRate.value > 0) {
				this.draftFrameRate.value
			} else {
				sourceInfo.fps
			})
			this.gifFps.value = this.nearestFpsOption(baseFps)
			// Selection returns to frame 0, paused and unrotated, with crop on, so state from an
			// earlier GIF does not carry over.
			this.selectedFrameIndex.value = 0
			this.isGifPlaying.value = false
			this.gifRotation.value = 0
			this.cropEnabled.value = true
			uni_hideLoading(null)
		} catch (e: Throwable) {
			uni_hideLoading(null)
			// Clearing these paths and mediaReady leaves the page with no loaded media.
			this.sourcePath.value = ""
			this.previewPath.value = ""
			this.mediaReady.value = false
			this.gifFrames.value = UTSArray()
			this.gifFramesDir.value = ""
			this.selectedFrameIndex.value = 0
			this.stopGifPlay()
			console.error("[animation-dial-cropper][split-gif:fail] " + e)
			val reason = "" + e
			// The error text is cut to its first 240 characters, so a 300-character message shows
			// only 240.
			uni_showModal(ShowModalOptions(title = t("animationDialSetting.gifReadFailed"), content = (if (reason.length > 240) {
				reason.substring(0, 240)
			} else {
				reason
			}), showCancel = false, success = fun(_: ShowModalSuccess) {
				uni_navigateBack(null)
			}))
		}
	}
}
