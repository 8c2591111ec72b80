/*
 * Holds the UTSJSONObject type of the cached dial file directory state so Gson can parse it.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

private class CachedDeviceDialFileDirectoryStateType : TypeToken<UTSJSONObject>() {}
