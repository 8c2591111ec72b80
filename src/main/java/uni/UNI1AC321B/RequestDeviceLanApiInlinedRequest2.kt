/*
 * Declares a second TypeToken subclass, also fixed to Any?, for reflective type lookup.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class RequestDeviceLanApiInlinedRequest2 : TypeToken<Any?>()
