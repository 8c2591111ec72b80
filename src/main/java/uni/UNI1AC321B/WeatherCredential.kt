/*
 * Plain UTSObject holding two required strings, key and host, with no behaviour.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("invisible_reference", "invisible_member")
open class WeatherCredential (
	@JsonNotNull
	open var key: String,
	@JsonNotNull
	open var host: String,
) : UTSObject()
