/*
 * Saves a named buzzer tune to a device after checking the device, name and tune length, then
 * awaits requestDeviceControlWithFallback with a LAN write and a cloud write.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

suspend fun saveDeviceBuzzerPatternCloudLambda(device: StoredDeviceContext?, name: String, rttl: String): Any? {
  return await(run {
    if (device == null) {
      throw UTSError("device is null")
    }
    if (!isValidBuzzerPatternName(name)) {
      throw UTSError("invalid buzzer pattern name")
    }
    if (!isBuzzerRtttlWithinLimit(rttl)) {
      throw UTSError("rtttl exceeds firmware limit")
    }
    val context = device!!
    // Neither write runs here; each closure is a thunk for requestDeviceControlWithFallback to
    // call, with the LAN one passed first.
    requestDeviceControlWithFallback(context, fun(): UTSPromise<Any?> {
      return wrapUTSPromise(suspend {
        saveBuzzerPatternLanWrite(name, rttl, context)
      }
      )
    }, "buzzer pattern write", fun(): UTSPromise<Any?> {
      return wrapUTSPromise(suspend {
        saveBuzzerPatternCloudWrite(name, rttl, context)
      }
      )
    }
    )
  }
  )
}
