/*
 * Holds the fields of an upgrade record, with update and mandatory defaulting to false and the
 * other six strings required. __v_create lets the reactive layer wrap an instance in
 * UxUpgradeInfoReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("invisible_reference", "invisible_member")
open class UxUpgradeInfo (
	@JsonNotNull
	open var update: Boolean = false,
	@JsonNotNull
	open var type: String,
	@JsonNotNull
	open var version: String,
	@JsonNotNull
	open var title: String,
	@JsonNotNull
	open var contents: String,
	@JsonNotNull
	open var url: String,
	@JsonNotNull
	open var pkgName: String,
	@JsonNotNull
	open var mandatory: Boolean = false,
) : UTSReactiveObject() {
	/**
	 * Returns a new wrapper around this very instance, carrying the three flags it is given.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return UxUpgradeInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
