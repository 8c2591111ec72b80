/*
 * Describes a pending gift, with hasGift false by default, and builds reactive views of itself
 * through __v_create.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GiftPending(@JsonNotNull 
    open var hasGift: Boolean = false, @JsonNotNull 
    open var id: String, @JsonNotNull 
    open var mac: String, @JsonNotNull 
    open var ver: Number, @JsonNotNull 
    open var title: String, @JsonNotNull 
    open var note: String, @JsonNotNull 
    open var totalBytes: Number, @JsonNotNull 
    open var fileCount: Number, @JsonNotNull 
    open var groupCount: Number, @JsonNotNull 
    open var categoryText: String, @JsonNotNull 
    open var createdAt: Number) : UTSReactiveObject() {
    /**
     * Returns a GiftPendingReactiveObject wrapping this instance with the given readonly, shallow
     * and skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftPendingReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
