/*
 * Handles a touch-end event by passing the stored touch state, the media left and top refs, and
 * the event to the cropper's shared touch-end function.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

class HandleMediaTouchEndAction(
    private val touchState: Ref<MediaTouchState>,
    private val mediaLeft: Ref<Number>,
    private val mediaTop: Ref<Number>
) : (UniTouchEvent) -> Unit {
    override operator fun invoke(event: UniTouchEvent) {
        GenSubpagesSkillAnimationDialCropper.`setup$lambda$103$gen_handleMediaTouchEnd_fn`(
            this.touchState,
            this.mediaLeft,
            this.mediaTop,
            event
        )
    }
}
