// Stands in for the uni-app x framework's loadFontFace options/fail and the selector query's NodeInfo.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError

open class LoadFontFaceOptions(
    open var global: Boolean? = null,
    open var family: String,
    open var source: String,
    open var fail: ((res: LoadFontFaceFail) -> Unit)? = null,
)

open class LoadFontFaceFail(errCode: Number, errMsg: String) : UniError("uni-loadFontFace", errCode, errMsg)

/** A node measured by a selector query; fields are null when the node was not found. */
open class NodeInfo(open var width: Number? = null, open var height: Number? = null, open var left: Number? = null, open var top: Number? = null)
