/*
 * Holds an attachment's url and type as a reactive data object; __v_create wraps it in
 * FeedbackAttachmentItemReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FeedbackAttachmentItem (
    @JsonNotNull
    open var url: String,
    @JsonNotNull
    open var type: String,
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FeedbackAttachmentItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
