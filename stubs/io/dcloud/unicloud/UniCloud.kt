// Stands in for the uniCloud client: runs cloud functions on the backend replacement
// (stubs.backend.Router) in this process, sending the stored uni-id token as a client would.
package io.dcloud.unicloud

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import stubs.backend.Backend
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionResult

object uniCloud {
    /** Storage key under which the login keeps the uni-id token (the client sends it with each call). */
    const val TOKEN_KEY = "uni_id_token"

    /** Resolves with the function's reply, whatever its `code`; a failure to run it rejects. */
    fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult> = UTSPromise { resolve, _ ->
        val params = JsonParser.parseString(JSON.stringify(options.data ?: UTSJSONObject())) as? JsonObject ?: JsonObject()
        val reply = Backend.router.callFunction(options.name, params, getStorageSync(TOKEN_KEY) as? String)
        resolve(UniCloudCallFunctionResult(JSON.parse(reply.toString()) as UTSJSONObject, "local-" + System.nanoTime()))
    }

    fun callFunction0(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult> = callFunction(options)
}
