/*
 * Holds a callback to run together with a dead flag.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtNativeLoadJob(

  open var run: () -> Unit,

  @JsonNotNull
  open var dead: Boolean = false
) : UTSObject() {
}
