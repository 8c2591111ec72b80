/*
 * Holds a result made of an ok flag, an error string, and duration, octave and bpm numbers. Every
 * field is marked JsonNotNull, and the constructor defaults ok to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DefaultsResult : UTSObject {
    @JsonNotNull
    open var ok: Boolean
    @JsonNotNull
    open var error: String
    @JsonNotNull
    open var duration: Number
    @JsonNotNull
    open var octave: Number
    @JsonNotNull
    open var bpm: Number
    constructor(ok: Boolean = false, error: String, duration: Number, octave: Number, bpm: Number) {
        this.ok = ok
        this.error = error
        this.duration = duration
        this.octave = octave
        this.bpm = bpm
    }
}
