// Stand-in for the uni-app x native runtime's element and event types. Nothing is drawn on a screen: an element
// is a mounted template node, laid out on one fixed phone screen (375 x 812 logical px).
package io.dcloud.uniapp.runtime

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

object UniScreenSize { const val WIDTH = 375; const val HEIGHT = 812; const val STATUS_BAR = 24; const val NAV_BAR = 44 }

class DOMRect(val x: Number = 0, val y: Number = 0, val width: Number = 0, val height: Number = 0) {
    val left: Number get() = x
    val top: Number get() = y
    val right: Number get() = x.toDouble() + width.toDouble()
    val bottom: Number get() = y.toDouble() + height.toDouble()
}

open class UniElement(val tagName: String) {
    /** The element's current template props (class, style, handlers, attributes). */
    var props: Map<String, Any?> = emptyMap()
        set(v) {
            val old = field; field = v
            // a re-render that changes the bound value replaces what was typed
            for (k in listOf("modelValue", "value")) if (v[k] != old[k] && v[k] != null) { value = v[k].toString(); break }
        }
    /** What an input shows: its bound value, or what was typed since. */
    var value: String? = null
    val id: String get() = props["id"]?.toString() ?: ""
    val nodeName: String get() = tagName.uppercase()
    val style: Map<String, Any?> get() = (props["style"] as? Map<String, Any?>) ?: emptyMap()
    private var drawable: DrawableContext? = null

    fun getAttribute(name: String): Any? = props[name]
    /** Where the layout puts the element (see framework/Layout.kt); the whole screen for the page, 0 x 0 when not mounted. */
    fun getBoundingClientRect(): DOMRect = io.dcloud.uniapp.framework.UniLayout.rectOf(this)
        ?: if (tagName == "page") DOMRect(0, 0, UniScreenSize.WIDTH, UniScreenSize.HEIGHT) else DOMRect()
    fun getBoundingClientRectAsync(): UTSPromise<DOMRect>? = UTSPromise.resolve(getBoundingClientRect())
    fun getDrawableContext(): DrawableContext? = drawable ?: DrawableContext().also { drawable = it }
    /** A real image file of the element's box (see framework/Snapshot.kt). */
    fun takeSnapshot(options: TakeSnapshotOptions) {
        val res: Any = try { TakeSnapshotSuccess(io.dcloud.uniapp.framework.UniSnapshot.take(this, options.type ?: options.format ?: "png").path) }
            catch (e: Exception) { TakeSnapshotFail(-1, "takeSnapshot:fail " + e.message) }
        if (res is TakeSnapshotSuccess) options.success?.invoke(res) else options.fail?.invoke(res as TakeSnapshotFail)
        options.complete?.invoke(res)
    }
}

/**
 * A native-view: the Android view its component binds goes into the host Activity's window, where
 * Android runs it (an animated drawable advances only in an attached view). While its page is hidden
 * the view is too, and hears it as Android tells a view that it is no longer seen (an animation pauses).
 */
