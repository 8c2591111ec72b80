package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

/** LRU key 索引类型 TypeToken */
private class LruKeysType : TypeToken<UTSArray<String>>()
