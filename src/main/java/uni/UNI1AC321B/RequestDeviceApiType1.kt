package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

/**
 * 请求设备 API 时使用的 Any 类型令牌。
 */
class RequestDeviceApiType1 : TypeToken<Any>() {
}
