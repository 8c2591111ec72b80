/*
 * Uploads a local image, has the cloud function set it as the avatar and delete the old file, and
 * then resolves to a freshly fetched profile.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uO

fun updateAvatarByLocalPath(filePath: String): UTSPromise<AccountProfile> = wrapUTSPromise(suspend {
  val uploaded = await(uploadLocalAvatarToExtStorage(filePath))
  await(vkCallFunction(_uO(
    "url" to "user/kh/setAvatar",
    "data" to _uO(
      "avatar" to uploaded.fileURL,
      "deleteOldFile" to true,
      "provider" to "extStorage"
    )
  )))
  fetchMyCloudProfile()
})
