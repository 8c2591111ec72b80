/*
 * Captures UTSJSONObject as a full generic type for Gson-style deserialization.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class EntryJsonTypeToken : TypeToken<UTSJSONObject>() {
}
