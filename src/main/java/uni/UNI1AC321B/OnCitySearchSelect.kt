/*
 * Applies a city picked from search to the current device. The search view closes first. The
 * chosen fields are then written to the device fields and local storage, and pushed to the device.
 * On success they are recorded as confirmed and a success toast appears. On failure the fields go
 * back to the last confirmed values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun onCitySearchSelect(
	showCitySearch: Ref<Boolean>,
	currentDeviceId: ComputedRef<String>,
	city: GeoCityItem,
	t: (key: String) -> String,
	locatedName: Ref<String>,
	kLocatedName: String,
	encodeField: (value: String) -> String,
	lastChannel: Ref<String>
) {
	showCitySearch.value = false;
	var deviceId = currentDeviceId.value;
	// With no current device this exits without a message, after the search view has already
	// closed.
	if (deviceId.length == 0) {
		return;
	}
	// The id and coordinates are written as they are, so a city missing any of them is refused
	// before anything changes.
	if (city.id.length == 0 || city.lat.length == 0 || city.lon.length == 0) {
		showToast(ShowToastOptions(title = t("weatherSetting.citySearchFailed"), icon = "none"));
		return;
	}
	// Restore the last confirmed values after a failed apply
	fun revertFields(){
		setDeviceField(deviceId, "weatherLocation", getConfirmed(deviceId, "weatherLocation"));
		setDeviceField(deviceId, "weatherCity", getConfirmed(deviceId, "weatherCity"));
		setDeviceField(deviceId, "weatherLat", getConfirmed(deviceId, "weatherLat"));
		setDeviceField(deviceId, "weatherLon", getConfirmed(deviceId, "weatherLon"));
	}
	// These are shown straight away, before the device confirms. `revertFields` restores them if
	// the apply fails.
	setDeviceField(deviceId, "weatherLocation", city.id);
	setDeviceField(deviceId, "weatherCity", city.displayName);
	setDeviceField(deviceId, "weatherLat", city.lat);
	setDeviceField(deviceId, "weatherLon", city.lon);
	locatedName.value = city.displayName;
	setStorageSync(kLocatedName, encodeField(city.displayName));
	var propsToSet = _uO();
	propsToSet.set("weatherLocation", city.id);
	propsToSet.set("weatherCity", city.displayName);
	propsToSet.set("weatherLat", city.lat);
	propsToSet.set("weatherLon", city.lon);

	try {
		var result = await(setCurrentSkillDevicePropertys(propsToSet));
		// The last channel is updated whether the result is null or not, but not when the await
		// throws.
		lastChannel.value = getLastResolvedChannel();
		if (result == null) {
			revertFields();
			showToast(ShowToastOptions(title = t("weatherSetting.applyFailedToast"), icon = "none"));
			return;
		}
		setConfirmed(deviceId, "weatherLocation", city.id);
		setConfirmed(deviceId, "weatherCity", city.displayName);
		setConfirmed(deviceId, "weatherLat", city.lat);
		setConfirmed(deviceId, "weatherLon", city.lon);
		showToast(ShowToastOptions(title = t("weatherSetting.citySearchAppliedToast"), icon = "success"));
	} catch (_: Throwable) {
		// A thrown error is handled the same way as a null result: the fields are reverted and the
		// failure toast is shown.
		revertFields();
		showToast(ShowToastOptions(title = t("weatherSetting.applyFailedToast"), icon = "none"));
	}
}
