/*
 * Fetches the ringtone topic list silently and returns only entries with a non-empty topic, each
 * with its count. A missing rows field or any thrown error yields an empty array, so callers never
 * see a failure.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

suspend fun fetchRingtoneTopicListBody(): UTSArray<RingtoneTopicItem> {
    val data = _uO();
    applyAppVersionToRequestData(data);
    try {
        val res = await(
            vkCallFunction(_uO(
                "url" to "client/ringtone/share/pub/getTopicList",
                "data" to data,
                "silent" to true,
            ))
        ) as UTSJSONObject;
        val rawRows = res.get("rows");
        if (rawRows == null) {
            return UTSArray<RingtoneTopicItem>();
        }
        val rows = rawRows as UTSArray<*>;
        val list = UTSArray<RingtoneTopicItem>();
        run {
            var i: Number = 0;
            while(i < rows.length){
                // A row that is not a JSON object makes this cast throw, and the catch then
                // discards the whole list.
                val item = rows[i] as UTSJSONObject;
                val topic = getString__1(item, "topic");
                if (topic.length == 0) {
                    // The counter must be advanced before continue, because the increment at the
                    // loop's end is skipped.
                    i++;
                    continue;
                }
                list.push(RingtoneTopicItem(
                    topic = topic,
                    count = getNumber__1(item, "count"),
                ));
                i++;
            }
        }
        return list;
    }
     catch (e: Throwable) {
        return UTSArray<RingtoneTopicItem>();
    }
}
