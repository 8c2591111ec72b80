/*
 * The dial transfer progress sheet (pages/me/device-dial-transfer-progress, used by the share tab):
 * the stage of a transfer to the clock (preparing, reading, uploading, done, failed), the number of
 * files and the bytes sent so far; "confirm" closes it once the transfer has ended.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * A Vue component with no template: props come through $props delegates, and the companion's setup
 * returns the render function, which is rebuilt from the props on each render.
 */
open class GenPagesMeDeviceDialTransferProgress : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var visible: Boolean by `$props`
    /**
     * A stage key known to stageText, or any other text, which is then shown as it stands.
     */
    open var stage: String by `$props`
    open var total: Number by `$props`
    /**
     * Bytes sent so far; the line about them appears only when this is above 0.
     */
    open var totalBytes: Number by `$props`
    companion object {
        fun stageText(stage: String): String = when (stage) {
            "preparing" -> "正在准备表盘文件"
            "reading" -> "正在读取表盘文件"
            "uploading" -> "正在发送到设备"
            "done" -> "发送完成"
            "failed" -> "发送失败"
            else -> stage
        }
        /**
         * Both done and failed count as ended, so the confirm button is enabled after a failure
         * too.
         */
        fun isFinished(stage: String): Boolean = stage == "done" || stage == "failed"
        var setup: (__props: GenPagesMeDeviceDialTransferProgress) -> Any? = fun(props): Any? {
            // Captured during setup so the click handler can emit confirm later.
            val __ins = getCurrentInstance()!!
            return fun(): Any? {
                // While hidden the render returns null, so nothing is drawn.
                if (!props.visible) return null
                val finished = isFinished(props.stage)
                val children = UTSArray<Any?>()
                children.push(_cE("text", _uM("class" to "transfer-progress-title"), stageText(props.stage)))
                // Bytes become KB with one decimal: 2560 / 102.4 = 25, which rounds to 25 and
                // divided by 10 gives 2.5 KB; 1000 bytes gives 9.77, which rounds to 10, so 1.0
                // KB. The file count is truncated to an integer.
                children.push(_cE("text", _uM("class" to "transfer-progress-meta"), "共 " + props.total.toInt() + " 个文件" +
                    (if (props.totalBytes.toDouble() > 0) "，已发送 " + (Math.round(props.totalBytes.toDouble() / 102.4) / 10.0).toString() + " KB" else "")))
                // The button is disabled until the transfer is finished, and the handler reads the
                // stage again at click time rather than using the finished value from this render.
                children.push(_cE("button", _uM("class" to "transfer-progress-confirm", "disabled" to !finished,
                    "onClick" to fun() { if (isFinished(props.stage)) __ins.emit("confirm") }), if (finished) "确定" else "请稍候"))
                return _cE("view", _uM("class" to "transfer-progress-popup"), _uA(_cE("view", _uM("class" to "transfer-progress-dialog"), children)))
            }
        }
        var inheritAttrs = true
        /**
         * confirm is the only declared event, with no payload validator.
         */
        var emits: Map<String, Any?> = _uM("confirm" to null)
        /**
         * Defaults: hidden, stage preparing, 0 files and 0 bytes.
         */
        var props = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false), "stage" to _uM("type" to "String", "default" to "preparing"),
            "total" to _uM("type" to "Number", "default" to 0), "totalBytes" to _uM("type" to "Number", "default" to 0)))
        var components: Map<String, CreateVueComponent> = _uM()
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Parsed once, on first access, and shared by every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(_uM(
            "transfer-progress-popup" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "zIndex" to 1000, "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "rgba(0,0,0,0.5)")),
            "transfer-progress-dialog" to _pS(_uM("width" to 280, "padding" to 20, "borderRadius" to 12, "backgroundColor" to "#ffffff")),
            "transfer-progress-meta" to _pS(_uM("marginTop" to 8, "color" to "#888888")),
            "transfer-progress-confirm" to _pS(_uM("marginTop" to 16))))) }
    }
}

/**
 * Registers the component: options come from the companion, setup casts the proxy to this class,
 * and each instance is built from its internal instance.
 */
val GenPagesMeDeviceDialTransferProgressClass = CreateVueComponent(GenPagesMeDeviceDialTransferProgress::class.java, {
    VueComponentOptions(name = "pages-me-device-dial-transfer-progress", inheritAttrs = GenPagesMeDeviceDialTransferProgress.inheritAttrs,
        props = GenPagesMeDeviceDialTransferProgress.props, emits = GenPagesMeDeviceDialTransferProgress.emits,
        inject = GenPagesMeDeviceDialTransferProgress.inject, components = GenPagesMeDeviceDialTransferProgress.components,
        styles = GenPagesMeDeviceDialTransferProgress.styles,
        setup = { p, _ -> GenPagesMeDeviceDialTransferProgress.setup(p as GenPagesMeDeviceDialTransferProgress) })
}, { ins, _ -> GenPagesMeDeviceDialTransferProgress(ins) })
