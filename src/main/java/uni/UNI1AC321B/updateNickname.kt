/*
 * Saves a new nickname and resolves to the profile fetched afterwards, so callers see the stored
 * values.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uO

fun updateNickname(nickname: String): UTSPromise<AccountProfile> = wrapUTSPromise(suspend {
  await(vkCallFunction(_uO(
    "url" to "user/kh/updateUser",
    "data" to _uO(
      "nickname" to nickname
    )
  )))

  fetchMyCloudProfile()
})
