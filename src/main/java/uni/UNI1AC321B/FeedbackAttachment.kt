/*
 * Holds a feedback attachment's id, path, type and size. __v_create wraps it in a reactive proxy.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FeedbackAttachment (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var size: Number,
): UTSReactiveObject() {
    /**
     * The proxy keeps this instance as its raw object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FeedbackAttachmentReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
