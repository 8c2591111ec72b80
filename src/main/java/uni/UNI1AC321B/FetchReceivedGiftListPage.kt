package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

/**
 * Requests one page of gifts received by any of the given MACs and maps each row into a
 * ReceivedGiftItem. An empty MAC list returns an empty result with hasMore false and sends no
 * request. Unlike the share list, hasMore comes straight from the server's flag rather than being
 * computed.
 */
val fetchReceivedGiftList = fun(macs: UTSArray<String>, pageIndex: Number, pageSize: Number): UTSPromise<ReceivedGiftResult> {
	return wrapUTSPromise(suspend w@{
		val rows = UTSArray<ReceivedGiftItem>()
		if (numberEquals(macs.length, 0)) {
			return@w ReceivedGiftResult(rows, false)
		}
		val data = _uO()
		data.set("macs", macs)
		// Non-positive paging values fall back to page 1 and a size of 20.
		data.set("pageIndex", if (pageIndex > 0) pageIndex else 1)
		data.set("pageSize", if (pageSize > 0) pageSize else 20)
		val result = await(vkCallFunction(_uO(
			"url" to "client/device-gift/kh/receivedList",
			"data" to data
		))) as UTSJSONObject
		// A reply without rows is treated as an empty last page.
		val tmp = result.get("rows")
		if (tmp == null) {
			return@w ReceivedGiftResult(rows, false)
		}
		val list = tmp as UTSArray<Any?>
		var i = 0
		while (i < list.length) {
			// Each row is cast to an object. This loop has no catch, so a row that is not an
			// object rejects the whole promise.
			val one = list.get(i) as UTSJSONObject
			rows.push(
				ReceivedGiftItem(
					id = giftStr(one, "_id"),
					mac = giftStr(one, "mac"),
					title = giftStr(one, "title"),
					note = giftStr(one, "note"),
					ver = giftNum(one, "ver"),
					fileCount = giftNum(one, "file_count"),
					totalBytes = giftNum(one, "total_bytes"),
					state = giftNum(one, "state"),
					groupCount = giftNum(one, "group_count"),
					categoryText = giftStr(one, "category_text"),
					createdAt = giftNum(one, "_add_time"),
					deliveredAt = giftNum(one, "delivered_at")
				)
			)
			i += 1
		}
		return@w ReceivedGiftResult(rows, giftBool(result, "hasMore"))
	})
}
