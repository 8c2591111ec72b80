package uni.UNI1AC321B

// The app's own icon font (loaded by GenApp as "app-iconfont" from /static/fonts/app-iconfont.ttf)
// and the glyphs the pages show from it.

const val APP_ICON_FAMILY = "app-iconfont"
/** Password shown / hidden toggle. */
const val ICON_EYE_VISIBLE = "\ue6a1"
const val ICON_EYE_HIDDEN = "\ue6a2"
