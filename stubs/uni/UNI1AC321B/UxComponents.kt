// Stand-in for the ux-frame UI library's components that the first commit lacks: plain elements
// showing the props the pages pass (texts, placeholders, values) and emitting their events.
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.watch
import kotlin.reflect.KFunction
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue

/** A component object: [props] are names ("name:Boolean" for a flag), [emits] event names. */
private fun <T : VueComponent> ux(name: String, cls: Class<T>, props: String, emits: String, make: (ComponentInternalInstance) -> T, render: T.() -> Any?) =
    CreateVueComponent(cls, {
        VueComponentOptions(
            name = name,
            props = props.split(" ").filter { it.isNotEmpty() }.associate { p ->
                val (n, t) = (p.split(":") + "Any").let { it[0] to it[1] }
                n to mapOf("type" to t)
            },
            emits = emits.split(" ").filter { it.isNotEmpty() }.associateWith { null },
            setup = { p, _ -> @Suppress("UNCHECKED_CAST") { (p as T).render() } },
        )
    }, { ins, _ -> make(ins) })

private fun VueComponent.p(name: String): Any? = `$props`[name]
private fun VueComponent.s(name: String): String = p(name)?.let { _tD(it) } ?: ""
private fun VueComponent.flag(name: String): Boolean = isTrue(p(name))
private fun VueComponent.slot(name: String = "default") = renderSlot(`$slots`, name)
private fun VueComponent.textEl(cls: String, text: String) = if (text.isEmpty()) null else _cE("text", mapOf("class" to cls), text)
private fun VueComponent.click(): (Any?) -> Unit = { e -> if (!flag("disabled")) `$emit`("click", e) }
/** The texts of a state list (`states`) at index `state`, as the refresher and load-more show them. */
private fun VueComponent.stateText(): String = (p("states") as? List<*>)?.getOrNull((p("state") as? Number)?.toInt() ?: 0)?.let { _tD(it) } ?: ""

