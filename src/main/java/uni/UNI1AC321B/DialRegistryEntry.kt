/*
 * Records one registry entry: its key, category, group index, source type, DialRegistryImageSource
 * images and addedAt string. All of them are non-nullable and the constructor requires each.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class DialRegistryEntry: UTSReactiveObject {
	@JsonNotNull
	open var key: String
	@JsonNotNull
	open var category: String
	@JsonNotNull
	open var groupIndex: Number
	@JsonNotNull
	open var sourceType: String
	@JsonNotNull
	open var images: UTSArray<DialRegistryImageSource>
	@JsonNotNull
	open var addedAt: String
	constructor(key: String, category: String, groupIndex: Number, sourceType: String, images: UTSArray<DialRegistryImageSource>, addedAt: String) : super() {
		this.key = key
		this.category = category
		this.groupIndex = groupIndex
		this.sourceType = sourceType
		this.images = images
		this.addedAt = addedAt
	}
	/**
	 * __v_create wraps this instance in a DialRegistryEntryReactiveObject and forwards the
	 * readonly, shallow and skip flags unchanged.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return DialRegistryEntryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
