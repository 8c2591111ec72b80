// Stands in for the uni-app x host Activity: it hands UTSAndroid the context and itself, makes the app
// (i18n on `$ux`, the page table, GenApp, GenUniApp), runs the launch hooks and opens the launch page.
package io.dcloud.uniapp.appframe

import android.app.Activity
import android.os.Bundle
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.Router
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import uni.UNI1AC321B.GenApp
import uni.UNI1AC321B.GenUniApp
import uni.UNI1AC321B.UniAppConfig
import uni.UNI1AC321B.appPages
import uni.UNI1AC321B.installAppI18n

class AppActivity : Activity() {
    private var shown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UTSAndroid.setAppContext(applicationContext)
        UTSAndroid.setUniActivity(this)
        if (PageStack.app == null) start()
    }

    private fun start() {
        config = UniAppConfig()
        installAppI18n()
        Router.define(appPages)
        val entry = Router.entryPath
        PageStack.launchApp({ GenApp(it) }, entry)
        uniApp = GenUniApp()
        val launch = Router.resolve("/$entry").getOrElse { console.error("launch page: " + it.message); return }
        PageStack.relaunch(entry, launch.component, emptyMap(), launch.title, launch.route.tab)
        shown = true
    }

    override fun onResume() { super.onResume(); if (!shown) { shown = true; PageStack.showApp() } }
    override fun onPause() { super.onPause(); if (shown && !isFinishing) { shown = false; PageStack.hideApp() } }

    @Deprecated("the system back key")
    override fun onBackPressed() { PageStack.pressBack() }

    override fun onDestroy() {
        if (UTSAndroid.getUniActivity() === this) UTSAndroid.setUniActivity(null)
        super.onDestroy()
    }

    companion object {
        /** The running app's config and app object (as the runtime keeps them). */
        internal var config: UniAppConfig? = null
        var uniApp: GenUniApp? = null
    }
}
