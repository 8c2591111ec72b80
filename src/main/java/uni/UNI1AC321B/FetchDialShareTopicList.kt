/*
 * Loads the share topics, optionally filtered by a non-negative type, and turns each row into a
 * topic with its count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

internal suspend fun fetchDialShareTopicList(type: Number): UTSArray<DialShareTopicItem> {
	val data: UTSJSONObject = _uO();
	if (type >= 0) {
		data.set("type", type);
	}
	applyAppVersionToRequestData(data);
	val resp = vkCallFunction(_uO("url" to "client/community/share/pub/getTopicList", "data" to data)).await() as UTSJSONObject;
	val rows = resp.get("rows");
	// A response without rows yields an empty list rather than an error.
	if (rows == null) {
		return UTSArray<DialShareTopicItem>();
	}
	val rawRows = rows as UTSArray<Any?>;
	val out: UTSArray<DialShareTopicItem> = UTSArray<DialShareTopicItem>();
	var ti: Number = 0;
	while (ti < rawRows.length) {
		val row = rawRows.get(ti) as UTSJSONObject;
		val topicName: String = getStringValue__4(row, "topic");
		// Rows with a missing or empty topic are skipped, and the index must advance before
		// continue or the loop would never end.
		if (topicName.length == 0) {
			ti += 1;
			continue;
		}
		out.push(
			DialShareTopicItem(
				topic = topicName,
				count = getNumberValue__2(row, "count")
			)
		);
		ti += 1;
	}
	return out;
}
