/*
 * Wraps gen_persistCurrentDirectoryState_fn as a no-argument function object that captures the
 * boot, shutdown, clock and album card refs plus both callbacks, so callers can persist without
 * passing them.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class PersistCurrentDirectoryStateRef (
private val bootCard:Ref<ManagerDirectoryCard?>,
private val shutdownCard:Ref<ManagerDirectoryCard?>,
private val clockCards:Ref<UTSArray<ManagerDirectoryCard>>,
private val mapCardToGroup:( (card:ManagerDirectoryCard, category:String) -> DeviceDialFileGroup ),
private val albumCards:Ref<UTSArray<ManagerDirectoryCard>>,
private val normalizeDialFolderPath:( (path:String) -> String )
): () -> Unit {
  override fun invoke() {
    gen_persistCurrentDirectoryState_fn(bootCard, shutdownCard, clockCards, mapCardToGroup, albumCards, normalizeDialFolderPath)
  }
}
