/*
 * Gives RtttlParseResult the same reactive wrapping: each of its six properties reads through _tRG
 * and writes through _tRS, with all storage in __v_raw. The values copied into the superclass
 * constructor only fill its required parameters, and the overrides never read them. When
 * __v_canSet refuses a write, the setter returns silently, leaving the raw field unchanged and
 * skipping _tRS, so the caller gets no error.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class RtttlParseResultReactiveObject(__v_raw: RtttlParseResult, __v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): RtttlParseResult(__v_raw.ok, __v_raw.error, __v_raw.bpm, __v_raw.noteCount, __v_raw.durationMs, __v_raw.waveform), IUTSReactive<RtttlParseResult> {
    override var __v_raw: RtttlParseResult = __v_raw
    override var __v_isReadonly: kotlin.Boolean = __v_isReadonly
    override var __v_isShallow: kotlin.Boolean = __v_isShallow
    override var __v_skip: kotlin.Boolean = __v_skip
    /**
     * Keeps the same __v_raw and swaps only the flags, so readonly and writable views share one
     * result object.
     */
    override fun __v_clone(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): RtttlParseResultReactiveObject {
        return RtttlParseResultReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var ok: Boolean
        get() {
            return _tRG(__v_raw, "ok", __v_raw.ok, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("ok")) {
                return
            }
            // Captured before the assignment; reading it afterwards would hand _tRS the new value
            // twice.
            val _oldValue = __v_raw.ok
            __v_raw.ok = value
            _tRS(__v_raw, "ok", _oldValue, value)
        }
    override var error: String
        get() {
            return _tRG(__v_raw, "error", __v_raw.error, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("error")) {
                return
            }
            val _oldValue = __v_raw.error
            __v_raw.error = value
            _tRS(__v_raw, "error", _oldValue, value)
        }
    override var bpm: Number
        get() {
            return _tRG(__v_raw, "bpm", __v_raw.bpm, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bpm")) {
                return
            }
            val _oldValue = __v_raw.bpm
            __v_raw.bpm = value
            _tRS(__v_raw, "bpm", _oldValue, value)
        }
    override var noteCount: Number
        get() {
            return _tRG(__v_raw, "noteCount", __v_raw.noteCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("noteCount")) {
                return
            }
            val _oldValue = __v_raw.noteCount
            __v_raw.noteCount = value
            _tRS(__v_raw, "noteCount", _oldValue, value)
        }
    override var durationMs: Number
        get() {
            return _tRG(__v_raw, "durationMs", __v_raw.durationMs, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("durationMs")) {
                return
            }
            val _oldValue = __v_raw.durationMs
            __v_raw.durationMs = value
            _tRS(__v_raw, "durationMs", _oldValue, value)
        }
    /**
     * Only replacing the whole array reference passes through this setter and is reported; changes
     * made inside the returned UTSArray do not reach it.
     */
    override var waveform: UTSArray<Number>
        get() {
            return _tRG(__v_raw, "waveform", __v_raw.waveform, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("waveform")) {
                return
            }
            val _oldValue = __v_raw.waveform
            __v_raw.waveform = value
            _tRS(__v_raw, "waveform", _oldValue, value)
        }
}
