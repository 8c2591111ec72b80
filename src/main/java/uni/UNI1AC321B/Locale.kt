/*
 * Builds the shared UvueI18n instance, taking its locale from the stored uVueI18nLocale value when
 * one is set, and hands out Composers. install must run before useI18n or i18n, because both read
 * the shared _i18n.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

class Locale {
    fun install(options: UTSJSONObject = _uO()): UvueI18n {
        val uVueI18nLocale = getStorageSync("uVueI18nLocale");
        if (uVueI18nLocale != null && uVueI18nLocale != "") {
            options.set("locale", uVueI18nLocale);
        }
        _i18n = UvueI18n(options);
        return _i18n!!;
    }
    fun useI18n(options: UTSJSONObject = _uO()): Composer {
        if (getCurrentInstance() == null) {
            error(i18nErrorCodes.MUST_BE_CALL_SETUP_TOP);
        }
        // Each call builds a fresh UvueI18n on top of the installed global Composer and returns
        // that instance's own Composer.
        return UvueI18n(options, _i18n!!.getGlobal()).getGlobal()
    }
    fun i18n(): Composer {
        if (_i18n == null) {
            error(i18nErrorCodes.NOT_INSTALLED);
        }
        return _i18n!!.getGlobal()
    }
}
