/*
 * Binds eleven captured values into a two-argument callback that passes them and both incoming
 * Numbers to a function on GenSubpagesSkillVideoDialCropper, returning its result unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

/**
 * fitScale is kept as a mutable ObjectRef box, so the callee sees its element as of each call, not
 * as of construction; `$mediaHeight` is a no-argument function, not a ref.
 */
class GenSubpagesSkillVideoDialCropperExternalSyntheticLambda39(val `$panX`: Ref<Number>, val `$MIN_ZOOM`: Number, val `$minZoomScale`: ComputedRef<Number>, val `$fitScale`: kotlin.jvm.internal.Ref.ObjectRef<Number>, val `$t_fn`: (type: String, key: String, number: Number) -> String, val `$outputWidth`: Ref<Number>, val `$outputHeight`: Ref<Number>, val `$baseMediaWidth`: ComputedRef<Number>, val `$baseMediaHeight`: Ref<Number>, val `$mediaWidth`: Ref<Number>, val `$mediaHeight`: () -> Unit) : (Number, Number) -> Any? {
    override fun invoke(p1: Number, p2: Number): Any? {
				return GenSubpagesSkillVideoDialCropper.`$r8$lambda$78gNqWDMQKwqZ_ZJRY3AdslwaUc`(`$panX`, `$MIN_ZOOM`, `$minZoomScale`, `$fitScale`, `$t_fn`, `$outputWidth`, `$outputHeight`, `$baseMediaWidth`, `$baseMediaHeight`, `$mediaWidth`, `$mediaHeight`, p1, p2)
    }
}
