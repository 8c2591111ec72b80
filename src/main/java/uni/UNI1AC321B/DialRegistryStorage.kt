/*
 * Has the same six fields as a registry entry, but each is nullable and defaults to null, so any
 * of them may be left out.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DialRegistryStorage(
    var key: String? = null,
    var category: String? = null,
    var groupIndex: Number? = null,
    var sourceType: String? = null,
    var images: UTSArray<DialRegistryImageSource>? = null,
    var addedAt: String? = null,
) : UTSObject()
