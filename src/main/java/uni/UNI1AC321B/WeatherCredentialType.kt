package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

/** 天气凭证 JSON 对象的 TypeToken */
private class WeatherCredentialType : TypeToken<UTSJSONObject>()
