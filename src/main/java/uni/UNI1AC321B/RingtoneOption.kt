/*
 * Holds one entry as key, label and pattern strings, none of which has a default.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtoneOption (
    @JsonNotNull
    open var key: String,

    @JsonNotNull
    open var label: String,

    @JsonNotNull
    open var pattern: String
): UTSObject()
