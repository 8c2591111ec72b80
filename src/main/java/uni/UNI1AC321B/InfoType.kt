/*
 * Plain UTSObject record holding three required numbers and a boolean that defaults to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class InfoType (
    @JsonNotNull
    var lunarY: Number,
    @JsonNotNull
    var lunarM: Number,
    @JsonNotNull
    var lunarD: Number,
    @JsonNotNull
    var isLeap: Boolean = false
) : UTSObject()
