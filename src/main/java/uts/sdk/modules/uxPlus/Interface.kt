/*
 * Holds the request fields and nullable callbacks for each ux-plus call. Every success, fail and
 * complete defaults to null, so a caller passes only the fields without defaults. The two errMsg
 * classes are what success and fail receive.
 */
package uts.sdk.modules.uxPlus

/*
 * The ux-plus module's option and callback types, as Index.kt calls them: each API takes an options
 * object with success/fail/complete callbacks; results carry an errMsg.
 */
open class UxPlusSuccessCallbackImpl(open var errMsg: String)
/**
 * Every fail callback below takes this type.
 */
open class UxPlusErrorCallbackImpl(open var errMsg: String)

/**
 * Unlike the other options, success here receives the clipboard text as a plain String rather than
 * a UxPlusSuccessCallbackImpl.
 */
open class UxGetClipboardDataOptions(
    open var success: ((res: String) -> Unit)? = null,
    open var fail: ((res: UxPlusErrorCallbackImpl) -> Unit)? = null,
    open var complete: (() -> Unit)? = null,
)
open class UxOpenURLOptions(
    open var url: String,
    open var success: ((res: UxPlusSuccessCallbackImpl) -> Unit)? = null,
    open var fail: ((res: UxPlusErrorCallbackImpl) -> Unit)? = null,
    open var complete: (() -> Unit)? = null,
)
/**
 * Because title comes first with a default, url must be passed by name or given after a title.
 */
open class UxOpenWebOptions(
    open var title: String? = null,
    open var url: String,
    open var success: ((res: UxPlusSuccessCallbackImpl) -> Unit)? = null,
    open var fail: ((res: UxPlusErrorCallbackImpl) -> Unit)? = null,
    open var complete: (() -> Unit)? = null,
)
open class UxMakePhoneCallOptions(
    open var phoneNumber: String,
    open var success: ((res: UxPlusSuccessCallbackImpl) -> Unit)? = null,
    open var fail: ((res: UxPlusErrorCallbackImpl) -> Unit)? = null,
    open var complete: (() -> Unit)? = null,
)
open class UxVibrateOptions(
    open var type: String? = null,
    open var success: ((res: UxPlusSuccessCallbackImpl) -> Unit)? = null,
    open var fail: ((res: UxPlusErrorCallbackImpl) -> Unit)? = null,
    open var complete: (() -> Unit)? = null,
)
