/*
 * Gathers frame paths, fps, rotation and output size for a GIF export; cropRect alone is nullable
 * and defaults to null, so it may be left out.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class EditGifExportOptions (
	@JsonNotNull
	var framePaths: UTSArray<String>,
	@JsonNotNull
	var fps: Number,
	@JsonNotNull
	var rotation: Number,
	var cropRect: AnimationDialCropRect? = null,
	@JsonNotNull
	var outputWidth: Number,
	@JsonNotNull
	var outputHeight: Number
) : UTSObject()
