/*
 * Adapts MDNSDiscoveryService to lambda callbacks for the plugin bridge, acting itself as the
 * ServiceDiscoveryCallback that it passes to the service. The constructor creates and initializes
 * the discovery service. startDiscovery stores the found, lost and result lambdas, and later
 * events are routed to them: a resolved service goes to the found lambda, a lost one to the lost
 * lambda, and stop or failure events to the stored result lambda. Results are reported as a code
 * and a message, with 0 for success or a no-op and 9999 for failures.
 */
package com.lordarix.uniplugin.mdns.wrapper

import android.content.Context
import com.lordarix.uniplugin.mdns.log.Logger
import com.lordarix.uniplugin.mdns.model.ServiceDiscoveryCallback
import com.lordarix.uniplugin.mdns.model.ServiceInfo
import com.lordarix.uniplugin.mdns.service.MDNSDiscoveryService

////////////////////////////////////////////////////////////////////////////////////////////////////
/////////////          mDNS Discovery 相关插件桥接对应的实现 BEGIN        /////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////
class MDNSDiscoveryServiceWrapper(private val context: Context): ServiceDiscoveryCallback {
    private var discoveryService: MDNSDiscoveryService? = null
    private var serviceFoundCallback: ((ServiceInfo) -> Unit)? = null
    private var serviceLostCallback: ((ServiceInfo) -> Unit)? = null
    /**
     * Holds the result lambda from the last startDiscovery or stopDiscovery call;
     * onDiscoveryStopped and onDiscoveryFailed report to whichever was stored last.
     */
    private var stopDiscoveryResultCallback: ((Int, String) -> Unit)? = null

    init {
        discoveryService = MDNSDiscoveryService(context)
        discoveryService?.initialize()
    }

    fun startDiscovery(serviceType: String,
                       serviceFoundCallback: (ServiceInfo) -> Unit,
                       serviceLostCallback: (ServiceInfo) -> Unit,
                       resultCallback: (Int, String) -> Unit) {
        if (discoveryService == null) {
            resultCallback.invoke(9999, "搜索服务没有初始化，请先初始化")
            return
        }

        // A discovery that is already running is reported with code 0, and the new lambdas are not
        // stored, so the earlier found and lost lambdas stay in effect.
        if (discoveryService?.isDiscovering() == true) {
            resultCallback.invoke(0, "搜索服务已经在运行中，不要重复启动")
            return
        }

        // The start result lambda also receives a later onDiscoveryStopped or onDiscoveryFailed
        // unless stopDiscovery replaces it.
        stopDiscoveryResultCallback = resultCallback
        this.serviceFoundCallback = serviceFoundCallback
        this.serviceLostCallback = serviceLostCallback

        // A true result is reported as success at once, before onDiscoveryStarted arrives.
        val ok = discoveryService?.startDiscovery(serviceType, this)
        if (ok == true) {
            resultCallback.invoke(0, "Success")
        } else {
            resultCallback.invoke(9999, "Start service discovery failed")
        }
    }

    fun stopDiscovery(resultCallback: (Int, String) -> Unit) {
        if (discoveryService == null) {
            resultCallback.invoke(9999, "搜索服务没有初始化，请先初始化")
            return
        }

        if (discoveryService?.isDiscovering() != true) {
            resultCallback.invoke(0, "搜索服务已经停止，不要重复停止")
            return
        }
        // After an accepted stop request nothing is reported here; onDiscoveryStopped later
        // invokes this lambda with code 0.
        stopDiscoveryResultCallback = resultCallback
        val ok = discoveryService?.stopDiscovery()
        if (ok != true) {
            resultCallback.invoke(9999, "Stop service discovery failed")
        }
    }

    fun isDiscovering(): Boolean {
        return discoveryService?.isDiscovering() == true
    }

    /**
     * Found services are only logged; the caller's found lambda fires from onResolveSuccess after
     * the service has been resolved.
     */
    override fun onServiceFound(serviceInfo: ServiceInfo) {
        Logger.info("onServiceFound: $serviceInfo")
    }

    override fun onServiceLost(serviceInfo: ServiceInfo) {
        Logger.info("onServiceLost: $serviceInfo")
        serviceLostCallback?.invoke(serviceInfo)
    }

    override fun onDiscoveryStarted() {
        Logger.info("onDiscoveryStarted")
    }

    override fun onDiscoveryStopped() {
        Logger.info("onDiscoveryStopped")
        stopDiscoveryResultCallback?.invoke(0, "Discovery stopped")
    }

    override fun onDiscoveryFailed(errorCode: Int) {
        Logger.info("onDiscoveryFailed: $errorCode")
        stopDiscoveryResultCallback?.invoke(9999, "Discovery failed: $errorCode")
    }

    override fun onResolveSuccess(serviceInfo: ServiceInfo) {
        Logger.info("onResolveSuccess: $serviceInfo")
        serviceFoundCallback?.invoke(serviceInfo)
    }

    override fun onResolveFailed(serviceInfo: ServiceInfo, errorCode: Int) {
        Logger.info("onResolveFailed: $serviceInfo $errorCode")
    }
}
