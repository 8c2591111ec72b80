/*
 * Does the same share update as updateMyUploadedDialShare, but as a suspend function that also
 * replaces the image list. Each DialShareImage's six fields are copied into plain JSON under
 * "images".
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

suspend fun updateMyUploadedDialShareWithImages(
  archiveKey: String,
  title: String,
  description: String,
  topics: UTSArray<String>,
  isPublic: Boolean,
  images: UTSArray<DialShareImage>
): Boolean {
  val data = _uO(
    "archive_key" to archiveKey,
    "title" to title,
    "description" to description,
    "topics" to topics,
    "is_public" to isPublic
  )
  // Building a new array means the request carries plain JSON objects rather than DialShareImage
  // instances. An empty images list still sends an empty array.
  val imgs: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>()
  var i: Number = 0
  while (i < images.length) {
    val img = images[i]
    imgs.push(_uO(
      "digit" to img.digit,
      "file_id" to img.file_id,
      "url" to img.url,
      "cloud_path" to img.cloud_path,
      "provider" to img.provider,
      "size" to img.size
    ))
    i = i + 1
  }
  data["images"] = imgs
  val resp = await(vkCallFunction(_uO(
    "url" to "client/community/share/kh/updateByArchiveKey",
    "data" to data
  )) as UTSPromise<UTSJSONObject>)
  // A missing "updated" flag counts as success
  if (resp["updated"] == null) {
    return true
  }
  return getBooleanValue__2(resp, "updated")
}
