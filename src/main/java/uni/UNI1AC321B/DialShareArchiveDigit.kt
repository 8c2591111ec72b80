/*
 * Plain record pairing a digit with a path and an id, all three marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareArchiveDigit (
    @JsonNotNull
    var digit: Number,
    @JsonNotNull
    var path: String,
    @JsonNotNull
    var id: String,
) : UTSObject()
