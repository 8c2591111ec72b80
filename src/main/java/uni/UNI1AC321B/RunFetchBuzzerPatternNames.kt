/*
 * Lists the buzzer pattern names from the fetched map, splitting the keys into built-in and custom
 * and joining them with the built-ins first.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

suspend fun runFetchBuzzerPatternNames(): UTSArray<String> {
	val map = await(fetchBuzzerPatternMap());
	val keys = UTSJSONObject.keys(map);
	val builtinKeys: UTSArray<String> = _uA();
	val customKeys: UTSArray<String> = _uA();
	run {
		var index: Number = 0;
		while(index < (keys.length)){
			val key = keys[index];
			// indexOf only tests membership, so built-ins follow the map's key order: map keys [b,
			// a], both built-in, stay [b, a].
			if (BUILTIN_BUZZER_PATTERNS.indexOf(key) >= 0) {
				builtinKeys.push(key);
			} else {
				customKeys.push(key);
			}
			index = index + 1;
		}
	}
	// Built-in patterns keep their order; custom ones follow alphabetically
	customKeys.sort();
	return builtinKeys.concat(customKeys);
}
