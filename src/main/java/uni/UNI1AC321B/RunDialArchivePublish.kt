/*
 * Publishes a digit dial archive by uploading its ordered digit images under one uploader id and
 * timestamp, then creating a share post from the returned image ids, with a fallback clock type.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

internal suspend fun runDialArchivePublish(record: DialDigitArchiveRecord, onProgress: ((DialShareProgress) -> Unit)?, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean): DialSharePost {
	val uploaderId = getUploadUserId();
	val timestamp = buildUploadTimestampText();
	val digits = buildOrderedArchiveDigits(record);
	val imageIds = await(uploadOrderedDigitImages(digits, uploaderId, timestamp, onProgress));
	// The creating step reports digit as the fixed value 9, with current equal to total.
	onProgress?.invoke(DialShareProgress(total = digits.length, current = digits.length, digit = 9, phase = "creating"));
	return await(createSharePost(DialShareCreatePayload(
		title = title,
		description = description,
		topics = topics,
		archive_key = record.archive_key,
		type = if (record.type.compareTo(0) > 0) {
			record.type
		} else {
			DIAL_SHARE_TYPE_CLOCK
		},
		is_public = isPublic,
		images = imageIds
	)));
}
