/*
 * Holds the generic type of a dial publish draft array so Gson can parse it.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

private class DialPublishDraftsType : TypeToken<UTSArray<DialPublishDraftStorage>>() {}
