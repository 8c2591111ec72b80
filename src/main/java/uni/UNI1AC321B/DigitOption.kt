/*
 * Describes one digit choice by id, label and lightColor string, all marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DigitOption (
	@JsonNotNull
	var id: String,
	@JsonNotNull
	var `label`: String,
	@JsonNotNull
	var lightColor: String
) : UTSObject()
