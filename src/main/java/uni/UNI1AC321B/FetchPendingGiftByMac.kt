/*
 * Looks up the gift waiting for one device MAC and returns it as a GiftPending. The MAC is
 * normalized first, and the request is sent with the silent option. A failed request, a reply that
 * cannot be read, or a reply with no data all resolve to emptyPending for that MAC instead of
 * rejecting the promise.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

val fetchPendingGift = fun(macRaw: String): UTSPromise<GiftPending> {
	return wrapUTSPromise(suspend w@{
		val mac = normalizeGiftMac__1(macRaw)
		// An empty normalized MAC skips the request, and the empty record carries an empty MAC.
		if (mac.length === 0) {
			return@w emptyPending("")
		}
		val data = _uO()
		data.set("mac", mac)
		val options = _uO()
		options.set("url", "client/device-gift/kh/pending")
		options.set("data", data)
		options.set("silent", true)
		val response: Any?;
		try {
			response = await(vkCallFunction(options))
		}
		catch (e: Throwable) {
			return@w emptyPending(mac)
		}
		try {
			// A failing cast here, or on data below, is caught and treated as no gift.
			val result = response as UTSJSONObject
			val dataObj = result.get("data") ?: return@w emptyPending(mac)
			return@w GiftPending(
				hasGift = pendingBool(dataObj as UTSJSONObject, "hasGift"),
				id = pendingStr(dataObj as UTSJSONObject, "id"),
				mac = pendingStr(dataObj as UTSJSONObject, "mac"),
				ver = pendingNum(dataObj as UTSJSONObject, "ver"),
				title = pendingStr(dataObj as UTSJSONObject, "title"),
				note = pendingStr(dataObj as UTSJSONObject, "note"),
				totalBytes = pendingNum(dataObj as UTSJSONObject, "totalBytes"),
				fileCount = pendingNum(dataObj as UTSJSONObject, "fileCount"),
				groupCount = pendingNum(dataObj as UTSJSONObject, "groupCount"),
				categoryText = pendingStr(dataObj as UTSJSONObject, "categoryText"),
				createdAt = pendingNum(dataObj as UTSJSONObject, "createdAt")
			)
		}
		catch (e: Throwable) {
			return@w emptyPending(mac)
		}
	})
}
