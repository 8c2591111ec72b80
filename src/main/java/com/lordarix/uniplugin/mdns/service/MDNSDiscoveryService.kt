/*
 * Wraps Android's NsdManager to browse the local network for DNS-SD services of one type and to
 * resolve each one to addresses, port and TXT attributes. A caller must call initialize first,
 * which creates a HandlerThread; startDiscovery and stopDiscovery only post their work to that
 * thread. Listener callbacks keep a name-keyed map of ServiceInfo snapshots, forward events to the
 * optional ServiceDiscoveryCallback and feed a name-keyed queue that resolves one service at a
 * time. Atomic flags record whether the service is initialized, whether discovery is active and
 * whether a resolve is in flight, and destroy resets them and ends the thread.
 */
package com.lordarix.uniplugin.mdns.service

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.lordarix.uniplugin.mdns.log.Logger
import com.lordarix.uniplugin.mdns.model.ServiceDiscoveryCallback
import com.lordarix.uniplugin.mdns.model.ServiceInfo
import com.lordarix.uniplugin.mdns.model.TextRecord
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MDNS 发现服务
 * 扫描局域网 mDNS 服务
 * 可自定义 serviceType 扫描特定的服务
 */
class MDNSDiscoveryService(private val context: Context) {
    companion object {
        private const val TAG = "MDNSDiscoveryService"
        /**
         * Name given to the HandlerThread that initialize creates.
         */
        private const val DISCOVERY_THREAD_NAME = "MDNSDiscoveryThread"
    }

    /**
     * Set by initialize and cleared by destroy; while it is null, starting discovery and resolving
     * do nothing.
     */
    private var nsdManager: NsdManager? = null
    /**
     * The listener of the current discovery run; stopDiscoveryInternal passes this same instance
     * to stopServiceDiscovery, so it must stay set until the stop is issued.
     */
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    /**
     * Holds the listener of the most recent resolve request and is replaced for each queued entry.
     */
    private var resolveListener: NsdManager.ResolveListener? = null
    private var discoveryHandler: Handler? = null
    private var discoveryThread: HandlerThread? = null
    /**
     * Replaced on each accepted startDiscovery call, and it also receives the resolve results.
     */
    private var discoveryCallback: ServiceDiscoveryCallback? = null

    // 状态标志
    private val isInitialized = AtomicBoolean(false)
    /**
     * Claimed by startDiscovery and cleared by onDiscoveryStopped, by either failure callback, or
     * when discoverServices throws.
     */
    private val isDiscovering = AtomicBoolean(false)

    // 存储已发现的服务信息
    private val discoveredServices = ConcurrentHashMap<String, ServiceInfo>()

    // 正在解析的队列
    private val resolveQueue = ConcurrentHashMap<String, NsdServiceInfo>()
    /**
     * True while a resolveService request is outstanding, so that only one resolve runs at a time.
     */
    private var isResolving = AtomicBoolean(false)

