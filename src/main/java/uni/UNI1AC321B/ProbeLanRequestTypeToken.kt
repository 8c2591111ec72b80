/*
 * Type token supplying the response type for the LAN probe listener.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

internal class ProbeLanRequestTypeToken : TypeToken<Any>()
