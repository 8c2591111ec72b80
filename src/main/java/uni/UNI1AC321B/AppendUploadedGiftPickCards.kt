/*
 * Fetches one page of the user's uploaded dial shares and turns each row into a gift pick card. It
 * appends the new cards to the caller's array in place, then resolves to whether more pages exist.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

val appendUploadedGiftPickCards = fun(pageIndex: Number, pageSize: Number, target: String, cards: UTSArray<GiftPickCard>): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        val data = await(fetchMyUploadedDialShareList(pageIndex, pageSize)) as UTSJSONObject;
        val rows = data.get("rows");
        // With no rows, the caller's cards are left unchanged and the result is false, so paging
        // stops.
        if (rows == null) {
            return@w false;
        }
        val list = rows as UTSArray<DialShareListItem>;
        for(item in list){
            var exists: Boolean = false;
            for(x in cards){
                // A row counts as already present if any card id equals either its archive_key or
                // its _id. This keeps a repeated page fetch from adding the same card twice.
                if (x.id == item.archive_key || x.id == item._id) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                continue;
            }
            val draft = buildGiftDraftFromShareItem(item, target);
            // Rows for which no draft can be built are skipped without adding a card.
            if (draft == null) {
                continue;
            }
            cards.push(GiftPickCard(id = draft.cardId, title = if (draft.title.length > 0) draft.title else t("gift.untitledDial"), category = giftSourceCategoryOf(draft.category), targetCategory = draft.category, tagText = giftCategoryLabel(draft.category), subtitle = t("gift.pickFromCloud"), metaText = buildMetaText(draft), slots = buildPickCellsFromShareItem(item), draft = draft));
        }
        val hasMore = data.get("hasMore");
        // A boolean hasMore is used as is. Any other value is turned into text and counts as true
        // only when that text is exactly "true".
        return@w if (UTSAndroid.`typeof`(hasMore) == "boolean") {
            hasMore as Boolean;
        } else {
            "" + toString_number_nullable(hasMore, 10) == "true";
        }
    })
}
