package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * hasGift is the only field with a default (false); every other field must be supplied.
 */
open class GiftPending(@JsonNotNull 
    var hasGift: Boolean = false, @JsonNotNull 
    var id: String, @JsonNotNull 
    var mac: String, @JsonNotNull 
    var ver: Number, @JsonNotNull 
    var title: String, @JsonNotNull 
    var note: String, @JsonNotNull 
    var totalBytes: Number, @JsonNotNull 
    var fileCount: Number, @JsonNotNull 
    var groupCount: Number, @JsonNotNull 
    var categoryText: String, @JsonNotNull 
    var createdAt: Number) : UTSReactiveObject() {
    /**
     * The wrapper class comes from the uni.app package, not this one; this object and the three
     * flags are passed on unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return uni.app.GiftPendingReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
