/*
 * Holds a touch-list reader and three refs so that a touch-end event can be handled through a
 * plain (UniTouchEvent) -> Unit value; each call forwards them and the event to a function on
 * GenSubpagesSkillVideoDialCropper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class HandleMediaTouchEndRef(private val readTouchList: (touch: UniTouchEvent) -> UTSArray<UniTouch>, private val touchState: Ref<MediaTouchState__1>, private val mediaLeft: Ref<Number>, private val mediaTop: Ref<Number>) : (UniTouchEvent) -> Unit {
    override operator fun invoke(touch: UniTouchEvent) {
        GenSubpagesSkillVideoDialCropper.`setup$lambda$121$gen_handleMediaTouchEnd_fn`(readTouchList, touchState, mediaLeft, mediaTop, touch)
    }
}
