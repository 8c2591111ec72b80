/*
 * Reverse-looks-up a city from coordinates through the geo API and builds a GeoCity from the first
 * returned location, or returns null when the list is empty.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JSON
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts._uO

// ==================== 模块级辅助方法 ====================
// 按坐标反查城市，location 参数为经度在前、纬度在后
suspend fun getGeoByCoordinate(longitude: Number, latitude: Number): GeoCity? {
	val lat = formatCoord(latitude);
	val lng = formatCoord(longitude);
	// The API expects longitude first, so the formatted longitude comes before the latitude,
	// separated by a comma.
	val locationParam = "${lng},${lat}";
	val res = await(requestIotApi(GEO_URL, _uO("location" to locationParam
	, "lang" to resolveWeatherLang(),)));
	console.log("[weather-locate] getGeo raw res=", JSON.stringify(res), " locationParam=", locationParam);
	val locations = extractLocationList(res);
	if (numberEquals(locations.length, 0)) return null;
	// Only the first match is used, with adm1 stored as the province and adm2 as the city.
	val first = locations[0];
	val id = readString__1(first, "id");
	val name = readString__1(first, "name");
	val province = readString__1(first, "adm1");
	val city = readString__1(first, "adm2");
	val displayName = formatCityDisplayName(name, province, city);
	return GeoCity(id, name, province, city, displayName);
}
