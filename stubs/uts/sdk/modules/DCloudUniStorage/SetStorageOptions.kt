// Stands in for the uni-app x storage module's setStorage options and result.
package uts.sdk.modules.DCloudUniStorage

import io.dcloud.uniapp.UniError

open class SetStorageOptions(
    open var key: String,
    open var data: Any?,
    open var success: ((res: SetStorageSuccess) -> Unit)? = null,
    open var fail: ((res: UniError) -> Unit)? = null,
)

open class SetStorageSuccess
