/*
 * Registers one DNS-SD service at a time through the Android NsdManager and tracks its state.
 * initialize obtains the NsdManager and a thread pool, and it must succeed before registerService
 * or unregisterService do anything. registerService builds an NsdServiceInfo, installs a fresh
 * RegistrationListener and hands both to NsdManager. The listener's callbacks then run on the
 * pool, update isRegistered, currentServiceInfo and registrationListener, and forward results to
 * the caller's ServiceRegistrationCallback. unregisterService reuses the stored listener to end
 * the registration, and destroy resets all state so that initialize can run again.
 */
package com.lordarix.uniplugin.mdns.service

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.lordarix.uniplugin.mdns.log.Logger
import com.lordarix.uniplugin.mdns.model.ServiceInfo
import com.lordarix.uniplugin.mdns.model.ServiceRegistrationCallback
import com.lordarix.uniplugin.mdns.model.TextRecord
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * mDNS 服务注册服务封装类
 * 基于 Android NsdManager 实现
 */
class MDNSRegisterService(
    private val context: Context
) {

    companion object {
        private const val TAG = "MDNSRegisterService"
    }

    /**
     * Null until initialize succeeds and set back to null by destroy; both NsdManager calls below
     * go through a safe call.
     */
    private var nsdManager: NsdManager? = null
    /**
     * The same listener object must later be passed to NsdManager.unregisterService, because
     * NsdManager identifies a registration by its listener; while it is non-null, a registration
     * counts as pending or active.
     */
    private var registrationListener: NsdManager.RegistrationListener? = null
    private val isInitialized = AtomicBoolean(false)
    /**
     * Written from the caller's thread and from pool threads, so it lags behind registerService
     * until onServiceRegistered arrives.
     */
    private val isRegistered = AtomicBoolean(false)
    private var currentServiceInfo: ServiceInfo? = null
    /**
     * Executor on which NsdManager invokes the registration listener; initialize replaces it with
     * a new pool, and destroy clears it.
     */
    private var cachedThreadPool: ExecutorService? = Executors.newCachedThreadPool()

    /**
     * Remembered from the last registerService call; toServiceInfo falls back to serviceType when
     * a callback's info carries no type.
     */
    private var serviceName: String = ""
    private var serviceType: String = ""

    /**
     * 初始化服务注册
     */
    fun initialize(): Boolean {
        // A repeated call returns true without creating another pool or looking up NsdManager
        // again.
        if (isInitialized.get()) {
            Logger.info("Service is already initialized")
            return true
        }

        try {
            // A fresh pool is created here so that a service torn down by destroy, which nulls the
            // pool, can be initialized again.
            cachedThreadPool = Executors.newCachedThreadPool()
            // The safe cast yields null instead of throwing when the system service is missing or
            // of another type, and the next check turns that into false.
            nsdManager = context.getSystemService(Context.NSD_SERVICE) as? NsdManager
            if (nsdManager == null) {
                Logger.error("Failed to get NsdManager")
                return false
            }
            isInitialized.set(true)
            Logger.info("MDNSRegisterService initialized successfully")
            return true
        } catch (e: Exception) {
            Logger.error("Error initializing MDNSRegisterService: ${e.message}")
            return false
        }
    }

    /**
     * 注册 mDNS 服务
     *
     * @param serviceName 服务名称
     * @param serviceType 服务类型，如 "_http._tcp."
     * @param port 服务端口
     * @param txtRecords 服务的 TXT 记录
     * @param registrationCallback 注册结果回调
     * @return 是否成功启动注册流程
     */
    fun registerService(
        serviceName: String,
        serviceType: String = "_http._tcp.",
        port: Int,
        txtRecords: List<TextRecord>? = null,
        registrationCallback: ServiceRegistrationCallback? = null
    ): Boolean {
        if (!isInitialized.get()) {
            Logger.error("Service is not initialized")
            return false
        }

        // isRegistered turns true only in onServiceRegistered. A listener that is still set
        // means a registration is pending or active, so the call is rejected too.
        if (isRegistered.get() || registrationListener != null) {
            Logger.info("Service is already registered")
            return false
        }

        this.serviceName = serviceName
        this.serviceType = serviceType

        // 创建服务信息
        val nsdServiceInfo = NsdServiceInfo().apply {
            this.serviceName = serviceName
            this.serviceType = serviceType
            this.port = port
            // Each TextRecord becomes one TXT attribute; a repeated key overwrites the earlier
            // value, because setAttribute keeps one value per key.
            txtRecords?.forEach { txtRecord ->
                setAttribute(txtRecord.key, txtRecord.value)
            }
        }

        // 创建注册监听器
        registrationListener = object : NsdManager.RegistrationListener {
            // Runs on a pool thread; currentServiceInfo is written before the atomic flag, so a
            // thread that reads isRegistered as true also sees the service info.
            override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
                val registeredServiceInfo = toServiceInfo(serviceInfo)
                currentServiceInfo = registeredServiceInfo
                isRegistered.set(true)
                Logger.info("Service registered successfully: ${registeredServiceInfo.serviceName}")
                registrationCallback?.onServiceRegistered(registeredServiceInfo)
            }

            override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                val failedServiceInfo = toServiceInfo(serviceInfo)
                Logger.error("Service registration failed: ${failedServiceInfo.serviceName}, error: $errorCode")
                isRegistered.set(false)
                registrationCallback?.onRegistrationFailed(failedServiceInfo, errorCode)
                // Clearing the listener lets a later registerService call pass the pending check.
                registrationListener = null
            }

            override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
                val unregisteredServiceInfo = toServiceInfo(serviceInfo)
                Logger.info("Service unregistered: ${unregisteredServiceInfo.serviceName}")
                isRegistered.set(false)
                currentServiceInfo = null
                // The identity check clears only this registration's own listener and leaves alone
                // one that destroy or a newer registerService call has already replaced.
                if (registrationListener === this) registrationListener = null
                registrationCallback?.onServiceUnregistered(unregisteredServiceInfo)
            }

            // isRegistered and the listener stay as they are, so the service still counts as
            // registered and unregisterService can be called again.
            override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                val failedServiceInfo = toServiceInfo(serviceInfo)
                Logger.error("Service unregistration failed: ${failedServiceInfo.serviceName}, error: $errorCode")
                registrationCallback?.onUnregistrationFailed(failedServiceInfo, errorCode)
            }
        }

        try {
            // A true result only means that NsdManager accepted the request; the outcome arrives
            // later through the listener on cachedThreadPool.
            nsdManager?.registerService(
                nsdServiceInfo,
                NsdManager.PROTOCOL_DNS_SD,
                cachedThreadPool!!,
                registrationListener!!
            )
            Logger.info("Registering service: $serviceName, type: $serviceType, port: $port")
            return true
        } catch (e: IllegalArgumentException) {
            Logger.error("Invalid service info: ${e.message}")
            // Dropping the listener after a synchronous failure lets the next registerService call
            // pass the pending check; the caller's callback is not invoked on this path.
            registrationListener = null
            return false
        } catch (e: Exception) {
            Logger.error("Error registering service: ${e.message}")
            registrationListener = null
            return false
        }
    }

    /**
     * 注销已注册的 mDNS 服务
     *
     * @return 是否成功启动注销流程
     */
    fun unregisterService(): Boolean {
        if (!isInitialized.get()) {
            Logger.error("Service is not initialized")
            return false
        }

        // Only a confirmed registration can be unregistered, so a request that is still pending in
        // NsdManager is refused here.
        if (!isRegistered.get()) {
            Logger.info("Service is not registered")
            return false
        }

        try {
            // The return inside let exits unregisterService itself, so the lines after it run only
            // when no listener is stored; onServiceUnregistered clears the state later.
            registrationListener?.let { listener ->
                nsdManager?.unregisterService(listener)
                Logger.info("Unregistering service")
                return true
            }
            Logger.info("No registration listener found")
            return false
        } catch (e: IllegalArgumentException) {
            Logger.info("Service was not registered")
            return false
        } catch (e: Exception) {
            Logger.error("Error unregistering service: ${e.message}")
            return false
        }
    }

    /**
     * 获取当前已注册的服务信息
     */
    fun getRegisteredService(): ServiceInfo? {
        return currentServiceInfo
    }

    /**
     * 检查服务是否已注册
     */
    fun isServiceRegistered(): Boolean {
        return isRegistered.get()
    }

    /**
     * 销毁服务，释放资源
     */
    fun destroy() {
        Logger.info("Destroying MDNSRegisterService...")
        // Records whether an unregister request was accepted, which decides below whether the pool
        // is shut down.
        var unregisterPending = false
        if (isRegistered.get()) {
            unregisterPending = unregisterService()
        }
        // State is cleared at once, without waiting for onServiceUnregistered; that callback later
        // finds a listener that is no longer itself and leaves it alone.
        registrationListener = null
        nsdManager = null
        currentServiceInfo = null
        // With an unregister pending, the pool stays open for its callback; idle threads end on their own.
        if (!unregisterPending) {
            cachedThreadPool?.shutdown()
        }
        cachedThreadPool = null
        isInitialized.set(false)
        // Reset last, so isServiceRegistered reports false after destroy even if the unregister
        // callback has not arrived yet.
        isRegistered.set(false)
        Logger.info("MDNSRegisterService destroyed")
    }

    /**
     * Service lines appear only once onServiceRegistered has filled currentServiceInfo, e.g.
     * "Initialized: true", "Registered: true", "Service: printer", "Type: _http._tcp.", "Port:
     * 8080", each on its own line.
     */
    fun getStatus(): String {
        val sb = StringBuilder()
        sb.append("Initialized: ${isInitialized.get()}\n")
        sb.append("Registered: ${isRegistered.get()}\n")
        currentServiceInfo?.let {
            sb.append("Service: ${it.serviceName}\n")
            sb.append("Type: ${it.serviceType}\n")
            sb.append("Port: ${it.port}\n")
        }
        return sb.toString()
    }

    /**
     * Each TXT attribute value is decoded as UTF-8 into a TextRecord, hostAddresses stays an empty
     * list, and a missing type falls back to the one from the last registerService call.
     */
    private fun toServiceInfo(nsdInfo: NsdServiceInfo): ServiceInfo {
        val ipAddresses = mutableListOf<String>()
        val textRecords = mutableListOf<TextRecord>()
        nsdInfo.attributes.forEach { attr ->
            Logger.info("attributes: $attr")
            textRecords.add(TextRecord(attr.key, String(attr.value, Charsets.UTF_8)))
        }

        return ServiceInfo(
            serviceName = nsdInfo.serviceName,
            serviceType = nsdInfo.serviceType ?: serviceType,
            hostAddresses = ipAddresses,
            port = nsdInfo.port,
            textRecords = textRecords
        )
    }
}
