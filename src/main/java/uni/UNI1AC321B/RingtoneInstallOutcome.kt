/*
 * Reports an install attempt as flags and strings; ok, verified and alreadyInstalled default to
 * false, while name, channel and errorKey must always be supplied.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtoneInstallOutcome (
    @JsonNotNull
    open var ok: Boolean = false,

    @JsonNotNull
    open var name: String,

    @JsonNotNull
    open var channel: String,

    @JsonNotNull
    open var verified: Boolean = false,

    @JsonNotNull
    open var alreadyInstalled: Boolean = false,

    @JsonNotNull
    open var errorKey: String
): UTSObject()
