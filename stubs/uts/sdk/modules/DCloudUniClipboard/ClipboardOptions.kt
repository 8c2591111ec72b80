// Stands in for the uni-app x clipboard module's options and results.
package uts.sdk.modules.DCloudUniClipboard

import io.dcloud.uniapp.UniError

open class GetClipboardDataOptions(
    open var success: ((res: GetClipboardDataSuccess) -> Unit)? = null,
    open var fail: ((res: IClipBoardError) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)

open class GetClipboardDataSuccess(open var data: String)

/** Positional as its caller writes it: the text, then whether to show a toast. */
open class SetClipboardDataOptions(open var data: String, open var showToast: Boolean? = null)

open class IClipBoardError(errCode: Number, errMsg: String) : UniError("uni-clipboard", errCode, errMsg)
