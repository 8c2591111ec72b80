/*
 * Finds the device's current position, turns it into a weather city, and pushes that city to the
 * current device. It shows the city in the device fields and local storage first. Once the device
 * accepts it, the values are recorded as confirmed. If the device rejects it, the fields are set
 * back to the last confirmed values. The `locating` flag stops a second run from starting while
 * one is in progress.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun locateCurrentCity(
	locating: Ref<Boolean>,
	getSystemLocation: () -> UTSPromise<UTSJSONObject>,
	t: (key: String) -> String,
	currentDeviceId: ComputedRef<String>,
	locatedName: Ref<String>,
	kLocatedName: String,
	encodeField: (value: String) -> String,
	lastChannel: Ref<String>
): Boolean {
	// A run that is already in progress makes this call return false at once. The `finally` block
	// clears the flag on every exit path, so the guard is always released.
	if (locating.value) {
		return false;
	}
	locating.value = true;
	try {
		var loc = await(getSystemLocation());
		console.log("[weather-locate] got pos, lat=", loc.get("latitude"), "lng=", loc.get("longitude"));
		var lat = loc.get("latitude") as Number;
		var lng = loc.get("longitude") as Number;
		var geo = await(getGeoByCoordinate(lat, lng));
		console.log("[weather-locate] getGeo result=", JSON.stringify(geo));
		// A null result or an empty city id counts as a failed lookup. The user gets a toast, and
		// nothing is written.
		if (geo == null || geo.id.length == 0) {
			showToast(ShowToastOptions(title = t("weatherSetting.geoFailedToast"), icon = "none"));
			return false;
		}
		var deviceId = currentDeviceId.value;
		var canonicalName = geo.displayName;
		var targetId = geo.id;
		// Round coordinates to four decimal places
		var latTrimmed = Math.round(lat * 10000) / 10000;
		var lngTrimmed = Math.round(lng * 10000) / 10000;
		// For example, a latitude of 31.23456 becomes 312345.6, rounds to 312346, and ends up as
		// the string "31.2346".
		var targetLat = "" + latTrimmed.toString(10);
		var targetLng = "" + lngTrimmed.toString(10);
		// These fields change before the device answers, so the new city shows at once.
		// `revertAll` undoes them if the apply fails.
		setDeviceField(deviceId, "weatherLocation", targetId);
		setDeviceField(deviceId, "weatherCity", canonicalName);
		setDeviceField(deviceId, "weatherLat", targetLat);
		setDeviceField(deviceId, "weatherLon", targetLng);
		locatedName.value = canonicalName;
		setStorageSync(kLocatedName, encodeField(canonicalName));
		var propsToSet = _uO();
		propsToSet.set("weatherLocation", targetId);
		propsToSet.set("weatherCity", canonicalName);
		propsToSet.set("weatherLat", targetLat);
		propsToSet.set("weatherLon", targetLng);
		// The language is sent and confirmed, but it is never written with `setDeviceField`, so
		// `revertAll` leaves it alone.
		propsToSet.set("language", resolveWeatherLang());
		// Restore the last confirmed values after a failed apply
		fun revertAll(){
			setDeviceField(deviceId, "weatherLocation", getConfirmed(deviceId, "weatherLocation"));
			setDeviceField(deviceId, "weatherCity", getConfirmed(deviceId, "weatherCity"));
			setDeviceField(deviceId, "weatherLat", getConfirmed(deviceId, "weatherLat"));
			setDeviceField(deviceId, "weatherLon", getConfirmed(deviceId, "weatherLon"));
			showToast(ShowToastOptions(title = t("weatherSetting.applyFailedToast"), icon = "none"));
		}

		try {
			var result = await(setCurrentSkillDevicePropertys(propsToSet));
			lastChannel.value = getLastResolvedChannel();
			// A null result from the device counts as a failed apply.
			if (result == null) {
				revertAll();
			} else {
				setConfirmed(deviceId, "weatherLocation", targetId);
				setConfirmed(deviceId, "weatherCity", canonicalName);
				setConfirmed(deviceId, "weatherLat", targetLat);
				setConfirmed(deviceId, "weatherLon", targetLng);
				setConfirmed(deviceId, "language", propsToSet.get("language") as String);
			}
		} catch (_: Throwable) {
			revertAll();
		}
		// This returns true even when the apply failed and was reverted. It returns false only
		// when a run was already active, the lookup failed, or the outer block threw.
		return true;
	}
	catch (e: Throwable) {
		// Any error from location, the geo lookup or storage ends up here, and each one shows the
		// same permission toast.
		console.log("[weather-locate] locateCurrentCity catch, e=", JSON.stringify(e));
		showToast(ShowToastOptions(title = t("weatherSetting.locatePermissionToast"), icon = "none"));
		return false;
	} finally {
		locating.value = false;
	}
}
