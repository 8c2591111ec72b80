/*
 * Wraps a single hidden flag, which defaults to false when not supplied.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareReportResult (
	@JsonNotNull
	var hidden: Boolean = false
) : UTSObject()
