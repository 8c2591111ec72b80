// Stands in for the outside weather API (city lookup by name or by coordinates, current weather,
// key check) on 127.0.0.1, with a small city table; the weather is computed from each city's climate.
package stubs.clock

import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * GET /geo/v2/city/lookup (key in header X-QW-Api-Key) and /v2/city/lookup (key in query `key`):
 * `location` = a name (or part of one), a city id, or "lon,lat"; `number`, `lang`.
 * GET /v7/weather/now: `location` = id or "lon,lat", `lang`, `unit` m|i.
 * A missing or unknown key gets HTTP 401 {error:{status, title, detail}}; bodies carry code "200",
 * "400" (no location) or "404" (nothing found).
 */
class WeatherApiServer(port: Int = 18083, val keys: Set<String> = setOf(TEST_KEY)) : LoopbackServer(port) {

    override fun handle(ex: HttpExchange) {
        val q = parseQuery(ex.requestURI.rawQuery)
        val path = ex.requestURI.path
        if (path !in setOf("/geo/v2/city/lookup", "/v2/city/lookup", "/v7/weather/now")) return reply(ex, 404, error(404, "Not Found"))
        if (ex.requestMethod != "GET") return reply(ex, 405, error(405, "Method Not Allowed"))
        val key = ex.requestHeaders.getFirst("X-QW-Api-Key") ?: q["key"]
        if (key == null || key !in keys) return reply(ex, 401, error(401, "Unauthorized"))
        val location = q["location"] ?: ""
        val lang = q["lang"] ?: "zh"
        reply(ex, 200, if (path == "/v7/weather/now") WeatherTable.now(location, lang, q["unit"] ?: "m")
            else WeatherTable.lookup(location, lang, q["number"]?.toIntOrNull()?.coerceIn(1, 20) ?: 10))
    }

    private fun error(status: Int, title: String) = mapOf("error" to mapOf("status" to status, "title" to title, "detail" to title))

    companion object { const val TEST_KEY = "test-weather-key" }
}

/** The city table and the weather computed from it (shared with the IoT cloud's weather relay). */
internal object WeatherTable {
    class City(val id: String, val zh: String, val en: String, val adm1Zh: String, val adm1En: String, val countryZh: String,
               val countryEn: String, val lat: Double, val lon: Double, val tz: Int, val meanC: Double, val swingC: Double, val humidity: Int)

    /**
     * Lookups see only these fourteen cities, while the real weather API covers far more places: a
     * name or id that matches none of them, or a "lon,lat" more than 500 km from all of them, gets
     * code "404".
     */
    val cities = listOf(
        City("101010100", "北京", "Beijing", "北京市", "Beijing", "中国", "China", 39.90499, 116.40529, 8, 12.9, 15.0, 55),
        City("101020100", "上海", "Shanghai", "上海市", "Shanghai", "中国", "China", 31.23171, 121.47264, 8, 17.0, 12.0, 75),
        City("101030100", "天津", "Tianjin", "天津市", "Tianjin", "中国", "China", 39.12559, 117.19018, 8, 13.0, 15.0, 60),
        City("101040100", "重庆", "Chongqing", "重庆市", "Chongqing", "中国", "China", 29.56376, 106.55046, 8, 18.5, 10.0, 80),
        City("101050101", "哈尔滨", "Harbin", "黑龙江省", "Heilongjiang", "中国", "China", 45.75697, 126.64246, 8, 4.5, 21.0, 60),
        City("101110101", "西安", "Xi'an", "陕西省", "Shaanxi", "中国", "China", 34.26316, 108.94802, 8, 14.0, 13.0, 60),
        City("101190101", "南京", "Nanjing", "江苏省", "Jiangsu", "中国", "China", 32.04154, 118.76741, 8, 16.0, 12.5, 72),
        City("101200101", "武汉", "Wuhan", "湖北省", "Hubei", "中国", "China", 30.58435, 114.29856, 8, 17.0, 12.5, 75),
        City("101210101", "杭州", "Hangzhou", "浙江省", "Zhejiang", "中国", "China", 30.28745, 120.15357, 8, 17.0, 12.0, 75),
        City("101270101", "成都", "Chengdu", "四川省", "Sichuan", "中国", "China", 30.65946, 104.06573, 8, 16.5, 9.5, 80),
        City("101280101", "广州", "Guangzhou", "广东省", "Guangdong", "中国", "China", 23.12517, 113.28063, 8, 22.5, 7.0, 78),
        City("101280601", "深圳", "Shenzhen", "广东省", "Guangdong", "中国", "China", 22.54700, 114.08594, 8, 23.0, 6.0, 77),
        City("2643743", "伦敦", "London", "英格兰", "England", "英国", "United Kingdom", 51.50853, -0.12574, 0, 11.5, 6.5, 78),
        City("5128581", "纽约", "New York", "纽约州", "New York", "美国", "United States", 40.71427, -74.00597, -5, 13.0, 11.5, 63),
    )

