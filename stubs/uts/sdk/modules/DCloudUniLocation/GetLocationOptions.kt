// Stands in for the uni-app x location module's options and results.
package uts.sdk.modules.DCloudUniLocation

import io.dcloud.uniapp.UniError

open class GetLocationOptions(
    open var type: String? = null,
    open var success: ((res: GetLocationSuccess) -> Unit)? = null,
    open var fail: ((err: GetLocationFail) -> Unit)? = null,
)

open class GetLocationSuccess(open var latitude: Number, open var longitude: Number)
open class GetLocationFail(errCode: Number, errMsg: String) : UniError("uni-getLocation", errCode, errMsg)
