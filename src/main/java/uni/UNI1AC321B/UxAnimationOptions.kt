/*
 * Configures a numeric animation: only startVal and endVal are required, while lastVal, bounds,
 * speeds and offsets default to null, and the optional frame and end callbacks each take a Number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UxAnimationOptions(
    @JsonNotNull
    var startVal: Number,
    @JsonNotNull
    var endVal: Number,
    var lastVal: Number? = null,
    var max: Number? = null,
    var min: Number? = null,
    var speed: Number? = null,
    var offset: Number? = null,
    var offsetSpeed: Number? = null,
    var _isOffset: Boolean? = null,
    var frame: ((value: Number) -> Unit)? = null,
    var end: ((value: Number) -> Unit)? = null
) : UTSObject()
