// Stands in for the uni-app x installApk module's options and results.
package uts.sdk.modules.DCloudUniInstallApk

import io.dcloud.uniapp.UniError

open class InstallApkOptions(
    open var filePath: String,
    open var success: ((res: InstallApkSuccess) -> Unit)? = null,
    open var fail: ((err: InstallApkFail) -> Unit)? = null,
)

open class InstallApkSuccess(open var errMsg: String)
open class InstallApkFail(errCode: Number, errMsg: String) : UniError("uni-installApk", errCode, errMsg)
