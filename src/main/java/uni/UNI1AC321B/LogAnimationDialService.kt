/*
 * Log lines of the animation dial jobs (export, crop, ffmpeg runs), tagged with the step.
 */
package uni.UNI1AC321B

import io.dcloud.uts.console

fun logAnimationDialService(step: String, detail: String) {
	console.log("[animation-dial][${step}] ${detail}")
}

fun logAnimationDialServiceError(step: String, detail: String, error: Any?) {
	console.error("[animation-dial][${step}] ${detail}", error)
}
