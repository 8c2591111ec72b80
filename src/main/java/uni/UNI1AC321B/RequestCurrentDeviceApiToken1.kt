package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

/** request 调用所用的 Gson 类型标记 */
class RequestCurrentDeviceApiToken1 : TypeToken<Any>() {
}
