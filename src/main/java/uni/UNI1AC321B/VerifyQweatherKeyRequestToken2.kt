/*
 * Empty TypeToken subclass over Any, giving a concrete type token.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class VerifyQweatherKeyRequestToken2 : TypeToken<Any>() {}
