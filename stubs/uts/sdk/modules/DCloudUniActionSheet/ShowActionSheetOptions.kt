// Stands in for the uni-app x action sheet module's options and result.
package uts.sdk.modules.DCloudUniActionSheet

import io.dcloud.uts.UTSArray

open class ShowActionSheetOptions(
    open var itemList: UTSArray<String> = UTSArray(),
    open var success: ((res: ShowActionSheetSuccess) -> Unit)? = null,
)

open class ShowActionSheetSuccess(open var tapIndex: Number)
