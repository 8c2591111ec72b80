/*
 * Gives GiftPreviewCell a reactive view by overriding all eight of its properties. A read passes
 * the raw object, the property name, the raw value and the readonly and shallow flags to _tRG and
 * returns its result. A write goes to __v_raw and is then reported through _tRS. The accessors use
 * no field data held by the wrapper itself, so a GiftPreviewCell and every wrapper built over it
 * by __v_create or __v_clone see the same values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GiftPreviewCellReactiveObject : GiftPreviewCell, IUTSReactive<GiftPreviewCell> {
    override var __v_raw: GiftPreviewCell;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * isEmt and altIsEmt sit between required parameters, so every argument here is passed by
     * position in declaration order; adding or reordering a GiftPreviewCell parameter means
     * changing this list to match.
     */
    constructor(__v_raw: GiftPreviewCell, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean, ): super(__v_raw.key, __v_raw.label, __v_raw.path, __v_raw.altPath, __v_raw.altLabel, __v_raw.isEmt, __v_raw.altIsEmt, __v_raw.playPath) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Only the flags change; the new wrapper points at this.__v_raw rather than at this wrapper.
     */
    override  fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftPreviewCellReactiveObject {
        return GiftPreviewCellReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var key: String
        get() {
            return _tRG(this.__v_raw, "key", this.__v_raw.key, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns without error, leaves the raw
            // value unchanged and does not call _tRS.
            if (!this.__v_canSet("key")) {
                return;
            }
            // Reading the old value before the assignment lets _tRS receive both sides of the
            // change; swapping these two lines would pass the new value twice.
            val oldValue = this.__v_raw.key;
            this.__v_raw.key = value;
            _tRS(this.__v_raw, "key", oldValue, value);
        }
    override var label: String
        get() {
            // Every getter here passes the readonly and shallow flags to _tRG, but none passes the
            // skip flag.
            return _tRG(this.__v_raw, "label", this.__v_raw.label, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("label")) {
                return;
            }
            val oldValue = this.__v_raw.label;
            this.__v_raw.label = value;
            _tRS(this.__v_raw, "label", oldValue, value);
        }
    override var path: String
        get() {
            return _tRG(this.__v_raw, "path", this.__v_raw.path, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("path")) {
                return;
            }
            val oldValue = this.__v_raw.path;
            this.__v_raw.path = value;
            _tRS(this.__v_raw, "path", oldValue, value);
        }
    override var altPath: String
        get() {
            return _tRG(this.__v_raw, "altPath", this.__v_raw.altPath, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("altPath")) {
                return;
            }
            val oldValue = this.__v_raw.altPath;
            this.__v_raw.altPath = value;
            _tRS(this.__v_raw, "altPath", oldValue, value);
        }
    override var altLabel: String
        get() {
            return _tRG(this.__v_raw, "altLabel", this.__v_raw.altLabel, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("altLabel")) {
                return;
            }
            val oldValue = this.__v_raw.altLabel;
            this.__v_raw.altLabel = value;
            _tRS(this.__v_raw, "altLabel", oldValue, value);
        }
    override var isEmt: Boolean
        get() {
            return _tRG(this.__v_raw, "isEmt", this.__v_raw.isEmt, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("isEmt")) {
                return;
            }
            val oldValue = this.__v_raw.isEmt;
            this.__v_raw.isEmt = value;
            _tRS(this.__v_raw, "isEmt", oldValue, value);
        }
    override var altIsEmt: Boolean
        get() {
            return _tRG(this.__v_raw, "altIsEmt", this.__v_raw.altIsEmt, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("altIsEmt")) {
                return;
            }
            val oldValue = this.__v_raw.altIsEmt;
            this.__v_raw.altIsEmt = value;
            _tRS(this.__v_raw, "altIsEmt", oldValue, value);
        }
    /**
     * playPath is the last constructor argument and the last accessor. A new GiftPreviewCell field
     * needs both a super argument above and an accessor pair like this one; otherwise reads and
     * writes of it would use the wrapper's own inherited field, not __v_raw.
     */
    override var playPath: String
        get() {
            return _tRG(this.__v_raw, "playPath", this.__v_raw.playPath, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("playPath")) {
                return;
            }
            val oldValue = this.__v_raw.playPath;
            this.__v_raw.playPath = value;
            _tRS(this.__v_raw, "playPath", oldValue, value);
        }
}
