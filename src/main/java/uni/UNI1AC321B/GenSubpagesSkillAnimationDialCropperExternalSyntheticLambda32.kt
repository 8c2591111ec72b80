/*
 * Stores five captured values and, on each call, hands them unchanged and in order to
 * GenSubpagesSkillAnimationDialCropper.lambda32Body, returning whatever it returns.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

class GenSubpagesSkillAnimationDialCropperExternalSyntheticLambda32(
    val `f$0`: Ref<*>,
    val `f$1`: Ref<*>,
    val `f$2`: Ref<*>,
    val `f$3`: Function2<*, *, *>,
    val `f$4`: Function1<*, *>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenSubpagesSkillAnimationDialCropper.lambda32Body(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`)
    }
}
