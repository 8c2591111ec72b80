/*
 * Forwards calls from the client to five remote methods of a cloud object. Each method passes its
 * variadic arguments through _getArgs to the wrapped _obj and returns a promise. The plain variant
 * uses callMethod0 and resolves to a UTSJSONObject. The numbered inline variant resolves to a type
 * T chosen by the caller. The class declares no fields, and the calls need no particular order.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObject
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObjectCaller

open class GenCloudObjDevice : InternalUniCloudCloudObjectCaller {
    constructor(obj: InternalUniCloudCloudObject) : super(obj)
    open fun stockIn(vararg do_not_transform_spread: Any): UTSPromise<UTSJSONObject> {
        val _args = _getArgs(*do_not_transform_spread)
        // The remote name is the fixed string "stockIn". The result stays untyped JSON, left for
        // the caller to read.
        return this._obj.callMethod0("stockIn", _args)
    }
    /**
     * The function has to be inline with a reified T, because the anonymous TypeToken subclass
     * below must capture the concrete T.
     */
    inline fun <reified T> stockIn1(vararg do_not_transform_spread: Any): UTSPromise<T> {
        val _args = _getArgs(*do_not_transform_spread)
        // The anonymous subclass keeps the full generic type, such as a List of some element type,
        // so the result can be converted into T.
        return this._obj._callMethod("stockIn", _args, object: TypeToken<T>(){}.type)
    }
    open fun getConfig(vararg do_not_transform_spread: Any): UTSPromise<UTSJSONObject> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj.callMethod0("getConfig", _args)
    }
    inline fun <reified T> getConfig1(vararg do_not_transform_spread: Any): UTSPromise<T> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj._callMethod("getConfig", _args, object: TypeToken<T>(){}.type)
    }
    open fun giftPending(vararg do_not_transform_spread: Any): UTSPromise<UTSJSONObject> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj.callMethod0("giftPending", _args)
    }
    inline fun <reified T> giftPending1(vararg do_not_transform_spread: Any): UTSPromise<T> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj._callMethod("giftPending", _args, object: TypeToken<T>(){}.type)
    }
    open fun giftClaim(vararg do_not_transform_spread: Any): UTSPromise<UTSJSONObject> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj.callMethod0("giftClaim", _args)
    }
    inline fun <reified T> giftClaim1(vararg do_not_transform_spread: Any): UTSPromise<T> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj._callMethod("giftClaim", _args, object: TypeToken<T>(){}.type)
    }
    open fun giftDelivered(vararg do_not_transform_spread: Any): UTSPromise<UTSJSONObject> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj.callMethod0("giftDelivered", _args)
    }
    inline fun <reified T> giftDelivered1(vararg do_not_transform_spread: Any): UTSPromise<T> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj._callMethod("giftDelivered", _args, object: TypeToken<T>(){}.type)
    }
}
