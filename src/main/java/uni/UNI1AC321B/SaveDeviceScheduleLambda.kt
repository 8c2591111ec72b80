/*
 * Turns a typed schedule upsert into a JSON object and passes it to saveDeviceScheduleCloud for
 * the current skill device, returning its awaited result.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo

suspend fun saveDeviceScheduleLambda(payload: DeviceScheduleUpsertPayload): Number {
  return await(run {
    val json: UTSJSONObject = _uO(
      "enabled" to payload.enabled,
      "year" to payload.year,
      "month" to payload.month,
      "day" to payload.day,
      "hour" to payload.hour,
      "minute" to payload.minute,
      "title" to payload.title,
      "content" to payload.content,
      "repeat" to payload.repeat,
      "weekDays" to payload.weekDays,
      "action" to payload.action,
      "buzzerPattern" to payload.buzzerPattern
    )
    // The id key is only present when the id is positive, so a payload with id 0 carries no id at
    // all.
    if (payload.id > 0) {
      json.set("id", payload.id)
    }
    saveDeviceScheduleCloud(getCurrentSkillDevice(), json)
  }
  )
}
