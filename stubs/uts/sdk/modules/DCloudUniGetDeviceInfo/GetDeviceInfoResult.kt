// Stands in for the uni-app x device info module's result.
package uts.sdk.modules.DCloudUniGetDeviceInfo

open class GetDeviceInfoResult(open var platform: String, open var brand: String, open var model: String, open var pixelRatio: Number)
