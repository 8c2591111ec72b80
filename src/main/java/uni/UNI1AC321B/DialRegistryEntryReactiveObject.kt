/*
 * Wraps a DialRegistryEntry so that each of its six fields is read and written through the
 * reactivity helpers rather than directly. Every overridden getter and setter works on __v_raw, so
 * all wrappers made from one entry see the same data. Getters hand the property name, the raw
 * value and the readonly and shallow flags to _tRG. Setters first ask __v_canSet, then write the
 * raw entry and hand the old and new values to _tRS. __v_clone makes another wrapper over the same
 * raw entry with different flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass receives the raw entry's values only so the wrapper can stand in as a
 * DialRegistryEntry; the overridden accessors below never use those copied fields.
 */
class DialRegistryEntryReactiveObject(__v_raw: DialRegistryEntry, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : DialRegistryEntry(__v_raw.key, __v_raw.category, __v_raw.groupIndex, __v_raw.sourceType, __v_raw.images, __v_raw.addedAt), IUTSReactive<DialRegistryEntry> {
    override var __v_raw: DialRegistryEntry = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The toJSON, toLog and toLogV2Simple overrides use the IUTSReactive implementations rather
     * than any inherited from the entry class.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
    /**
     * The three flags change, but __v_raw is shared, so a readonly view and the original show the
     * same values.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialRegistryEntryReactiveObject {
        return DialRegistryEntryReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var key: String
        get() {
            return _tRG(__v_raw, "key", __v_raw.key, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet rejects "key", the setter returns quietly, with no write, no _tRS call
            // and no error.
            if (!__v_canSet("key")) {
                return
            }
            // The old value is kept before the write so _tRS gets both; setting key from "a" to
            // "b" stores "b" on the raw entry and passes "a" and "b".
            val key = __v_raw.key
            __v_raw.key = value
            _tRS(__v_raw, "key", key, value)
        }
    override var category: String
        get() {
            return _tRG(__v_raw, "category", __v_raw.category, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("category")) {
                return
            }
            val category = __v_raw.category
            __v_raw.category = value
            _tRS(__v_raw, "category", category, value)
        }
    override var groupIndex: Number
        get() {
            return _tRG(__v_raw, "groupIndex", __v_raw.groupIndex, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("groupIndex")) {
                return
            }
            val groupIndex = __v_raw.groupIndex
            __v_raw.groupIndex = value
            _tRS(__v_raw, "groupIndex", groupIndex, value)
        }
    override var sourceType: String
        get() {
            return _tRG(__v_raw, "sourceType", __v_raw.sourceType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sourceType")) {
                return
            }
            val sourceType = __v_raw.sourceType
            __v_raw.sourceType = value
            _tRS(__v_raw, "sourceType", sourceType, value)
        }
    override var images: UTSArray<DialRegistryImageSource>
        get() {
            return _tRG(__v_raw, "images", __v_raw.images, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("images")) {
                return
            }
            val images = __v_raw.images
            // This swaps only the array reference on the raw entry; pushing into the existing
            // array never passes through this setter.
            __v_raw.images = value
            _tRS(__v_raw, "images", images, value)
        }
    override var addedAt: String
        get() {
            return _tRG(__v_raw, "addedAt", __v_raw.addedAt, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("addedAt")) {
                return
            }
            val addedAt = __v_raw.addedAt
            __v_raw.addedAt = value
            _tRS(__v_raw, "addedAt", addedAt, value)
        }
}
