/*
 * Changes the password through the cloud function, sending the confirmation along with it, and
 * resolves to the raw response.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uO

fun updatePasswordByToken(oldPassword: String, newPassword: String, confirmPassword: String): UTSPromise<UTSJSONObject> = wrapUTSPromise(suspend {
  val resp = await(vkCallFunction(_uO(
    "url" to "user/kh/updatePwd",
    "data" to _uO(
      "oldPassword" to oldPassword,
      "newPassword" to newPassword,
      "passwordConfirmation" to confirmPassword
    )
  ))) as UTSJSONObject
  // This runs only after the request succeeds, so a failed call keeps the user logged in.
  clearLogin()
  resp
})
