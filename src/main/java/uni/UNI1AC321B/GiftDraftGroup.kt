/*
 * Holds one draft group: a category, a card id, a title, its list of GiftDraftFile items and a
 * byte count, all set by the single constructor.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class GiftDraftGroup: UTSReactiveObject {
    constructor(category: String, cardId: String, title: String, files: UTSArray<GiftDraftFile>, bytes: Number) {
        this.category = category
        this.cardId = cardId
        this.title = title
        this.files = files
        this.bytes = bytes
    }
    @JsonNotNull
    open var category: String
    @JsonNotNull
    open var cardId: String
    @JsonNotNull
    open var title: String
    @JsonNotNull
    open var files: UTSArray<GiftDraftFile>
    @JsonNotNull
    open var bytes: Number
    /**
     * Wraps this same instance rather than a copy, so writes made through the returned wrapper
     * change this object.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftDraftGroupReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
