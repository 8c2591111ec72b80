package uni.UNI1AC321B

import io.dcloud.uts.await

// Stops the ringtone on the stored ringtone device; failures are ignored.
suspend fun stopRingtoneOnDeviceQuietly(): Unit {
  val device = resolveMyRingtoneDevice()
  // With no stored device there is nothing to stop.
  if (device == null) {
    return
  }
  // Any error from stopping is swallowed.
  try {
    await(stopMyRingtone(device))
  } catch (error: Throwable) {
  }
}
