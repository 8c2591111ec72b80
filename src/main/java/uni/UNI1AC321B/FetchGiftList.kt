/*
 * Requests one page of the user's gift records from the cloud function and maps each raw row into
 * a GiftItem through giftStr and giftNum. It returns the items with the reported total and a flag
 * for further pages.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times

/** 我的礼物列表，分页依据 total / pageIndex / pageSize；total 缺失时按本页条数判断是否还有更多。 */
suspend fun fetchGiftList(pageIndex: Number, pageSize: Number): GiftListResult {
	// Non-positive arguments fall back to page 1 and 20 rows, and these normalized values also
	// drive the paging check below.
	val pi = if (pageIndex > 0) pageIndex else 1
	val ps = if (pageSize > 0) pageSize else 20
	val res = await(vkCallFunction(_uO(
		"url" to "client/device-gift/kh/getList",
		"data" to _uO(
			"pageIndex" to pi,
			"pageSize" to ps,
		),
	))) as UTSJSONObject
	// A response without rows yields an empty result with total 0 and no further pages.
	val rowsAny = res["rows"] ?: return GiftListResult(UTSArray<GiftItem>(), 0, false)
	val rows = rowsAny as UTSArray<*>
	val list = UTSArray<GiftItem>()
	var i: Number = 0
	while (i < rows.length) {
		val r = rows[i] as UTSJSONObject
		list.push(GiftItem(
			giftStr(r, "_id"),
			giftStr(r, "code"),
			giftStr(r, "mac"),
			giftStr(r, "title"),
			giftStr(r, "note"),
			giftNum(r, "ver"),
			giftNum(r, "file_count"),
			giftNum(r, "total_bytes"),
			giftNum(r, "state"),
			giftNum(r, "_add_time"),
			giftNum(r, "delivered_at"),
		))
		i = i + 1
	}
	val totalNum = giftNum(res, "total")
	// Example: page 2 of 20 with total 45 gives 45 > 40, so more; with no total and exactly 20
	// rows returned, a full page counts as more.
	val hasMore = if (totalNum > 0) (totalNum > (pi * ps)) else numberEquals(rows.length, ps)
	return GiftListResult(list, totalNum, hasMore)
}
