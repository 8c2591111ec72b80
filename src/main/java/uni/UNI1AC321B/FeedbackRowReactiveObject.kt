/*
 * Wraps a raw FeedbackRow so each of its twelve fields is read and written through reactive hooks
 * instead of being stored locally. The superclass constructor copies the raw values into inherited
 * backing fields, yet every overridden accessor ignores them and goes to __v_raw, so all wrappers
 * over one raw row share its state. Each getter passes the key name, current raw value and the
 * readonly and shallow flags to _tRG and returns its result. Each setter checks __v_canSet, writes
 * the raw row, then reports old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class FeedbackRowReactiveObject: FeedbackRow, IUTSReactive<FeedbackRow> {
    /**
     * The row that holds the real data; it is assigned only after super() returns, which is why
     * FeedbackRow's init block skips its setters for this class.
     */
    override var __v_raw: FeedbackRow
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Example: wrapping a row whose title is a stores a in the inherited field too, but later
     * changes to the raw row are seen only through the getter, never through that copy.
     */
    constructor(__v_raw: FeedbackRow, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.title, __v_raw.contentText, __v_raw.typeText, __v_raw.status, __v_raw.statusText, __v_raw.statusColor, __v_raw.handleRemark, __v_raw.handleTimeText, __v_raw.timeText, __v_raw.attachmentText, __v_raw.attachments) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper over the same raw row, not over this wrapper, so clones never nest and
     * a write through any of them lands on one shared FeedbackRow; only the three flags may
     * differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FeedbackRowReactiveObject {
        return FeedbackRowReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns without writing or notifying, so
            // the assignment is dropped silently instead of failing.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so _tRS receives both; the key string
            // passed to it must match the property name exactly, as in every accessor below.
            val old_value = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", old_value, value)
        }
    override var title: String
        get() {
            return _tRG(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val old_value = this.__v_raw.title
            this.__v_raw.title = value
            _tRS(this.__v_raw, "title", old_value, value)
        }
    override var contentText: String
        get() {
            return _tRG(this.__v_raw, "contentText", this.__v_raw.contentText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("contentText")) {
                return
            }
            val old_value = this.__v_raw.contentText
            this.__v_raw.contentText = value
            _tRS(this.__v_raw, "contentText", old_value, value)
        }
    override var typeText: String
        get() {
            return _tRG(this.__v_raw, "typeText", this.__v_raw.typeText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("typeText")) {
                return
            }
            val old_value = this.__v_raw.typeText
            this.__v_raw.typeText = value
            _tRS(this.__v_raw, "typeText", old_value, value)
        }
    override var status: Number
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val old_value = this.__v_raw.status
            this.__v_raw.status = value
            // Example: setting status from 0 to 2 writes 2 into the raw row and then calls _tRS
            // with 0 and 2 under the key status.
            _tRS(this.__v_raw, "status", old_value, value)
        }
    override var statusText: String
        get() {
            return _tRG(this.__v_raw, "statusText", this.__v_raw.statusText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("statusText")) {
                return
            }
            val old_value = this.__v_raw.statusText
            this.__v_raw.statusText = value
            _tRS(this.__v_raw, "statusText", old_value, value)
        }
    override var statusColor: String
        get() {
            return _tRG(this.__v_raw, "statusColor", this.__v_raw.statusColor, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("statusColor")) {
                return
            }
            val old_value = this.__v_raw.statusColor
            this.__v_raw.statusColor = value
            _tRS(this.__v_raw, "statusColor", old_value, value)
        }
    override var handleRemark: String
        get() {
            return _tRG(this.__v_raw, "handleRemark", this.__v_raw.handleRemark, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("handleRemark")) {
                return
            }
            val old_value = this.__v_raw.handleRemark
            this.__v_raw.handleRemark = value
            _tRS(this.__v_raw, "handleRemark", old_value, value)
        }
    override var handleTimeText: String
        get() {
            return _tRG(this.__v_raw, "handleTimeText", this.__v_raw.handleTimeText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("handleTimeText")) {
                return
            }
            val old_value = this.__v_raw.handleTimeText
            this.__v_raw.handleTimeText = value
            _tRS(this.__v_raw, "handleTimeText", old_value, value)
        }
    override var timeText: String
        get() {
            return _tRG(this.__v_raw, "timeText", this.__v_raw.timeText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("timeText")) {
                return
            }
            val old_value = this.__v_raw.timeText
            this.__v_raw.timeText = value
            _tRS(this.__v_raw, "timeText", old_value, value)
        }
    override var attachmentText: String
        get() {
            return _tRG(this.__v_raw, "attachmentText", this.__v_raw.attachmentText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("attachmentText")) {
                return
            }
            val old_value = this.__v_raw.attachmentText
            this.__v_raw.attachmentText = value
            _tRS(this.__v_raw, "attachmentText", old_value, value)
        }
    override var attachments: UTSArray<FeedbackAttachmentItem>
        get() {
            return _tRG(this.__v_raw, "attachments", this.__v_raw.attachments, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("attachments")) {
                return
            }
            // Only replacing the whole array reaches this setter; pushing into or editing the
            // returned array does not pass through __v_canSet or _tRS here.
            val old_value = this.__v_raw.attachments
            this.__v_raw.attachments = value
            _tRS(this.__v_raw, "attachments", old_value, value)
        }
}
