/*
 * Holds seven captured values and, when invoked, passes them in the same order to
 * GenSubpagesSkillAnimationDialCropper.lambda13Body, returning its result.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

class GenSubpagesSkillAnimationDialCropperExternalSyntheticLambda13(
    val `f$0`: Ref<*>,
    val `f$1`: Function0<*>,
    val `f$2`: Ref<*>,
    val `f$3`: Ref<*>,
    val `f$4`: Number,
    val `f$5`: Number,
    val `f$6`: Ref<*>
) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenSubpagesSkillAnimationDialCropper.lambda13Body(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`)
    }
}
