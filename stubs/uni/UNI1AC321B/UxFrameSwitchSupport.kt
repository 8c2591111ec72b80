// Stand-in for the ux-frame UI library's theme colour helpers and switch event (only what the
// first commit's ux-switch calls; the light theme's colours).
package uni.UNI1AC321B

private val themeColors = mapOf("primary" to "#3c9cff", "success" to "#5ac725", "warning" to "#f9ae3d", "error" to "#f56c6c", "info" to "#909399")

/** The colour of a theme name ("primary", "error"...); an unknown name is taken as a colour. */
fun useThemeColor(theme: String): String = themeColors[theme.ifEmpty { "primary" }] ?: theme

/** A foreground colour: the light-mode [color], white when unset. */
fun useForegroundColor(color: String, darkColor: String): String = color.ifEmpty { "#ffffff" }

/** What ux-switch emits as `change`: its name and new state. */
open class UxSwitchEvent(var name: String, var value: Boolean)
