/*
 * Asks the client/device-gift/kh/saveToCloud cloud function to save a gift record, then returns
 * the created, skipped and unsupported counts read from its data object.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

suspend fun saveGiftToCloudStep(
  id: String,
  role: String,
  mac: String
): GiftSaveCloudResult {
  val data = _uO()
  data.set("_id", id)
  data.set("role", role)
  // An empty mac is left out of the request rather than sent blank.
  if (mac.length > 0) {
    data.set("mac", mac)
  }
  val payload = await(vkCallFunction(
    _uO(
      "url" to "client/device-gift/kh/saveToCloud",
      "data" to data
    )
  ))
  // A missing data field throws the localized gift.saveCloudFailed error.
  val resultData = (payload as UTSJSONObject).get("data")
    ?: throw UTSError(t__5("gift.saveCloudFailed"))
  resultData as UTSJSONObject
  return GiftSaveCloudResult(
    created = giftNum(resultData, "created"),
    skipped = giftNum(resultData, "skipped"),
    unsupported = giftNum(resultData, "unsupported")
  )
}
