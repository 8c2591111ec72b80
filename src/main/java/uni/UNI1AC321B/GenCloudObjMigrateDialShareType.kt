/*
 * Forwards calls to a cloud object's single remote method, "main". The main variant resolves to a
 * UTSJSONObject, while main1 resolves to a type T supplied by the caller through a TypeToken.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObject
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObjectCaller

open class GenCloudObjMigrateDialShareType : InternalUniCloudCloudObjectCaller {
    constructor(obj: InternalUniCloudCloudObject) : super(obj)
    open fun main(vararg do_not_transform_spread: Any): UTSPromise<UTSJSONObject> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj.callMethod0("main", _args)
    }
    inline fun <reified T> main1(vararg do_not_transform_spread: Any): UTSPromise<T> {
        val _args = _getArgs(*do_not_transform_spread)
        return this._obj._callMethod("main", _args, object: TypeToken<T>(){}.type)
    }
}
