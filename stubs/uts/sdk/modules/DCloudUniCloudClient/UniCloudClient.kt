// Stands in for the uniCloud client's types: call options and result, cloud objects and their
// callers, and the service-space config base class (its space list is the local backend replacement).
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.unicloud.uniCloud
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import java.lang.reflect.Type

open class UniCloudCallFunctionOptions(open var name: String, open var data: Any? = null)

open class UniCloudCallFunctionResult(open var result: UTSJSONObject, open var requestId: String? = null)

/** A cloud object by name: a method call is the cloud function [name] with `{method, params}`. */
open class InternalUniCloudCloudObject(val name: String) {
    fun callMethod0(method: String, args: UTSArray<Any?>): UTSPromise<UTSJSONObject> = _callMethod(method, args, UTSJSONObject::class.java)

    /** Resolves with the reply as [type]; a non-zero `code` rejects with its `msg`. */
    fun <T> _callMethod(method: String, args: UTSArray<Any?>, type: Type): UTSPromise<T> =
        uniCloud.callFunction(UniCloudCallFunctionOptions(name, _uO("method" to method, "params" to args))).then { res ->
            val code = res.result["code"] as? Number
            if (code != null && code.toDouble() != 0.0) throw UTSError(res.result["msg"]).also { it.code = code }
            @Suppress("UNCHECKED_CAST")
            JSON.convert<T>(res.result, type) as T
        }
}

open class InternalUniCloudCloudObjectCaller(val _obj: InternalUniCloudCloudObject) {
    fun _getArgs(vararg args: Any?): UTSArray<Any?> = UTSArray(args.toList())
}

/** The service-space config. The app's space list stays hidden: its decoder gives an empty list (nothing reads it; the
 *  uniCloud client runs on the in-process backend stand-in). */
open class InternalUniCloudConfig {
    open var isDev: Boolean = false
    open var spaceList: String = "[]"
    open var debuggerInfo: String? = null
    open var secureNetworkEnable: Boolean = false
    open var secureNetworkConfig: String? = "[]"

    fun __decodeUniCloudSpaceList(): String = "[]"
}
