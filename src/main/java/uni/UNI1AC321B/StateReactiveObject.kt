/*
 * Reactive wrapper around a State. Reads of config go through _tRG with the wrapper's readonly and
 * shallow flags. Writes happen only if __v_canSet allows them; they store into the raw State and
 * report the old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class StateReactiveObject (__v_raw: State, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean):State(__v_raw.config), IUTSReactive<State> {
    override var __v_raw: State
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var config: Config
        get() {
            return _tRG(__v_raw, "config", __v_raw.config, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("config")) {
                return
            }
            // The previous value is kept so _tRS receives both the old and the new config after
            // the raw field is replaced.
            val _tmp_previous = __v_raw.config
            __v_raw.config = value
            _tRS(__v_raw, "config", _tmp_previous, value)
        }
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): StateReactiveObject {
        return StateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
