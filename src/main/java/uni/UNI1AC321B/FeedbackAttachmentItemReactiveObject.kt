/*
 * Reactive proxy over a FeedbackAttachmentItem. It stores the raw object and the readonly, shallow
 * and skip flags. Every url and type read goes through _tRG with those flags. Every write first
 * passes __v_canSet, then updates the raw object and reports the old and new value through _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values handed to the superclass only satisfy its constructor; both properties are overridden
 * to read and write __v_raw.
 */
class FeedbackAttachmentItemReactiveObject(__v_raw: FeedbackAttachmentItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FeedbackAttachmentItem(__v_raw.url, __v_raw.type), IUTSReactive<FeedbackAttachmentItem> {
    override var __v_raw: FeedbackAttachmentItem;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * The clone wraps the same raw object, so writes through either proxy change the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FeedbackAttachmentItemReactiveObject {
        return FeedbackAttachmentItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var url: String
        get() {
            return _tRG(this.__v_raw, "url", this.__v_raw.url, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused write is dropped silently: the raw value stays as it was and _tRS is not
            // called.
            if (!this.__v_canSet("url")) {
                return;
            }
            val oldValue = this.__v_raw.url;
            this.__v_raw.url = value;
            _tRS(this.__v_raw, "url", oldValue, value);
        }
    override var type: String
        get() {
            return _tRG(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("type")) {
                return;
            }
            val oldValue = this.__v_raw.type;
            this.__v_raw.type = value;
            _tRS(this.__v_raw, "type", oldValue, value);
        }
}
