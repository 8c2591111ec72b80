/*
 * Carries current and total counts with a digit and a phase string; every field is @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareProgress (
	@JsonNotNull
	var current: Number,
	@JsonNotNull
	var total: Number,
	@JsonNotNull
	var digit: Number,
	@JsonNotNull
	var phase: String
) : UTSObject()
