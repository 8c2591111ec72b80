/*
 * Fetches one page of the user's uploaded dial shares and turns each row into a LocalArchiveCard
 * stamped with the caller's now. It returns a JSON object holding the cards and a hasMore flag.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

suspend fun fetchUploadedDialCardsBody(
    pageIndex: Number,
    pageSize: Number,
    now: Number,
): UTSJSONObject {
    val cards = UTSArray<LocalArchiveCard>();
    val response = await(fetchMyUploadedDialShareList(pageIndex, pageSize)) as UTSJSONObject;
    val rawRows = response.get("rows");
    if (rawRows == null) {
        return _uO(
            "cards" to cards,
            "hasMore" to false,
        );
    }
    val rows = rawRows as UTSArray<*>;
    val hasMoreRaw = response.get("hasMore");
    var hasMore: Boolean = false;
    if ((UTSAndroid.`typeof`(hasMoreRaw) == "boolean")) {
        hasMore = hasMoreRaw as Boolean;
    }
     else {
        // A non-boolean value counts as more pages only when its string form equals "true".
        hasMore = ("" + hasMoreRaw.toString(10)) == ("" + "true");
    }
    run {
        var i: Number = 0;
        while(i < rows.length){
            // cards.length is read before the push, so each card gets its zero-based position
            // within this page.
            cards.push(mapUploadedDialShareListItemToLocalCard(rows[i], cards.length, now))
            i++;
        }
    }
    return _uO(
        "cards" to cards,
        "hasMore" to hasMore,
    );
}
