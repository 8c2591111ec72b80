/*
 * Reactive wrapper for GiftGroupView covering key, title, slotText, countText, caption and slots.
 * Each field is read through _tRG. A write happens only if __v_canSet allows it; the value is then
 * stored on the wrapped view and reported to _tRS with the old and new values. Instances come from
 * GiftGroupView.__v_create, and __v_clone builds siblings over the same raw view with different
 * flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass receives a snapshot of the raw fields, but every overridden accessor goes to
 * __v_raw, so the snapshot is never read through these properties.
 */
class GiftGroupViewReactiveObject(__v_raw: GiftGroupView, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftGroupView(__v_raw.key, __v_raw.title, __v_raw.slotText, __v_raw.countText, __v_raw.caption, __v_raw.slots), IUTSReactive<GiftGroupView> {
    /**
     * Every clone made by __v_clone shares this reference, so a write through any of those
     * wrappers changes the same underlying view.
     */
    override var __v_raw: GiftGroupView
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Only the flags change; the clone points at the same __v_raw instead of copying it, so
     * readonly and writable wrappers stay in step.
     */
    open override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftGroupViewReactiveObject {
        return GiftGroupViewReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    open override var key: String
        get() {
            // Returns whatever _tRG yields for this key and flags; nothing is cached on the
            // wrapper itself.
            return _tRG(__v_raw, "key", __v_raw.key, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("key")) {
                val oldValue = __v_raw.key
                __v_raw.key = value
                _tRS(__v_raw, "key", oldValue, value)
            }
            return
        }
    open override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("title")) {
                val oldValue = __v_raw.title
                __v_raw.title = value
                _tRS(__v_raw, "title", oldValue, value)
            }
            return
        }
    open override var slotText: String
        get() {
            return _tRG(__v_raw, "slotText", __v_raw.slotText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("slotText")) {
                val oldValue = __v_raw.slotText
                __v_raw.slotText = value
                _tRS(__v_raw, "slotText", oldValue, value)
            }
            return
        }
    open override var countText: String
        get() {
            return _tRG(__v_raw, "countText", __v_raw.countText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("countText")) {
                val oldValue = __v_raw.countText
                __v_raw.countText = value
                _tRS(__v_raw, "countText", oldValue, value)
            }
            return
        }
    open override var caption: String
        get() {
            return _tRG(__v_raw, "caption", __v_raw.caption, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("caption")) {
                val oldValue = __v_raw.caption
                __v_raw.caption = value
                _tRS(__v_raw, "caption", oldValue, value)
            }
            return
        }
    open override var slots: UTSArray<GiftPreviewCell>
        get() {
            return _tRG(__v_raw, "slots", __v_raw.slots, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // Replacing the whole slots array is reported like any other field; changes made
            // inside the existing array do not pass through this setter.
            if (this.__v_canSet("slots")) {
                val oldValue = __v_raw.slots
                __v_raw.slots = value
                _tRS(__v_raw, "slots", oldValue, value)
            }
            return
        }
}
