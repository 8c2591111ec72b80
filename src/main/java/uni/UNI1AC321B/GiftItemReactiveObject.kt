/*
 * Wraps one GiftItem in a reactive view so that reads and writes of its eleven fields go through
 * the uni-app reactivity hooks. Every overridden property reads from and writes to the shared
 * __v_raw object rather than the values copied into the GiftItem constructor, so the wrapper keeps
 * no separate copy of the data. Getters pass the key name, the current raw value and the readonly
 * and shallow flags to _tRG and return its result. Setters check __v_canSet, write the raw field,
 * then hand the old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The arguments passed to the superclass constructor only satisfy GiftItem's signature; because
 * every field is overridden below, those copied values are not read through this object.
 */
class GiftItemReactiveObject(override var __v_raw: GiftItem, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : GiftItem(__v_raw.id, __v_raw.code, __v_raw.mac, __v_raw.title, __v_raw.note, __v_raw.ver, __v_raw.fileCount, __v_raw.totalBytes, __v_raw.state, __v_raw.createdAt, __v_raw.deliveredAt), IUTSReactive<GiftItem> {
    /**
     * Returns a new wrapper over the same __v_raw with different flags, so a readonly or shallow
     * clone still sees, and through its setters changes, the same underlying GiftItem.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftItemReactiveObject {
        return GiftItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Every property below follows this same pattern, and the key string passed to _tRG and _tRS
     * must match the property name, or the access is reported under the wrong key.
     */
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently, with no error
            // and nothing reported.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so _tRS receives both; reading it after
            // the assignment would pass the new value twice.
            val oldValue_ = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue_, value)
        }
    override var code: String
        get() {
            return _tRG(this.__v_raw, "code", this.__v_raw.code, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("code")) {
                return
            }
            val oldValue_ = this.__v_raw.code
            this.__v_raw.code = value
            _tRS(this.__v_raw, "code", oldValue_, value)
        }
    override var mac: String
        get() {
            return _tRG(this.__v_raw, "mac", this.__v_raw.mac, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("mac")) {
                return
            }
            val oldValue_ = this.__v_raw.mac
            this.__v_raw.mac = value
            _tRS(this.__v_raw, "mac", oldValue_, value)
        }
    override var title: String
        get() {
            return _tRG(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("title")) {
                return
            }
            val oldValue_ = this.__v_raw.title
            this.__v_raw.title = value
            _tRS(this.__v_raw, "title", oldValue_, value)
        }
    override var note: String
        get() {
            return _tRG(this.__v_raw, "note", this.__v_raw.note, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("note")) {
                return
            }
            val oldValue_ = this.__v_raw.note
            this.__v_raw.note = value
            _tRS(this.__v_raw, "note", oldValue_, value)
        }
    /**
     * Numeric fields such as ver are stored as the given Number with no conversion or range check,
     * so assigning state = 2 puts exactly 2 into the raw object, provided __v_canSet allows the
     * key.
     */
    override var ver: Number
        get() {
            return _tRG(this.__v_raw, "ver", this.__v_raw.ver, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("ver")) {
                return
            }
            val oldValue_ = this.__v_raw.ver
            this.__v_raw.ver = value
            _tRS(this.__v_raw, "ver", oldValue_, value)
        }
    override var fileCount: Number
        get() {
            return _tRG(this.__v_raw, "fileCount", this.__v_raw.fileCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("fileCount")) {
                return
            }
            val oldValue_ = this.__v_raw.fileCount
            this.__v_raw.fileCount = value
            _tRS(this.__v_raw, "fileCount", oldValue_, value)
        }
    override var totalBytes: Number
        get() {
            return _tRG(this.__v_raw, "totalBytes", this.__v_raw.totalBytes, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("totalBytes")) {
                return
            }
            val oldValue_ = this.__v_raw.totalBytes
            this.__v_raw.totalBytes = value
            _tRS(this.__v_raw, "totalBytes", oldValue_, value)
        }
    override var state: Number
        get() {
            return _tRG(this.__v_raw, "state", this.__v_raw.state, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("state")) {
                return
            }
            val oldValue_ = this.__v_raw.state
            this.__v_raw.state = value
            _tRS(this.__v_raw, "state", oldValue_, value)
        }
    override var createdAt: Number
        get() {
            return _tRG(this.__v_raw, "createdAt", this.__v_raw.createdAt, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("createdAt")) {
                return
            }
            val oldValue_ = this.__v_raw.createdAt
            this.__v_raw.createdAt = value
            _tRS(this.__v_raw, "createdAt", oldValue_, value)
        }
    /**
     * deliveredAt keeps the same guard, write, then report order as id above.
     */
    override var deliveredAt: Number
        get() {
            return _tRG(this.__v_raw, "deliveredAt", this.__v_raw.deliveredAt, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("deliveredAt")) {
                return
            }
            val oldValue_ = this.__v_raw.deliveredAt
            this.__v_raw.deliveredAt = value
            _tRS(this.__v_raw, "deliveredAt", oldValue_, value)
        }
}
