/*
 * Edits the weather settings of the current skill device: temperature unit, city, fetch interval,
 * provider mode and, for a custom provider, an API host and key. All state lives in refs and
 * computed values created by setup. Values are read through getDeviceFields(deviceId) and written
 * with setDeviceField. Each change is pushed with syncWeatherSettings, and the channel it used
 * ("lan" or "cloud") is recorded. On every show the page reloads the device, probes LAN status
 * unless LAN is known to be offline, and then fetches any weather fields still missing. The
 * closure that setup returns renders the settings card from those refs and wires each control back
 * to its handler.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page holds no instance state of its own; everything lives in closures created by the
 * companion's setup.
 */
open class GenSubpagesSkillWeatherSetting(__ins: ComponentInternalInstance, __renderer: String?): Page(__ins, __renderer) {
    companion object {
        /**
         * Builds every ref, computed value and handler as local closures, registers the onLoad and
         * onShow hooks, and returns the render function. Because these refs belong to one page
         * instance, flags such as weatherRefreshed and apiKeyVerified start fresh for each new
         * instance.
         */
        var setup: (GenSubpagesSkillWeatherSetting) -> Any = fun(__props: GenSubpagesSkillWeatherSetting): Any {
            // The !! throws if no component instance is active at this point.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenSubpagesSkillWeatherSetting;
            val _cache = __ins.renderCache;
            // darkMode is a ref read inside chipStyle, fieldStyle and the render closure, so those
            // outputs follow the theme flag.
            val darkMode = `$ux`.conf.darkMode;
            // Looks up a translation through the ux locale; the cast expects a String, so any
            // other result type would throw here.
            fun t(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String;
            }
            // Style of a selectable chip; the active chip is highlighted.
            fun chipStyle(active: Boolean): Map<String, Any> {
                // Reading darkMode.value here lets the render closure track the theme. Both
                // branches set the same six layout entries; only the background differs, picked
                // first by active and then by dark mode. A fresh map is built on every call.
                val dark = darkMode.value;
                val style = Map<String, Any>();
                style.set("display", "flex");
                style.set("flex-direction", "row");
                style.set("align-items", "center");
                style.set("justify-content", "center");
                style.set("padding", "5px 14px");
                style.set("border-radius", "14px");
                if (active) {
                    style.set("background-color", if (dark) {
                        "#2563eb";
                    } else {
                        "#3b82f6";
                    });
                    return style;
                }
                style.set("background-color", if (dark) {
                    "rgba(255,255,255,0.08)";
                } else {
                    "#f1f5f9";
                });
                return style;
            }
            // Light-theme label color for a chip, paired with chipTextDarkColor, which ux-text
            // receives as its dark-color prop. Active chips use the same value in both themes.
            fun chipTextColor(active: Boolean): String {
                return if (active) {
                    "#ffffff";
                } else {
                    "#66717d";
                };
            }
            fun chipTextDarkColor(active: Boolean): String {
                return if (active) {
                    "#ffffff";
                } else {
                    "#b9c3cf";
                };
            }
            // Holds the current skill device or null. loadCurrentDevice replaces it on load, on
            // every show, and again at the start of refreshMissingWeather.
            val storedDevice: Ref<StoredDeviceContext?> = ref<StoredDeviceContext?>(null);
            // Starts as "lan" until onShow replaces it with resolveDeviceChannel's answer; the
            // render hides the connection hint only when it equals "no-device".
            val channel: Ref<String> = ref("lan");
            // An empty string stands for "no device"; handlers such as onCitySearchSelect,
            // locateCurrentCity and verifyApiKey test its length to bail out.
            val deviceId: ComputedRef<String> = computed<String>(fun(): String {
                return if (storedDevice.value != null) {
                    storedDevice.value!!.id;
                } else {
                    "";
                }
            });
            // Recomputes when deviceId changes. Every setting shown or sent is read from this
            // object; handlers write a value with setDeviceField and then read it back through
            // here.
            val fields: ComputedRef<UTSJSONObject> = computed<UTSJSONObject>(fun(): UTSJSONObject {
                return getDeviceFields(deviceId.value);
            });
            // Lets refreshMissingWeather query the device at most once per page instance, even
            // when that query fails.
            val weatherRefreshed: Ref<Boolean> = ref<Boolean>(false);
            // Channel ("lan" or "cloud") over which the settings were last synced.
            val syncChannel: Ref<String?> = ref<String?>(null);
            // Last located or chosen city label. It is mirrored to storage under
            // skill_weather_located_name, so a later visit can show it when the device holds no
            // weatherCity.
            val locatedName: Ref<String> = ref("");
            // True while locateCurrentCity runs. It drives the "locating" text, the dimmed locate
            // icon and the re-entry guard in relocate.
            val locating: Ref<Boolean> = ref<Boolean>(false);
            // Controls the weather-city-search overlay: openCitySearch sets it, and both
            // closeCitySearch and onCitySearchSelect clear it.
            val citySearchVisible: Ref<Boolean> = ref<Boolean>(false);
            // Switches displayApiKey between the full key while the input has focus and the masked
            // form otherwise.
            val apiKeyFocused: Ref<Boolean> = ref<Boolean>(false);
            // Only a successful verifyApiKey sets this true. It is cleared by any key or host
            // edit, a provider switch, a failed check, or a failed single-field sync.
            val apiKeyVerified: Ref<Boolean> = ref<Boolean>(false);
            // Guards verifyApiKey against overlapping runs and changes the verify button's label
            // and class.
            val verifying: Ref<Boolean> = ref<Boolean>(false);
            // Unit code 0 means Celsius and 1 means Fahrenheit, matching what onUnitChange writes;
            // the cast expects a number to be present in fields.
            val isCelsius: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
                return numberEquals(fields.value.get("weatherTempUnit") as Number, 0);
            });
            // A missing or non-numeric provider counts as built-in. Worked cases: 1 gives true, 0
            // gives false, "1" parses to 1 and gives true, "proxy" parses to NaN and gives true,
            // and null gives true. Only a value that parses to a number other than 1 selects the
            // custom mode.
            val isBuiltinProvider: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
                val p = fields.value.get("weatherProvider");
                if (p == null) {
                    return true;
                }
                // Prefixing "" and calling toString(10) turns numbers and text into a string alike
                // before parsing.
                val n = parseInt("" + p.toString(10));
                if (isNaN(n)) {
                    return true;
                }
                return numberEquals(n, 1);
            });
            // Minutes as stored on the device. The render shows it read-only for the built-in
            // provider and as the input's value for a custom one.
            val fetchInterval: ComputedRef<Number> = computed<Number>(fun(): Number {
                return fields.value.get("weatherFetchIntervalMinutes") as Number;
            });
            // Keys of 8 characters or fewer after trimming are returned unmasked. Longer keys keep
            // their first and last four characters; for example "abcdefghij" (10 chars) becomes
            // "abcd****ghij".
            fun maskKey(k: String): String {
                val s = k.trim();
                if (s.length <= 8) {
                    return s;
                }
                return "" + s.substring(0, 4) + "****" + s.substring(s.length - 4);
            }
            // A blank key yields "" so the input's placeholder shows. While the input is focused
            // the full key is shown, so the user edits the real text; on blur it is masked again.
            val displayApiKey: ComputedRef<String> = computed<String>(fun(): String {
                val s = ("" + fields.value.get("weatherApiKey").toString(10)).trim();
                if (s.length == 0) {
                    return "";
                }
                if (apiKeyFocused.value) {
                    return s;
                }
                return maskKey(s);
            });
            // Only feeds verifyClass to grey out the button; verifyApiKey repeats the check itself
            // before doing anything.
            val keyEmpty: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
                return ("" + fields.value.get("weatherApiKey").toString(10)).trim().length == 0;
            });
            // Priority: a check in progress wins over the verified state, which wins over the
            // default prompt.
            val verifyLabel: ComputedRef<String> = computed<String>(fun(): String {
                if (verifying.value) {
                    return t("weatherSetting.verifyingButton");
                }
                if (apiKeyVerified.value) {
                    return t("weatherSetting.apiKeyVerified");
                }
                return t("weatherSetting.verifyButton");
            });
            // The verified style wins over the disabled one. The class only affects styling:
            // clicks still reach verifyApiKey, which applies its own guards.
            val verifyClass: ComputedRef<String> = computed<String>(fun(): String {
                if (apiKeyVerified.value) {
                    return "is-verified";
                }
                if (verifying.value || keyEmpty.value) {
                    return "is-disabled";
                }
                return "";
            });
            // Fallback order: the locating text, then the device's city label, then the remembered
            // located name, then the raw weatherLocation, then a hint chosen by provider mode. For
            // example, with locating false, an empty weatherCity and locatedName "Rome", the cell
            // shows "Rome".
            val cityDisplay: ComputedRef<String> = computed<String>(fun(): String {
                if (locating.value) {
                    return t("weatherSetting.locating");
                }
                val city = ("" + fields.value.get("weatherCity").toString(10)).trim();
                if (city.length > 0) {
                    return city;
                }
                val located = locatedName.value.trim();
                if (located.length > 0) {
                    return located;
                }
                val loc = ("" + fields.value.get("weatherLocation").toString(10)).trim();
                if (loc.length > 0) {
                    return loc;
                }
                if (isBuiltinProvider.value) {
                    return t("weatherSetting.cityLocateHint");
                }
                return t("weatherSetting.citySearchHint");
            });
            val hasStoredDevice: ComputedRef<Boolean> = computed<Boolean>(fun(): Boolean {
                return storedDevice.value != null;
            });
            // These nine keys are the settings refreshMissingWeather checks; any key that fields
            // holds as null is requested from the device.
            val WEATHER_FIELDS: UTSArray<String> = _uA(
                "weatherLocation",
                "weatherApiKey",
                "weatherTempUnit",
                "weatherFetchIntervalMinutes",
                "weatherProvider",
                "weatherCity",
                "weatherLat",
                "weatherLon",
                "weatherApiBase"
            );
            // City labels are URI-encoded before sending and decoded when read back in
            // refreshMissingWeather, so spaces and non-ASCII text travel as percent escapes. If
            // the codec returns null, the raw text is used.
            fun encodeField(s: String): String {
                return encodeURIComponent(s) ?: s;
            }
            // Applied only to weatherCity values read from the device; a null result leaves the
            // input unchanged.
            fun decodeField(s: String): String {
                return decodeURIComponent(s) ?: s;
            }
            // These trimmed copies feed openCitySearch's checks and the search overlay's props, so
            // a host or key made only of whitespace counts as missing.
            val apiKeyTrimmed: ComputedRef<String> = computed<String>(fun(): String {
                return ("" + fields.value.get("weatherApiKey").toString(10)).trim();
            });
            val apiBaseTrimmed: ComputedRef<String> = computed<String>(fun(): String {
                return ("" + fields.value.get("weatherApiBase").toString(10)).trim();
            });
            // City search needs the custom API host and key.
            fun openCitySearch() {
                // The host is checked before the key, so when both are blank only the host toast
                // appears.
                if (apiBaseTrimmed.value.length == 0) {
                    showToast(ShowToastOptions(
                        title = t("weatherSetting.apiHostRequiredToast"),
                        icon = "none"
                    ));
                    return;
                }
                if (apiKeyTrimmed.value.length == 0) {
                    showToast(ShowToastOptions(
                        title = t("weatherSetting.apiKeyRequiredToast"),
                        icon = "none"
                    ));
                    return;
                }
                // Only the flag changes here; the overlay gets the host and key through its render
                // props.
                citySearchVisible.value = true;
            }
            // The built-in provider locates the city itself, so the cell opens no search.
            fun onCityCellClick() {
                if (isBuiltinProvider.value) {
                    return;
                }
                openCitySearch();
            }
            fun closeCitySearch() {
                citySearchVisible.value = false;
            }
            // Receives the item the search overlay emits. The overlay is closed first, so it
            // closes even when no device is stored. Local fields are written before the sync, so
            // the page shows the new city even if the sync fails; only the toast reports the
            // failure.
            fun onCitySearchSelect(cityItem: GeoCityItem): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    citySearchVisible.value = false;
                    val id = deviceId.value;
                    if (id.length == 0) {
                        return@w;
                    }
                    locatedName.value = cityItem.label;
                    // The storage copy lets a later visit fall back to this name when the device
                    // reports no weatherCity.
                    setStorageSync("skill_weather_located_name", cityItem.label);
                    setDeviceField(id, "weatherCity", cityItem.label);
                    setDeviceField(id, "weatherLocation", cityItem.locationId);
                    setDeviceField(id, "weatherLat", cityItem.lat);
                    setDeviceField(id, "weatherLon", cityItem.lon);
                    // Only the label is encoded; the location id and coordinates go as they are,
                    // all four keys in one sync call.
                    val payload = _uO();
                    payload.set("weatherCity", encodeField(cityItem.label));
                    payload.set("weatherLocation", cityItem.locationId);
                    payload.set("weatherLat", cityItem.lat);
                    payload.set("weatherLon", cityItem.lon);
                    // An empty channel string means the sync failed. Any other value is kept in
                    // syncChannel, and the save bar labels it when it is "lan" or "cloud".
                    val via = await(syncWeatherSettings(id, payload));
                    if (via.length == 0) {
                        showToast(ShowToastOptions(
                            title = t("weatherSetting.syncFailedToast"),
                            icon = "none"
                        ));
                        return@w;
                    }
                    syncChannel.value = via;
                });
            }
            // Inline style for the API key input, rebuilt on each render and keyed to darkMode so
            // the box follows the theme; the host and interval inputs get their dark look from a
            // class instead.
            fun fieldStyle(): Map<String, Any> {
                val m = darkMode.value;
                val style = Map<String, Any>();
                style.set("flex", "1");
                style.set("min-width", "110px");
                style.set("max-width", "150px");
                style.set("height", "34px");
                style.set("padding-left", "12px");
                style.set("padding-right", "12px");
                style.set("border-radius", "10px");
                style.set("background-color", if (m) {
                    "#222a33";
                } else {
                    "#f1f5f9";
                });
                style.set("font-size", "13px");
                style.set("color", if (m) {
                    "#edf2f6";
                } else {
                    "#20242a";
                });
                return style;
            }
            // Exactly these four lowercase strings map to provider 1. Any other text, including
            // "0" and "false", maps to 0.
            fun isBuiltinName(s: String): Boolean {
                return s == "proxy" || s == "builtin" || s == "1" || s == "true";
            }
            // Null becomes 1, so an unset provider stays built-in. Any other value is turned into
            // text, trimmed and lowercased before isBuiltinName checks it: " Proxy " becomes 1,
            // while "0", "2" or "custom" become 0.
            fun normalizeProvider(raw: Any?): Number {
                if (raw == null) {
                    return 1;
                }
                return if (isBuiltinName(("" + raw.toString(10)).trim().toLowerCase())) {
                    1;
                } else {
                    0;
                };
            }
            // Copies every key of src one level deep, rewriting only weatherProvider to 0 or 1. A
            // provider absent from src stays absent here rather than being set to 1.
            fun normalizeFields(src: UTSJSONObject): UTSJSONObject {
                val out = _uO();
                val keys = UTSJSONObject.keys(src);
                for (key in keys){
                    out.set(key, src.get(key));
                }
                val p = out.get("weatherProvider");
                if (p != null) {
                    out.set("weatherProvider", normalizeProvider(p));
                }
                return out;
            }
            // Syncs one key as it currently sits in fields, so callers must store the new value
            // with setDeviceField before calling this. It does nothing when no device is stored,
            // and it normalizes the provider again so a text value still goes out as 0 or 1.
            fun applyWeatherField(key: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val device = storedDevice.value;
                    if (device == null) {
                        return@w;
                    }
                    val payload = _uO();
                    var value = fields.value.get(key);
                    if (key == "weatherProvider") {
                        value = normalizeProvider(value);
                    }
                    payload.set(key, value);
                    val via = await(syncWeatherSettings(device.id, payload));
                    // On failure the local field keeps the new value. Clearing apiKeyVerified
                    // makes the button offer verification again.
                    if (via.length == 0) {
                        apiKeyVerified.value = false;
                        showToast(ShowToastOptions(
                            title = t("weatherSetting.syncFailedToast"),
                            icon = "none"
                        ));
                        return@w;
                    }
                    syncChannel.value = via;
                });
            }
            // Fills an empty API key or host from the credential saved for the device.
            fun restoreCredential() {
                // Runs after every loadCurrentDevice and at the end of refreshMissingWeather.
                // Values already in fields win, and the saved credential only fills the blanks.
                val device = deviceId.value;
                if (device.length == 0) {
                    return;
                }
                val key = ("" + fields.value.get("weatherApiKey").toString(10)).trim();
                val host = ("" + fields.value.get("weatherApiBase").toString(10)).trim();
                if (key.length > 0 && host.length > 0) {
                    return;
                }
                // When loadWeatherCredential gives null, the Elvis return leaves both fields as
                // they are.
                val cred = loadWeatherCredential(device) ?: return;
                // The key is written whenever it is blank, even if the saved key is empty too; the
                // host is written only when the saved host is non-blank. These are local writes
                // only and nothing is synced to the device here.
                if (key.length == 0) {
                    setDeviceField(device, "weatherApiKey", cred.key);
                }
                if (host.length == 0 && cred.host.length > 0) {
                    setDeviceField(device, "weatherApiBase", cred.host);
                }
                console.log("[weather-credential] restored, device=", device);
            }
            // Reloads the device before restoring, so restoreCredential reads the fields of the
            // device that is current now.
            fun loadCurrentDevice() {
                storedDevice.value = getCurrentSkillDevice();
                restoreCredential();
            }
            // Wraps the callback-based getLocation in a promise that never rejects: failure
            // resolves to null, so callers test for null instead of catching. Coordinates are
            // requested in the wgs84 system.
            fun getSystemLocation(): UTSPromise<GetLocationSuccess?> {
                return wrapUTSPromise(suspend w@{
                    return@w await(UTSPromise<GetLocationSuccess?> { resolve, _ ->
                        getLocation(GetLocationOptions(
                            type = "wgs84",
                            success = { res -> resolve(res) },
                            fail = { _ -> resolve(null) }
                        ));
                    });
                });
            }
            // Returns at once when no device is stored. locating is set before the first await and
            // cleared in finally. That finally also runs for each return@w inside the try, so a
            // location or geocode failure resets the flag.
            fun locateCurrentCity(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val id = deviceId.value;
                    if (id.length == 0) {
                        return@w;
                    }
                    locating.value = true;
                    try {
                        val coords = await(getSystemLocation());
                        if (coords == null) {
                            showToast(ShowToastOptions(
                                title = t("gps.locationFailed"),
                                icon = "none"
                            ));
                            return@w;
                        }
                        // reverseGeocode takes longitude first, then latitude.
                        val city = await(reverseGeocode(coords.longitude, coords.latitude));
                        if (city == null) {
                            showToast(ShowToastOptions(
                                title = t("gps.locationFailed"),
                                icon = "none"
                            ));
                            return@w;
                        }
                        // Makes the same local writes and payload as onCitySearchSelect. Here,
                        // though, a failed sync shows no toast and leaves syncChannel unchanged.
                        locatedName.value = city.label;
                        setStorageSync("skill_weather_located_name", city.label);
                        setDeviceField(id, "weatherCity", city.label);
                        setDeviceField(id, "weatherLocation", city.locationId);
                        setDeviceField(id, "weatherLat", city.lat);
                        setDeviceField(id, "weatherLon", city.lon);
                        val payload = _uO();
                        payload.set("weatherCity", encodeField(city.label));
                        payload.set("weatherLocation", city.locationId);
                        payload.set("weatherLat", city.lat);
                        payload.set("weatherLon", city.lon);
                        val via = await(syncWeatherSettings(id, payload));
                        if (via.length > 0) {
                            syncChannel.value = via;
                        }
                    } finally{
                        locating.value = false;
                    }
                });
            }
            // Stops double taps: a second tap while locating returns at once. locateCurrentCity
            // itself does not check the flag.
            fun relocate(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (locating.value) {
                        return@w;
                    }
                    await(locateCurrentCity());
                });
            }
            // true writes 0 and false writes 1, matching isCelsius. The field is stored locally
            // first; applyWeatherField then reads and syncs it, and its promise is not awaited.
            fun onUnitChange(celsius: Boolean): Unit {
                setDeviceField(deviceId.value, "weatherTempUnit", if (!celsius) {
                    1;
                } else {
                    0;
                });
                applyWeatherField("weatherTempUnit");
            }
            // Clicking the chip that is already active does nothing. Choosing built-in also resets
            // the interval to 60 locally, but syncs only the provider key. Choosing custom writes
            // 0 locally without syncing, clears verification and shows the verify-required toast.
            fun onProviderChange(wantBuiltin: Boolean): Unit {
                val device = deviceId.value;
                if (isBuiltinProvider.value == wantBuiltin) {
                    return;
                }
                if (wantBuiltin) {
                    setDeviceField(device, "weatherProvider", 1);
                    setDeviceField(device, "weatherFetchIntervalMinutes", 60);
                    apiKeyVerified.value = false;
                    applyWeatherField("weatherProvider");
                    return;
                }
                setDeviceField(device, "weatherProvider", 0);
                apiKeyVerified.value = false;
                showToast(ShowToastOptions(
                    title = t("weatherSetting.verifyRequiredToast"),
                    icon = "none"
                ));
            }
            // Blank or non-numeric input is ignored, so clearing the box saves nothing. Values are
            // clamped to 1..1440: "0" saves 1, "2000" saves 1440 and "30" saves 30. An unchanged
            // value skips the sync, so repeated input events with the same number send nothing.
            fun onIntervalInput(e: UniInputEvent): Unit {
                val raw = e.detail.value.trim();
                if (raw.length == 0) {
                    return;
                }
                val parsed = parseInt(raw);
                if (isNaN(parsed)) {
                    return;
                }
                var v: Number = parsed;
                if (v < 1) {
                    v = 1;
                } else if (v > 1440) {
                    v = 1440;
                }
                if (numberEquals(v, fields.value.get("weatherFetchIntervalMinutes") as Number)) {
                    return;
                }
                setDeviceField(deviceId.value, "weatherFetchIntervalMinutes", v);
                applyWeatherField("weatherFetchIntervalMinutes");
            }
            // Stores the raw text, surrounding spaces included; readers such as verifyApiKey and
            // apiKeyTrimmed trim it. Any real change clears the verified state. Nothing is synced
            // from here: the key reaches the device only through verifyApiKey.
            fun onApiKeyInput(e: UniInputEvent): Unit {
                val v = e.detail.value;
                if (v == "" + fields.value.get("weatherApiKey").toString(10)) {
                    return;
                }
                setDeviceField(deviceId.value, "weatherApiKey", v);
                apiKeyVerified.value = false;
            }
            // Unlike the key, the host is trimmed when stored. The comparison uses the untrimmed
            // input, so typing a trailing space rewrites the same trimmed host and still clears
            // the verified flag. Syncing waits for blur or confirm.
            fun onApiBaseInput(e: UniInputEvent): Unit {
                val v = e.detail.value;
                if (v == "" + fields.value.get("weatherApiBase").toString(10)) {
                    return;
                }
                setDeviceField(deviceId.value, "weatherApiBase", v.trim());
                apiKeyVerified.value = false;
            }
            // Sends only the host, on blur or confirm. A blank host shows a toast instead of
            // syncing an empty value, and nothing happens without a device.
            fun commitApiHost(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (deviceId.value.length == 0) {
                        return@w;
                    }
                    val host = ("" + fields.value.get("weatherApiBase").toString(10)).trim();
                    if (host.length == 0) {
                        showToast(ShowToastOptions(
                            title = t("weatherSetting.apiHostRequiredToast"),
                            icon = "none"
                        ));
                        return@w;
                    }
                    await(applyWeatherField("weatherApiBase"));
                });
            }
            // Event-handler wrapper; the promise from commitApiHost is not awaited.
            fun onCommitApiHost() {
                commitApiHost();
            }
            // Maps a failure reason to user text. The five known reasons use translations. For the
            // "legacy_" and "http_" prefixes, the text after the 7- or 5-character prefix is kept,
            // so "legacy_401" shows "code 401" and "http_503" shows "HTTP 503". Any other reason
            // falls back to the numeric status.
            fun verifyResultText(result: WeatherVerifyResult): String {
                if (result.reason == "network") {
                    return t("weatherSetting.verifyFailNetwork");
                }
                if (result.reason == "unauthorized") {
                    return t("weatherSetting.verifyFailUnauthorized");
                }
                if (result.reason == "invalid_host") {
                    return t("weatherSetting.verifyFailInvalidHost");
                }
                if (result.reason == "not_found") {
                    return t("weatherSetting.verifyFailNotFound");
                }
                if (result.reason == "quota") {
                    return t("weatherSetting.verifyFailQuota");
                }
                if (result.reason.startsWith("legacy_")) {
                    return "code " + result.reason.substring(7);
                }
                if (result.reason.startsWith("http_")) {
                    return "HTTP " + result.reason.substring(5);
                }
                return "HTTP " + result.status.toString(10);
            }
            // Checks the host and then the key, and verifies them with verifyWeatherCredential.
            // Only after a successful check are both sent to the device, together in one payload.
            fun verifyApiKey(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (verifying.value) {
                        return@w;
                    }
                    val id = deviceId.value;
                    if (id.length == 0) {
                        return@w;
                    }
                    val apiKey = ("" + fields.value.get("weatherApiKey").toString(10)).trim();
                    val apiBase = ("" + fields.value.get("weatherApiBase").toString(10)).trim();
                    if (apiBase.length == 0) {
                        showToast(ShowToastOptions(
                            title = t("weatherSetting.apiHostRequiredToast"),
                            icon = "none"
                        ));
                        return@w;
                    }
                    if (apiKey.length == 0) {
                        showToast(ShowToastOptions(
                            title = t("weatherSetting.apiKeyRequiredToast"),
                            icon = "none"
                        ));
                        return@w;
                    }
                    // Set only after validation, so the toast-only exits above never leave the
                    // flag on; the finally clears it on every path after this point.
                    verifying.value = true;
                    try {
                        val result = await(verifyWeatherCredential(apiBase, apiKey));
                        // A failed check clears the verified flag and shows the mapped reason; no
                        // sync is attempted.
                        if (!result.ok) {
                            apiKeyVerified.value = false;
                            showToast(ShowToastOptions(
                                title = verifyResultText(result),
                                icon = "none"
                            ));
                            return@w;
                        }
                        // Verified is set before the sync, and the success toast shows whatever
                        // the sync result. A failed sync only leaves syncChannel as it was.
                        apiKeyVerified.value = true;
                        val payload = _uO();
                        payload.set("weatherApiKey", apiKey);
                        payload.set("weatherApiBase", apiBase);
                        val via = await(syncWeatherSettings(id, payload));
                        if (via.length > 0) {
                            syncChannel.value = via;
                        }
                        showToast(ShowToastOptions(
                            title = t("weatherSetting.verifyOk"),
                            icon = "success"
                        ));
                    } finally{
                        verifying.value = false;
                    }
                });
            }
            // Reads the weather fields the app does not hold yet from the device.
            fun refreshMissingWeather(): UTSPromise<Unit> {
                // Reloads the device first, so the missing-field check uses the device and fields
                // as currently stored.
                return wrapUTSPromise(suspend w@{
                    loadCurrentDevice();
                    val device = storedDevice.value;
                    if (device == null) {
                        return@w;
                    }
                    // The device is queried once per page instance. weatherRefreshed becomes true
                    // even when the fetch fails, so a later show does not retry it.
                    if (!weatherRefreshed.value) {
                        val missing = _uA<String>();
                        for (key in WEATHER_FIELDS){
                            if (fields.value.get(key) == null) {
                                missing.push(key);
                            }
                        }
                        if (missing.length > 0) {
                            // Requests only the missing keys; a null result is treated as a failed
                            // read.
                            val remote = await(fetchWeatherSettings(device, missing));
                            if (remote == null) {
                                showToast(ShowToastOptions(
                                    title = t("weatherSetting.loadFailedToast"),
                                    icon = "none"
                                ));
                            } else {
                                // Remote values are normalized (provider to 0 or 1), the city is
                                // URI-decoded, and then every returned key is written locally.
                                // syncChannel then shows the channel resolved for the device, not
                                // one reported by the fetch.
                                val merged = normalizeFields(remote);
                                val remoteCity = merged.get("weatherCity");
                                if (remoteCity != null) {
                                    merged.set("weatherCity", decodeField("" + remoteCity.toString(10)));
                                }
                                val keys = UTSJSONObject.keys(merged);
                                for (key in keys){
                                    setDeviceField(device.id, key, merged.get(key));
                                }
                                syncChannel.value = resolveDeviceChannel(device);
                            }
                        }
                        weatherRefreshed.value = true;
                    }
                    // Runs on every call, not just the first. The device's city wins; otherwise a
                    // non-blank cached name from storage is used; with neither, locatedName keeps
                    // its current value.
                    val name = ("" + fields.value.get("weatherCity").toString(10)).trim();
                    if (name.length == 0) {
                        val cached = getStorageSync("skill_weather_located_name");
                        // The type check skips a missing entry or a value of another type in
                        // storage.
                        if (cached is String && cached.trim().length > 0) {
                            locatedName.value = cached.trim();
                        }
                    } else {
                        locatedName.value = name;
                    }
                    // Called again because the fetched fields may still leave the key or host
                    // blank.
                    restoreCredential();
                });
            }
            // Reached through the connection hint's click handler, onHintClick.
            fun openDevicePage() {
                navigateWithAuth("/pages/device/index");
            }
            fun onHintClick() {
                openDevicePage();
            }
            // Loads the device before the first render, so fields and the computed values point at
            // the right device.
            onLoad(fun(_: OnLoadOptions){
                loadCurrentDevice();
            });
            // Each show sets the title, reloads the device and its channel, then fills in missing
            // fields. When LAN is already known to be offline the probe is skipped. Otherwise
            // refreshMissingWeather runs in the probe's finally, so it runs whether the probe
            // succeeds or fails. Without a device nothing is fetched.
            onShow(fun() {
                setNavigationBarTitle(SetNavigationBarTitleOptions(
                    title = t("pageTitles.weatherSetting")
                ));
                loadCurrentDevice();
                channel.value = resolveDeviceChannel(storedDevice.value);
                if (storedDevice.value != null) {
                    val device = storedDevice.value!!;
                    if (isLanConfirmedOffline(device)) {
                        console.log("[weather-setting] lan confirmed offline, skip lan probe, use cloud directly");
                        refreshMissingWeather();
                    } else {
                        refreshDeviceLanStatus(device).finally(fun() {
                            refreshMissingWeather();
                        });
                    }
                }
            });
            // Resolves the child components, then builds ux-page containing ux-scroll with the
            // settings view, and the city-search overlay as its sibling. Refs are read through
            // unref, so a change to any of them re-renders the page.
            return fun(): Any? {
                val _component_device_connection_hint = resolveEasyComponent("device-connection-hint", GenComponentsDeviceConnectionHintDeviceConnectionHintClass);
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass);
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass);
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                val _component_weather_city_search = resolveEasyComponent("weather-city-search", GenComponentsWeatherCitySearchWeatherCitySearchClass);
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "setting-page"), _uA(
                                    _cE("view", null, _uA(
                                        if (unref(channel) != "no-device") {
                                            // The hint receives the channel as its state; clicking
                                            // it opens the device page.
                                            _cV(_component_device_connection_hint, _uM("key" to 0, "state" to unref(channel), "onClick" to ::onHintClick), null, 8, _uA(
                                                "state"
                                            ));
                                        } else {
                                            // A comment node stands in for the hint when it is
                                            // hidden.
                                            _cC("v-if", true);
                                        },
                                        _cE("view", _uM("class" to "setting-section"), _uA(
                                            _cE("view", _uM("class" to "setting-head"), _uA(
                                                _cV(_component_ux_text, _uM("text" to t("weatherSetting.pageTitle"), "size" to 18, "bold" to ""), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_text, _uM("class" to "setting-summary", "text" to t("weatherSetting.pageSummary"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cV(_component_ux_card, _uM("class" to "setting-card", "direction" to "column", "padding" to _uA(0), "radius" to 10), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cV(_component_ux_cell, _uM("title" to t("weatherSetting.unitLabel"), "icon" to unref(ICON_WS_TEMP), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "height" to 48, "border" to true), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "format-chips"), _uA(
                                                                _cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(unref(isCelsius))), "onClick" to fun() {
                                                                    onUnitChange(true);
                                                                }), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.unitCelsius"), "size" to 13, "color" to chipTextColor(unref(isCelsius)), "dark-color" to chipTextDarkColor(unref(isCelsius))), null, 8, _uA(
                                                                        "text",
                                                                        "color",
                                                                        "dark-color"
                                                                    ))
                                                                ), 12, _uA(
                                                                    "onClick"
                                                                )),
                                                                _cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(!unref(isCelsius))), "onClick" to fun() {
                                                                    onUnitChange(false);
                                                                }), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.unitFahrenheit"), "size" to 13, "color" to chipTextColor(!unref(isCelsius)), "dark-color" to chipTextDarkColor(!unref(isCelsius))), null, 8, _uA(
                                                                        "text",
                                                                        "color",
                                                                        "dark-color"
                                                                    ))
                                                                ), 12, _uA(
                                                                    "onClick"
                                                                ))
                                                            ))
                                                        );
                                                    }), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to t("weatherSetting.cityLabel"), "icon" to unref(ICON_WS_LOCATION), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "height" to 48, "border" to true, "onClick" to ::onCityCellClick), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "city-row"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "city-name", "text" to unref(cityDisplay), "size" to 13, "color" to "#66717d", "dark-color" to "#b9c3cf", "align" to "right"), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                if (isTrue(!unref(isBuiltinProvider))) {
                                                                    _cV(_component_ux_icon, _uM("key" to 0, "class" to "city-row-arrow", "type" to "arrowright", "size" to 14, "color" to "#a0a6b2"));
                                                                } else {
                                                                    _cC("v-if", true);
                                                                },
                                                                _cE("view", _uM("class" to _nC(_uA(
                                                                    "locate-logo",
                                                                    _uM("is-locating" to unref(locating))
                                                                )), "onClick" to withModifiers(::relocate, _uA(
                                                                    "stop"
                                                                ))), _uA(
                                                                    _cV(_component_ux_icon, _uM("class" to "locate-logo-img", "type" to unref(ICON_WS_LOCATE), "custom-family" to unref(APP_ICON_FAMILY), "size" to 18, "color" to "#3b82f6"), null, 8, _uA(
                                                                        "type",
                                                                        "custom-family"
                                                                    ))
                                                                ), 2)
                                                            ))
                                                        );
                                                    }), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to t("weatherSetting.intervalLabel"), "icon" to unref(ICON_WS_INTERVAL), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "height" to 48, "border" to true), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            if (isTrue(unref(isBuiltinProvider))) {
                                                                _cE("view", _uM("key" to 0, "class" to "interval-fixed"), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to "" + unref(fetchInterval).toString(10), "size" to 13, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA(
                                                                        "text"
                                                                    )),
                                                                    _cV(_component_ux_text, _uM("class" to "interval-unit", "text" to t("weatherSetting.intervalUnit"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                ));
                                                            } else {
                                                                _cE("view", _uM("key" to 1, "class" to "interval-input-wrap"), _uA(
                                                                    _cE("input", _uM("class" to _nC(_uA(
                                                                        "interval-input",
                                                                        if (unref(darkMode)) {
                                                                            "interval-input-dark";
                                                                        } else {
                                                                            "";
                                                                        }
                                                                    )), "type" to "number", "value" to "" + unref(fetchInterval).toString(10), "onInput" to fun(event: UniInputEvent) {
                                                                        onIntervalInput(event);
                                                                    }, "placeholder" to t("weatherSetting.intervalPlaceholder"), "placeholder-class" to "interval-placeholder"), null, 42, _uA(
                                                                        "value",
                                                                        "onInput",
                                                                        "placeholder"
                                                                    )),
                                                                    _cV(_component_ux_text, _uM("class" to "interval-unit", "text" to t("weatherSetting.intervalUnit"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf"), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                ));
                                                            }
                                                        );
                                                    }), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    _cV(_component_ux_cell, _uM("title" to t("weatherSetting.apiModeLabel"), "icon" to unref(ICON_WS_API), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "height" to 48, "border" to true), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                        return _uA(
                                                            _cE("view", _uM("class" to "format-chips"), _uA(
                                                                _cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(unref(isBuiltinProvider))), "onClick" to fun() {
                                                                    onProviderChange(true);
                                                                }), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.apiOfficial"), "size" to 13, "color" to chipTextColor(unref(isBuiltinProvider)), "dark-color" to chipTextDarkColor(unref(isBuiltinProvider))), null, 8, _uA(
                                                                        "text",
                                                                        "color",
                                                                        "dark-color"
                                                                    ))
                                                                ), 12, _uA(
                                                                    "onClick"
                                                                )),
                                                                _cE("view", _uM("class" to "format-chip", "style" to _nS(chipStyle(!unref(isBuiltinProvider))), "onClick" to fun() {
                                                                    onProviderChange(false);
                                                                }), _uA(
                                                                    _cV(_component_ux_text, _uM("text" to t("weatherSetting.apiCustom"), "size" to 13, "color" to chipTextColor(!unref(isBuiltinProvider)), "dark-color" to chipTextDarkColor(!unref(isBuiltinProvider))), null, 8, _uA(
                                                                        "text",
                                                                        "color",
                                                                        "dark-color"
                                                                    ))
                                                                ), 12, _uA(
                                                                    "onClick"
                                                                ))
                                                            ))
                                                        );
                                                    }), "_" to 1), 8, _uA(
                                                        "title",
                                                        "icon",
                                                        "custom-family"
                                                    )),
                                                    if (isTrue(!unref(isBuiltinProvider))) {
                                                        _cV(_component_ux_cell, _uM("key" to 0, "title" to t("weatherSetting.apiHostLabel"), "icon" to unref(ICON_WS_HOST), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "height" to 48, "border" to true), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cE("view", _uM("class" to "interval-input-wrap"), _uA(
                                                                    _cE("input", _uM("class" to _nC(_uA(
                                                                        "api-host-input",
                                                                        if (unref(darkMode)) {
                                                                            "interval-input-dark";
                                                                        } else {
                                                                            "";
                                                                        }
                                                                    )), "type" to "text", "value" to "" + unref(fields).get("weatherApiBase").toString(10), "maxlength" to 95, "onInput" to fun(event: UniInputEvent) {
                                                                        onApiBaseInput(event);
                                                                    }, "onBlur" to ::onCommitApiHost, "onConfirm" to ::onCommitApiHost, "placeholder" to t("weatherSetting.apiHostPlaceholder"), "placeholder-class" to "interval-placeholder"), null, 42, _uA(
                                                                        "value",
                                                                        "onInput",
                                                                        "placeholder"
                                                                    ))
                                                                ))
                                                            );
                                                        }), "_" to 1), 8, _uA(
                                                            "title",
                                                            "icon",
                                                            "custom-family"
                                                        ));
                                                    } else {
                                                        _cC("v-if", true);
                                                    },
                                                    if (isTrue(!unref(isBuiltinProvider))) {
                                                        _cV(_component_ux_cell, _uM("key" to 1, "title" to t("weatherSetting.apiKeyLabel"), "icon" to unref(ICON_WS_KEY), "custom-family" to unref(APP_ICON_FAMILY), "icon-size" to "20", "height" to 48, "border" to false), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                                                            return _uA(
                                                                _cE("view", _uM("class" to "api-key-block"), _uA(
                                                                    _cE("input", _uM("class" to "api-key-input", "style" to _nS(fieldStyle()), "value" to unref(displayApiKey), "onFocus" to fun() {
                                                                        apiKeyFocused.value = true;
                                                                    }, "onBlur" to fun() {
                                                                        apiKeyFocused.value = false;
                                                                    }, "onInput" to fun(event: UniInputEvent) {
                                                                        onApiKeyInput(event);
                                                                    }, "placeholder" to t("weatherSetting.apiKeyPlaceholder"), "placeholder-class" to "api-key-placeholder"), null, 44, _uA(
                                                                        "value",
                                                                        "onFocus",
                                                                        "onBlur",
                                                                        "onInput",
                                                                        "placeholder"
                                                                    )),
                                                                    _cE("view", _uM("class" to _nC(_uA(
                                                                        "api-key-verify",
                                                                        unref(verifyClass)
                                                                    )), "onClick" to ::verifyApiKey), _uA(
                                                                        _cV(_component_ux_text, _uM("text" to unref(verifyLabel), "size" to 12, "color" to "#ffffff", "dark-color" to "#ffffff"), null, 8, _uA(
                                                                            "text"
                                                                        ))
                                                                    ), 2)
                                                                ))
                                                            );
                                                        }), "_" to 1), 8, _uA(
                                                            "title",
                                                            "icon",
                                                            "custom-family"
                                                        ));
                                                    } else {
                                                        _cC("v-if", true);
                                                    }
                                                );
                                            }), "_" to 1))
                                        )),
                                        _cE("view", _uM("class" to "save-bar"), _uA(
                                            if (unref(syncChannel) == "lan") {
                                                _cV(_component_ux_text, _uM("key" to 0, "text" to t("weatherSetting.syncViaLan"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf", "mt" to 4, "text-align" to "center"), null, 8, _uA(
                                                    "text"
                                                ));
                                            } else if (unref(syncChannel) == "cloud") {
                                                _cV(_component_ux_text, _uM("key" to 1, "text" to t("weatherSetting.syncViaCloud"), "size" to 12, "color" to "#66717d", "dark-color" to "#b9c3cf", "mt" to 4, "text-align" to "center"), null, 8, _uA(
                                                    "text"
                                                ));
                                            } else {
                                                _cC("v-if", true);
                                            }
                                        ))
                                    ))
                                ))
                            );
                        }), "_" to 1)),
                        _cV(_component_weather_city_search, _uM("visible" to unref(citySearchVisible), "api-key" to unref(apiKeyTrimmed), "host" to unref(apiBaseTrimmed), "onSelect" to ::onCitySearchSelect, "onCancel" to ::closeCitySearch), null, 8, _uA(
                            "visible",
                            "api-key",
                            "host"
                        ))
                    );
                }), "_" to 1));
            };
        };
        /**
         * Computed once, on first access, by normalizing the list of style sheets; holds the class
         * rules the render closure refers to.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ));
        }
        /**
         * A getter, so each access builds a new map; styles reads it once through lazy. Entries
         * keyed "" and ".is-..." hold a base rule and a rule that applies when that extra class is
         * present too, as for locate-logo and api-key-verify.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "setting-page" to _pS(_uM("paddingBottom" to 24)),
                    "setting-section" to _pS(_uM("marginTop" to 18)),
                    "setting-head" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20)),
                    "setting-summary" to _pS(_uM("marginTop" to 4)),
                    "setting-card" to _pS(_uM("marginTop" to 12, "marginRight" to 16, "marginLeft" to 16)),
                    "no-device" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 60, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)),
                    "no-device-action" to _pS(_uM("marginTop" to 16, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")),
                    "format-chips" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginRight" to -8)),
                    "format-chip" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to 5, "paddingRight" to 14, "paddingBottom" to 5, "paddingLeft" to 14, "marginRight" to 8, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)),
                    "city-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end", "maxWidth" to 240)),
                    "city-name" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "overflow" to "hidden", "marginRight" to 6)),
                    "city-row-arrow" to _pS(_uM("flexShrink" to 0, "width" to 14, "height" to 16, "fontSize" to 14, "lineHeight" to "16px", "marginRight" to 6)),
                    "locate-logo" to _uM("" to _uM("flexShrink" to 0, "width" to 32, "height" to 32, "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "overflow" to "visible"), ".is-locating" to _uM("opacity" to 0.5)),
                    "locate-logo-img" to _pS(_uM("width" to 18, "height" to 22, "fontSize" to 18, "lineHeight" to "22px", "overflow" to "visible")),
                    "api-host-input" to _pS(_uM("width" to 170, "height" to 34, "paddingLeft" to 10, "paddingRight" to 10, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "textAlign" to "left", "fontSize" to 12, "backgroundColor" to "#f1f5f9")),
                    "api-key-input" to _pS(_uM("textAlign" to "left")),
                    "api-key-placeholder" to _pS(_uM("color" to "#9aa3b2")),
                    "api-key-block" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "api-key-verify" to _uM("" to _uM("flexShrink" to 0, "marginLeft" to 10, "paddingTop" to 6, "paddingRight" to 12, "paddingBottom" to 6, "paddingLeft" to 12, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "#3b82f6", "display" to "flex", "alignItems" to "center", "justifyContent" to "center"), ".is-verified" to _uM("backgroundColor" to "#22c55e"), ".is-disabled" to _uM("opacity" to 0.45)),
                    "interval-fixed" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end", "minWidth" to 80)),
                    "interval-input-wrap" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-end")),
                    "interval-input" to _pS(_uM("width" to 64, "height" to 34, "paddingLeft" to 10, "paddingRight" to 10, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "#f1f5f9", "fontSize" to 13, "color" to "#20242a", "textAlign" to "center")),
                    "interval-unit" to _pS(_uM("marginLeft" to 6)),
                    "interval-placeholder" to _pS(_uM("color" to "#9aa3b2")),
                    "interval-input-dark" to _pS(_uM("backgroundColor" to "#222a33", "color" to "#edf2f6")),
                    "save-bar" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "marginTop" to 20, "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 0, "paddingLeft" to 16))
                );
            }
        /**
         * The page declares no props, emits, injects or local components; with inheritAttrs true,
         * extra attributes fall through to the root.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