    /** (icon, zh, en, rain mm/h, humidity change); sunny and cloudy come up more often. */
    private val conditions = listOf(
        listOf("100", "晴", "Sunny", 0.0, -15), listOf("100", "晴", "Sunny", 0.0, -10), listOf("101", "多云", "Cloudy", 0.0, -5),
        listOf("101", "多云", "Cloudy", 0.0, 0), listOf("104", "阴", "Overcast", 0.0, 5), listOf("305", "小雨", "Light Rain", 0.8, 20),
        listOf("306", "中雨", "Moderate Rain", 4.5, 25),
    )
    private val windZh = listOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")
    private val windEn = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")

    private fun coords(text: String): Pair<Double, Double>? =
        text.split(',').takeIf { it.size == 2 }?.let { p -> p[0].trim().toDoubleOrNull()?.let { lon -> p[1].trim().toDoubleOrNull()?.let { lat -> lon to lat } } }

    /** By id, or the nearest city within 500 km of "lon,lat". */
    fun find(location: String): City? {
        val c = coords(location) ?: return cities.firstOrNull { it.id == location.trim() }
        fun km(city: City): Double {
            val dLat = (city.lat - c.second) * 111.0
            val dLon = (city.lon - c.first) * 111.0 * cos(c.second * PI / 180)
            return sqrt(dLat * dLat + dLon * dLon)
        }
        return cities.minByOrNull { km(it) }?.takeIf { km(it) <= 500 }
    }

    fun lookup(location: String, lang: String, number: Int): Map<String, Any?> {
        val q = location.trim()
        if (q.isEmpty()) return mapOf("code" to "400")
        val zh = lang.startsWith("zh")
        val found = if (coords(q) != null) listOfNotNull(find(q)) else cities.filter {
            it.id == q || it.zh.contains(q) || it.en.contains(q, ignoreCase = true) || it.adm1Zh.contains(q) || it.adm1En.contains(q, ignoreCase = true)
        }.take(number)
        if (found.isEmpty()) return mapOf("code" to "404")
        return mapOf("code" to "200", "location" to found.map {
            val adm2 = if (zh) it.zh else it.en
            mapOf("name" to adm2, "id" to it.id, "lat" to "%.5f".format(Locale.ROOT, it.lat), "lon" to "%.5f".format(Locale.ROOT, it.lon),
                "adm2" to adm2, "adm1" to if (zh) it.adm1Zh else it.adm1En, "country" to if (zh) it.countryZh else it.countryEn)
        })
    }

    /** Current weather: season and time of day on the city's climate, the sky from a hash of city, date and quarter-day. */
    fun now(location: String, lang: String, unit: String, at: Long = System.currentTimeMillis()): Map<String, Any?> {
        // Nothing here is observed, unlike the real API. The temperature is the city's mean plus
        // its seasonal swing and a daily sine. The sky, wind and humidity follow a hash of the
        // city id, the local date and the quarter of the day, so one city at one time always gets
        // the same reply.
        if (location.isBlank()) return mapOf("code" to "400")
        val city = find(location) ?: return mapOf("code" to "404")
        val t = Instant.ofEpochMilli(at).atOffset(ZoneOffset.ofHours(city.tz))
        val hour = t.hour + t.minute / 60.0
        val season = -cos(2 * PI * (t.dayOfYear - 15) / 365.0) * (if (city.lat >= 0) 1 else -1)
        val seed = Math.floorMod("${city.id}|${t.toLocalDate()}|${t.hour / 6}".hashCode(), 1_000_003)
        val c = conditions[seed % conditions.size]
        val tempC = city.meanC + city.swingC * season + 4 * sin(2 * PI * (hour - 9) / 24) - (c[4] as Int) / 10.0
        val night = t.hour < 6 || t.hour >= 18
        val snow = tempC < 0 && (c[3] as Double) > 0
        val zh = lang.startsWith("zh")
        val icon = when { snow -> "400"; night && c[0] == "100" -> "150"; else -> c[0] as String }
        val text = when { snow -> if (zh) "小雪" else "Light Snow"; icon == "150" -> if (zh) "晴" else "Clear"; else -> (if (zh) c[1] else c[2]) as String }
        val windScale = 1 + seed / 7 % 5
        val humidity = (city.humidity + c[4] as Int).coerceIn(10, 100)
        val feelsC = tempC - windScale * 0.7 + (if (tempC > 26) (humidity - 50) / 10.0 else 0.0)
        val imperial = unit == "i"
        fun deg(v: Double) = (if (imperial) v * 9 / 5 + 32 else v).roundToInt().toString()
        val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx")
        // The now object holds only these nine fields; the real API's reply also carries others,
        // such as wind speed, pressure and visibility.
        return mapOf(
            "code" to "200",
            "updateTime" to stamp.format(t.truncatedTo(ChronoUnit.MINUTES).withMinute(t.minute / 10 * 10)),
            "now" to mapOf(
                "obsTime" to stamp.format(t.truncatedTo(ChronoUnit.HOURS)), "temp" to deg(tempC), "feelsLike" to deg(feelsC),
                "icon" to icon, "text" to text, "windDir" to (if (zh) windZh else windEn)[seed / 3 % 8], "windScale" to windScale.toString(),
                "humidity" to humidity.toString(), "precip" to "%.1f".format(Locale.ROOT, (c[3] as Double) / (if (imperial) 25.4 else 1.0)),
            ),
        )
    }
}
