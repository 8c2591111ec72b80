package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.mountRoot
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The first commit's ux-slider and ux-picker measuring the laid-out screen and driving the drawer. */
@RunWith(RobolectricTestRunner::class)
class UxFrameMeasureTest {
    class Host(ins: ComponentInternalInstance) : VueComponent(ins)

    private fun host(render: () -> Any?) = mountRoot(CreateVueComponent(Host::class.java, {
        VueComponentOptions(setup = { _, _ -> render })
    }, { ins, _ -> Host(ins) }))

    private fun idle(ms: Long) { repeat(4) { ShadowLooper.idleMainLooper(ms / 4, TimeUnit.MILLISECONDS) } }

    private fun touch(type: String, x: Number, y: Number = 0) = UniTouchEvent(type, UTSArray<UniTouch>().also { it.add(UniTouch(0, x, y)) })

    /**
     * The slider sits in a view padded 30 px left and 45 px right, so it is 300 px wide from x = 30
     * (a 278 px track after the 22 px thumb): a drag to x = 30 + 139 is the middle, value 50.
     */
    @Test
    fun sliderMeasuresItsLaidOutBoxForTheValueUnderTheFinger() {
        val value = ref<Number>(0)
        val changes = ArrayList<Number>()
        val ins = host {
            _cE("view", _uM("style" to _uM("padding-left" to "30px", "padding-right" to "45px")), _uA(
                _cV(GenUniModulesUxFrameComponentsUxSliderUxSliderClass, _uM("name" to "volume", "modelValue" to value.value,
                    "onUpdate:modelValue" to fun(v: Number) { value.value = v }, "onChange" to fun(e: UxSliderEvent) { changes.add(e.value) })),
            ))
        }
        idle(200) // the slider measures itself 30 ms after mounting, through a selector query
        val rect = UniScreen.find(".ux-slider", ins)!!.getBoundingClientRect()
        assertEquals(listOf(30.0, 300.0, 46.0), listOf(rect.left, rect.width, rect.height).map { it.toDouble() })

        UniScreen.fire(".ux-slider", "touchstart", touch("touchstart", 35), ins)
        idle(50)
        UniScreen.fire(".ux-slider", "touchmove", touch("touchmove", 30 + 139), ins)
        idle(50)
        UniScreen.fire(".ux-slider", "touchend", touch("touchend", 30 + 139), ins)
        idle(50)
        assertEquals(50, value.value.toInt())
        assertEquals(listOf(50), changes.map { it.toInt() })

        // past the end of the track the value stops at the maximum
        UniScreen.fire(".ux-slider", "touchstart", touch("touchstart", 30 + 139), ins)
        idle(50)
        UniScreen.fire(".ux-slider", "touchmove", touch("touchmove", 370), ins)
        idle(50)
        UniScreen.fire(".ux-slider", "touchend", touch("touchend", 370), ins)
        idle(50)
        assertEquals(listOf(50, 100), changes.map { it.toInt() })
    }

    private fun picker(events: MutableList<String>, disabled: Boolean = false, touchable: Boolean = false) = host {
        _cV(GenUniModulesUxFrameComponentsUxPickerUxPickerClass, _uM("name" to "sound", "title" to "铃声", "disabled" to disabled, "touchable" to touchable,
            "data" to _uA(_uA(UxPickerData("轻柔", 1), UxPickerData("响亮", 2))),
            "onChange" to fun(e: UxPickerEvent) { events.add("change ${e.label} ${e.value}") }, "onClose" to fun() { events.add("close") }),
            _uM("default" to fun() = _uA(_cE("text", null, "选择铃声"))))
    }

    /** Tapping the slot opens the drawer with the columns; confirm emits the selection and closes it. */
    @Test
    fun pickerOpensItsDrawerAndConfirmsTheSelection() {
        val events = ArrayList<String>()
        val ins = picker(events)
        assertFalse(UniScreen.outline(ins).contains("轻柔"))
        UniScreen.tap("选择铃声", ins)
        idle(300)
        val open = UniScreen.outline(ins)
        assertTrue(open, open.contains("\"轻柔\"") && open.contains("\"响亮\"") && open.contains("\"铃声\""))

        UniScreen.tap("确定", ins)
        assertEquals(listOf("change 轻柔 1", "close"), events)
        assertFalse(UniScreen.outline(ins).contains("\"确定\""))
    }

    /** The drawer's mask closes it; a drag of the panel (opened from the top) upwards by more than a third closes it, a short one not. */
    @Test
    fun pickerDrawerClosesOnItsMaskOrALongDragOnly() {
        val events = ArrayList<String>()
        val ins = picker(events, touchable = true)
        UniScreen.tap("选择铃声", ins)
        idle(300)
        UniScreen.tap(".ux-drawer__mask", ins)
        assertEquals(listOf("close"), events)
        assertFalse(UniScreen.outline(ins).contains("轻柔"))

        UniScreen.tap("选择铃声", ins)
        idle(300)
        val panel = UniScreen.find(".ux-drawer__panel", ins)!!.getBoundingClientRect()
        assertEquals(370.0, panel.height.toDouble(), 0.01)
        for ((to, closes) in listOf(600 to false, 400 to true)) {
            UniScreen.fire(".ux-drawer__panel", "touchstart", touch("touchstart", 100, 700), ins)
            UniScreen.fire(".ux-drawer__panel", "touchmove", touch("touchmove", 100, to), ins)
            UniScreen.fire(".ux-drawer__panel", "touchend", touch("touchend", 100, to), ins)
            assertEquals(closes, !UniScreen.outline(ins).contains("轻柔"))
        }
        assertEquals(listOf("close", "close"), events)

        // a disabled picker does not open
        val off = ArrayList<String>()
        val ins2 = picker(off, disabled = true)
        UniScreen.tap("选择铃声", ins2)
        idle(300)
        assertFalse(UniScreen.outline(ins2).contains("轻柔"))
    }
}
