package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/** The app's identity as the manifest has it (name, appid, versionName, versionCode). */
val default: UTSJSONObject by lazy { UniAppConfig().let { _uO("name" to it.name, "appid" to it.appid, "versionName" to it.versionName, "versionCode" to it.versionCode) } }

/** Storage key of the privacy consent: false once the user has agreed (the popup is not shown again). */
const val privacyKey = "privacy_show"
/** Storage key the privacy dialog page writes when it has rendered. */
const val privacyRenderProbeKey = "privacy_render_probe"

val userAgreementUrl: String get() = AppSettings.get("web.userAgreementUrl")
val privacyPolicyUrl: String get() = AppSettings.get("web.privacyPolicyUrl")

/** The launch's data load: a stored login whose token has expired is cleared. */
val loadData = fun() {
    if (getStorageSync(TOKEN_STORAGE_KEY) != null && !isLoggedIn()) clearLogin()
}

/** The app's theme colours by index (1 title text, 2 body text, 4 muted text, 6 divider, 8 card), dark mode aware. */
fun useColor(index: Number): Any {
    val light = arrayOf("#000000", "#1a1a1a", "#333333", "#666666", "#999999", "#cccccc", "#f5f5f5", "#f7f8fa", "#ffffff")
    val dark = arrayOf("#ffffff", "#f2f2f2", "#d9d9d9", "#a6a6a6", "#808080", "#4d4d4d", "#2c2c2e", "#1c1c1e", "#1c1c1e")
    return (if (`$ux`.conf.darkMode.value) dark else light).getOrElse(index.toInt()) { light[0] }
}

fun useColor__1(index: Number): Any = useColor(index)
