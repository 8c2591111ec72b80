/*
 * Wraps a ManagerDirectoryCard so that every property read and write goes through the uni-app Vue
 * reactivity helpers instead of plain field access. The real card is kept in __v_raw next to three
 * flags. Each getter hands the raw value plus the readonly and shallow flags to _tRG and returns
 * its result. Each setter asks __v_canSet, writes the raw card, then calls _tRS with the old and
 * new value. Clones share one card with the wrapper they came from, so a write through any of them
 * changes the same object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass constructor gets the raw card's current values, but the overriding accessors
 * below do not read those copies; they always go to __v_raw.
 */
internal class ManagerDirectoryCardReactiveObject(
    __v_raw: ManagerDirectoryCard,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : ManagerDirectoryCard(
    __v_raw.id,
    __v_raw.title,
    __v_raw.description,
    __v_raw.coverImage,
    __v_raw.assetCount,
    __v_raw.size,
    __v_raw.localCoverPath,
    __v_raw.updated,
    __v_raw.files,
    __v_raw.previewSlots
), IUTSReactive<ManagerDirectoryCard> {
    /**
     * Reassigning the wrapped card sends all later reads and writes to the other card, and this
     * setter calls no _tRS when it does.
     */
    override var __v_raw: ManagerDirectoryCard = __v_raw
        get() = field
        set(value) {
            field = value
        }
    /**
     * The readonly and shallow flags are passed to _tRG on every read, so changing them on a live
     * wrapper changes how later reads are handled.
     */
    override var __v_isReadonly: Boolean = __v_isReadonly
        get() = field
        set(value) {
            field = value
        }
    override var __v_isShallow: Boolean = __v_isShallow
        get() = field
        set(value) {
            field = value
        }
    /**
     * No accessor in this class reads __v_skip; it is only stored and handed on through __v_clone.
     */
    override var __v_skip: Boolean = __v_skip
        get() = field
        set(value) {
            field = value
        }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ManagerDirectoryCardReactiveObject {
        // This builds a second wrapper over the same raw card, not a copy; for example,
        // __v_clone(true, false, false) gives a readonly view whose reads hit the card this
        // wrapper also writes.
        return ManagerDirectoryCardReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            // If __v_canSet refuses, the assignment is dropped silently: the raw card keeps its
            // value and _tRS is not called. Every setter below repeats this guard, write, notify
            // order.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the write so that _tRS receives both; setting id from
            // "a" to "b" passes "a" and then "b".
            val _oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", _oldValue, value)
        }
    override var title: String
        get() = _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val _oldValue = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", _oldValue, value)
        }
    override var description: String
        get() = _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val _oldValue = __v_raw.description
            __v_raw.description = value
            _tRS(__v_raw, "description", _oldValue, value)
        }
    override var coverImage: String
        get() = _tRG(__v_raw, "coverImage", __v_raw.coverImage, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("coverImage")) {
                return
            }
            val _oldValue = __v_raw.coverImage
            __v_raw.coverImage = value
            _tRS(__v_raw, "coverImage", _oldValue, value)
        }
    override var assetCount: Number
        get() = _tRG(__v_raw, "assetCount", __v_raw.assetCount, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("assetCount")) {
                return
            }
            val _oldValue = __v_raw.assetCount
            // assetCount and size are typed Number, so any Kotlin numeric value is accepted and
            // stored as given.
            __v_raw.assetCount = value
            _tRS(__v_raw, "assetCount", _oldValue, value)
        }
    override var size: Number
        get() = _tRG(__v_raw, "size", __v_raw.size, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("size")) {
                return
            }
            val _oldValue = __v_raw.size
            __v_raw.size = value
            _tRS(__v_raw, "size", _oldValue, value)
        }
    override var localCoverPath: String
        get() = _tRG(__v_raw, "localCoverPath", __v_raw.localCoverPath, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("localCoverPath")) {
                return
            }
            val _oldValue = __v_raw.localCoverPath
            __v_raw.localCoverPath = value
            _tRS(__v_raw, "localCoverPath", _oldValue, value)
        }
    override var updated: Boolean
        get() = _tRG(__v_raw, "updated", __v_raw.updated, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("updated")) {
                return
            }
            val _oldValue = __v_raw.updated
            __v_raw.updated = value
            _tRS(__v_raw, "updated", _oldValue, value)
        }
    override var files: UTSArray<DeviceDialLocalFile>
        get() = _tRG(__v_raw, "files", __v_raw.files, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("files")) {
                return
            }
            val _oldValue = __v_raw.files
            // Only replacing the whole array reaches this setter; changing elements of the array
            // returned by the getter bypasses it.
            __v_raw.files = value
            _tRS(__v_raw, "files", _oldValue, value)
        }
    override var previewSlots: UTSArray<ManagerPreviewSlot>
        get() = _tRG(__v_raw, "previewSlots", __v_raw.previewSlots, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("previewSlots")) {
                return
            }
            val _oldValue = __v_raw.previewSlots
            __v_raw.previewSlots = value
            _tRS(__v_raw, "previewSlots", _oldValue, value)
        }
}
