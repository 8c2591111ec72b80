/*
 * Exposes platform actions as top-level function values: clipboard access, hiding the keyboard,
 * graying the screen, opening links or web pages, dialing, vibration and exit. Most take an
 * options object and report through its optional success, fail and complete callbacks; openURL,
 * makePhoneCall and vibrate call complete right after success or fail on every path. The Android
 * calls get the activity or context from UTSAndroid with !!, so a running uni activity is
 * required.
 */
package uts.sdk.modules.uxPlus

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager

import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.getClipboardData as uni_getClipboardData
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.minus

import unnamed.UxOpenWeb

import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataSuccess
import uts.sdk.modules.DCloudUniClipboard.IClipBoardError
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions

//---------剪切板---------
/**
 * 获取剪切板内容
 */
val getClipboardData = fun(
    options: UxGetClipboardDataOptions
): Unit {
    // Success passes on only the text in s.data, any clipboard error is replaced by a fixed
    // getClipboardData:failed error, and complete is called with no argument.
    uni_getClipboardData(GetClipboardDataOptions(success = fun(s: GetClipboardDataSuccess){
        options.success?.invoke(s.data)
    }, fail = fun(e: IClipBoardError) {
        options.fail?.invoke(UxPlusErrorCallbackImpl("getClipboardData:failed"))
    }, complete = fun(o: Any) {
        options.complete?.invoke()
    }))
}

/**
 * 设置剪切板
 */
val setClipboardData = fun(data: String)  {
    uni_setClipboardData(SetClipboardDataOptions(data, false))
}

//---------键盘---------
/**
 * 收起键盘
 */
val hideKeyboard = fun() {
    val window = UTSAndroid.getUniActivity()!!.window
    // Without a focused view there is no window token to hide the keyboard from, so nothing
    // happens.
    if (window.currentFocus != null)run {
        val imeManager = UTSAndroid.getAppContext()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imeManager.hideSoftInputFromWindow(window.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

//---------屏幕灰色---------
val setGray = fun(value: Number) {
    val cm = ColorMatrix();
    // Saturation is 1 minus value: value 0 keeps full color, 1 gives saturation 0 and full
    // grayscale, 0.5 halves it.
    cm.setSaturation((1 - value).toFloat());
    val filter = ColorMatrixColorFilter(cm);
    val paint = Paint();
    paint.setColorFilter(filter);
    // A hardware layer painted with this filter tints everything the window draws; calling again
    // with value 0 gives an identity matrix and normal color.
    UTSAndroid.getUniActivity()!!.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
}

//---------打开链接---------
val openURL = fun(options: UxOpenURLOptions) {
    // An empty url skips the intent and reports failure at once.
    if(options.url.length > 0){
        val activity = UTSAndroid.getUniActivity()!!
        val uri = Uri.parse(options.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setData(uri)
        try {
            activity.startActivity(intent);
        } catch (e: ActivityNotFoundException) {
            // startActivity throws this when no app can handle the URI; the early return keeps
            // success from also firing.
            options.fail?.invoke(UxPlusErrorCallbackImpl("openURL:failed"))
            options.complete?.invoke()
            return
        }
        options.success?.invoke(UxPlusSuccessCallbackImpl("openURL:success"))
        options.complete?.invoke()
    }
    else{
        options.fail?.invoke(UxPlusErrorCallbackImpl("openURL:failed"))
        options.complete?.invoke()
    }
}

//---------打开网页---------
val openWeb = fun(options: UxOpenWebOptions){
    // The returned flag picks success or fail right away, while complete runs only when UxOpenWeb
    // invokes the lambda, so it is not tied to this call's return.
    val success= UxOpenWeb.show(options.title ?: "", options.url,false,{
        UxPlusSuccessCallbackImpl("openWeb:complete")
    options.complete?.invoke();
    })
    if(success){
        options.success?.invoke(UxPlusSuccessCallbackImpl("openWeb:success"))
    }else{
        options.fail?.invoke(UxPlusErrorCallbackImpl("openWeb:failed"))
    }
}

//---------调用拨号---------
val makePhoneCall = fun(options: UxMakePhoneCallOptions){
    val activity = UTSAndroid.getUniActivity()!!;
    val permissionList: UTSArray<String> = _uA("android.permission.CALL_PHONE")
    val fail = UxPlusErrorCallbackImpl("makePhoneCall:failed")
    // Dialing happens only inside the permission callbacks: the first gets whether every
    // permission was granted, the second reports failure, and each path ends with complete.
    UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, permissionList, { allRight, _ ->
        if (allRight) {
            val intent = Intent(Intent.ACTION_DIAL)
            val uri = Uri.parse("tel:" + options.phoneNumber)
            intent.setData(uri)
            // A null result means no app can handle the dial intent, so fail is reported instead
            // of starting it.
            if (intent.resolveActivity(activity.getPackageManager()) != null){
                activity.startActivity(intent);
                options.success?.invoke(UxPlusSuccessCallbackImpl("makePhoneCall:success"))
                options.complete?.invoke()
            } else {
                options.fail?.invoke(fail)
                options.complete?.invoke()
            }
        } else {
            options.fail?.invoke(fail)
            options.complete?.invoke()
        }
    }, { _, _ ->
        options.fail?.invoke(fail)
        options.complete?.invoke()
    });
}

//---------振动---------
val vibrate = fun(options: UxVibrateOptions)  {
    val vibrator = UTSAndroid.getUniActivity()!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if(vibrator.hasVibrator()){
        // Any type not listed keeps the 100 ms default, the same as light; for example medium
        // gives 200 ms and lighter 10 ms.
        var time = 100;
        if(options.type == "heavy") {
            time = 300;
        }else if(options.type == "medium"){
            time = 200;
        }else if(options.type == "light"){
            time = 100;
        }else if(options.type == "lighter"){
            time = 10;
        }
        // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device chooses the
        // strength.
        vibrator.vibrate(VibrationEffect.createOneShot(time.toLong(), -1))
        options.success?.invoke(UxPlusSuccessCallbackImpl("vibrate:success"))
        options.complete?.invoke()
    }else{
        options.fail?.invoke(UxPlusErrorCallbackImpl("vibrate:failed"))
        options.complete?.invoke()
    }
}

//---------退出---------
val exit = fun(){
    uni_exit(null)
}
