/*
 * Plain data holder for a colour's h, s and l numbers, all set once by the constructor and mutable
 * afterwards.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSL: UTSObject {
    @JsonNotNull
    open var h: Number
    @JsonNotNull
    open var s: Number
    @JsonNotNull
    open var l: Number
    constructor(h: Number, s: Number, l: Number) {
        this.h = h
        this.s = s
        this.l = l
    }
}
