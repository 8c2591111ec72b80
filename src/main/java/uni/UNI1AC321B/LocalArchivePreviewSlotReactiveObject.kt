/*
 * Acts as a reactive proxy over a LocalArchivePreviewSlot, kept in __v_raw. Each of the five
 * overridden properties goes to that raw slot. Getters pass the raw value through _tRG with the
 * readonly and shallow flags. Setters first ask __v_canSet, then store on the raw slot and report
 * the old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor receives the raw slot's current values only because
 * LocalArchivePreviewSlot requires them; the overridden accessors below never read those copies.
 */
internal class LocalArchivePreviewSlotReactiveObject(__v_raw: LocalArchivePreviewSlot, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocalArchivePreviewSlot(__v_raw.key, __v_raw.label, __v_raw.path, __v_raw.isEmt, __v_raw.staticPath), IUTSReactive<LocalArchivePreviewSlot> {
    override var __v_raw: LocalArchivePreviewSlot
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocalArchivePreviewSlotReactiveObject {
        // Passes this.__v_raw rather than this, so a clone with different flags still wraps the
        // original slot and not another proxy.
        return LocalArchivePreviewSlotReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var key: String
        get() {
            return _tRG(__v_raw, "key", __v_raw.key, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped silently: no exception is thrown, and
            // neither the raw slot nor _tRS is touched.
            if (!__v_canSet("key")) {
                return
            }
            // The old value is captured before the assignment so that _tRS receives both values;
            // every setter below keeps this same order.
            val oldValue = __v_raw.key
            __v_raw.key = value
            _tRS(__v_raw, "key", oldValue, value)
        }
    override var label: String
        get() {
            return _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("label")) {
                return
            }
            val oldValue = __v_raw.label
            __v_raw.label = value
            _tRS(__v_raw, "label", oldValue, value)
        }
    override var path: String
        get() {
            return _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("path")) {
                return
            }
            val oldValue = __v_raw.path
            __v_raw.path = value
            _tRS(__v_raw, "path", oldValue, value)
        }
    override var isEmt: Boolean
        get() {
            return _tRG(__v_raw, "isEmt", __v_raw.isEmt, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isEmt")) {
                return
            }
            val oldValue = __v_raw.isEmt
            __v_raw.isEmt = value
            _tRS(__v_raw, "isEmt", oldValue, value)
        }
    override var staticPath: String
        get() {
            return _tRG(__v_raw, "staticPath", __v_raw.staticPath, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("staticPath")) {
                return
            }
            val oldValue = __v_raw.staticPath
            __v_raw.staticPath = value
            _tRS(__v_raw, "staticPath", oldValue, value)
        }
}
