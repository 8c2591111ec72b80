package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

/**
 * 请求设备 API 时用于取原始类型名的 Any 类型令牌。
 */
class RequestDeviceApiType2 : TypeToken<Any>() {
}
