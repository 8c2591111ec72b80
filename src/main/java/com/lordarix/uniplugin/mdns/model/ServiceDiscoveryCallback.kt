package com.lordarix.uniplugin.mdns.model

/**
 * MDNS服务发现回调
 */
interface ServiceDiscoveryCallback {

    /**
     * Mdns discovery 启动成功
     */
    fun onDiscoveryStarted()

    /**
     * Mdns discovery 启动失败
     * @param errorCode int
     */
    fun onDiscoveryFailed(errorCode: Int)

    /**
     * Mdns discovery 发现服务
     * @param serviceInfo ServiceInfo
     */
    fun onServiceFound(serviceInfo: ServiceInfo)

    /**
     * Mdns discovery 丢失
     * @param serviceInfo ServiceInfo
     */
    fun onServiceLost(serviceInfo: ServiceInfo)

    /**
     * Mdns discovery 已停止
     */
    fun onDiscoveryStopped()

    /**
     * 解析成功
     * @param serviceInfo ServiceInfo
     */
    fun onResolveSuccess(serviceInfo: ServiceInfo)

    /**
     * 解析失败
     * @param serviceInfo ServiceInfo
     * @param errorCode int
     */
    fun onResolveFailed(serviceInfo: ServiceInfo, errorCode: Int)

}
