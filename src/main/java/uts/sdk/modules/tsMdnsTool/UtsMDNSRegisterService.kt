/*
 * Registers and unregisters an mDNS service through a wrapper built on the app context, reporting
 * each outcome to the caller's success or fail callback followed by complete. register validates
 * name, type and port, copies the text records into native TextRecord objects and hands them to
 * the wrapper; unregister and isServiceRegistered go straight to the wrapper.
 */
package uts.sdk.modules.tsMdnsTool

import com.lordarix.uniplugin.mdns.model.TextRecord
import com.lordarix.uniplugin.mdns.wrapper.MDNSRegisterServiceWrapper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.compareTo
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts._uO

/**
 * MDNS注册服务封装类
 */
open class UtsMDNSRegisterService {
	
	
	private var registerServiceWrapper: MDNSRegisterServiceWrapper
	
	constructor() {
		var appContext = UTSAndroid.getAppContext()!!
		registerServiceWrapper = MDNSRegisterServiceWrapper(appContext);
	}
	
	/**
	 * 注册mdns服务
	 */
	open fun register(options: UtsMdnsRegisterServiceOptions) {
		// An empty name or type, or a port of zero or less, fails with RESULT_CODE_FAIL before the
		// wrapper is called; complete still runs.
		if (options.serviceName == "" || options.serviceType == "" || (options.servicePort) <= 0) {
			options.fail?.invoke(UtsErrorMessage(RESULT_CODE_FAIL, "服务参数错误"))
			options.complete?.invoke(_uO())
			return;
		}
		
        val textRecordList = java.util.ArrayList<TextRecord>()
		options.textRecords?.let {
			for (item in resolveUTSValueIterator(it)) {
                // An item that is not a UtsTextRecord makes this cast throw ClassCastException.
                val textRecord = item as UtsTextRecord
                textRecordList.add(TextRecord(textRecord.key, textRecord.value))
			}
		}
        // The port is converted with toInt, so a fractional value such as 80.5 becomes 80.
        registerServiceWrapper.registerService(options.serviceName, options.serviceType, options.servicePort.toInt(), textRecordList, { retCode, message ->
            if (retCode == 0) {
                options.success?.invoke(UtsMdnsRegisterServiceResult(true))
            } else {
                options.fail?.invoke(UtsErrorMessage(UTSNumber.from(retCode), message))
            }
            options.complete?.invoke(_uO())
        })
	}
	
    /**
     * 反注册
     */
	open fun unregister(options: UtsMdnsUnregisterServiceOptions) {
		registerServiceWrapper.unregisterService { retCode, message ->
            if (retCode == 0) {
                options.success?.invoke(UtsMdnsUnregisterServiceResult(true))
            } else {
                options.fail?.invoke(UtsErrorMessage(UTSNumber.from(retCode), message))
            }
            options.complete?.invoke(_uO())
        }
	}
	
    /**
     * 是否已经注册mdns服务
     */
	open fun isServiceRegistered(): Boolean {
		return registerServiceWrapper.isServiceRegistered()
	}
	
}
