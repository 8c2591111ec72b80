package uni.UNI1AC321B

// The account pages' constants: the app icon font and the password eye glyphs, the ICP lookup link.

/** The font family of the app's own icons (loaded by GenApp as "app-iconfont"). */
const val APP_ICON_FAMILY = "app-iconfont"
/** Password shown / hidden glyphs of the app icon font. */
const val ICON_EYE_VISIBLE = "\ue6a1"
const val ICON_EYE_HIDDEN = "\ue6a2"

/** The ICP filing lookup that the about page opens in the browser. */
val icpQueryUrl: String get() = AppSettings.get("web.icpQueryUrl")
