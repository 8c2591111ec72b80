/*
 * Holds four numeric size fields: base and source width and height. __v_create returns a
 * CropLayoutState__3ReactiveObject over this same instance, passing on the readonly, shallow and
 * skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CropLayoutState__3: UTSReactiveObject {
	@JsonNotNull
	open var baseWidth: Number;
	@JsonNotNull
	open var baseHeight: Number;
	@JsonNotNull
	open var sourceWidth: Number;
	@JsonNotNull
	open var sourceHeight: Number;
	open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return CropLayoutState__3ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
	}
	
	constructor(baseWidth: Number, baseHeight: Number, sourceWidth: Number, sourceHeight: Number) {
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;
		this.sourceWidth = sourceWidth;
		this.sourceHeight = sourceHeight;
	}
}
