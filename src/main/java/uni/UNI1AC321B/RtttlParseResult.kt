/*
 * Carries ok, error, bpm, noteCount, durationMs and waveform in an object that can be made
 * reactive; ok defaults to false and every other field must be supplied.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class RtttlParseResult(@JsonNotNull
open var ok: Boolean = false, @JsonNotNull
open var error: String, @JsonNotNull
open var bpm: Number, @JsonNotNull
open var noteCount: Number, @JsonNotNull
open var durationMs: Number, @JsonNotNull
open var waveform: UTSArray<Number>): UTSReactiveObject() {
    /**
     * Returns a wrapper that holds this instance as its raw object.
     */
    override fun `__v_create`(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): UTSReactiveObject {
        return RtttlParseResultReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
