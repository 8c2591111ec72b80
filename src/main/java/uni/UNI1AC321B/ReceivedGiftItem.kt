package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * All twelve fields are non-null constructor parameters without defaults, so every one must be
 * supplied when an item is built.
 */
internal open class ReceivedGiftItem (
    @JsonNotNull
    var id: String,
    @JsonNotNull
    var mac: String,
    @JsonNotNull
    var title: String,
    @JsonNotNull
    var note: String,
    @JsonNotNull
    var ver: Number,
    @JsonNotNull
    var fileCount: Number,
    @JsonNotNull
    var totalBytes: Number,
    @JsonNotNull
    var state: Number,
    @JsonNotNull
    var groupCount: Number,
    @JsonNotNull
    var categoryText: String,
    @JsonNotNull
    var createdAt: Number,
    @JsonNotNull
    var deliveredAt: Number,
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ReceivedGiftItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
