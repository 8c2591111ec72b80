/*
 * Plain UTSObject record pairing a boolean that defaults to false with a required number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class LanHealthEntry (
    @JsonNotNull
    var online: Boolean = false,
    @JsonNotNull
    var ts: Number
) : UTSObject()
