package uni.UNI1AC321B

// The account pages' constants (the icon glyphs are in AppIcons.kt): the ICP lookup link.

/** The ICP filing lookup that the about page opens in the browser. */
val icpQueryUrl: String get() = AppSettings.get("web.icpQueryUrl")
