/*
 * Holds a ringtone draft's editable fields; only isPublic has a default, so the other eight must
 * be supplied on construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class RingtoneEditDraft (
    @JsonNotNull
    open var id: String,

    @JsonNotNull
    open var title: String,

    @JsonNotNull
    open var description: String,

    @JsonNotNull
    open var isPublic: Boolean = false,

    @JsonNotNull
    open var waveform: String,

    @JsonNotNull
    open var palette: kotlin.Number,

    @JsonNotNull
    open var durationMs: kotlin.Number,

    @JsonNotNull
    open var bpm: kotlin.Number,

    @JsonNotNull
    open var noteCount: kotlin.Number
): UTSReactiveObject() {
    /**
     * Asking for a reactive view returns a new RingtoneEditDraftReactiveObject backed by this
     * instance, with the three flags passed through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RingtoneEditDraftReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
