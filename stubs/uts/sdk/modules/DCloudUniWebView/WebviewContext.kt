// Stands in for the uni-app x web-view module: its context (evalJS is recorded, no page runs) and message event.
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class WebviewContext(open val id: String) {
    /** Every script handed to evalJS, oldest first. */
    val evaluated = ArrayList<String>()
    open fun evalJS(js: String) { evaluated.add(js) }
}

open class UniWebViewMessageEventDetail(open var data: UTSArray<UTSJSONObject>?)
open class UniWebViewMessageEvent(open var type: String, open var detail: UniWebViewMessageEventDetail)
