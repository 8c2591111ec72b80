/*
 * Adapts GenSubpagesMeDialArchiveDetail.handleArchiveRecord to a one-argument function type. It
 * stores eighteen captured values as fields and forwards them on every call.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

/** Captured-state callback of the dial archive detail page that is applied to one archive record. */
class ArchiveRecordLambda(
	val action0: () -> Unit, val ref1: Ref<*>, val ref2: Ref<*>, val ref3: Ref<*>, val transform4: (value: Any?) -> Any?, val ref5: Ref<*>, val ref6: Ref<*>, val ref7: Ref<*>, val ref8: Ref<*>, val ref9: Ref<*>, val transform10: (value: Any?) -> Any?, val ref11: Ref<*>, val ref12: Ref<*>, val ref13: Ref<*>, val ref14: Ref<*>, val ref15: Ref<*>, val action16: () -> Unit, val action17: () -> Unit,
) : (AnimationDialArchiveRecord) -> Any? {
	/**
	 * The fields are passed in constructor order with the record last. Adding or reordering a
	 * field means changing the constructor and this call together.
	 */
	override fun invoke(record: AnimationDialArchiveRecord): Any? {
		return GenSubpagesMeDialArchiveDetail.handleArchiveRecord(action0, ref1, ref2, ref3, transform4, ref5, ref6, ref7, ref8, ref9, transform10, ref11, ref12, ref13, ref14, ref15, action16, action17, record)
	}
}
