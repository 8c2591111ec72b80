/*
 * Carries the optional success, failure and completion callbacks for stopping discovery; each
 * defaults to null.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.UTSObject

public open class UtsMdnsStopDiscoveryOptions(
    // 接口调用成功后的回调
    var success: ((result: UtsMdnsStopDiscoveryResult) -> Unit)? = null,
    // 接口调用失败后的回调
    var fail: ((error: UtsErrorMessage) -> Unit)? = null,
    // 接口调用结束的回调
    var complete: ((result: Any) -> Unit)? = null
) : UTSObject() {}
