/*
 * Pairs a topic string with a count; __v_create hands back a RingtoneTopicItemReactiveObject
 * wrapping this instance with the readonly, shallow and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class RingtoneTopicItem (
    @JsonNotNull
    open var topic: String,
    @JsonNotNull
    open var count: Number
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RingtoneTopicItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
