/*
 * Wraps a GiftPickCard so that reads and writes of its nine properties go through _tRG and _tRS
 * against the wrapped raw card instead of the wrapper's own fields. The superclass is constructed
 * from the raw card's values. GiftPickCard's init guard keeps its setter calls away from these
 * accessors before __v_raw is assigned in the init block below. Clones made by __v_clone share one
 * raw card and differ only in their readonly, shallow and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * slots and draft are passed as references, so the superclass fields start out pointing at the
 * same array and draft object as the raw card.
 */
class GiftPickCardReactiveObject(__v_raw: uni.UNI1AC321B.GiftPickCard, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : GiftPickCard(__v_raw.id, __v_raw.title, __v_raw.category, __v_raw.targetCategory, __v_raw.tagText, __v_raw.subtitle, __v_raw.metaText, __v_raw.slots, __v_raw.draft), IUTSReactive<GiftPickCard> {
    override var __v_raw: GiftPickCard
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
     * The clone shares this wrapper's raw card; only the three flags may differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftPickCardReactiveObject {
        return GiftPickCardReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            // When __v_canSet rejects a key, the raw card is left untouched and no _tRS call is
            // made.
            if (__v_canSet("id")) {
                val rawValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", rawValue, value)
            }
        }
    override var title: String
        get() = _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("title")) {
                val rawValue = __v_raw.title
                __v_raw.title = value
                _tRS(__v_raw, "title", rawValue, value)
            }
        }
    override var category: String
        get() = _tRG(__v_raw, "category", __v_raw.category, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("category")) {
                val rawValue = __v_raw.category
                __v_raw.category = value
                _tRS(__v_raw, "category", rawValue, value)
            }
        }
    override var targetCategory: String
        get() = _tRG(__v_raw, "targetCategory", __v_raw.targetCategory, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("targetCategory")) {
                val rawValue = __v_raw.targetCategory
                __v_raw.targetCategory = value
                _tRS(__v_raw, "targetCategory", rawValue, value)
            }
        }
    override var tagText: String
        get() = _tRG(__v_raw, "tagText", __v_raw.tagText, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("tagText")) {
                val rawValue = __v_raw.tagText
                __v_raw.tagText = value
                _tRS(__v_raw, "tagText", rawValue, value)
            }
        }
    override var subtitle: String
        get() = _tRG(__v_raw, "subtitle", __v_raw.subtitle, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("subtitle")) {
                val rawValue = __v_raw.subtitle
                __v_raw.subtitle = value
                _tRS(__v_raw, "subtitle", rawValue, value)
            }
        }
    override var metaText: String
        get() = _tRG(__v_raw, "metaText", __v_raw.metaText, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("metaText")) {
                val rawValue = __v_raw.metaText
                __v_raw.metaText = value
                _tRS(__v_raw, "metaText", rawValue, value)
            }
        }
    /**
     * Only replacing the whole array goes through this setter. Changing elements inside the array
     * returned by the getter does not reach it.
     */
    override var slots: UTSArray<GiftPreviewCell>
        get() = _tRG(__v_raw, "slots", __v_raw.slots, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("slots")) {
                val rawValue = __v_raw.slots
                __v_raw.slots = value
                _tRS(__v_raw, "slots", rawValue, value)
            }
        }
    /**
     * draft may be set to null. The same __v_canSet check and _tRS call apply, with null as either
     * the old or the new value.
     */
    override var draft: GiftDraftGroup?
        get() = _tRG(__v_raw, "draft", __v_raw.draft, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("draft")) {
                val rawValue = __v_raw.draft
                __v_raw.draft = value
                // For example, clearing an existing draft hands _tRS that draft as the old value
                // and null as the new one.
                _tRS(__v_raw, "draft", rawValue, value)
            }
        }
}
