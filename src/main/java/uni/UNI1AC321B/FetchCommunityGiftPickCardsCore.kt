/*
 * Builds one page of gift-pick cards from the community dial share list, fetched with "new"
 * ordering. Each row is turned into a draft for the given target, and rows with no draft are
 * skipped. The remaining rows become a GiftPickCard carrying a title, category labels, author and
 * time meta, meta text and pick cells. The cards are returned together with a hasMore flag read
 * from the list response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable

suspend fun fetchCommunityGiftPickCardsCore(pageIndex: Number, pageSize: Number, target: String, now: Number): UTSJSONObject {
    val cards: UTSArray<GiftPickCard> = UTSArray();
    // Only rows and hasMore are kept from the list result, repacked into a UTSJSONObject and read
    // back below.
    val response = fetchDialShareList(pageIndex, pageSize, -1, "", "", "new").let { _uO("rows" to it.rows, "hasMore" to it.hasMore) };
    // Missing rows fall back to an empty array, so the loop does not run and the result has no
    // cards.
    val rows = (response.get("rows") ?: UTSArray<DialShareListItem>()) as UTSArray<DialShareListItem>;
    var i: Number = 0 as Number;
    while (i < rows.length) {
        val item = rows[i];
        val draft = buildGiftDraftFromShareItem.invoke(item, target);
        // The index is advanced before continue; without that step the loop would revisit the same
        // row forever.
        if (draft == null) {
            i = i + (1 as Number);
            continue;
        }
        var authorName: String;
        if (item.author.nickname.length > 0) {
            authorName = item.author.nickname;
        } else {
            authorName = translateGift("gift.anonymousAuthor");
        };
        val timeLabel = formatRelativeTime.invoke(item.createdAtTs, now);
        // For example, nickname "abc" with time label "2h" gives "@abc · 2h", and an empty time
        // label gives just "@abc".
        val meta = if (timeLabel.length > 0) "@" + authorName + " · " + timeLabel else "@" + authorName;
        // An empty draft title falls back to the translated untitled label. The raw category is
        // stored as is and is also passed through the source-category and label helpers.
        cards.push(GiftPickCard(draft.cardId, if (draft.title.length > 0) draft.title else translateGift("gift.untitledDial"), giftSourceCategoryOf.invoke(draft.category), draft.category, giftCategoryLabel.invoke(draft.category), meta, buildMetaText.invoke(draft), buildPickCellsFromShareItem.invoke(item), draft));
        i = i + (1 as Number);
    }
    val hasMoreRaw = response.get("hasMore");
    // A real boolean is used as is. Any other value counts as true only when its text form is
    // exactly "true", so a missing value gives false.
    val hasMore: Boolean = if (UTSAndroid.`typeof`(hasMoreRaw) == "boolean") hasMoreRaw as Boolean else "" + hasMoreRaw.toString_number_nullable(10 as Number) == "true";
    return _uO("cards" to cards, "hasMore" to hasMore);
}
