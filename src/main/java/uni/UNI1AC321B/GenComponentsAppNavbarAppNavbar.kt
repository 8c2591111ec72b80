/*
 * Renders a top navigation bar with a back button and a centred title, driven by the title and
 * border props. setup reads the status-bar height once and builds computed style objects for the
 * bar, the title and the chevron. It then returns a render function that applies those styles.
 * Tapping the back area goes back one page if there is history. Otherwise it switches to the
 * device tab, and relaunches to that page if the switch fails.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchFail
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabFail
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString

open class GenComponentsAppNavbarAppNavbar : VueComponent {
	constructor(instance: ComponentInternalInstance) : super(instance) {}
	/**
	 * Typed accessors over $props. The casts rely on props declaring both keys with defaults: an
	 * empty string for title and true for border.
	 */
	open var title: String
		get() {
			return this.`$props`["title"] as String
		}
		set(value) {
			this.`$props`["title"] = value
		}
	open var border: Boolean
		get() {
			return this.`$props`["border"] as Boolean
		}
		set(value) {
			this.`$props`["border"] = value
		}
	companion object {
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var props = _nP(_uM("title" to _uM("type" to "String", "default" to ""), "border" to _uM("type" to "Boolean", "default" to true)))
		var propsNeedCastKeys: UTSArray<String> = _uA(
			"title",
			"border"
		)
		var emits: Map<String, Any?> = _uM()
		var components: Map<String, CreateVueComponent> = _uM()
		var setup: (GenComponentsAppNavbarAppNavbar) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsAppNavbarAppNavbar
			val _cache = __ins.renderCache
			// Read once when setup runs and not kept reactive, so a later change in status-bar
			// height does not reach rootStyle.
			val systemInfo = getWindowInfo()
			val safeTop = systemInfo.statusBarHeight
			val rootStyle = computed<Any?>(fun(): Any {
				val __v = _uO(
					"background-color" to useColor__1(8)
				)
				// Top padding clears the status bar only when it has height. For example, 24 gives
				// "24px", and 0 adds no padding-top at all.
				if (safeTop > 0) {
					__v["padding-top"] = safeTop.toString(10) + "px"
				}
				// Reading the prop inside the computed makes a change to border rebuild the style,
				// adding or dropping all three bottom-border entries together.
				if (__props.border) {
					__v["border-bottom-width"] = "1px"
					__v["border-bottom-style"] = "solid"
					__v["border-bottom-color"] = useColor__1(6)
				}
				return __v
			}
			)
			val titleStyle = computed<Any?>(fun(): Any {
				return _uO(
					"color" to useColor__1(1)
				)
			}
			)
			// Only the left and bottom borders get a colour. On the 9x9 box rotated 45deg, they
			// form a chevron that points left.
			val chevronStyle = computed<Any?>(fun(): Any {
				val labelColor = useColor__1(1)
				return _uO(
					"border-left-color" to labelColor,
					"border-bottom-color" to labelColor
				)
			}
			)
			val onBack = fun(){
				// More than one page on the stack means there is a page to return to, so one level
				// is popped and nothing else runs.
				if (getCurrentPages().length > 1) {
					navigateBack(NavigateBackOptions(delta = 1))
					return
				}
				// Reached on the bottom page of the stack. If both the tab switch and the relaunch
				// fail, the error is ignored.
				switchTab(SwitchTabOptions(
					url = "/pages/device/index",
					fail = fun(_err: SwitchTabFail){
						reLaunch(ReLaunchOptions(url = "/pages/device/index", fail = fun(_err: ReLaunchFail){}
						))
					}
				))
			}
			// The back area is absolutely positioned at the left, so the flex-centred title stays
			// centred across the full width.
			return fun(): Any? {
				return _cE("view", _uM("class" to "app-navbar", "style" to _nS(unref(rootStyle))), _uA(
					_cE("view", _uM("class" to "app-navbar-body"), _uA(
						_cE("view", _uM("class" to "app-navbar-back", "onClick" to onBack), _uA(
							_cE("view", _uM("class" to "app-navbar-chevron", "style" to _nS(unref(chevronStyle))), null, 4)
						)),
						_cE("text", _uM("class" to "app-navbar-title", "style" to _nS(unref(titleStyle))), _tD(_ctx.title), 5)
					))
				), 4)
			}
		}
		
		/**
		 * Built lazily from styles0 on first access and reused after that.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// The body and the back area are both 44 high, so the tap target fills the bar
				// height. Titles wider than 220 are cut off with an ellipsis.
				return _uM("app-navbar" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column")), "app-navbar-body" to _pS(_uM("position" to "relative", "width" to "100%", "height" to 44, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "app-navbar-back" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to 44, "height" to 44, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "app-navbar-chevron" to _pS(_uM("width" to 9, "height" to 9, "borderLeftWidth" to 2, "borderLeftStyle" to "solid", "borderBottomWidth" to 2, "borderBottomStyle" to "solid", "transform" to "rotate(45deg)", "marginLeft" to 3)), "app-navbar-title" to _pS(_uM("maxWidth" to 220, "fontSize" to 16, "fontWeight" to "bold", "textOverflow" to "ellipsis", "textAlign" to "center")))
			}
	}
}
