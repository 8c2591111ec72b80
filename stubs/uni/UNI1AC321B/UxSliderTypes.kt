// Stand-in for the ux-frame UI library's slider event type (what the first commit's ux-slider emits
// as `change`/`changing`).
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray

/** The slider's name, its value (0 in range mode) and, in range mode, the pair of values. */
open class UxSliderEvent(var name: String, var value: Number, var values: UTSArray<Number>)
