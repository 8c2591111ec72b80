/*
 * Bundles bytes as a Uint8Array, a separate ArrayBuffer and an EmtEncodeTiming; nothing here ties
 * bytes to buffer.
 */
package uni.UNI1AC321B

import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint8Array

open class EmtEncodedFile (
	@JsonNotNull
	var bytes: Uint8Array,
	@JsonNotNull
	var buffer: ArrayBuffer,
	@JsonNotNull
	var timing: EmtEncodeTiming
) : UTSObject() {}
