/*
 * Holds rawPath, rawSize and pixelFormat; rawBytes is the only nullable field and stays null
 * unless a Uint8Array is passed.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint8Array

open class EmtFramesRawResult (
	@JsonNotNull
	var rawPath: String,
	var rawBytes: Uint8Array? = null,
	@JsonNotNull
	var rawSize: Number,
	@JsonNotNull
	var pixelFormat: String
) : UTSObject() {}
