package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

/** Captured-state callback of the dial archive detail page that takes no arguments. */
class ArchiveDetailActionLambda(
	val ref0: Ref<*>, val ref1: Ref<*>, val transform2: (value: Any?) -> Any?, val ref3: Ref<*>, val ref4: Ref<*>, val ref5: Ref<*>, val ref6: Ref<*>, val ref7: Ref<*>, val action8: () -> Unit, val ref9: Ref<*>,
) : () -> Any? {
	/**
	 * All refs here are Ref<*>, so a swapped position still compiles. Keep the order matching
	 * invokeArchiveDetailAction.
	 */
	override fun invoke(): Any? {
		return GenSubpagesMeDialArchiveDetail.invokeArchiveDetailAction(ref0, ref1, transform2, ref3, ref4, ref5, ref6, ref7, action8, ref9)
	}
}
