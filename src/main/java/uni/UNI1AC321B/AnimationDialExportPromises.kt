/*
 * Promise forms of the animation dial export bodies, as their callers await them.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

/**
 * These are function values held in vals, so callers invoke them like functions, and each promise
 * settles with the String its run body returns.
 */
val exportAnimationDialGif = fun(options: AnimationDialExportOptions): UTSPromise<String> =
	wrapUTSPromise(suspend { runAnimationDialGifExport(options) })

/**
 * Takes the same options type as the GIF export; only the body differs.
 */
val exportAnimationDialLosslessSource = fun(options: AnimationDialExportOptions): UTSPromise<String> =
	wrapUTSPromise(suspend { runAnimationDialLosslessExport(options) })

val extractVideoPreview = fun(videoPath: String): UTSPromise<String> =
	wrapUTSPromise(suspend { runExtractVideoPreview(videoPath) })

val materializeImageToSandbox = fun(imagePath: String): UTSPromise<String> =
	wrapUTSPromise(suspend { materializeImageToSandboxBody(imagePath) })
