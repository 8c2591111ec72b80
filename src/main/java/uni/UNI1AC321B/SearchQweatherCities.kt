/*
 * Looks up cities that match a keyword through the QWeather GeoAPI and wraps the outcome in a
 * CitySearchResult whose code tells failures apart. The keyword is trimmed and URL-encoded, and a
 * request for up to ten results is sent through NetworkManager inside a promise. Only a body whose
 * code field is 200 is turned into GeoCityItem rows.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.gson.reflect.TypeToken

import java.lang.reflect.Type

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

/**
 * 根据已配置 Key 与 Host 搜索和风天气城市（GeoAPI v2）。
 */
suspend fun searchQweatherCitiesStep(
  key: String,
  keyword: String,
  host: String
): CitySearchResult {
  val useKey = key.trim()
  val q = keyword.trim()
  // A blank key fails with no_key, while a blank keyword counts as success with no items, so
  // neither case sends a request.
  if (useKey.length == 0) return CitySearchResult(ok = false, code = "no_key", items = UTSArray<GeoCityItem>())
  if (q.length == 0) return CitySearchResult(ok = true, code = "200", items = UTSArray<GeoCityItem>())
  val hostText = host.trim()
  val baseHost = resolveApiHost(hostText)
  val hasHost = hostText.length > 0
  val lang = resolveWeatherLang()
  val enc = encodeURIComponent(q)
  // With a configured host, the key travels in the X-QW-Api-Key header. Without one, it is
  // appended as a key query parameter to the host that resolveApiHost returns.
  val url = if (hasHost) {
    baseHost + "/geo/v2/city/lookup?location=" + enc + "&number=10&lang=" + lang
  } else {
    baseHost + "/v2/city/lookup?location=" + enc + "&number=10&lang=" + lang + "&key=" + encodeURIComponent(useKey)
  }
  val hdr = _uO()
  if (hasHost) hdr.set("X-QW-Api-Key", useKey)
  console.log("[weather-city-search] request url=", url, " hostConfigured=", hasHost)
  val res = await(
    UTSPromise<UTSJSONObject?>(fun(resolve, reject) {
      val options = RequestOptions<Any>(
        url = url,
        method = "GET",
        header = hdr,
        timeout = 1_0000,
        success = { response ->
          if (response != null && numberEquals(response.statusCode, 200) && response.data != null) {
            val data = response.data
            resolve(data as UTSJSONObject)
          } else {
            console.log("[weather-city-search] http failed, status=", if (response == null) (-1) else response.statusCode)
            resolve(null)
          }
        },
        fail = { err ->
          console.log("[weather-city-search] request fail, err=", JSON.stringify(err))
          resolve(null)
        }
      )
      // 按 Any 类型解析响应数据
      val type: Type = object : TypeToken<Any>() {}.type
      val typeName = object : TypeToken<Any>() {}.rawType.name
      NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, typeName))
    })
  )
  // A null result maps to the code http. A body code other than 200 keeps that code, or becomes
  // bad_code when it is empty.
  if (res == null) return CitySearchResult(ok = false, code = "http", items = UTSArray<GeoCityItem>())
  val code = readString__1(res, "code").trim()
  if (code != "200") {
    console.log("[weather-city-search] bad code=", code)
    return CitySearchResult(
      ok = false,
      code = if (code.length > 0) code else "bad_code",
      items = UTSArray<GeoCityItem>()
    )
  }
  val list = extractLocationList(res)
  val out = UTSArray<GeoCityItem>()
  run {
    var i: Number = 0
    while (i < list.length) {
      val rowJson = list[i]
      // Null rows are skipped, so the item count can be lower than the list length.
      if (rowJson != null) {
        out.push(readGeoCityItem(rowJson))
      }
      i = i + 1
    }
  }
  console.log("[weather-city-search] ok, count=", out.length)
  return CitySearchResult(ok = true, code = code, items = out)
}
