/*
 * Holds a gift's identifying strings, its title and note, numeric counters, state and timestamps,
 * and a nested array of GiftGroupEntry groups as one reactive object. Every field is marked
 * @JsonNotNull and is set directly from the constructor arguments in order.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class GiftDetail : UTSReactiveObject {
    @JsonNotNull
    open var id: String;
    @JsonNotNull
    open var code: String;
    @JsonNotNull
    open var mac: String;
    @JsonNotNull
    open var title: String;
    @JsonNotNull
    open var note: String;
    @JsonNotNull
    open var ver: Number;
    @JsonNotNull
    open var fileCount: Number;
    @JsonNotNull
    open var totalBytes: Number;
    @JsonNotNull
    open var state: Number;
    @JsonNotNull
    open var createdAt: Number;
    @JsonNotNull
    open var deliveredAt: Number;
    @JsonNotNull
    open var groups: UTSArray<GiftGroupEntry>;
    constructor(@JsonNotNull id: String, @JsonNotNull code: String, @JsonNotNull mac: String, @JsonNotNull title: String, @JsonNotNull note: String, @JsonNotNull ver: Number, @JsonNotNull fileCount: Number, @JsonNotNull totalBytes: Number, @JsonNotNull state: Number, @JsonNotNull createdAt: Number, @JsonNotNull deliveredAt: Number, @JsonNotNull groups: UTSArray<GiftGroupEntry>) : super() {
        this.id = id
        this.code = code
        this.mac = mac
        this.title = title
        this.note = note
        this.ver = ver
        this.fileCount = fileCount
        this.totalBytes = totalBytes
        this.state = state
        this.createdAt = createdAt
        this.deliveredAt = deliveredAt
        this.groups = groups
    }
    /**
     * Returns a GiftDetailReactiveObject around this instance itself, so changes made through the
     * reactive view land on this object. The groups array is stored by reference, so changes to it
     * are seen by whoever else holds that array.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftDetailReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