open class GenUniModulesUxFrameComponentsUxPageUxPage(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxPageUxPageClass = ux("ux-page", GenUniModulesUxFrameComponentsUxPageUxPage::class.java, "", "", ::GenUniModulesUxFrameComponentsUxPageUxPage) {
    _cE("view", mapOf("class" to "ux-page"), slot())
}

open class GenUniModulesUxFrameComponentsUxTextUxText(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxTextUxTextClass = ux("ux-text", GenUniModulesUxFrameComponentsUxTextUxText::class.java, "text size color", "click", ::GenUniModulesUxFrameComponentsUxTextUxText) {
    /**
     * The size and color props are accepted but never applied; only the text and slot are
     * rendered, unlike the library's ux-text, which styles its text with them.
     */
    _cE("text", mapOf("class" to "ux-text", "onClick" to click()), listOf(s("text"), slot()))
}

open class GenUniModulesUxFrameComponentsUxButtonUxButton(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxButtonUxButtonClass = ux("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButton::class.java, "text theme disabled:Boolean loading:Boolean", "click", ::GenUniModulesUxFrameComponentsUxButtonUxButton) {
    _cE("button", mapOf("class" to "ux-button", "disabled" to flag("disabled"), "loading" to flag("loading"),
        "onClick" to { e: Any? -> if (!flag("loading")) click()(e) }), listOf(s("text"), slot()))
}

open class GenUniModulesUxFrameComponentsUxIconUxIcon(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxIconUxIconClass = ux("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIcon::class.java, "type size color", "click", ::GenUniModulesUxFrameComponentsUxIconUxIcon) {
    /**
     * An empty view with only the click handler is drawn here. The type, size and color props are
     * ignored, so no glyph appears, unlike the library's ux-icon, which shows the icon named by
     * type.
     */
    _cE("view", mapOf("class" to "ux-icon", "onClick" to click()))
}

open class GenUniModulesUxFrameComponentsUxEmptyUxEmpty(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass = ux("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmpty::class.java, "image description", "", ::GenUniModulesUxFrameComponentsUxEmptyUxEmpty) {
    _cE("view", mapOf("class" to "ux-empty"), listOf(if (s("image").isEmpty()) null else _cE("image", mapOf("src" to s("image"))), textEl("ux-empty__text", s("description")), slot()))
}

open class GenUniModulesUxFrameComponentsUxLoadingUxLoading(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass = ux("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoading::class.java, "type size", "", ::GenUniModulesUxFrameComponentsUxLoadingUxLoading) {
    /**
     * Only the default slot is rendered. Type and size are ignored and no loading indicator is
     * drawn, unlike the library's ux-loading, which shows an animated indicator.
     */
    _cE("view", mapOf("class" to "ux-loading"), slot())
}

open class GenUniModulesUxFrameComponentsUxTagUxTag(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxTagUxTagClass = ux("ux-tag", GenUniModulesUxFrameComponentsUxTagUxTag::class.java, "text theme", "click", ::GenUniModulesUxFrameComponentsUxTagUxTag) {
    _cE("text", mapOf("class" to "ux-tag", "onClick" to click()), listOf(s("text"), slot()))
}

open class GenUniModulesUxFrameComponentsUxCellUxCell(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxCellUxCellClass = ux("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCell::class.java, "title label disabled:Boolean", "click", ::GenUniModulesUxFrameComponentsUxCellUxCell) {
    _cE("view", mapOf("class" to "ux-cell", "onClick" to click()),
        listOf(slot("left"), textEl("ux-cell__title", s("title")), textEl("ux-cell__label", s("label")), slot(), slot("right")))
}

open class GenUniModulesUxFrameComponentsUxRowUxRow(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxRowUxRowClass = ux("ux-row", GenUniModulesUxFrameComponentsUxRowUxRow::class.java, "justify align", "", ::GenUniModulesUxFrameComponentsUxRowUxRow) {
    /**
     * The justify and align props are ignored and the slot sits in a plain view, unlike the
     * library's ux-row, which lays its children out in a row aligned by them.
     */
    _cE("view", mapOf("class" to "ux-row"), slot())
}

open class GenUniModulesUxFrameComponentsUxTextareaUxTextarea(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxTextareaUxTextareaClass = ux("ux-textarea", GenUniModulesUxFrameComponentsUxTextareaUxTextarea::class.java, "modelValue placeholder maxlength", "input update:modelValue", ::GenUniModulesUxFrameComponentsUxTextareaUxTextarea) {
    /**
     * The maxlength prop is not passed to the textarea, so typed text is not cut to that length
     * here, unlike the library's ux-textarea.
     */
    _cE("textarea", mapOf("class" to "ux-textarea", "placeholder" to s("placeholder"), "value" to s("modelValue"), "onInput" to { e: UniInputEvent ->
        `$emit`("update:modelValue", e.detail.value); `$emit`("input", e.detail.value)
    }))
}

/**
 * A dialog while `modelValue` is true: title, content (its `content` slot, or an input when editable),
 * cancel and confirm, over a mask. Its handlers are the first commit's modal references (InputRef,
 * ConfirmRef, CancelRef, MaskRef, CloseRef, CloseWrapRef), which call the companion's functions:
 * confirm emits the typed content, then the dialog closes (`update:modelValue` false, `close`).
 */
open class GenUniModulesUxFrameComponentsUxModalUxModal(ins: ComponentInternalInstance) : VueComponent(ins) {
    internal val inputContent = ref(s("content"))
    internal fun shut() = CloseRef(`$ins`).invoke()
    internal val onInput = InputRef(inputContent, ins)
    internal val onConfirm = ConfirmRef(this::shut, inputContent, ins)
    internal val onCancel = CancelRef(this::shut, ins)
    internal val onMask = MaskRef(this, this::shut)
    init {
        watch({ flag("modelValue") }, { shown: Boolean -> if (shown) inputContent.value = s("content") })
        `$ins`.exposed["close"] = CloseWrapRef(this::shut, ins)
    }
    @Suppress("UNCHECKED_CAST")
    companion object {
        fun `setup$lambda$35$gen_input_fn`(inputContent: Ref<String>, ins: ComponentInternalInstance, event: UniInputEvent) {
            inputContent.value = event.detail.value
            ins.emit("input", event.detail.value)
        }
        fun `setup$lambda$35$gen__close_fn`(ins: ComponentInternalInstance) { ins.emit("update:modelValue", false); ins.emit("close") }
        fun `setup$lambda$35$gen_close_fn`(close: KFunction<Unit>, ins: ComponentInternalInstance) = (close as () -> Unit)()
        fun `setup$lambda$35$gen_cancel_fn`(close: KFunction<Unit>, ins: ComponentInternalInstance) { ins.emit("cancel"); (close as () -> Unit)() }
        fun `setup$lambda$35$gen_confirm_fn`(close: KFunction<Unit>, inputContent: Ref<String>, ins: ComponentInternalInstance) {
            ins.emit("confirm", inputContent.value); (close as () -> Unit)()
        }
        fun `setup$lambda$35$gen_onMask_fn`(props: GenUniModulesUxFrameComponentsUxModalUxModal, close: KFunction<Unit>) {
            if (props.p("maskClose") != false) (close as () -> Unit)()
        }
    }
}
val GenUniModulesUxFrameComponentsUxModalUxModalClass = ux("ux-modal", GenUniModulesUxFrameComponentsUxModalUxModal::class.java,
    "modelValue:Boolean title content placeholder editable:Boolean confirmText cancelText showCancel:Boolean maskClose position autoFocus", "update:modelValue confirm cancel close input", ::GenUniModulesUxFrameComponentsUxModalUxModal) {
    if (!flag("modelValue")) null else _cE(Fragment, null, listOf(_cE("view", mapOf("class" to "ux-modal__mask", "onClick" to onMask)), _cE("view", mapOf("class" to "ux-modal"), listOf(
        textEl("ux-modal__title", s("title")),
        if (`$slots`["content"] != null) slot("content")
        else if (flag("editable")) _cE("input", mapOf("class" to "ux-modal__input", "placeholder" to s("placeholder"), "value" to inputContent.value, "onInput" to onInput))
        else textEl("ux-modal__content", s("content")),
        slot(),
        if (flag("showCancel")) _cE("button", mapOf("class" to "ux-modal__cancel", "onClick" to { _: Any? -> onCancel() }), s("cancelText").ifEmpty { "取消" }) else null,
        _cE("button", mapOf("class" to "ux-modal__confirm", "onClick" to { _: Any? -> onConfirm() }), s("confirmText").ifEmpty { "确定" }),
    ))))
}

open class GenUniModulesUxFrameComponentsUxRefresherUxRefresher(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxRefresherUxRefresherClass = ux("ux-refresher", GenUniModulesUxFrameComponentsUxRefresherUxRefresher::class.java, "states state", "", ::GenUniModulesUxFrameComponentsUxRefresherUxRefresher) {
    _cE("view", mapOf("class" to "ux-refresher"), stateText())
}

open class GenUniModulesUxFrameComponentsUxLoadmoreUxLoadmore(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxLoadmoreUxLoadmoreClass = ux("ux-loadmore", GenUniModulesUxFrameComponentsUxLoadmoreUxLoadmore::class.java, "states state", "", ::GenUniModulesUxFrameComponentsUxLoadmoreUxLoadmore) {
    _cE("view", mapOf("class" to "ux-loadmore"), stateText())
}

open class GenUniModulesUxFrameComponentsUxPlaceholderUxPlaceholder(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxPlaceholderUxPlaceholderClass = ux("ux-placeholder", GenUniModulesUxFrameComponentsUxPlaceholderUxPlaceholder::class.java, "tabbar:Boolean", "", ::GenUniModulesUxFrameComponentsUxPlaceholderUxPlaceholder) {
    _cE("view", mapOf("class" to "ux-placeholder"))
}

open class GenUniModulesUxFrameComponentsUxPickerItemUxPickerItem(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxPickerItemUxPickerItemClass = ux("ux-picker-item", GenUniModulesUxFrameComponentsUxPickerItemUxPickerItem::class.java, "text index selectedIndex", "", ::GenUniModulesUxFrameComponentsUxPickerItemUxPickerItem) {
    _cE("text", mapOf("class" to if (p("index") == p("selectedIndex")) "ux-picker-item selected" else "ux-picker-item"), s("text"))
}

open class GenUniModulesUxFrameComponentsUxBacktopUxBacktop(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxFrameComponentsUxBacktopUxBacktopClass = ux("ux-backtop", GenUniModulesUxFrameComponentsUxBacktopUxBacktop::class.java, "parent", "click", ::GenUniModulesUxFrameComponentsUxBacktopUxBacktop) {
    _cE("view", mapOf("class" to "ux-backtop", "onClick" to click()), slot())
}

open class GenUniModulesUxBlurComponentsUxBlurUxBlur(ins: ComponentInternalInstance) : VueComponent(ins)
val GenUniModulesUxBlurComponentsUxBlurUxBlurClass = ux("ux-blur", GenUniModulesUxBlurComponentsUxBlurUxBlur::class.java, "radius color", "", ::GenUniModulesUxBlurComponentsUxBlurUxBlur) {
    /**
     * The radius and color props are ignored and the slot is wrapped in a plain view, so nothing
     * behind it is blurred, unlike the library's ux-blur.
     */
    _cE("view", mapOf("class" to "ux-blur"), slot())
}
