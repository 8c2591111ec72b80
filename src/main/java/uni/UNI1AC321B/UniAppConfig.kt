/*
 * Supplies the app's fixed name, app ID, version name, version code and compiler version by
 * overriding AppConfig properties with constant strings.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.appframe.AppConfig

internal open class UniAppConfig: AppConfig() {
    override var name: String = "MetaVibe"
    override var appid: String = "__UNI__1AC321B"
    override var versionName: String = "1.0.0"
    override var versionCode: String = "19"
    override var uniCompilerVersion: String = "5.33"
}