    /**
     * Any failure, such as a missing method or an exception from the call, and any result that is
     * not a list all yield an empty list.
     */
    private fun getHostAddressesByReflection(nsdInfo: NsdServiceInfo): List<InetAddress> {
        return try {
            val method = NsdServiceInfo::class.java.getMethod("getHostAddresses")
            method.invoke(nsdInfo) as? List<InetAddress> ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * TXT values are decoded as UTF-8 and a null value becomes an empty string; for example, an
     * attribute "path" holding the bytes of "/api" gives TextRecord("path", "/api").
     */
    private fun toServiceInfo(nsdInfo: NsdServiceInfo): ServiceInfo {
        val hostAddresses = mutableListOf<String>()
        // From API 34 the addresses come from getHostAddresses, looked up by reflection. Older
        // versions expand the single host field instead, and an unresolved host adds no address.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            getHostAddressesByReflection(nsdInfo).forEach {
                Logger.info("hostAddresses: ${it.hostAddress}")
                hostAddresses.add(it.hostAddress)
            }
        } else {
            val host = nsdInfo.host
            try {
                // The host's address string is looked up again, so a literal IP gives back just
                // that one address; if the lookup throws, the stack trace is printed and the
                // addresses already added stay.
                host?.hostAddress?.let { InetAddress.getAllByName(it) }?.forEach {
                    Logger.info("hostAddresses: ${it.hostAddress}")
                    hostAddresses.add(it.hostAddress)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val textRecords = mutableListOf<TextRecord>()
        nsdInfo.attributes.forEach {
            Logger.info("attributes: $it")
            textRecords.add(TextRecord(it.key, it.value?.let { v -> String(v, Charsets.UTF_8) } ?: ""))
        }

        // # serviceName: 显示名
        // # serviceType: 服务类型
        // # hostAddresses: List<ip 地址>
        // # port: 服务端口
        // # attributes: 服务附加属性信息
        return ServiceInfo(
            serviceName = nsdInfo.serviceName,
            serviceType = nsdInfo.serviceType,
            hostAddresses = hostAddresses,
            port = nsdInfo.port,
            textRecords = textRecords
        )
    }

    /**
     * 初始化服务
     */
    fun initialize(): Boolean {
        // A repeated call returns true without creating a second thread.
        if (isInitialized.get()) {
            Logger.info("Service is already initialized")
            return true
        }

        try {
            // 初始化 NsdManager
            nsdManager = context.getSystemService(Context.NSD_SERVICE) as? NsdManager
            if (nsdManager == null) {
                Logger.error("Failed to get NsdManager")
                return false
            }

            // 初始化发现线程
            discoveryThread = HandlerThread(DISCOVERY_THREAD_NAME).apply {
                start()
            }
            // Tasks posted to this handler run one after another on the discovery thread.
            discoveryHandler = Handler(discoveryThread!!.looper)

            isInitialized.set(true)
            Logger.info("MDNSDiscoveryService initialized successfully")
            return true
        } catch (e: Exception) {
            // The isInitialized flag stays false here, so a later call tries again from the start.
            Logger.error("Error initializing MDNSDiscoveryService: ${e.message}")
            return false
        }
    }

    /**
     * 开始扫描指定类型的服务
     * @param serviceType 服务类型，如 "_http._tcp."
     */
    fun startDiscovery(serviceType: String = "_http._tcp.", callback: ServiceDiscoveryCallback? = null): Boolean {
        if (!isInitialized.get()) {
            Logger.error("Service is not initialized")
            return false
        }

        // isDiscovering is claimed here, so a second call before the posted task runs is refused.
        if (!isDiscovering.compareAndSet(false, true)) {
            Logger.info("Discovery is already in progress")
            return false
        }

        // The callback is stored before the task is posted, so every event of this run reaches it;
        // with a null callback, events are only logged and the map is still updated.
        discoveryCallback = callback

        discoveryHandler?.post {
            startDiscoveryInternal(serviceType)
        }

        return true
    }

    /**
     * Runs on the discovery thread.
     */
    private fun startDiscoveryInternal(serviceType: String) {
        // 确保之前的发现已停止
        stopDiscoveryInternal()

        // 清空发现列表
        discoveredServices.clear()

        // stopDiscoveryInternal leaves the flag untouched, so setting it here keeps it true for
        // the new run.
        isDiscovering.set(true)

        // 设置发现监听器
        discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String) {
                Logger.info("Discovery started for service type: $regType")
                discoveryCallback?.onDiscoveryStarted()
            }

            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                Logger.info("Service found: ${serviceInfo.serviceName}, type: ${serviceInfo.serviceType}")
                val info = toServiceInfo(serviceInfo)
                // Stores the unresolved snapshot; onServiceResolved later replaces it with the
                // resolved one under the same name.
                discoveredServices[serviceInfo.serviceName] = info
                discoveryCallback?.onServiceFound(info)
                scheduleServiceResolve(serviceInfo)
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo) {
                Logger.info("Service lost: ${serviceInfo.serviceName}")
                val info = toServiceInfo(serviceInfo)
                // The lost service's snapshot is still built so that the callback receives its
                // name and type.
                discoveredServices.remove(serviceInfo.serviceName)
                discoveryCallback?.onServiceLost(info)
            }

            override fun onDiscoveryStopped(serviceType: String) {
                Logger.info("Discovery stopped: $serviceType")
                isDiscovering.set(false)
                discoveryCallback?.onDiscoveryStopped()
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Logger.error("Discovery failed to start: $serviceType, error: $errorCode")
                isDiscovering.set(false)
                // A failed start also drops any pending resolves, and no onDiscoveryStarted
                // follows.
                cleanupDiscoveryResources()
                discoveryCallback?.onDiscoveryFailed(errorCode)
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                Logger.error("Discovery failed to stop: $serviceType, error: $errorCode")
                // A failed stop drops the listeners and pending resolves and clears isDiscovering.
                isDiscovering.set(false)
                cleanupDiscoveryResources()
            }
        }

        // 开始发现
        try {
            // discoveryListener was assigned just above, so the !! cannot fail at this point.
            nsdManager?.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener!!)
            Logger.info("Started discovery for service type: $serviceType")
        } catch (e: IllegalArgumentException) {
            // Both catch branches report error code 0 to the callback.
            Logger.error("Invalid service type: $serviceType")
            isDiscovering.set(false)
            discoveryCallback?.onDiscoveryFailed(0)
        } catch (e: Exception) {
            Logger.error("Error starting discovery: ${e.message}")
            isDiscovering.set(false)
            discoveryCallback?.onDiscoveryFailed(0)
        }
    }

    /**
     * 停止扫描
     */
    fun stopDiscovery(): Boolean {
        if (!isInitialized.get()) {
            Logger.error("Service is not initialized")
            return false
        }

        // Returns false when no run is active; otherwise the stop happens later on the discovery
        // thread, and isDiscovering clears only when the listener reports back.
        if (!isDiscovering.get()) {
            Logger.info("Discovery is not in progress")
            return false
        }

        discoveryHandler?.post {
            stopDiscoveryInternal()
        }

        return true
    }

    private fun stopDiscoveryInternal() {
        // Acts only while the flag is set and never clears the flag itself, since the listener's
        // stop callbacks do that.
        if (isDiscovering.get()) {
            try {
                discoveryListener?.let {
                    nsdManager?.stopServiceDiscovery(it)
                    Logger.info("Stopping discovery")
                }
            } catch (e: IllegalArgumentException) {
                // Discovery was not started
                Logger.info("Discovery was not started: ${e.message}")
            } catch (e: Exception) {
                Logger.error("Error stopping discovery: ${e.message}")
            }
            // Cleanup runs even when stopServiceDiscovery threw.
            cleanupDiscoveryResources()
        }
    }

    /**
     * Leaves discoveredServices and isDiscovering unchanged.
     */
    private fun cleanupDiscoveryResources() {
        discoveryListener = null
        resolveListener = null
        resolveQueue.clear()
        isResolving.set(false)
    }

    /**
     * 调度服务解析
     */
    private fun scheduleServiceResolve(serviceInfo: NsdServiceInfo) {
        // Rescheduling a name that is already queued replaces its entry. For example, if B is
        // found while A is resolving, the queue becomes {B}, isResolving stays true, and A's
        // completion starts B.
        resolveQueue[serviceInfo.serviceName] = serviceInfo
        if (!isResolving.getAndSet(true)) {
            processNextResolve()
        }
    }

    /**
     * 处理下一个解析请求
     */
    private fun processNextResolve() {
        if (resolveQueue.isEmpty()) {
            isResolving.set(false)
            return
        }

        // ConcurrentHashMap keeps no insertion order, so the first entry is whichever one
        // iteration yields, not necessarily the oldest.
        val entry = resolveQueue.entries.firstOrNull()
        if (entry != null) {
            val (serviceName, serviceInfo) = entry
            resolveQueue.remove(serviceName)
            isResolving.set(true)

            // Each completion clears isResolving and then recurses, so the chain keeps going until
            // the queue is empty.
            resolveListener = object : NsdManager.ResolveListener {
                override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                    Logger.error("Resolve failed: ${serviceInfo.serviceName}, error: $errorCode")
                    val serviceInfo = toServiceInfo(serviceInfo)
                    discoveryCallback?.onResolveFailed(serviceInfo, errorCode)
                    isResolving.set(false)
                    processNextResolve()
                }

                override fun onServiceResolved(resolvedInfo: NsdServiceInfo) {
                    Logger.info("Service resolved: ${resolvedInfo.serviceName}")
                    Logger.info("Host: ${resolvedInfo.host?.hostAddress}, Port: ${resolvedInfo.port}")

                    // 更新已发现的服务信息
                    val serviceInfo = toServiceInfo(resolvedInfo)
                    // A resolved entry is stored under the name the resolver returns.
                    discoveredServices[serviceInfo.serviceName] = serviceInfo

                    discoveryCallback?.onResolveSuccess(serviceInfo)
                    isResolving.set(false)
                    processNextResolve()
                }
            }

            try {
                val manager = nsdManager
                if (manager != null) {
                    manager.resolveService(serviceInfo, resolveListener!!)
                } else {
                    // With no manager the chain stops, and the remaining queue entries stay in
                    // place.
                    isResolving.set(false)
                }
            } catch (e: Exception) {
                // When resolveService throws at once, the chain moves on to the next entry.
                Logger.error("Error resolving service: ${e.message}")
                isResolving.set(false)
                processNextResolve()
            }
        } else {
            isResolving.set(false)
        }
    }

    /**
     * 手动解析服务
     */
    fun resolveService(serviceName: String) {
        // Unknown names are ignored, and the request carries only the stored name and type.
        discoveredServices[serviceName]?.let {
            val nsdServiceInfo = NsdServiceInfo().apply {
                this.serviceName = it.serviceName
                this.serviceType = it.serviceType
            }
            scheduleServiceResolve(nsdServiceInfo)
        }
    }

    /**
     * 获取已发现的服务列表
     */
    fun getDiscoveredServices(): List<ServiceInfo> {
        // Returns a copy, so later changes to the map do not show up in the list.
        return discoveredServices.values.toList()
    }

    /**
     * 获取指定服务信息
     */
    fun getServiceInfo(serviceName: String): ServiceInfo? {
        return discoveredServices[serviceName]
    }

    /**
     * 检查是否正在发现服务
     */
    fun isDiscovering(): Boolean = isDiscovering.get()

    /**
     * 销毁服务
     */
    fun destroy() {
        // Unlike stopDiscovery, this stops on the caller's thread instead of posting to the
        // handler.
        Logger.info("Destroying MDNSDiscoveryService...")

        // 停止发现
        stopDiscoveryInternal()

        // 清理资源
        discoveryThread?.quitSafely()
        // quitSafely lets the tasks already due in the queue run before the looper ends.
        discoveryThread = null
        discoveryHandler = null

        cleanupDiscoveryResources()
        discoveredServices.clear()

        nsdManager = null
        // With the flag cleared, initialize can set the service up again.
        isInitialized.set(false)
        Logger.info("MDNSDiscoveryService destroyed")
    }

    /**
     * 获取服务状态
     */
    fun getStatus(): String {
        // Gives one "Label: value" line for each flag and count, and each line ends with a
        // newline.
        return buildString {
            append("Initialized: ${isInitialized.get()}\n")
            append("Discovering: ${isDiscovering.get()}\n")
            append("Discovered Services: ${discoveredServices.size}\n")
            append("Resolve Queue: ${resolveQueue.size}\n")
            append("Is Resolving: ${isResolving.get()}\n")
        }
    }
}
