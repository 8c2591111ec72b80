/*
 * Holds the options for starting service discovery: the required service type, an optional domain,
 * and callbacks for found or lost services plus success, failure and completion of the call.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

public open class UtsMdnsStartDiscoveryOptions(
    // 服务域
    var serviceDomain: String? = null,
    // 服务类型，必填
    @JsonNotNull
    var serviceType: String,
    // 服务被发现的回调
    var serviceFoundCallback: ((service: UtsServiceInfo) -> Unit)? = null,
    // 服务丢失的回调
    var serviceLostCallback: ((service: UtsServiceInfo) -> Unit)? = null,
    // 接口调用成功后的回调
    var success: ((result: UtsMdnsStartDiscoveryResult) -> Unit)? = null,
    // 接口调用失败后的回调
    var fail: ((error: UtsErrorMessage) -> Unit)? = null,
    // 接口调用结束的回调
    var complete: ((result: Any) -> Unit)? = null
) : UTSObject() {}
