/*
 * Probes whether a stored device answers over the LAN by sending a GET to its display endpoint
 * with a 3000 ms timeout. The callback-style request is wrapped in a promise, so
 * checkDeviceLanOnline can await a plain boolean. A successful response also marks the device as
 * communicated.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal suspend fun checkDeviceLanOnline(device: StoredDeviceContext): Boolean {
	val baseUrl = buildDeviceLanBaseUrl(device);
	// An empty base URL means no LAN address is known, so no request is sent.
	if (baseUrl.length == 0) {
		console.log("[device-lan-http] probe lan skipped: empty base url");
		return false;
	}
	val url = "" + baseUrl + "/api/v1/display";
	console.log("[device-lan-http] probe lan begin", url);
	try {
		val r = UTSPromise<Boolean> { now_resolve, now_reject ->
			probeLanRequest(url, 3000, device, now_resolve, now_reject);
		};
		return await(r) as Boolean;
	} catch (e: Throwable) {
		console.log("[device-lan-http] probe lan exception", stringifyLogValue(e));
		return false;
	}
}

private fun probeLanRequest(url: String, timeout: Number, context: StoredDeviceContext, resolve: (Boolean) -> Unit, reject: ((Any?) -> Unit)) {
	val options = RequestOptions<Any>(
		url = url,
		method = "GET",
		timeout = timeout,
		success = fun(res: RequestSuccess<*>){
			console.log("[device-lan-http] probe lan response", JSON.stringify(_uO("statusCode" to res.statusCode)));
			markDeviceCommunicated(context.id);
			resolve(true);
		},
		fail = fun(err: RequestFail){
			console.log("[device-lan-http] probe lan fail", stringifyLogValue(err));
			// Failures resolve with false rather than rejecting, so the awaiting caller simply
			// reports offline.
			resolve(false);
		}
	);
	NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, ProbeLanRequestTypeToken().type, ProbeLanRawTypeToken().rawType.name));
}
