// Stands in for the UTS runtime's UTSAndroid: the app context and current Activity that the host hands
// over, JS typeof, dispatchers, resource paths and permission requests.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import java.util.concurrent.Executors

object UTSAndroid {
    private var appContext: Context? = null
    private var activity: Activity? = null

    /** Host side: the Application context the app's code reads through getAppContext(). */
    fun setAppContext(context: Context?) { appContext = context?.applicationContext ?: context }
    /** Host side: the Activity now on top (null once it is gone). */
    fun setUniActivity(activity: Activity?) {
        this.activity = activity
        if (appContext == null && activity != null) appContext = activity.applicationContext
    }

    /** The context set by the host, else the running Application (as under Robolectric). */
    fun getAppContext(): Context? = appContext ?: try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Throwable) { null }
    fun getUniActivity(): Activity? = activity

    /** JS typeof. */
    fun `typeof`(v: Any?): String = when (v) {
        null -> "object"
        is String, is Char -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }

    /** A named thread to run work on: "main" is the event loop, anything else one background thread. */
    class Dispatcher internal constructor(private val main: Boolean) {
        fun async(action: (Any?) -> Unit, param: Any? = null) {
            if (main) UTSMainDispatcher.handler.post { action(param) } else io.execute { action(param) }
        }
    }
    private val io by lazy { Executors.newSingleThreadExecutor { r -> Thread(r, "uts-io").apply { isDaemon = true } } }
    fun getDispatcher(name: String?): Dispatcher = Dispatcher(name == null || name == "main")

    /** App resource paths: absolute and file:// paths stay; relative ones point into the APK's assets. */
    fun getResourcePath(path: String): String = when {
        path.startsWith("file://") -> path.substring(7)
        path.startsWith("/") -> path
        else -> "/android_asset/" + path
    }

    /** An app path to an absolute file path: relative ones resolve under the app's files dir. */
    fun convert2AbsFullPath(path: String): String = when {
        path.startsWith("file://") -> path.substring(7)
        path.startsWith("/") -> path
        else -> (getAppContext()?.filesDir?.absolutePath ?: "") + "/" + path
    }

    /** Grants what the context already holds (Robolectric's shadow application decides); calls back at once. */
    fun requestSystemPermission(
        context: Activity, permissions: UTSArray<String>,
        success: (allRight: Boolean, grantedList: UTSArray<String>) -> Unit,
        failure: (doNotAskAgain: Boolean, grantedList: UTSArray<String>) -> Unit,
    ) {
        val granted = permissions.filter { p: String -> context.checkSelfPermission(p) == android.content.pm.PackageManager.PERMISSION_GRANTED }
        if (granted.size == permissions.size) success(true, granted) else failure(false, granted)
    }
}
