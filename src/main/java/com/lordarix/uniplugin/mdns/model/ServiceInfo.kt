package com.lordarix.uniplugin.mdns.model

/**
 *  服务信息
 *  serviceName: 服务名称
 *  serviceType: 服务类型
 *  hostAddresses: 主机地址列表
 *  port: 端口
 *  textRecords: 文本记录
 */
data class ServiceInfo(
    val serviceName: String,
    val serviceType: String,
    val hostAddresses: List<String>?,
    val port: Int,
    val textRecords: List<TextRecord>?,
)
