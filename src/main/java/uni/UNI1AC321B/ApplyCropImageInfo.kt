/*
 * Sets up the crop layout from a loaded image's reported size, then resets the crop and waits for
 * GIF detection. Only after both steps does it flag the image as ready.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Math
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.times
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess

suspend fun applyCropImageInfo(
	res: GetImageInfoSuccess,
	visibleFrameWidth: Ref<Number>,
	visibleFrameHeight: Ref<Number>,
	cropState: Ref<CropLayoutState>,
	resetCrop: () -> Unit,
	detectGifAnimation: () -> UTSPromise<Unit>,
	imageReady: Ref<Boolean>
) {
	// A non-positive reported width or height falls back to the visible frame size, which gives a
	// scale of 1 on that side.
	val width = if (res.width > 0) {
		res.width
	} else {
		visibleFrameWidth.value
	}
	val height = if (res.height > 0) {
		res.height
	} else {
		visibleFrameHeight.value
	}
	// Scale so the image covers the whole visible frame
	val coverScale = Math.max(visibleFrameWidth.value / width, visibleFrameHeight.value / height)
	// For example, a 600x400 image in a 300x300 frame gives a scale of max(0.5, 0.75) = 0.75, so
	// it displays at 450x300.
	cropState.value = CropLayoutState(
		displayWidth = width * coverScale,
		displayHeight = height * coverScale,
		naturalWidth = width,
		naturalHeight = height
	)
	resetCrop()
	await(detectGifAnimation())
	imageReady.value = true
}
