/*
 * Wraps a GiftPickSelection so that reads and writes of draft, slots and sourceLabel go through
 * the uni-app reactive helpers _tRG and _tRS. A wrapper holds the raw object plus readonly,
 * shallow and skip flags. Getters pass the raw value and the readonly and shallow flags to _tRG.
 * Setters consult __v_canSet, write the raw object, then give _tRS the old and new values.
 * __v_clone builds a new wrapper over the same __v_raw, so writes through any wrapper land on one
 * shared object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

internal class GiftPickSelectionReactiveObject : GiftPickSelection, IUTSReactive<GiftPickSelection> {
    override var __v_raw: GiftPickSelection;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The raw values handed to super only satisfy the base constructor; the overridden properties
     * below read and write __v_raw instead.
     */
    constructor(__v_raw: GiftPickSelection, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean, ): super(__v_raw.draft, __v_raw.slots, __v_raw.sourceLabel) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override  fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftPickSelectionReactiveObject {
        return GiftPickSelectionReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var draft: GiftDraftGroup
        get() {
            return _tRG(this.__v_raw, "draft", this.__v_raw.draft, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("draft")) {
                return;
            }
            // The old value is captured before the write so that _tRS gets both the previous and
            // the new value.
            val oldValue = this.__v_raw.draft;
            this.__v_raw.draft = value;
            _tRS(this.__v_raw, "draft", oldValue, value);
        }
    override var slots: UTSArray<GiftPreviewCell>
        get() {
            return _tRG(this.__v_raw, "slots", this.__v_raw.slots, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("slots")) {
                return;
            }
            val oldValue = this.__v_raw.slots;
            this.__v_raw.slots = value;
            _tRS(this.__v_raw, "slots", oldValue, value);
        }
    override var sourceLabel: String
        get() {
            return _tRG(this.__v_raw, "sourceLabel", this.__v_raw.sourceLabel, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("sourceLabel")) {
                return;
            }
            val oldValue = this.__v_raw.sourceLabel;
            this.__v_raw.sourceLabel = value;
            _tRS(this.__v_raw, "sourceLabel", oldValue, value);
        }
}
