package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts._uO

suspend fun updatePasswordByToken(oldPassword: String, newPassword: String, confirmPassword: String): UTSJSONObject {
  val resp = await(vkCallFunction(_uO(
    "url" to "user/kh/updatePwd",
    "data" to _uO(
      "oldPassword" to oldPassword,
      "newPassword" to newPassword,
      "passwordConfirmation" to confirmPassword
    )
  ))) as UTSJSONObject
  // Reached only after the update call returns; the user must then sign in again.
  clearLogin()
  return resp
}
