// Stand-in for the ux-frame UI library's theme helpers that its components call (light theme only:
// sizes in px, colours as hex); resize and dark-mode watchers never fire here.
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniElement

private fun pick(color: String, fallback: String) = if (color == "" || color == "auto") fallback else color
private fun orDefault(v: Number, def: Number) = if (v.toDouble() > 0) v else def

fun useFontColor(color: String, darkColor: String): String = pick(color, "#333333")
fun useTitleColor(color: String, darkColor: String): String = pick(color, "#333333")
fun useSubTitleColor(color: String, darkColor: String): String = pick(color, "#999999")
fun useBorderColor(color: String, darkColor: String): String = pick(color, "#e5e5e5")
fun useCancelColor(color: String, darkColor: String): String = pick(color, "#666666")
fun useDisabledColor(color: String): String = `$ux`.color.getRgba(color, 0.5)
/** Grey shades 1 (lightest) to 9. */
fun useColor(level: Number): String = "#" + "%02x".format((255 - level.toInt() * 25).coerceIn(0, 255)).repeat(3)
/** A font size: [size] if set, else the size of step [level] (0: 14px, 1: 13px...). */
fun useFontSize(size: Number, level: Number): Number = orDefault(size, 14 - level.toInt())
fun useRadius(radius: Number, level: Number): Number = orDefault(radius, 4 + level.toInt() * 2)
fun useHmargin(margin: Number, level: Number): Number = orDefault(margin, 15)
fun useHpadding(padding: Number, level: Number): Number = orDefault(padding, 15)
fun useResize(el: UniElement?, fn: () -> Unit) {}
fun useDarkmode(fn: () -> Unit) {}
