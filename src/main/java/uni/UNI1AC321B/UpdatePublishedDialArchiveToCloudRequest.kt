/*
 * Uploads a digit dial archive's ordered digit images, then updates the user's existing share,
 * keyed by archive_key, with the new images and metadata.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await

suspend fun updatePublishedDialArchiveToCloudRequest(
  record: DialDigitArchiveRecord,
  onProgress: ((DialShareProgress) -> Unit)?,
  title: String,
  description: String,
  topics: UTSArray<String>,
  isPublic: Boolean
): Boolean {
  val userId = getUploadUserId()
  val timestampText = buildUploadTimestampText()
  val orderedDigits = buildOrderedArchiveDigits(record)
  val uploadedImages = uploadOrderedDigitImages(orderedDigits, userId, timestampText, onProgress).await()
  // Signals the "creating" stage; unlike the animation variant, the third argument is fixed at 9
  // rather than the digit count.
  onProgress?.invoke(DialShareProgress(
    orderedDigits.length,
    orderedDigits.length,
    9,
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
