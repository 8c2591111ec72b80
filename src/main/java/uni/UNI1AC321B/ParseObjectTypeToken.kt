package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

// 解析为 UTSJSONObject 时使用的类型标记
class ParseObjectTypeToken : TypeToken<UTSJSONObject>()
