/*
 * Groups GiftFileEntry items under a category and a slot number; the files array is stored as the
 * same reference that was passed in.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class GiftGroupEntry: UTSReactiveObject {
    @JsonNotNull
    open var category: String
    @JsonNotNull
    open var slot: Number
    @JsonNotNull
    open var files: UTSArray<GiftFileEntry>
    constructor(category: String, slot: Number, files: UTSArray<GiftFileEntry>) {
        this.category = category
        this.slot = slot
        this.files = files
    }
    /**
     * Passes this instance and the three flags to GiftGroupEntryReactiveObject and returns that as
     * the reactive form.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftGroupEntryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
