/*
 * Builds a paged request for shared ringtones, adding the topic, keyword, sort and uid filters
 * only when they are non-empty, then sends it through vkCallFunction. Each returned row is
 * converted with mapRingtoneShareItem. The function also works out whether another page likely
 * exists, using the reported total when there is one.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

suspend fun fetchRingtoneListBody(
    pageIndex: Number,
    pageSize: Number,
    topic: String,
    keyword: String,
    sort: String,
): RingtoneListResult {
    // Non-positive inputs fall back to page 1 and LIST_PAGE_SIZE__1. These normalized values, not
    // the raw arguments, are sent and also drive hasMore.
    val safeIndex = if (pageIndex > 0) pageIndex else 1;
    val safeSize = if (pageSize > 0) pageSize else LIST_PAGE_SIZE__1;
    val data = _uO("pageIndex" to safeIndex, "pageSize" to safeSize);
    // Trimming drops whitespace-only topics and keywords from the request. Sort is not trimmed and
    // is sent whenever it is non-empty.
    val topicValue = topic.trim();
    if (topicValue.length > 0) {
        data["topic"] = topicValue;
    }
    val keywordValue = keyword.trim();
    if (keywordValue.length > 0) {
        data["keyword"] = keywordValue;
    }
    if (sort.length > 0) {
        data["sort"] = sort;
    }
    val uid = resolveUid();
    if (uid.length > 0) {
        data["uid"] = uid;
    }
    applyAppVersionToRequestData(data);
    val res = await(
        vkCallFunction(_uO(
            "url" to "client/ringtone/share/pub/getList",
            "data" to data,
        ))
    ) as UTSJSONObject;
    val rawRows = res.get("rows");
    // A response without rows gives an empty result with total 0 and hasMore false.
    if (rawRows == null) {
        return RingtoneListResult(rows = UTSArray(), total = 0, hasMore = false);
    }
    val rows = rawRows as UTSArray<*>;
    val list = UTSArray<RingtoneShareItem>();
    run {
        var i: Number = 0;
        while(i < rows.length){
            list.push(mapRingtoneShareItem(rows[i]))
            i++;
        }
    }
    val total = getNumber__1(res, "total");
    // Without a total, a full page is taken to mean more rows may follow.
    val hasMore = if (total > 0) {
        // For example, total 45 with index 2 and size 20 gives 45 > 40, so true. At index 3 it
        // gives 45 > 60, so false.
        total > (safeIndex * safeSize)
    } else {
        numberEquals(rows.length, safeSize)
    };
    return RingtoneListResult(rows = list, total = total, hasMore = hasMore);
}
