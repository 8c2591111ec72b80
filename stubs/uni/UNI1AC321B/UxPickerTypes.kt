// Stand-in for the ux-frame UI library's picker data and change event types, and the slider's (the
// members the first commit's ux-picker, ux-datepicker, ux-slider and pages read).
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray

/** One entry of a picker column: its shown name, its value, and the next column's entries when linked. */
open class UxPickerData(open var name: String, open var value: Any?, open var children: UTSArray<UxPickerData>? = null)

/** What ux-picker emits as `change`: its name, the selected index per column, the selected names and values. */
open class UxPickerEvent(var name: String, var index: UTSArray<Number>, var label: UTSArray<String>, var value: UTSArray<Any?>)

/** What ux-slider emits as `changing`/`change`: its name, the value (single mode), the sorted pair (range mode). */
open class UxSliderEvent(var name: String, var value: Number, var values: UTSArray<Number>)
