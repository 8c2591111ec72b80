/*
 * Declares the same required key, label and pattern strings as RingtoneOption, yet is a distinct,
 * unrelated type.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtoneOption__1 (
    @JsonNotNull
    open var key: String,

    @JsonNotNull
    open var label: String,

    @JsonNotNull
    open var pattern: String
): UTSObject()
