/*
 * Binds eight captured values into a (String, Number) callback that forwards them, with its two
 * arguments, to a function on GenSubpagesSkillVideoDialCropper and returns that function's result.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

/**
 * The ObjectRef fields are mutable boxes shared with their creator, so reassignments made after
 * construction are still seen when invoke runs.
 */
class GenSubpagesSkillVideoDialCropperExternalSyntheticLambda85(val `$URI_HEAD_CENTER`: Ref<Array<String>>, val `$URI_HEAD_TOP`: kotlin.jvm.internal.Ref.ObjectRef<Array<String>>, val `$destRect`: kotlin.jvm.internal.Ref.ObjectRef<AnimationDialCropRect>, val `$visibleTopHeight`: kotlin.jvm.internal.Ref.ObjectRef<Number>, val `$backgroundColor`: Ref<String>, val `$safeScale`: kotlin.jvm.internal.Ref.ObjectRef<Number>, val `$cropperRef`: Ref<Any?>, val `$onCommit`: (payload: VideoDialCropPayload) -> Unit) : (String, Number) -> Any? {
    override fun invoke(p1: String, p2: Number): Any? {
				return GenSubpagesSkillVideoDialCropper.`$r8$lambda$WAR07ipyNvWhgbkaYFLdNCMsfno`(`$URI_HEAD_CENTER`, `$URI_HEAD_TOP`, `$destRect`, `$visibleTopHeight`, `$backgroundColor`, `$safeScale`, `$cropperRef`, `$onCommit`, p1, p2)
    }
}
