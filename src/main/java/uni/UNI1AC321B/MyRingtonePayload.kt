/*
 * Carries an rttl string and a deviceName, both marked JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MyRingtonePayload(
    @JsonNotNull
    open var rttl: String,
    @JsonNotNull
    open var deviceName: String
) : UTSObject()
