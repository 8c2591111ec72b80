/*
 * Holds one preview slot's key, label and path, with isEmt defaulting to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PreviewSlot__1 (@JsonNotNull var key: String, @JsonNotNull var label: String, @JsonNotNull var path: String, @JsonNotNull var isEmt: Boolean = false,
): UTSObject() {
}
