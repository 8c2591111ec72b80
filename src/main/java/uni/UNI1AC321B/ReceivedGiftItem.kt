/*
 * Holds one received gift's identifiers, text, counts, state and timestamps as non-null fields in
 * a class that the reactive system can wrap.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ReceivedGiftItem (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var mac: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var note: String,
    @JsonNotNull
    open var ver: Number,
    @JsonNotNull
    open var fileCount: Number,
    @JsonNotNull
    open var totalBytes: Number,
    @JsonNotNull
    open var state: Number,
    @JsonNotNull
    open var groupCount: Number,
    @JsonNotNull
    open var categoryText: String,
    @JsonNotNull
    open var createdAt: Number,
    @JsonNotNull
    open var deliveredAt: Number,
): UTSReactiveObject() {
    /**
     * Passes this instance and the three flags unchanged to ReceivedGiftItemReactiveObject and
     * returns that object as the wrapper.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ReceivedGiftItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
