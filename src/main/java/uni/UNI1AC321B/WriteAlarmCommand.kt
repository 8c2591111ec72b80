package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

internal suspend fun writeAlarmCloudCommand(payload: UTSJSONObject, dev: StoredDeviceContext): UTSJSONObject {
		
	
			val id = payload.get("id");
			// A positive id updates an existing alarm, anything else adds a new one.
			val op = if (id != null && parseInt("" + (id as Number?).toString(10)) > 0) "update" else "add";
			// The alarm body is the payload without its id.
			val alarm = _uO();
			val keys = UTSJSONObject.keys(payload);
			var i: Number = 0;
			while (i < keys.length) {
				val k = keys.get(i);
				// Keeping id out of the alarm body means an update carries it only once, as
				// cmd.id.
				if (k == "id") {
					i++;
					continue;
				}
				alarm.set(k, payload.get(k));
				i++;
			}
			val cmd = _uO("op" to op, "alarm" to alarm);
			if (op == "update") {
				// This uses the same parse as the op check, so an id of 7.9 is sent as 7.
				cmd.set("id", parseInt("" + (id as Number?).toString(10)));
			}
			return setCloudPropertiesChecked(
				dev,
				_uO("alarmCmd" to cmd),
				"alarm write"
			).await();
		
	
}
