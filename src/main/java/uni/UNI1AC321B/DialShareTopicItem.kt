/*
 * Pairs a topic with its count; __v_create wraps the instance in DialShareTopicItemReactiveObject,
 * which is why both fields are open.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DialShareTopicItem (
	@JsonNotNull
	open var topic: String,
	@JsonNotNull
	open var count: Number
) : UTSReactiveObject() {
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return DialShareTopicItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
	}
}
