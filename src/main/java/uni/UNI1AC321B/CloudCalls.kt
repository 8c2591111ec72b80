package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.unicloud.uniCloud
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** The reply code of a request without a valid login. */
const val NOT_LOGGED_IN_CODE = 401

/**
 * Calls one action (`url`) of the `router` cloud function with `data` and the stored token.
 * Resolves with the reply when its `code` is 0. Otherwise rejects with a UTSError carrying the
 * reply's `code` and `msg`, after showing `msg` as a toast unless `silent` is true; a 401 also
 * clears the stored login, so the callers' isLoggedIn() checks see it.
 */
fun vkCallFunction(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        val silent = options["silent"] == true
        val res = try {
            callRouterRequest(options["url"] as? String ?: "", getToken(), options["data"] as? UTSJSONObject ?: _uO())
        } catch (e: Throwable) {
            if (!silent) showToast(ShowToastOptions(title = e.message ?: "请求失败", icon = "none"))
            throw e
        }
        val code = res["code"]
        if (code == null || numberEquals(code, 0)) {
            return@w res
        }
        if (numberEquals(code, NOT_LOGGED_IN_CODE)) {
            clearLogin()
        }
        val msg = res["msg"] as? String ?: ""
        if (!silent) showToast(ShowToastOptions(title = if (msg.length > 0) msg else "请求失败", icon = "none"))
        throw UTSError(msg).also { it.code = code as? Number ?: -1 }
    })
}

/** Runs the cloud function [name] with [params]; resolves with its whole reply as T, whatever its code. */
inline fun <reified T> callFunction(name: String, params: Any?): UTSPromise<T> {
    val type = object : TypeToken<T>() {}.type
    return wrapUTSPromise(suspend {
        val res = await(uniCloud.callFunction(UniCloudCallFunctionOptions(name = name, data = params)))
        JSON.convert<T>(res.result, type) as T
    })
}

/** The same as [callFunction], awaited. */
suspend inline fun <reified T> callUniCloud(name: String, params: Any?): T = await(callFunction<T>(name, params))

/** Upload options (`uploadFileOptions` {url, name, formData}) and the `fileID`/`fileURL` that [cloudPath] will have. */
fun requestExtStorageUpload(cloudPath: String): UTSPromise<UTSJSONObject> =
    vkCallFunction(_uO("url" to "user/pub/getUploadFileOptionsForExtStorage", "data" to _uO("cloudPath" to cloudPath)))
