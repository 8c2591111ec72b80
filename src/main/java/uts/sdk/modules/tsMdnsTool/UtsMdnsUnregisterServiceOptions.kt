/*
 * Carries the optional success, failure and completion callbacks for unregistering a service; each
 * defaults to null.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.UTSObject

public open class UtsMdnsUnregisterServiceOptions(
    // 接口调用成功后的回调
    var success: ((result: UtsMdnsUnregisterServiceResult) -> Unit)? = null,
    // 接口调用失败后的回调
    var fail: ((error: UtsErrorMessage) -> Unit)? = null,
    // 接口调用结束的回调
    var complete: ((result: Any) -> Unit)? = null
) : UTSObject() {}
