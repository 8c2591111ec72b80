/*
 * Holds an _id, a message and a duplicated flag that stays false unless it is supplied.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtoneCreateResult(
    @JsonNotNull
    var _id: String,
    @JsonNotNull
    var duplicated: Boolean = false,
    @JsonNotNull
    var message: String
): UTSObject() {}
