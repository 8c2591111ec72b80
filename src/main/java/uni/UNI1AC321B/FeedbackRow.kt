/*
 * Holds one feedback record as twelve reactive fields: display strings, a numeric status and a
 * list of attachments. Each constructor parameter fills its property's base backing field
 * directly. __v_create hands out a FeedbackRowReactiveObject over this instance, whose accessors
 * route every read and write back to it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class FeedbackRow(id: String, title: String, contentText: String, typeText: String, status: Number, statusText: String, statusColor: String, handleRemark: String, handleTimeText: String, timeText: String, attachmentText: String, attachments: UTSArray<FeedbackAttachmentItem>) : UTSReactiveObject() {
    @JsonNotNull
    open var id: String = id
    @JsonNotNull
    open var title: String = title
    @JsonNotNull
    open var contentText: String = contentText
    @JsonNotNull
    open var typeText: String = typeText
    @JsonNotNull
    open var status: Number = status
    @JsonNotNull
    open var statusText: String = statusText
    @JsonNotNull
    open var statusColor: String = statusColor
    @JsonNotNull
    open var handleRemark: String = handleRemark
    @JsonNotNull
    open var handleTimeText: String = handleTimeText
    @JsonNotNull
    open var timeText: String = timeText
    @JsonNotNull
    open var attachmentText: String = attachmentText
    @JsonNotNull
    open var attachments: UTSArray<FeedbackAttachmentItem> = attachments
    /**
     * Reassigns every field through its property setter, but only on a plain instance. In
     * FeedbackRowReactiveObject the overridden setters read __v_raw, which that constructor
     * assigns only after this superclass init ends, so running them here would use it unset.
     */
    init {
        if (this !is FeedbackRowReactiveObject) {
            this.id = id
            this.title = title
            this.contentText = contentText
            this.typeText = typeText
            this.status = status
            this.statusText = statusText
            this.statusColor = statusColor
            this.handleRemark = handleRemark
            this.handleTimeText = handleTimeText
            this.timeText = timeText
            this.attachmentText = attachmentText
            this.attachments = attachments
        }
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FeedbackRowReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
