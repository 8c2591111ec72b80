package com.lordarix.uniplugin.mdns.model

/**
 *  MDNS服务注册回调
 */
interface ServiceRegistrationCallback {
    /**
     * 服务注册成功
     * @param serviceInfo ServiceInfo
     */
    fun onServiceRegistered(serviceInfo: ServiceInfo)

    /**
     * 服务注册失败
     * @param serviceInfo ServiceInfo
     * @param errorCode int
     */
    fun onRegistrationFailed(serviceInfo: ServiceInfo, errorCode: Int)

    /**
     * 注销成功
     * @param serviceInfo ServiceInfo
     */
    fun onServiceUnregistered(serviceInfo: ServiceInfo)

    /**
     * 注销失败
     * @param serviceInfo ServiceInfo
     * @param errorCode int
     */
    fun onUnregistrationFailed(serviceInfo: ServiceInfo, errorCode: Int)
}
