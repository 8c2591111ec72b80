/*
 * Groups five numbers, palette, fill, apply, write and finish, into one record that EmtEncodedFile
 * carries as timing.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtEncodeTiming (
	@JsonNotNull
	var palette: Number,
	@JsonNotNull
	var fill: Number,
	@JsonNotNull
	var apply: Number,
	@JsonNotNull
	var write: Number,
	@JsonNotNull
	var finish: Number
) : UTSObject() {}
