/*
 * Author record of id, nickname and avatar strings. The fields are open so that
 * DialShareAuthorReactiveObject, which __v_create returns around this instance, can override them.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DialShareAuthor (
    @JsonNotNull
    open var author_id: String,
    @JsonNotNull
    open var nickname: String,
    @JsonNotNull
    open var avatar: String,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DialShareAuthorReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
