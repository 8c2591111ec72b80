/*
 * Decides whether the current image is an animated GIF and stores the answer, with the detecting
 * flag raised while it works. The checks run in order: the file extension first, then on app
 * builds a frame split that finds more than one frame, and finally content inspection. An animated
 * result resets rotation to zero.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

suspend fun detectGifAnimation(
	imagePath: Ref<String>,
	detecting: Ref<Boolean>,
	hasGifExtension: (target: String) -> Boolean,
	isApp: Boolean,
	isAnimatedGifByContent: (path: String) -> Boolean,
	isAnimatedGif: Ref<Boolean>,
	rotationDeg: Ref<Number>
) {
	val path = imagePath.value
	detecting.value = true
	var isAnimated = hasGifExtension(path)
	if (!isAnimated && isApp) {
		try {
			val result = await(splitGifToFrames(path)) as SplitGifResult
			if (result.frames.length > 1) {
				isAnimated = true
			}
		} catch (e: Throwable) {
			// fall back to content detection below
		}
	}
	if (!isAnimated) {
		isAnimated = isAnimatedGifByContent(path)
	}
	isAnimatedGif.value = isAnimated
	if (isAnimated) {
		rotationDeg.value = 0
	}
	detecting.value = false
}
