/*
 * Holds red, green and blue components as plain, non-reactive Number values.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class RGB (
    @JsonNotNull
    var r: Number,
    @JsonNotNull
    var g: Number,
    @JsonNotNull
    var b: Number,
): UTSObject()
