package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

// Bound reference to the scroll component's loadSuccess handler.
internal class LoadSuccessCallback(
    private val loadmoreState: Ref<Number>
) : (Boolean) -> Unit {
    /**
     * Passes the loadmoreState ref itself, not a snapshot, so the handler reads its value at call
     * time.
     */
    override fun invoke(value: Boolean): Unit {
        GenUniModulesUxFrameComponentsUxScrollUxScroll.`setup$lambda$16$gen_loadSuccess_fn`(
                loadmoreState,
                value)
    }
}
