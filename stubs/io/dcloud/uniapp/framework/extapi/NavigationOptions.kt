// Stand-in for the uni-app x framework's navigation API options and their success/fail results.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError

open class NavigationSuccess(open var errMsg: String = "")
open class NavigateToFail(errMsg: String) : UniError("uni-navigateTo", 4, errMsg)
open class NavigateBackFail(errMsg: String) : UniError("uni-navigateBack", 4, errMsg)
open class RedirectToFail(errMsg: String) : UniError("uni-redirectTo", 4, errMsg)
open class ReLaunchFail(errMsg: String) : UniError("uni-reLaunch", 4, errMsg)
open class SwitchTabFail(errMsg: String) : UniError("uni-switchTab", 4, errMsg)
open class OpenDialogPageFail(errMsg: String) : UniError("uni-openDialogPage", 4, errMsg)
open class CloseDialogPageFail(errMsg: String) : UniError("uni-closeDialogPage", 4, errMsg)

open class NavigateToOptions(
    open var url: String,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: NavigateToFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class NavigateBackOptions(
    open var delta: Number? = null,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: NavigateBackFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class RedirectToOptions(
    open var url: String,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: RedirectToFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class ReLaunchOptions(
    open var url: String,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: ReLaunchFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class SwitchTabOptions(
    open var url: String,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: SwitchTabFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class OpenDialogPageOptions(
    open var url: String,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
    open var disableEscBack: Boolean? = null,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: OpenDialogPageFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class CloseDialogPageOptions(
    open var animationType: String? = null,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: CloseDialogPageFail) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class SetNavigationBarTitleOptions(
    open var title: String,
    open var success: ((res: NavigationSuccess) -> Unit)? = null,
    open var fail: ((res: UniError) -> Unit)? = null,
    open var complete: ((res: Any) -> Unit)? = null,
)
open class ExitOptions(open var success: ((res: Any) -> Unit)? = null, open var fail: ((res: UniError) -> Unit)? = null, open var complete: ((res: Any) -> Unit)? = null)
