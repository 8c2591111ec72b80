/*
 * Type token supplying the raw response type name for the LAN probe listener.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

internal class ProbeLanRawTypeToken : TypeToken<Any>()
