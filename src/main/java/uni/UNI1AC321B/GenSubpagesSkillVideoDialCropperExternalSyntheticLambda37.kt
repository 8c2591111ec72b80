/*
 * Packs a text-formatting function and eight Number refs into a one-argument function object, so
 * the cropper can hand out a plain (Number) -> Any? callback that still reaches the same shared
 * position and size refs.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

class GenSubpagesSkillVideoDialCropperExternalSyntheticLambda37(val `$t_fn`: (type: String, key: String, number: Number) -> String, val `$mediaLeft`: Ref<Number>, val `$mediaTop`: Ref<Number>, val `$getClampedLeft`: Ref<Number>, val `$currentMediaWidth`: Ref<Number>, val `$getClampedTop`: Ref<Number>, val `$currentMediaHeight`: Ref<Number>, val `$panX`: Ref<Number>, val `$panY`: Ref<Number>) : (Number) -> Any? {
    override fun invoke(p1: Number): Any? {
				return GenSubpagesSkillVideoDialCropper.`$r8$lambda$7SNt0zYHioFfkAkiUll_BrDzHak`(`$t_fn`, `$mediaLeft`, `$mediaTop`, `$getClampedLeft`, `$currentMediaWidth`, `$getClampedTop`, `$currentMediaHeight`, `$panX`, `$panY`, p1)
    }
}
