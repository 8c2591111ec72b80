/*
 * Requests one page of the current user's uploaded dial share entries and maps each returned row
 * with mapDialShareListItem. It resolves to an object holding rows, hasMore and total. Page
 * arguments are clamped before they are sent.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise

val fetchMyUploadedDialShareList = fun(pageIndex: Number, pageSize: Number): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend w@{
		// A zero or negative page index becomes 1 and a zero or negative size becomes 20, so the
		// server and the hasMore check below see the same values.
		val safePageIndex = if (pageIndex > 0) pageIndex else 1
		val safePageSize = if (pageSize > 0) pageSize else 20
		val result = await(vkCallFunction(_uO(
			"url" to "client/community/share/kh/getUploadedList",
			"data" to _uO("pageIndex" to safePageIndex, "pageSize" to safePageSize)
		))) as UTSJSONObject
		// A reply with no rows field resolves to an empty page with hasMore false and total 0.
		val rowsValue = result.get("rows")
			?: return@w _uO("rows" to UTSArray<DialShareListItem>(), "hasMore" to false, "total" to 0)
		val rowsRaw = rowsValue as UTSArray<Any?>
		val rows = UTSArray<DialShareListItem>()
		var rowIndex = 0
		while (rowIndex < rowsRaw.length) {
			rows.push(mapDialShareListItem(rowsRaw.get(rowIndex)))
			rowIndex++
		}
		// With a positive total, hasMore checks whether rows remain past this page. Total 45 with
		// page 2 of size 20 covers 40 rows, so the result is true. Page 3 covers 60 rows, so the
		// result is false.
		val total = getNumberValue__2(result, "total")
		// without a total, a full page is taken as a sign of more rows
		val hasMore = if (total > 0) (total > safePageIndex * safePageSize) else numberEquals(rowsRaw.length, safePageSize)
		return@w _uO("rows" to rows, "hasMore" to hasMore, "total" to total)
	})
}
