/*
 * Wraps a GiftDetail so that property reads and writes go through the uni-app reactivity helpers
 * instead of touching the data directly. The wrapper keeps the plain object in __v_raw together
 * with three flags. Each getter passes the raw value, its property name and the readonly and
 * shallow flags to _tRG, and returns what _tRG gives back. Each setter first asks __v_canSet, then
 * writes the raw object and reports the old and new values to _tRS. Clones reuse the same raw
 * object, so a write through any wrapper is visible through all of them.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class GiftDetailReactiveObject : GiftDetail, IUTSReactive<GiftDetail> {
    override var __v_raw: GiftDetail
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values copied into super only satisfy the base constructor. Every accessor below reads
     * and writes __v_raw and never reads those copies, so later changes to the raw object show
     * through the wrapper.
     */
    constructor(__v_raw: GiftDetail, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.code, __v_raw.mac, __v_raw.title, __v_raw.note, __v_raw.ver, __v_raw.fileCount, __v_raw.totalBytes, __v_raw.state, __v_raw.createdAt, __v_raw.deliveredAt, __v_raw.groups) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper over the same __v_raw with different flags rather than copying the
     * data, so a clone with other flags still reflects writes made through this one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftDetailReactiveObject {
        return GiftDetailReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns quietly: the raw object keeps
            // its value, _tRS is not called and the caller gets no error.
            if (!__v_canSet("id")) {
                return;
            }
            // The old value is read before the assignment so that _tRS receives both; setting id
            // from "A" to "B" passes old "A" and new "B".
            val old = __v_raw.id;
            __v_raw.id = value;
            _tRS(__v_raw, "id", old, value);
        }
    override var code: String
        get() {
            return _tRG(__v_raw, "code", __v_raw.code, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("code")) {
                return;
            }
            val old = __v_raw.code;
            __v_raw.code = value;
            _tRS(__v_raw, "code", old, value);
        }
    override var mac: String
        get() {
            return _tRG(__v_raw, "mac", __v_raw.mac, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("mac")) {
                return;
            }
            val old = __v_raw.mac;
            __v_raw.mac = value;
            _tRS(__v_raw, "mac", old, value);
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("title")) {
                return;
            }
            val old = __v_raw.title;
            __v_raw.title = value;
            _tRS(__v_raw, "title", old, value);
        }
    override var note: String
        get() {
            return _tRG(__v_raw, "note", __v_raw.note, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("note")) {
                return;
            }
            val old = __v_raw.note;
            __v_raw.note = value;
            _tRS(__v_raw, "note", old, value);
        }
    override var ver: Number
        get() {
            return _tRG(__v_raw, "ver", __v_raw.ver, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("ver")) {
                return;
            }
            val old = __v_raw.ver;
            __v_raw.ver = value;
            _tRS(__v_raw, "ver", old, value);
        }
    override var fileCount: Number
        get() {
            return _tRG(__v_raw, "fileCount", __v_raw.fileCount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("fileCount")) {
                return;
            }
            val old = __v_raw.fileCount;
            __v_raw.fileCount = value;
            _tRS(__v_raw, "fileCount", old, value);
        }
    override var totalBytes: Number
        get() {
            return _tRG(__v_raw, "totalBytes", __v_raw.totalBytes, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("totalBytes")) {
                return;
            }
            val old = __v_raw.totalBytes;
            __v_raw.totalBytes = value;
            _tRS(__v_raw, "totalBytes", old, value);
        }
    override var state: Number
        get() {
            return _tRG(__v_raw, "state", __v_raw.state, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("state")) {
                return;
            }
            val old = __v_raw.state;
            __v_raw.state = value;
            _tRS(__v_raw, "state", old, value);
        }
    override var createdAt: Number
        get() {
            return _tRG(__v_raw, "createdAt", __v_raw.createdAt, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("createdAt")) {
                return;
            }
            val old = __v_raw.createdAt;
            __v_raw.createdAt = value;
            _tRS(__v_raw, "createdAt", old, value);
        }
    override var deliveredAt: Number
        get() {
            return _tRG(__v_raw, "deliveredAt", __v_raw.deliveredAt, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("deliveredAt")) {
                return;
            }
            val old = __v_raw.deliveredAt;
            __v_raw.deliveredAt = value;
            _tRS(__v_raw, "deliveredAt", old, value);
        }
    /**
     * Only assigning a whole new array goes through this setter. Pushing into or editing the
     * existing UTSArray skips both __v_canSet and _tRS here.
     */
    override var groups: UTSArray<GiftGroupEntry>
        get() {
            return _tRG(__v_raw, "groups", __v_raw.groups, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("groups")) {
                return;
            }
            val old = __v_raw.groups;
            __v_raw.groups = value;
            _tRS(__v_raw, "groups", old, value);
        }
}
