package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/** The installed i18n instance (Locale.install sets it). */
var _i18n: UvueI18n? = null

val i18nErrorCodes = I18nErrorCodesTypes(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)

/** The translator: the current locale, its fallback and the messages (locale -> nested texts). */
open class Composer(val locale: Ref<String>, val fallbackLocale: Ref<String>, val messages: Ref<UTSJSONObject>) {
    /** The text of dotted [key] in [locale] (else the fallback locale), its `{name}` filled from [values]; the key if none. */
    open fun t(key: String, values: Any? = null, locale: String? = null): String {
        val text = lookup(locale ?: this.locale.value, key) ?: lookup(fallbackLocale.value, key) ?: return key
        return Regex("\\{(\\w+)\\}").replace(text) { m ->
            val name = m.groupValues[1]
            val v = when (values) {
                is UTSJSONObject -> if (values.hasOwnProperty(name)) values.getAny(name) else return@replace m.value
                is Map<*, *> -> if (values.containsKey(name)) values[name] else return@replace m.value
                is List<*> -> name.toIntOrNull()?.let { values.getOrNull(it) } ?: return@replace m.value
                else -> return@replace m.value
            }
            _tD(v)
        }
    }
    private fun lookup(locale: String, key: String): String? {
        var node: Any? = messages.value.getAny(locale)
        for (part in key.split(".")) node = (node as? UTSJSONObject)?.getAny(part) ?: return null
        return node as? String
    }
}

/** A composer from the options (locale, fallbackLocale, messages); with [root], one sharing the root's state. */
fun createComposer(options: UTSJSONObject, root: Composer?): Composer {
    if (root != null) return root
    val locale = options.getString("locale") ?: "zh-CN"
    return Composer(ref(locale), ref(options.getString("fallbackLocale") ?: locale), ref(options.getJSON("messages") ?: _uO()))
}

/** The keys of [obj]. */
fun getAllKeys(obj: UTSJSONObject): UTSArray<String> = UTSJSONObject.keys(obj)

fun UvueI18n.getGlobal(): Composer = global

/**
 * Installs the app's i18n on the global `$ux` with the bundled zh-CN messages (a locale stored under
 * `uVueI18nLocale` wins), and makes every component's `$t` translate through it. Call once at start.
 */
fun installAppI18n(): UvueI18n {
    val text = Composer::class.java.classLoader!!.getResourceAsStream("www/locale/zh-CN.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
    val messages = JSON.parseObject(text)!!
    val i18n = `$ux`.locale.install(_uO("locale" to "zh-CN", "fallbackLocale" to "zh-CN", "messages" to _uO("zh-CN" to messages)))
    VueApp.instance.use(i18n.install)
    VueApp.translator = { key, values -> `$ux`.locale.i18n().t(key, values.getOrNull(0), values.getOrNull(1) as? String) }
    return i18n
}
