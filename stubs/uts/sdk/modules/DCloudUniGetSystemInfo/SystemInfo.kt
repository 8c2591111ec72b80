// Stands in for the uni-app x system info module's results (getWindowInfo, getSystemInfoSync).
package uts.sdk.modules.DCloudUniGetSystemInfo

open class SafeAreaInsets(open var top: Number, open var bottom: Number, open var left: Number, open var right: Number)
open class SafeArea(open var top: Number, open var bottom: Number, open var left: Number, open var right: Number, open var width: Number, open var height: Number)

/**
 * Holds only these five fields, while the uni-app x window info result also has screenWidth,
 * screenHeight and safeArea.
 */
open class GetWindowInfoResult(
    open var pixelRatio: Number, open var windowWidth: Number, open var windowHeight: Number,
    open var statusBarHeight: Number, open var safeAreaInsets: SafeAreaInsets,
)

open class GetSystemInfoResult(
    open var appVersion: String, open var appWgtVersion: String?, open var deviceBrand: String, open var model: String,
    open var safeArea: SafeArea?,
)
