package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject

/** The text of an i18n [key] in the current locale (the pages' own `t`). */
fun t(key: String, values: UTSJSONObject? = null): String = `$ux`.locale.i18n().t(key, values, null) as String

