package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// The device tab's own types and the page functions its setup-hook files call as members.

/** The device tab's banner swiper settings, in the order the page's setup passes them. */
open class DataType(
    open var background: UTSArray<String>,
    open var dotsSelect: Boolean,
    open var reboundSelect: Boolean,
    open var autoplaySelect: Boolean,
    open var circularSelect: Boolean,
    open var indicatorColorSelect: Boolean,
    open var indicatorActiveColorSelect: Boolean,
    open var verticalSelect: Boolean,
    open var disableTouchSelect: Boolean,
    open var intervalSelect: Number,
    open var durationSelect: Number,
    open var indicatorColor: String,
    open var indicatorColorActive: String,
    open var currentVal: Number,
    open var currentItemIdVal: String,
    open var swiperTransitionSelect: Boolean,
    open var swiperAnimationfinishSelect: Boolean,
    open var swiperChangeSelect: Boolean,
    open var currentSelect: Boolean,
    open var currentValChange: Number,
    open var autoplayForDefault: Boolean,
    open var swipeTipShow: Boolean,
    open var swiperHeight: Number,
    open var swipeX: Number,
    open var swipeY: Number,
) : UTSReactiveObject()

/**
 * One banner. The tab page builds it with `src` (the resolved image); the cloud list loader
 * (fetchBanners) with `image_url` and an id that is text or a row index. `src` is the image either way.
 */
open class BannerItem(
    open var id: Any = "",
    open var image_url: String = "",
    open var src: String = image_url,
    open var link_url: String = "",
    open var link_type: String = "",
) : UTSObject()

// The setup hooks call the page's local functions through its companion; these do the same jobs.

fun GenPagesDeviceIndex.Companion.gen_goBlePair_fn() = navigateWithAuth("/subpages/device/blepair")

/** Makes the card's device the current one, then opens the skill tab for it. */
fun GenPagesDeviceIndex.Companion.gen_goDeviceDetail_fn(device: DeviceCard) {
    setCurrentSkillDeviceId(device.id)
    navigateWithAuth("/pages/skill/index")
}

/** Where the skill pages' connection hint leads: the device list, to add or check the clock. */
fun goDeviceConnectionPage() = switchTabWithAuth("/pages/device/index")

/** The backend's version check for this app: its reply ({code, msg, type, version, ...}). */
fun GenPagesDeviceIndex.Companion.gen_checkVersion_fn(): UTSPromise<UTSJSONObject> = wrapUTSPromise { callCheckVersion() }
