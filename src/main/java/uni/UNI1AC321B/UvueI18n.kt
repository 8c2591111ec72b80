package uni.UNI1AC321B

import io.dcloud.uniapp.vue.EffectScope
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.VuePlugin
import io.dcloud.uniapp.vue.definePlugin
import io.dcloud.uniapp.vue.effectScope
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/**
 * Vue I18n plugin for uvue templates.
 * Installing it registers the i18n global properties on the app.
 */
open class UvueI18n(
    options: UTSJSONObject = _uO(),
    root: Composer? = null
) {
    // EffectScope from Vue's reactivity system
    private var __scope: EffectScope

    /**
     * Global composer for uvue
     */
    @Suppress("PropertyName")
    private var __global: Composer

    /**
     * The composer is created inside the scope so that dispose() stops its effects as well.
     */
    init {
        this.__scope = effectScope()
        // run yields null only on a stopped scope. This one was just created, so the !! holds.
        this.__global = this.__scope.run<Composer>(fun(): Composer {
            return createComposer(options, root)
        })!!
    }

    val mode: String
        get() = "composition"

    val global: Composer
        get() = this.__global

    /**
     * Gets all available locale keys from the messages object, sorted.
     * @return {UTSArray<String>} Array of locale keys
     */
    open fun getAvailableLocales(): UTSArray<String> {
        // Sorting gives callers a stable order regardless of message insertion order.
        return getAllKeys(global.messages.value).sort()
    }

    open fun dispose() {
        // After this the global composer's reactive effects no longer run.
        this.__scope.stop()
    }

    val install: VuePlugin
        get() {
            return definePlugin(VuePlugin(fun(app: VueApp) {
                // These entries only flag the names as present. Their values are true, not
                // callable functions.
                app.config.globalProperties["\$i18n"] = true
                app.config.globalProperties["\$t"] = true
                app.config.globalProperties["\$tc"] = true
                app.config.globalProperties["\$d"] = true
                app.config.globalProperties["\$n"] = true
                app.config.globalProperties["\$locale"] = true
            }));
        }
}
