/*
 * Requests one page of community shares from the cloud endpoint, maps each returned row to a list
 * item and updates the shared share-list cache. A page index or size that is not positive falls
 * back to 1 or 20, and empty filters or a negative type are left out of the request. The reported
 * total, compared with the rows covered so far, decides whether more pages follow.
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

internal suspend fun fetchDialShareList(
	pageIndex: Number,
	pageSize: Number,
	type: Number,
	topic: String,
	keyword: String,
	sort: String
): DialShareListResult {
	val safePage: Number = if (pageIndex > 0) pageIndex else 1;
	val safeSize: Number = if (pageSize > 0) pageSize else 20;

	val data: UTSJSONObject = _uO();
	data.set("pageIndex", safePage);
	data.set("pageSize", safeSize);
	if (type >= 0) {
		data.set("type", type);
	}
	val topicTrim: String = topic.trim();
	if (topicTrim.length > 0) {
		data.set("topic", topicTrim);
	}
	val keywordTrim: String = keyword.trim();
	if (keywordTrim.length > 0) {
		data.set("keyword", keywordTrim);
	}
	val sortTrim: String = sort.trim();
	if (sortTrim.length > 0) {
		data.set("sort", sortTrim);
	}
	applyAppVersionToRequestData(data);

	val resp = vkCallFunction(_uO(
		"url" to "client/community/share/pub/getList",
		"data" to data
	)).await() as UTSJSONObject;

	val rows = resp.get("rows");
	// A response without rows clears the cache instead of merging, and reports no more pages and a
	// total of 0.
	if (rows == null) {
		replaceShareListCache(UTSArray<DialShareListItem>());
		return DialShareListResult(UTSArray<DialShareListItem>(), false, 0);
	}
	val rawRows = rows as UTSArray<Any?>;
	val pageItems: UTSArray<DialShareListItem> = UTSArray<DialShareListItem>();
	var ri: Number = 0;
	while (ri < rawRows.length) {
		pageItems.push(mapDialShareListItem(rawRows.get(ri)));
		ri = ri + 1;
	}

	var total: Number = getNumberValue__2(resp, "total");
	var hasMore: Boolean = false;
	if (total > 0) {
		// Total 45 with page 2 of size 20 gives 45 > 40, so more remain; page 3 gives 45 > 60, so
		// none do.
		hasMore = total > safePage * safeSize;
	} else {
		// Without a total, a full page means more rows may follow
		hasMore = numberEquals(rawRows.length, safeSize);
	}

	// Only a response that has rows reaches this merge.
	mergeShareListCache(pageItems);
	return DialShareListResult(pageItems, hasMore, total);
}
