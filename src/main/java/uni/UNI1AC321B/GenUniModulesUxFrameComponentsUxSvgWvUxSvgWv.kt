/*
 * Shows an SVG through a bundled HTML page in a web-view, passing the svg source to the page as a
 * script call. Setup gives each instance a random web-view id and binds a WebviewContext to it on
 * mount. The source is sent only after the page posts an init message. Later messages carry a
 * "png" string, which is emitted as load, or as error when empty.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.createWebviewContext
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.encodeURIComponent
import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent
import uts.sdk.modules.DCloudUniWebView.WebviewContext

open class GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    open var src: String by `$props`
    companion object {
        var setup = fun(`__props`: GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv): Any {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenUniModulesUxFrameComponentsUxSvgWvUxSvgWv
            val __cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // The random suffix gives each instance its own web-view id, so createWebviewContext
            // binds to this instance's web-view even when several are on one page.
            val id = "ux-svg-wv-" + `$ux`.random.uuid()
            var ctx: WebviewContext? = null
            var isOk = false
            // Sends the svg source to the page once it has reported that it is ready
            fun init() {
                if (isOk) {
                    if (ctx == null) {
                        emit("error")
                        return
                    }
                    // encodeURIComponent leaves apostrophes as they are, so each one becomes %27;
                    // otherwise an input like "it's" would close the single-quoted JS string
                    // early.
                    ctx?.evalJS("onReceiveSvg('" + encodeURIComponent(`__props`.src)!!.replace("'", "%27") + "')")
                }
            }
            fun load(src: String) {
                emit("load", src)
            }
            fun change(evt: UniWebViewMessageEvent) {
                // Only the first entry of the message data is read.
                val data = evt.detail.data!![0]
                if (data["init"] == true) {
                    isOk = true
                    init()
                } else {
                    // Any message that is not the ready signal must carry a string under "png", or
                    // this cast throws.
                    val src = data["png"] as String
                    if (src == "") {
                        emit("error")
                    } else {
                        load(src)
                    }
                }
            }
            onMounted(fun() {
                val instance = getCurrentInstance()
                ctx = createWebviewContext(id, instance?.proxy)
                init()
            })
            return fun(): Any? {
                // The page address is fixed, and the svg source reaches the page only through
                // evalJS in init.
                return _cV(resolveComponent("web-view"), _uM("id" to id, "class" to "ux-svg", "src" to "/uni_modules/ux-frame/hybrid/html/svg.html", "onMessage" to ::change))
            }
        }
        ;
        var name = "ux-svg-wv"
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("load" to null, "error" to null)
        /**
         * src defaults to an empty string.
         */
        var props = _nP(_uM("src" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys = _uA(
            "src"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("ux-svg" to _pS(_uM("display" to "flex")))
            }
    }
}
