/*
 * Loads one page of the user's ringtone cards from URL_GET_MINE, converting each raw row with
 * toMyRingtoneCard, and returns them with the total and a more-pages flag.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.times

/** 我的铃声播放卡列表（支持 pageIndex/pageSize）。 */
suspend fun fetchMyRingtoneCards(pageIndex: Number, pageSize: Number): MyRingtonePage {
	// Non-positive arguments fall back to page 1 and LIST_PAGE_SIZE.
	val idx = if (pageIndex > 0) pageIndex else 1
	val size = if (pageSize > 0) pageSize else LIST_PAGE_SIZE
	val res = await(vkCallFunction(_uO(
		"url" to URL_GET_MINE,
		"data" to _uO(
			"pageIndex" to idx,
			"pageSize" to size,
		),
	))) as UTSJSONObject
	val rowsAny = res["rows"] ?: return MyRingtonePage(UTSArray<UTSJSONObject>(), 0, false)
	val rows = rowsAny as UTSArray<*>
	val list = UTSArray<UTSJSONObject>()
	var i: Number = 0
	while (i < rows.length) {
		list.push(toMyRingtoneCard(rows[i]))
		i = i + 1
	}
	val total = getNumber(res, "total")
	// Unlike the gift list, a zero total means no further pages; e.g. page 3 of size 10 with total
	// 25 gives 25 > 30, false.
	val hasMore = total > (idx * size)
	return MyRingtonePage(list, total, hasMore)
}
