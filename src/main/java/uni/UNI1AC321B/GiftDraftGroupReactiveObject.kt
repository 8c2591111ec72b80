/*
 * Reactive wrapper for GiftDraftGroup that reroutes its five properties. Getters pass the raw
 * group, the key, the current value and the readonly and shallow flags to _tRG. Setters check
 * __v_canSet, write to __v_raw and report the change to _tRS. Nested GiftDraftFile items are
 * reached through the files getter, so what _tRG returns there decides how those items are seen.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class GiftDraftGroupReactiveObject: GiftDraftGroup, IUTSReactive<GiftDraftGroup> { 
    override var __v_raw: GiftDraftGroup
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    /**
     * Hands the raw group's current values to the superclass constructor; after that, the
     * overridden accessors go to __v_raw instead.
     */
    constructor(__v_raw: GiftDraftGroup, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.category, __v_raw.cardId, __v_raw.title, __v_raw.files, __v_raw.bytes) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun toJSON(): Any? {
        return IUTSReactive.DefaultImpls.toJSON(this)
    }
    override fun toLog(): Any? {
        return IUTSReactive.DefaultImpls.toLog(this)
    }
    override fun toLogV2Simple(): Any? {
        return IUTSReactive.DefaultImpls.toLogV2Simple(this)
    }
    /**
     * Shares __v_raw with this wrapper; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftDraftGroupReactiveObject {
        return GiftDraftGroupReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var category: String
        get() {
            return _tRG(__v_raw, "category", __v_raw.category, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("category")) {
                return
            }
            val oldValue = __v_raw.category
            __v_raw.category = value
            _tRS(__v_raw, "category", oldValue, value)
        }
    override var cardId: String
        get() {
            return _tRG(__v_raw, "cardId", __v_raw.cardId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("cardId")) {
                return
            }
            val oldValue = __v_raw.cardId
            __v_raw.cardId = value
            _tRS(__v_raw, "cardId", oldValue, value)
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", oldValue, value)
        }
    /**
     * Assigning here replaces the whole array reference on the raw group; pushing into or removing
     * from the returned array does not pass through this setter.
     */
    override var files: UTSArray<GiftDraftFile>
        get() {
            return _tRG(__v_raw, "files", __v_raw.files, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("files")) {
                return
            }
            val oldValue = __v_raw.files
            __v_raw.files = value
            _tRS(__v_raw, "files", oldValue, value)
        }
    override var bytes: Number
        get() {
            return _tRG(__v_raw, "bytes", __v_raw.bytes, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bytes")) {
                return
            }
            // Read before the write below, because afterwards __v_raw.bytes already holds the new
            // value and _tRS would receive it as both old and new.
            val oldValue = __v_raw.bytes
            __v_raw.bytes = value
            _tRS(__v_raw, "bytes", oldValue, value)
        }
}
