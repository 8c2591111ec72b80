package uni.UNI1AC321B

/** The app's message for [key] in the current locale (the key itself when there is none). */
fun t(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
