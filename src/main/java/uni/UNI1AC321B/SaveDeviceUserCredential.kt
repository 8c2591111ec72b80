/*
 * Saves a username and password for a device, returning null when the device is null.
 * requestDeviceControlWithFallback receives a primary closure that calls saveUserCredentialStep
 * and a fallback closure that writes the credential as cloud properties.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

/**
 * 保存设备用户凭据。
 * 通过 requestDeviceControlWithFallback 下发，备用路径写入云端属性。
 */
suspend fun saveDeviceUserCredentialStep(
  device: StoredDeviceContext?,
  username: String,
  password: String
): UTSJSONObject? {
  if (device == null) {
    console.log("[device-control-gateway] user credential save skipped: device is null");
    return null
  }

  return await(requestDeviceControlWithFallback(
    device,
    {
      wrapUTSPromise(suspend {
        saveUserCredentialStep(username, password, device)
      })
    },
    "user credential save",
    {
      wrapUTSPromise(suspend {
        // The fallback trims the username but sends the password as is, with clear set to false.
        val body = _uO(
          "userCredential" to _uO(
            "username" to username.trim(),
            "password" to password,
            "clear" to false
          )
        )
        await(setCloudPropertiesChecked(device, body, "user credential save"))
      })
    }
  ))
}
