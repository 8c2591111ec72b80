/*
 * Builds the skill-center page, which shows one card for the currently selected stored device with
 * its MQTT and LAN status, then a grid of skill tiles in three groups. Each tile opens a sub-page,
 * or shows a coming-soon toast if its id has no route. The setup function creates four refs
 * (currentDevice, mqttChecking, lanChecking, refreshing) and the computed values derived from
 * them, then returns a render function that reads those values. Device data flows from
 * getCurrentSkillDevice into currentDevice. refreshCurrentDeviceStatus merges a fresh MQTT result
 * and, only when connected, a LAN result into it. The lifecycle hooks load the device, refresh it
 * when stale and reset the check flags, and every ref write is deferred through setTimeout 0.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.includes
import io.dcloud.uts.minus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page component; its whole behaviour lives in the companion's setup closure and its static
 * style and option tables.
 */
open class GenPagesSkillIndex : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
  }
  companion object {
    /**
     * Runs once per page instance, so all the refs, computed values and helper lambdas below are
     * shared by closure between the lifecycle hooks and the returned render function.
     */
    var setup: (__props: GenPagesSkillIndex) -> Any? = fun(__props): Any? {
      val __ins = getCurrentInstance()!!
      val _this = __ins.proxy as GenPagesSkillIndex
      __ins.renderCache
      
      // Used by itemFamily whenever a SkillItem has no customFamily of its own.
      val DEFAULT_ICON_FAMILY = "app-iconfont"
      // The offline colour is the fallback for both status icons; the inactive, online and LAN
      // colours are picked by mqttStatusColor and lanStatusColor below.
      val STATUS_COLOR_OFFLINE = "#b7bec9"
      val STATUS_COLOR_INACTIVE = "#f0a24f"
      val STATUS_COLOR_ONLINE = "#35b36f"
      val STATUS_COLOR_LAN = "#4a86ff"
      // Static table rendered in declared order; group.key and item.id serve as render-list keys,
      // so they must stay unique within their lists. Each id must also match a branch in
      // onSkillItemClick or its tile only shows a toast. A group's tint and icon colours apply to
      // every tile inside it.
      val SKILL_GROUPS = _uA<SkillGroup>(
          SkillGroup(
            key = "display",
            titleKey = "skillIndex.groupDisplay",
            tint = "#4281FF14",
            tintDark = "#4281FF2E",
            iconColor = "#3B74E8",
            iconDarkColor = "#7CA9FF",
            items = _uA<SkillItem>(
                SkillItem(id = "animation", nameKey = "skillIndex.animation", icon = ICON_ANIMATION),
                SkillItem(id = "dialManager", nameKey = "skillIndex.dialManagerEntryTitle", icon = ICON_DIAL_MANAGER),
                SkillItem(id = "gift", nameKey = "skillIndex.gift", icon = ICON_GIFT),
                SkillItem(id = "control", nameKey = "skillIndex.control", icon = ICON_CONTROL),
                SkillItem(id = "led", nameKey = "skillIndex.led", icon = ICON_LED)
            )
          ),
          SkillGroup(
            key = "sound",
            titleKey = "skillIndex.groupSound",
            tint = "#F59E0B14",
            tintDark = "#F59E0B2E",
            iconColor = "#C2841A",
            iconDarkColor = "#F5BE5E",
            items = _uA<SkillItem>(
                SkillItem(id = "ringtone", nameKey = "skillIndex.ringtone", icon = ICON_RINGTONE),
                SkillItem(id = "scene", nameKey = "skillIndex.scene", icon = ICON_SCENE),
                SkillItem(id = "timer", nameKey = "skillIndex.timer", icon = ICON_TIMER),
                SkillItem(id = "weather", nameKey = "skillIndex.weather", icon = ICON_WEATHER)
            )
          ),
          SkillGroup(
            key = "system",
            titleKey = "skillIndex.groupSystem",
            tint = "#6B4FE014",
            tintDark = "#6B4FE02E",
            iconColor = "#6B4FE0",
            iconDarkColor = "#A48BFF",
            items = _uA<SkillItem>(
                SkillItem(id = "wifi", nameKey = "skillIndex.wifi", icon = ICON_WIFI),
                SkillItem(id = "upgrade", nameKey = "skillIndex.upgrade", icon = ICON_UPGRADE),
                SkillItem(id = "security", nameKey = "skillIndex.security", icon = ICON_SECURITY)
            )
          )
      )
      // Null means no device is selected; every device computed value checks this first and falls
      // back to a localized or static default.
      val currentDevice = ref<StoredDeviceContext?>(null)
      // True while an MQTT query is in flight; mqttStatusText and the render function show a
      // spinner instead of the cloud icon.
      val mqttChecking = ref(false)
      // True while a LAN/mDNS check is running; drives the LAN spinner the same way mqttChecking
      // drives the MQTT one.
      val lanChecking = ref(false)
      // Bound to the scroll-view's refresher-triggered prop and used by handleNetworkRefresh to
      // ignore a pull while one is already running.
      val refreshing = ref(false)
      // Looks the key up through the global locale object with no arguments and casts the result
      // to String.
      val t = fun(key: String): String {
        return `$ux`.locale.i18n().t(key, null, null) as String
      }
      // The assignment runs on a later timer tick, not immediately, so code that reads
      // currentDevice.value right after calling this still sees the previous context.
      val updateDevice = fun(context: StoredDeviceContext?): Unit {
        setTimeout(fun(){
          currentDevice.value = context
        }, 0)
      }
      // Same deferred-write pattern as updateDevice; the flag changes a tick after the call.
      val setMqttChecking = fun(checking: Boolean): Unit {
        setTimeout(fun(){
          mqttChecking.value = checking
        }, 0)
      }
      val setLanChecking = fun(checking: Boolean): Unit {
        setTimeout(fun(){
          lanChecking.value = checking
        }, 0)
      }
      val setRefreshing = fun(isRefreshing: Boolean): Unit {
        setTimeout(fun(){
          refreshing.value = isRefreshing
        }, 0)
      }
      // Returns the context read from storage straight away, even though currentDevice itself only
      // updates a tick later, so callers can act on the value at once.
      val loadCurrentDevice = fun(): StoredDeviceContext? {
        val context = getCurrentSkillDevice()
        updateDevice(context)
        return context
      }
      // Completion callback handed to the mDNS scan; it re-reads the current device from storage
      // and then clears the LAN spinner.
      val onDeviceScanDone = fun(){
        loadCurrentDevice()
        setLanChecking(false)
      }
      // Scans for the given device, or for currentDevice when none is given; used as the scanner
      // argument of resolveLanStatus.
      val scanDevice = fun(context: StoredDeviceContext?, done_callback: (() -> Unit)?): Unit {
        val target = context ?: currentDevice.value
        // With no device to scan, the spinner is cleared and done_callback is invoked at once, so
        // a caller waiting on it is never left hanging.
        if (target == null) {
          setLanChecking(false)
          done_callback?.invoke()
          return
        }
        setLanChecking(true)
        // Only the stored device's id is passed to the scan; onDeviceScanDone runs when it
        // finishes.
        scanStoredDevicesByMdns(onDeviceScanDone, target.id, done_callback)
      }
      // Refreshes in two phases, MQTT first and then LAN, and the LAN phase runs only when both
      // the stored status and the fresh MQTT status count as connected. Every exit path clears the
      // MQTT and LAN check flags it may have set.
      val refreshCurrentDeviceStatus = fun(context: StoredDeviceContext): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
          setMqttChecking(true)
          val refreshed_mqtt_status = queryMqttStatus(context)
          // MQTT / LAN 分两段刷新时，只合并各自真正拿到的字段。
          val target_device = context
          // The patch carries only the MQTT fields plus a timestamp from Date.now(), so the LAN
          // fields of the context are not overwritten by this step.
          updateDevice(mergeStoredDeviceStatus(context, object : DeviceStatusMergePatch {
            override var mqttStatus: String? = refreshed_mqtt_status
            override var mqttCheckedAt: Number? = Date.now()
          }))
          setMqttChecking(false)
          // The gate uses the status of the context passed in, not the freshly merged one, so a
          // device whose stored status is not connected never gets a LAN check here.
          if (!isConnectedDeviceStatus(target_device.status)) {
            setLanChecking(false)
            return@w
          }
          val latest_device = currentDevice.value ?: target_device
          // A device that answers as not connected over MQTT also skips the LAN step, and its LAN
          // status is left as it was.
          if (!isMqttConnectedDeviceStatus(refreshed_mqtt_status)) {
            setLanChecking(false)
            return@w
          }
          // scanDevice is passed in so resolveLanStatus can trigger an mDNS scan for this device.
          val refreshed_lan_status = resolveLanStatus(target_device, scanDevice)
          // Merges only the LAN result and its own timestamp, the second half of the split
          // described in the comment above.
          updateDevice(mergeStoredDeviceStatus(target_device, object : DeviceStatusMergePatch {
            override var lanStatus: String? = refreshed_lan_status
            override var lanCheckedAt: Number? = Date.now()
          }))
          setLanChecking(false)
        })
      }
      // Judged by the combined status field, not by mqttStatus or lanStatus; it chooses the online
      // or offline border of the device thumbnail.
      val isConnected = computed<Boolean>(fun(): Boolean {
        return currentDevice.value != null && isConnectedDeviceStatus(currentDevice.value!!.status)
      })
      val isInactive = computed<Boolean>(fun(): Boolean {
        // Inactive only when mqttStatus equals this exact literal; it then takes priority over
        // online and offline in both the MQTT text and the MQTT colour.
        return currentDevice.value != null && currentDevice.value!!.mqttStatus == "未激活"
      })
      val isMqttOnline = computed<Boolean>(fun(): Boolean {
        return currentDevice.value != null && isMqttConnectedDeviceStatus(currentDevice.value!!.mqttStatus)
      })
      val isLanOnline = computed<Boolean>(fun(): Boolean {
        return currentDevice.value != null && isLanConnectedDeviceStatus(currentDevice.value!!.lanStatus)
      })
      // An empty name is treated like a missing device and shows the same localized placeholder.
      val deviceName = computed<String>(fun(): String {
        if (currentDevice.value == null) {
          return t("skillIndex.noConnectedDeviceName")
        }
        return if (currentDevice.value!!.name.length > 0) currentDevice.value!!.name else t("skillIndex.noConnectedDeviceName")
      })
      // Prefers deviceId, then id, then a localized default. For example, deviceId "" with id
      // "abc" yields "abc", and both empty yields the default text.
      val deviceIdentifier = computed<String>(fun(): String {
        if (currentDevice.value == null) {
          return t("skillIndex.defaultIdentifier")
        }
        if (currentDevice.value!!.deviceId.length > 0) {
          return currentDevice.value!!.deviceId
        }
        if (currentDevice.value!!.id.length > 0) {
          return currentDevice.value!!.id
        }
        return t("skillIndex.defaultIdentifier")
      })
      // An empty string both hides the IP text row and shrinks the device cell from 104 to 90 in
      // the render function, so the IP appears only while the LAN check reports online.
      val deviceIp = computed<String>(fun(): String {
        if (currentDevice.value == null) {
          return ""
        }
        if (!isLanOnline.value) {
          return ""
        }
        return currentDevice.value!!.ipAddress ?: ""
      })
      // A "memtube" match in name or model wins over the device's own image, and the match ignores
      // case. For example, model "MemTube-2" lowercases to "memtube-2" and selects
      // /static/memtube.png. Without a match, an empty or null image falls back to the logo.
      val deviceImage = computed<String>(fun(): String {
        if (currentDevice.value == null) {
          return "/static/logo.png"
        }
        val value = currentDevice.value!!
        val normalizedName = (if (value.name != null) value.name.toLowerCase() else "")
        val normalizedModel = (if (value.model != null) value.model.toLowerCase() else "")
        if (normalizedName.includes("memtube") || normalizedModel.includes("memtube")) {
          return "/static/memtube.png"
        }
        if (value.image != null && value.image!!.length > 0) {
          return value.image!!
        }
        return "/static/logo.png"
      })
      // Precedence: checking, then inactive, then online, then offline, so a running check hides
      // the previous result.
      val mqttStatusText = computed<String>(fun(): String {
        if (mqttChecking.value) {
          return t("skillIndex.statusChecking")
        }
        if (isInactive.value) {
          return t("skillIndex.statusInactiveShort")
        }
        if (isMqttOnline.value) {
          return t("skillIndex.statusOnlineShort")
        }
        return t("skillIndex.statusOfflineShort")
      })
      // Precedence: checking, then online, then offline; there is no inactive state on the LAN
      // side.
      val lanStatusText = computed<String>(fun(): String {
        if (lanChecking.value) {
          return t("skillIndex.statusChecking")
        }
        if (isLanOnline.value) {
          return t("skillIndex.statusOnlineShort")
        }
        return t("skillIndex.statusOfflineShort")
      })
      // Ignores mqttChecking because the render function swaps the icon for a spinner while
      // checking, so this colour is only visible afterwards.
      val mqttStatusColor = computed<String>(fun(): String {
        if (isInactive.value) {
          return STATUS_COLOR_INACTIVE
        }
        if (isMqttOnline.value) {
          return STATUS_COLOR_ONLINE
        }
        return STATUS_COLOR_OFFLINE
      })
      val lanStatusColor = computed<String>(fun(): String {
        if (isLanOnline.value) {
          return STATUS_COLOR_LAN
        }
        return STATUS_COLOR_OFFLINE
      })
      val statusText = computed<String>(fun(): String {
        return "" + t("skillIndex.mqttLabel") + " " + mqttStatusText.value + " · " + t("skillIndex.lanLabel") + " " + lanStatusText.value
      })
      val itemName = fun(item: SkillItem): String {
        return t(item.nameKey)
      }
      // Every current SKILL_GROUPS entry omits customFamily, so every tile currently uses the
      // default family.
      val itemFamily = fun(item: SkillItem): String {
        return item.customFamily ?: DEFAULT_ICON_FAMILY
      }
      // Tapping the device cell goes to the device page through navigateWithAuth.
      val openDevicePage = fun(){
        navigateWithAuth("/pages/device/index")
      }
      // Pull-to-refresh handler. It re-reads the device from storage before refreshing, so a
      // device changed on another page is used. It returns early while the refreshing ref is
      // already true.
      val handleNetworkRefresh = fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
          if (refreshing.value) {
            return@w
          }
          setRefreshing(true)
          val context = getCurrentSkillDevice()
          updateDevice(context)
          // With no stored device there is nothing to query, so the refresher is closed right
          // away.
          if (context == null) {
            setRefreshing(false)
            return@w
          }
          // The finally block clears refreshing even if the status refresh throws, so the
          // pull-down indicator cannot stay stuck open.
          try {
            await(refreshCurrentDeviceStatus(context))
          }
          finally {
            setRefreshing(false)
          }
        })
      }
      // Bound to the refresher's restore and abort events so that refresher-triggered drops back
      // to false however the pull ends.
      val endRefresh = fun(){
        setRefreshing(false)
      }
      // Matches on item.id; each id now in SKILL_GROUPS has a route here, so the toast branch is
      // reached only by an id added to the table without a matching branch.
      val onSkillItemClick = fun(item: SkillItem){
        // 已接入的入口跳转到对应页面，其余入口提示功能即将上线。
        if (item.id == "animation") {
          navigateWithAuth("/subpages/skill/animation-dial-setting")
        } else if (item.id == "dialManager") {
          navigateWithAuth("/subpages/skill/dial-manager")
        } else if (item.id == "scene") {
          navigateWithAuth("/subpages/skill/alarm-setting")
        } else if (item.id == "gift") {
          navigateWithAuth("/subpages/me/gift")
        } else if (item.id == "upgrade") {
          navigateWithAuth("/subpages/skill/firmware-upgrade")
        } else if (item.id == "wifi") {
          navigateWithAuth("/subpages/skill/network-setting")
        } else if (item.id == "led") {
          navigateWithAuth("/subpages/skill/device-led")
        } else if (item.id == "control") {
          navigateWithAuth("/subpages/skill/device-control")
        } else if (item.id == "ringtone") {
          navigateWithAuth("/subpages/skill/ringtone-setting")
        } else if (item.id == "weather") {
          navigateWithAuth("/subpages/skill/weather-setting")
        } else if (item.id == "timer") {
          navigateWithAuth("/subpages/skill/schedule-setting")
        } else if (item.id == "security") {
          navigateWithAuth("/subpages/skill/user-credential-setting")
        } else {
          // The toast text is the item's localized name followed by the localized coming-soon
          // suffix, and icon "none" shows text only.
          showToast(ShowToastOptions(title = itemName(item) + " " + t("skillIndex.comingSoon"), icon = "none"))
        }
      }
      // 120000 ms, that is two minutes, the longest time since the last contact before onShow
      // triggers a refresh.
      val staleThresholdMs: Number = 120000
      // 无设备、从未通信或距上次通信超过阈值时，视为需要刷新状态
      val isStale = fun(context: StoredDeviceContext?): Boolean {
        val target = context ?: return true
        if (target!!.lastCommTime <= 0) {
          return true
        }
        return Date.now() - target!!.lastCommTime > staleThresholdMs
      }
      // The first load only reads the device from storage; no network check runs until onShow
      // finds it stale or the user pulls to refresh.
      onLoad(fun(_options: OnLoadOptions){
        loadCurrentDevice()
      })
      // Runs on every return to the page, re-reads the stored device and refreshes only when
      // isStale says so. It does not set refreshing, so the pull-down indicator stays hidden
      // during this automatic refresh.
      onShow(fun(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
          val context = getCurrentSkillDevice()
          updateDevice(context)
          if (context == null) {
            return@w
          }
          if (isStale(context)) {
            await(refreshCurrentDeviceStatus(context))
          }
        })
      })
      onHide(fun(){
        // 离开页面时复位检测状态并结束 mdns 扫描。
        setMqttChecking(false)
        setLanChecking(false)
        setRefreshing(false)
        stopStoredDevicesMdnsScan()
      })
      onUnload(fun(){
        // 页面卸载时复位检测状态并结束 mdns 扫描。
        setMqttChecking(false)
        setLanChecking(false)
        setRefreshing(false)
        stopStoredDevicesMdnsScan()
      })
      // Render function; it is re-run when any ref or computed value it reads through unref
      // changes.
      return fun(): Any? {
        val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUxFrameComponentsUxImageUxImageClass)
        val _component_ux_view = resolveEasyComponent("ux-view", GenUniModulesUxFrameComponentsUxViewUxViewClass)
        val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
        val _component_ux_row = resolveEasyComponent("ux-row", GenUniModulesUxFrameComponentsUxRowUxRowClass)
        val _component_ux_loading = resolveEasyComponent("ux-loading", GenUniModulesUxFrameComponentsUxLoadingUxLoadingClass)
        val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
        val _component_ux_cell = resolveEasyComponent("ux-cell", GenUniModulesUxFrameComponentsUxCellUxCellClass)
        val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
        // The scroll-view's built-in refresher is wired to the refreshing ref and the handlers
        // above, so the indicator is shown or hidden from the ref's value.
        return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
          return _uA(
            _cE("scroll-view", _uM("class" to "skill-scroll", "direction" to "vertical", "refresher-enabled" to true, "refresher-triggered" to unref(refreshing), "onRefresherrefresh" to handleNetworkRefresh, "onRefresherrestore" to endRefresh, "onRefresherabort" to endRefresh), _uA(
              _cV(_component_ux_view, _uM("class" to "page"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                return _uA(
                  _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 0, "radius" to 20, "class" to "overview-card"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                      _cV(_component_ux_cell, _uM("height" to (if (unref(deviceIp).length > 0) 104 else 90), "padding" to 16, "onClick" to openDevicePage), _uM("left" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                          _cV(_component_ux_row, _uM("class" to "device-cell-left", "align" to "center"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                              _cV(_component_ux_view, _uM("class" to _nC(if (unref(isConnected)) "device-thumb device-thumb--online" else "device-thumb device-thumb--offline")), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                  _cV(_component_ux_image, _uM("class" to "device-cover", "src" to unref(deviceImage), "mode" to "aspectFill", "width" to 52, "height" to 52), null, 8, _uA(
                                    "src"
                                  ))
                                )
                              }), "_" to 1), 8, _uA(
                                "class"
                              )),
                              _cV(_component_ux_view, _uM("class" to "device-meta"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                  _cV(_component_ux_text, _uM("class" to "device-name", "text" to unref(deviceName), "size" to 18), null, 8, _uA(
                                    "text"
                                  )),
                                  _cV(_component_ux_text, _uM("class" to "device-meta-id", "text" to unref(deviceIdentifier), "size" to 12), null, 8, _uA(
                                    "text"
                                  )),
                                  if (unref(deviceIp).length > 0) {
                                    _cV(_component_ux_text, _uM("key" to 0, "class" to "device-meta-ip", "text" to unref(deviceIp), "size" to 11, "color" to "#4A7BE0", "dark-color" to "#8FB2FF"), null, 8, _uA(
                                      "text"
                                    ))
                                  } else {
                                    _cC("v-if", true)
                                  }
                                )
                              }), "_" to 1))
                            )
                          }), "_" to 1))
                        )
                      }), "right" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                          _cV(_component_ux_view, _uM("class" to "device-status-panel"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                              _cV(_component_ux_view, _uM("class" to "device-status-icons"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                return _uA(
                                  _cV(_component_ux_view, _uM("class" to "device-status-icon-shell"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                      if (isTrue(unref(mqttChecking))) {
                                        _cV(_component_ux_loading, _uM("key" to 0, "type" to "icon", "size" to 16))
                                      } else {
                                        _cV(_component_ux_icon, _uM("key" to 1, "type" to "download-cloud", "size" to 18, "color" to unref(mqttStatusColor)), null, 8, _uA(
                                          "color"
                                        ))
                                      }
                                    )
                                  }), "_" to 1)),
                                  _cV(_component_ux_view, _uM("class" to "device-status-icon-shell device-status-icon-shell-lan"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                      if (isTrue(unref(lanChecking))) {
                                        _cV(_component_ux_loading, _uM("key" to 0, "type" to "icon", "size" to 16))
                                      } else {
                                        _cV(_component_ux_icon, _uM("key" to 1, "type" to "histogram-outline", "size" to 18, "color" to unref(lanStatusColor)), null, 8, _uA(
                                          "color"
                                        ))
                                      }
                                    )
                                  }), "_" to 1))
                                )
                              }), "_" to 1))
                            )
                          }), "_" to 1))
                        )
                      }), "_" to 1), 8, _uA(
                        "height"
                      ))
                    )
                  }), "_" to 1)),
                  _cV(_component_ux_card, _uM("direction" to "column", "margin" to 0, "padding" to 14, "radius" to 24, "class" to "skill-panel", "mt" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                      _cE(Fragment, null, RenderHelpers.renderList(SKILL_GROUPS, fun(group, __key, __index, _cached): Any {
                        return _cV(_component_ux_view, _uM("key" to group.key, "class" to "skill-group"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                          return _uA(
                            _cV(_component_ux_view, _uM("class" to "group-head"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                              return _uA(
                                _cV(_component_ux_text, _uM("class" to "group-title", "text" to t(group.titleKey), "size" to 13, "color" to "#8A9099", "dark-color" to "#7C8296"), null, 8, _uA(
                                  "text"
                                ))
                              )
                            }), "_" to 2), 1024),
                            _cV(_component_ux_view, _uM("class" to "grid-panel"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                              return _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(group.items, fun(item, __key, __index, _cached): Any {
                                  return _cV(_component_ux_view, _uM("key" to item.id, "class" to "grid-item", "onClick" to fun(){
                                    onSkillItemClick(item)
                                  }), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                      _cV(_component_ux_view, _uM("class" to "tile"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                          _cV(_component_ux_view, _uM("class" to "tile-plate", "background" to group.tint, "background-dark" to group.tintDark), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                              _cV(_component_ux_icon, _uM("type" to item.icon, "size" to 26, "custom-family" to itemFamily(item), "color" to group.iconColor, "dark-color" to group.iconDarkColor), null, 8, _uA(
                                                "type",
                                                "custom-family",
                                                "color",
                                                "dark-color"
                                              ))
                                            )
                                          }), "_" to 2), 1032, _uA(
                                            "background",
                                            "background-dark"
                                          )),
                                          _cV(_component_ux_text, _uM("class" to "tile-name", "text" to itemName(item), "size" to 12, "align" to "center"), null, 8, _uA(
                                            "text"
                                          ))
                                        )
                                      }), "_" to 2), 1024)
                                    )
                                  }), "_" to 2), 1032, _uA(
                                    "onClick"
                                  ))
                                }), 128)
                              )
                            }), "_" to 2), 1024)
                          )
                        }), "_" to 2), 1024)
                      }), 64)
                    )
                  }), "_" to 1))
                )
              }), "_" to 1))
            ), 40, _uA(
              "refresher-triggered"
            ))
          )
        }), "_" to 1))
      }
    }
    /**
     * Built once, on first access, by normalizing the single table from styles0.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      _nCS(_uA(styles0))
    }
    /**
     * Builds a new map on each access; in this class only the lazy styles reads it. Each grid-item
     * is 25% wide, giving four tiles per row, so the five-item display group wraps to rows of 4
     * and 1. The grid-panel's -5 side margins cancel each item's 5 padding, keeping the outer
     * tiles flush with the card's padding.
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        return _uM(
          "page" to _pS(       _uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
          "skill-scroll" to _pS(       _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
          "overview-card" to _pS(       _uM("overflow" to "hidden")),
          "device-cell-left" to _pS(       _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0)),
          "device-meta" to _pS(       _uM("display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "marginLeft" to 12)),
          "device-meta-id" to _pS(       _uM("marginTop" to 6, "opacity" to 0.76)),
          "device-meta-ip" to _pS(       _uM("marginTop" to 3)),
          "device-status-panel" to _pS(       _uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-end", "justifyContent" to "center", "flexShrink" to 0, "width" to 28)),
          "device-status-icons" to _pS(       _uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
          "device-status-icon-shell" to _pS(       _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 26, "height" to 26, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "backgroundColor" to "#f4f6fb")),
          "device-status-icon-shell-lan" to _pS(       _uM("marginTop" to 10)),
          "device-thumb" to _pS(       _uM("flexShrink" to 0, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 56, "height" to 56, "boxSizing" to "border-box", "marginLeft" to 2, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "overflow" to "hidden")),
          "device-thumb--online" to _pS(       _uM("borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2bb673", "borderRightColor" to "#2bb673", "borderBottomColor" to "#2bb673", "borderLeftColor" to "#2bb673")),
          "device-thumb--offline" to _pS(       _uM("borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cfd6e0", "borderRightColor" to "#cfd6e0", "borderBottomColor" to "#cfd6e0", "borderLeftColor" to "#cfd6e0")),
          "device-cover" to _pS(       _uM("width" to 52, "height" to 52)),
          "skill-panel" to _pS(       _uM("overflow" to "hidden")),
          "skill-group" to _pS(       _uM("display" to "flex", "flexDirection" to "column", "marginBottom" to 14)),
          "group-head" to _pS(       _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 10, "paddingLeft" to 2)),
          "group-title" to _pS(       _uM("flexShrink" to 0)),
          "grid-panel" to _pS(       _uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginLeft" to -5, "marginRight" to -5)),
          "grid-item" to _pS(       _uM("width" to "25%", "paddingLeft" to 5, "paddingRight" to 5, "marginBottom" to 12, "alignItems" to "center")),
          "tile" to _pS(       _uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "width" to "100%")),
          "tile-plate" to _pS(       _uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 52, "height" to 52, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "marginBottom" to 7)),
          "tile-name" to _pS(       _uM("width" to "100%"))
        )
      }
    /**
     * The page declares no props, emits, injections or local components; the ux components are
     * resolved by name inside the render function instead.
     */
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any>> = _uM()
    var emits: Map<String, Any> = _uM()
    var props = _nP(_uM())
    var propsNeedCastKeys: UTSArray<String> = _uA()
    var components: Map<String, CreateVueComponent> = _uM()
  }
}
