/*
 * Describes one service as handed to the found or lost discovery callbacks: host name, domain,
 * name, type, port, host addresses and text records, every field non-null and marked JsonNotNull.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

public open class UtsServiceInfo(
    // 主机名
    @JsonNotNull
    var hostName: String,
    // 服务域
    @JsonNotNull
    var serviceDomain: String,
    // 服务名
    @JsonNotNull
    var serviceName: String,
    // 服务类型
    @JsonNotNull
    var serviceType: String,
    // 主机地址
    @JsonNotNull
    var hostAddresses: UTSArray<String>,
    // 端口
    @JsonNotNull
    var port: Number,
    // 文本记录
    @JsonNotNull
    var textRecords: UTSArray<UtsTextRecord>
) : UTSObject() {}
