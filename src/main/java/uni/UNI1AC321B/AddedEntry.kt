/*
 * Stores three constructor values, the name, the rttl text and the numeric savedAt, each marked
 * @JsonNotNull, with no behavior of its own.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

// 已添加铃声条目
open class AddedEntry (
    name: String,
    rttl: String,
    savedAt: Number,
)
: UTSObject()
{
    @JsonNotNull
    open var name: String = name
    @JsonNotNull
    open var rttl: String = rttl
    @JsonNotNull
    open var savedAt: Number = savedAt
}
