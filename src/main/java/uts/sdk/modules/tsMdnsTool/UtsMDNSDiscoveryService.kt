/*
 * Wraps an mDNS discovery service built on the app context and turns its callbacks into the
 * caller's option callbacks. startDiscovery checks the service type, then passes three lambdas:
 * found and lost services are converted by parseServiceInfo into UtsServiceInfo, and the status
 * lambda calls success or fail and then complete. stopDiscovery follows the same
 * success-or-fail-then-complete pattern, and isDiscovering asks the wrapper directly.
 */
package uts.sdk.modules.tsMdnsTool

import com.lordarix.uniplugin.mdns.model.ServiceInfo
import com.lordarix.uniplugin.mdns.wrapper.MDNSDiscoveryServiceWrapper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts._uO

/**
 * MDNS 服务发现封装类
 */
open class UtsMDNSDiscoveryService {
	constructor() {  
		// The !! makes construction throw NullPointerException when no app context is available.
		var appContext = UTSAndroid.getAppContext()!!
        discoveryServiceWrapper = MDNSDiscoveryServiceWrapper(appContext)
	}

	private var discoveryServiceWrapper: MDNSDiscoveryServiceWrapper
	
	private fun parseServiceInfo(serviceInfo: ServiceInfo): UtsServiceInfo {
		// A null address list or null text records become empty arrays, so these fields are never
		// null in the result.
		val hostAddresses = serviceInfo.hostAddresses?.let { UTSArray.fromNative(it) }?:UTSArray<String>()
		val textRecords = UTSArray<UtsTextRecord>()
		serviceInfo.textRecords?.let {
			for (textRecord in resolveUTSValueIterator(it)) {
                textRecords.push(UtsTextRecord(textRecord.key, textRecord.value))
			}
		}
		
		// The first two arguments are fixed values, an empty string and "local.", and the rest are
		// copied from the native ServiceInfo.
		return UtsServiceInfo("","local.",
			serviceInfo.serviceName,
			serviceInfo.serviceType,
			hostAddresses,
			serviceInfo.port,
			textRecords
		)
	}
	
    /**
     * 开始服务发现
     */
	open fun startDiscovery(options: UtsMdnsStartDiscoveryOptions){
        // Only an empty serviceType is rejected; fail and then complete are called and the wrapper
        // is never reached.
        if (options.serviceType == "") {
            options.fail?.invoke(UtsErrorMessage(RESULT_CODE_FAIL, "服务参数错误"))
			options.complete?.invoke(_uO())
			return
        }

        discoveryServiceWrapper.startDiscovery(options.serviceType, { serviceInfo ->
            options.serviceFoundCallback?.invoke(parseServiceInfo(serviceInfo))
        }, { serviceInfo ->
            options.serviceLostCallback?.invoke(parseServiceInfo(serviceInfo))
        }, { retCode, message ->
            if (retCode == 0) {
                // A return code of 0 means success; any other code goes to fail with the wrapper's
                // message, and complete runs in both cases.
                options.success?.invoke(UtsMdnsStartDiscoveryResult(true))
            } else {
                options.fail?.invoke(UtsErrorMessage(UTSNumber.from(retCode), message))
            }
            options.complete?.invoke(_uO())
        })
	}
	
    /**
     * 停止mdns服务发现
     */
	open fun stopDiscovery(options: UtsMdnsStopDiscoveryOptions) {
		discoveryServiceWrapper.stopDiscovery { retCode, message ->
			if (retCode == 0) {
                options.success?.invoke(UtsMdnsStopDiscoveryResult(true))
            } else {
                options.fail?.invoke(UtsErrorMessage(UTSNumber.from(retCode), message))
            }
            options.complete?.invoke(_uO())
		}
	}
	
	open fun isDiscovering(): Boolean {
		return discoveryServiceWrapper.isDiscovering()
	}
}
