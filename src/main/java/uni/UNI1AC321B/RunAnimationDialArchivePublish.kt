/*
 * Publishes an animation dial archive by uploading its ordered image assets under one uploader id
 * and timestamp, then creating a share post that references the returned image ids. The progress
 * callback receives a final "creating" step once all uploads finish.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

internal suspend fun runAnimationDialArchivePublish(record: AnimationDialArchiveRecord, onProgress: ((DialShareProgress) -> Unit)?, title: String, description: String, topics: UTSArray<String>, isPublic: Boolean): DialSharePost {
	val uploaderId = getUploadUserId();
	val timestamp = buildUploadTimestampText();
	val entries = buildOrderedAnimationAssets(record);
	val imageIds = await(uploadOrderedAnimationImages(entries, uploaderId, timestamp, onProgress));
	onProgress?.invoke(DialShareProgress(total = entries.length, current = entries.length, digit = entries.length, phase = "creating"));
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
