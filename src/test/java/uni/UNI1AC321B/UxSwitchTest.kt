/*
 * Mounts ux-switch in a host whose render function binds modelValue to a ref and records change
 * events. It taps the switch twice and, after each tap, checks the ref, the events and the
 * rendered outline.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.mountRoot
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts._uM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UxSwitchTest {
    class Host(ins: ComponentInternalInstance) : VueComponent(ins)

    /** A parent binding ux-switch with v-model and a change listener, as the settings pages do. */
    @Test
    fun tapTogglesTheBoundValueAndEmitsChangeWithTheName() {
        /**
         * The render function reads on.value, so setting it through onUpdate:modelValue re-renders
         * the switch with the new checked state.
         */
        val on = ref(false)
        val events = ArrayList<UxSwitchEvent>()
        val host = CreateVueComponent(Host::class.java, {
            VueComponentOptions(setup = { _, _ ->
                fun(): Any? = _cV(GenUniModulesUxFrameComponentsUxSwitchUxSwitchClass, _uM(
                    "name" to "alarm", "modelValue" to on.value,
                    "onUpdate:modelValue" to fun(v: Boolean) { on.value = v },
                    "onChange" to fun(e: UxSwitchEvent) { events.add(e) },
                ))
            })
        }, { ins, _ -> Host(ins) })
        val ins = mountRoot(host)
        /**
         * Before any tap the outline shows checked=false, matching the ref's initial value.
         */
        assertEquals("[ux-switch]\n  switch.ux-switch checked=false\n", UniScreen.outline(ins))

        UniScreen.tap(".ux-switch", ins)
        assertEquals(true, on.value)
        /**
         * The first tap emits one event carrying the name prop and the new value true.
         */
        assertEquals(listOf("alarm" to true), events.map { it.name to it.value })
        assertEquals("[ux-switch]\n  switch.ux-switch checked=true\n", UniScreen.outline(ins))

        UniScreen.tap(".ux-switch", ins)
        /**
         * The second tap appends a false event and keeps the earlier one.
         */
        assertEquals(listOf("alarm" to true, "alarm" to false), events.map { it.name to it.value })
        assertEquals("[ux-switch]\n  switch.ux-switch checked=false\n", UniScreen.outline(ins))
    }
}
