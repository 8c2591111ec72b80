/*
 * Declares a TypeToken subclass fixed to Any?, carrying that type for reflective lookup.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestDeviceLanApiInlinedRequest1 : TypeToken<Any?>()
