/*
 * Builds a scheduleCmd cloud property from a flat schedule payload and writes it with
 * setCloudPropertiesChecked. The payload's id decides between update and add, and every other key
 * is copied into the schedule body.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

suspend fun scheduleCmdWriteRequest(payload: UTSJSONObject, dev: StoredDeviceContext): UTSJSONObject {
  return await(run {
    val op: String
    val scheduleId = payload["id"]
    // An id of 5 gives "update". A missing id, 0, or a value that parses to NaN gives "add",
    // because NaN > 0 is false.
    op = if (scheduleId != null && parseInt("" + toString_number_nullable(scheduleId, 10)) > 0) {
      "update"
    } else {
      "add"
    }
    // The schedule body never carries the id; it goes on the command instead.
    val schedulePayload: UTSJSONObject = _uO()
    val keys: UTSArray<String> = UTSJSONObject.keys(payload)
    var i: Number = 0
    while (i < keys.length) {
      val key = keys[i]
      if (key == "id") {
        i++
        continue
      }
      schedulePayload.set(key, payload[key])
      i++
    }
    val scheduleCmd: UTSJSONObject = _uO(
      "op" to op,
      "schedule" to schedulePayload
    )
    // The id is parsed again from the same scheduleId, so the command gets the same number that
    // chose "update".
    if (op == "update") {
      scheduleCmd.set("id", parseInt("" + toString_number_nullable(scheduleId, 10)))
    }
    setCloudPropertiesChecked(dev, _uO("scheduleCmd" to scheduleCmd), "schedule write")
  }
  )
}