class UniNativeViewElement(tagName: String = "native-view") : UniElement(tagName) {
    var view: android.view.View? = null
    fun bindAndroidView(view: android.view.View) {
        unbind()
        this.view = view
        io.dcloud.uts.UTSAndroid.getUniActivity()?.addContentView(view, android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    fun setShown(shown: Boolean) {
        val v = view ?: return
        v.visibility = if (shown) android.view.View.VISIBLE else android.view.View.INVISIBLE
        v.onVisibilityAggregated(shown)
    }
    /** The element is unmounted: its view leaves the window. */
    fun unbind() {
        val v = view ?: return
        (v.parent as? android.view.ViewGroup)?.removeView(v)
        view = null
    }
}

/** Records what is drawn, as text commands. */
class DrawableContext {
    val commands = ArrayList<String>()
    var fillStyle: Any? = "#000"
    var strokeStyle: Any? = "#000"
    var font: String = "10px"
    var lineWidth: Number = 1
    private fun cmd(s: String) { commands.add(s) }
    fun beginPath() = cmd("beginPath")
    fun closePath() = cmd("closePath")
    /**
     * Only the centre and radius are recorded. Start, end and anticlockwise are dropped, so a half
     * arc records the same as a full one, whereas a canvas context draws just the given span.
     */
    fun arc(x: Number, y: Number, r: Number, start: Number, end: Number, anticlockwise: Boolean = false) = cmd("arc $x $y $r")
    fun moveTo(x: Number, y: Number) = cmd("moveTo $x $y")
    fun lineTo(x: Number, y: Number) = cmd("lineTo $x $y")
    fun fill() = cmd("fill $fillStyle")
    fun stroke() = cmd("stroke $strokeStyle")
    fun fillRect(x: Number, y: Number, w: Number, h: Number) = cmd("fillRect $x $y $w $h $fillStyle")
    /**
     * Only the text is recorded. The x and y position and the current font are not kept, unlike a
     * canvas context, which draws the text at that point in that font.
     */
    fun fillText(text: String, x: Number, y: Number) = cmd("fillText $text")
    fun reset() = commands.clear()
    /**
     * Empty in this stub, so nothing appears on the element. The runtime's update puts the drawing
     * recorded since the last reset onto the element.
     */
    fun update() {}
}

class TakeSnapshotOptions(
    var type: String? = null, var format: String? = null,
    var success: ((TakeSnapshotSuccess) -> Unit)? = null,
    var fail: ((TakeSnapshotFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null,
)
class TakeSnapshotSuccess(val tempFilePath: String)
class TakeSnapshotFail(val errCode: Number, val errMsg: String)

fun requestAnimationFrame(callback: (Number) -> Unit): Number {
    /**
     * The callback gets wall-clock epoch milliseconds from System.currentTimeMillis, about 16 ms
     * after the call, on the main looper.
     */
    Handler(Looper.getMainLooper()).postDelayed({ callback(System.currentTimeMillis()) }, 16)
    /**
     * Every request gets the same id 0 here, where the runtime hands back a separate id for each
     * request.
     */
    return 0
}

// ---- events ----

open class UniEvent(val type: String = "") {
    var target: UniElement? = null
    var currentTarget: UniElement? = null
    val timeStamp: Number = System.currentTimeMillis()
    var propagationStopped = false
    var defaultPrevented = false
    fun stopPropagation() { propagationStopped = true }
    fun preventDefault() { defaultPrevented = true }
}

open class UniPointerEvent(type: String = "click", val clientX: Number = 0, val clientY: Number = 0) : UniEvent(type) {
    val x: Number get() = clientX
    val y: Number get() = clientY
    val pageX: Number get() = clientX
    val pageY: Number get() = clientY
    val screenX: Number get() = clientX
    val screenY: Number get() = clientY
}

class UniTouch(val identifier: Number = 0, val pageX: Number = 0, val pageY: Number = 0) {
    val clientX: Number get() = pageX
    val clientY: Number get() = pageY
    val screenX: Number get() = pageX
    val screenY: Number get() = pageY
}

open class UniTouchEvent(type: String = "touchstart", val touches: UTSArray<UniTouch> = UTSArray(), val changedTouches: UTSArray<UniTouch> = touches) : UniEvent(type)

class UniInputEventDetail(val value: String, val cursor: Number = value.length)
class UniInputEvent(val detail: UniInputEventDetail) : UniEvent("input")
class UniInputFocusEventDetail(val value: String, val height: Number = 0)
class UniInputFocusEvent(val detail: UniInputFocusEventDetail) : UniEvent("focus")
class UniInputBlurEventDetail(val value: String, val cursor: Number = value.length)
class UniInputBlurEvent(val detail: UniInputBlurEventDetail) : UniEvent("blur")
class UniInputConfirmEventDetail(val value: String)
class UniInputConfirmEvent(val detail: UniInputConfirmEventDetail) : UniEvent("confirm")
class UniInputKeyboardHeightChangeEventDetail(val height: Number, val duration: Number = 0)
class UniInputKeyboardHeightChangeEvent(val detail: UniInputKeyboardHeightChangeEventDetail) : UniEvent("keyboardheightchange")

class UniRefresherEventDetail(val dy: Number = 0)
class UniRefresherEvent(type: String = "refresherrefresh", val detail: UniRefresherEventDetail = UniRefresherEventDetail()) : UniEvent(type)
class UniScrollEventDetail(val scrollTop: Number = 0, val scrollLeft: Number = 0, val scrollHeight: Number = 0, val scrollWidth: Number = 0, val deltaX: Number = 0, val deltaY: Number = 0)
class UniScrollEvent(val detail: UniScrollEventDetail = UniScrollEventDetail()) : UniEvent("scroll")
class UniScrollToLowerEventDetail(val direction: String = "bottom")
class UniScrollToLowerEvent(val detail: UniScrollToLowerEventDetail = UniScrollToLowerEventDetail()) : UniEvent("scrolltolower")
class UniScrollToUpperEventDetail(val direction: String = "top")
class UniScrollToUpperEvent(val detail: UniScrollToUpperEventDetail = UniScrollToUpperEventDetail()) : UniEvent("scrolltoupper")
class UniNestedPreScrollEvent(val deltaX: Number = 0, val deltaY: Number = 0) : UniEvent("nestedprescroll") {
    // Empty in this stub, so the given amounts are dropped. In the runtime, they tell the
    // scrolling container how much of the nested scroll the handler took for itself.
    fun consumed(x: Number, y: Number) {}
}
class UniStartNestedScrollEvent(val type_: String = "touch") : UniEvent("startnestedscroll")
class UniNativeViewInitEventDetail(val element: UniNativeViewElement)
class UniNativeViewInitEvent(val detail: UniNativeViewInitEventDetail) : UniEvent("init")
class UniSwiperChangeEventDetail(val current: Number, val currentItemId: String = "", val source: String = "touch")
class UniSwiperChangeEvent(val detail: UniSwiperChangeEventDetail) : UniEvent("change")
class UniSwiperTransitionEventDetail(val dx: Number = 0, val dy: Number = 0)
class UniSwiperTransitionEvent(val detail: UniSwiperTransitionEventDetail = UniSwiperTransitionEventDetail()) : UniEvent("transition")
class UniSwiperAnimationFinishEvent(val detail: UniSwiperChangeEventDetail) : UniEvent("animationfinish")
class UniImageLoadEventDetail(val width: Number = 0, val height: Number = 0)
class UniImageLoadEvent(val detail: UniImageLoadEventDetail = UniImageLoadEventDetail()) : UniEvent("load")
class UniImageErrorEventDetail(val errMsg: String = "")
class UniImageErrorEvent(val detail: UniImageErrorEventDetail = UniImageErrorEventDetail()) : UniEvent("error")
