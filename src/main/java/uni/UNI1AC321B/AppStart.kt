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

/** The app navbar's name for ux-frame's theme colour. */
fun useColor__1(index: Number): Any = useColor(index)
