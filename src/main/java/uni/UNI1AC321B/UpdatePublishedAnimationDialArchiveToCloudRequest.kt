/*
 * Uploads an animation archive's ordered images, then updates the user's existing share, keyed by
 * archive_key, with the new image list and metadata.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await

suspend fun updatePublishedAnimationDialArchiveToCloudRequest(
  record: AnimationDialArchiveRecord,
  onProgress: ((DialShareProgress) -> Unit)?,
  title: String,
  description: String,
  topics: UTSArray<String>,
  isPublic: Boolean
): Boolean {
  val userId = getUploadUserId()
  val timestampText = buildUploadTimestampText()
  val orderedImages = buildOrderedAnimationAssets(record)
  val uploadedImages = uploadOrderedAnimationImages(orderedImages, userId, timestampText, onProgress).await()
  // Runs only after every upload finishes, passing the image count as all three counts with stage
  // "creating" before the share update.
  onProgress?.invoke(DialShareProgress(
    orderedImages.length,
    orderedImages.length,
    orderedImages.length,
    "creating"
  ))
  return updateMyUploadedDialShareWithImages(
    record.archive_key,
    title,
    description,
    topics,
    isPublic,
    uploadedImages
  ).await()
}
