/*
 * Pairs an rttl string with a device name; both are required.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtonePublishDraft (
    @JsonNotNull
    open var rttl: String,

    @JsonNotNull
    open var deviceName: String
): UTSObject()
