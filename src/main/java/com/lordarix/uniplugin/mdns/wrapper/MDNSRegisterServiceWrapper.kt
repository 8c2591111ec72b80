/*
 * Adapts MDNSRegisterService to lambda callbacks for the plugin bridge and serves as the
 * ServiceRegistrationCallback that is passed to it. The constructor creates and initializes the
 * register service. registerService stores its result lambda and reports through it only when the
 * service later calls onServiceRegistered or onRegistrationFailed, while unregisterService reports
 * at once from the synchronous return value. Codes are 0 for success or a no-op and 9999 for local
 * failures, and registration failures pass on the NsdManager error code.
 */
package com.lordarix.uniplugin.mdns.wrapper

import android.content.Context
import com.lordarix.uniplugin.mdns.log.Logger
import com.lordarix.uniplugin.mdns.model.ServiceInfo
import com.lordarix.uniplugin.mdns.model.ServiceRegistrationCallback
import com.lordarix.uniplugin.mdns.model.TextRecord
import com.lordarix.uniplugin.mdns.service.MDNSRegisterService

////////////////////////////////////////////////////////////////////////////////////////////////////
/////////////          mDNS Register 相关插件桥接对应的实现 BEGIN        /////////////////////////
////////////////////////////////////////////////////////////////////////////////////////////////////
class MDNSRegisterServiceWrapper(private val context: Context): ServiceRegistrationCallback {
    private var registerService: MDNSRegisterService? = null
    private var registerServiceResultCallback: ((Int, String) -> Unit)? = null
    private var unregisterServiceResultCallback: ((Int, String) -> Unit)? = null

    init {
        registerService = MDNSRegisterService(context)
        registerService?.initialize()
    }

    fun registerService(serviceName: String,
                        serviceType: String,
                        port: Int,
                        txtRecords: List<TextRecord>,
                        resultCallback: (Int, String) -> Unit) {
        if (registerService == null) {
            resultCallback.invoke(9999, "注册服务没有初始化，请先初始化")
            return
        }

        // Only a confirmed registration counts here; a pending one passes this check and is then
        // refused inside MDNSRegisterService, whose false result is only logged.
        if (registerService?.isServiceRegistered() == true) {
            resultCallback.invoke(0, "该服务已经注册，不需要重复注册")
            return
        }

        // Stored so that the asynchronous onServiceRegistered or onRegistrationFailed can report
        // to it; a later call replaces it.
        registerServiceResultCallback = resultCallback
        val ok = registerService?.registerService(serviceName, serviceType, port, txtRecords, this)
        Logger.info("registerService()调用结果：$ok")
    }

    fun unregisterService(resultCallback: (Int, String) -> Unit) {
        if (registerService == null) {
            resultCallback.invoke(9999, "注册服务没有初始化，请先初始化")
            return
        }

        if (registerService?.isServiceRegistered() != true) {
            resultCallback.invoke(0, "服务没有注册，不需要注销")
            return
        }

        // True means NsdManager accepted the request, so Success is reported before
        // onServiceUnregistered arrives.
        val ok = registerService?.unregisterService()
        Logger.info("unregisterService()调用结果：$ok")
        if (ok == true) {
            resultCallback.invoke(0, "Success")
        } else {
            resultCallback.invoke(9999, "Unregister service failed")
        }
    }

    fun isServiceRegistered(): Boolean {
        return registerService?.isServiceRegistered() == true
    }

    override fun onServiceRegistered(serviceInfo: ServiceInfo) {
        registerServiceResultCallback?.invoke(0, "Success")
    }
    override fun onRegistrationFailed(serviceInfo: ServiceInfo, errorCode: Int) {
        // The code passed here is the NsdManager error code rather than 9999, so callers can tell
        // the failure reason apart.
        registerServiceResultCallback?.invoke(errorCode, "Service registration failed")
    }

    override fun onServiceUnregistered(serviceInfo: ServiceInfo) {
        unregisterServiceResultCallback?.invoke(0, "Success")
    }
    override fun onUnregistrationFailed(serviceInfo: ServiceInfo, errorCode: Int) {
        unregisterServiceResultCallback?.invoke(errorCode, "Service unregistration failed")
    }
}
