/*
 * Updates the title, description, topics and visibility of an uploaded dial share, found by its
 * archive key, and resolves to the server's "updated" flag.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise

fun updateMyUploadedDialShare(
  archiveKey: String,
  title: String,
  description: String,
  topics: UTSArray<String>,
  isPublic: Boolean
): UTSPromise<Boolean> = wrapUTSPromise w@{
  val data = _uO(
    "archive_key" to archiveKey,
    "title" to title,
    "description" to description,
    "topics" to topics,
    "is_public" to isPublic
  )
  val resp = await(vkCallFunction(_uO(
    "url" to "client/community/share/kh/updateByArchiveKey",
    "data" to data
  )) as UTSPromise<UTSJSONObject>)
  // A missing "updated" flag counts as success
  if (resp["updated"] == null) {
    return@w true
  }
  // When the flag is present, getBooleanValue__2 decides how it is turned into true or false.
  return@w getBooleanValue__2(resp, "updated")
}
