/*
 * The dial manager's folder cards kept as the device's dial directory cache (for the page's
 * PersistCurrentDirectoryStateRef): each card as a group of its category, its path normalized.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

fun gen_persistCurrentDirectoryState_fn(bootCard: Ref<ManagerDirectoryCard?>, shutdownCard: Ref<ManagerDirectoryCard?>, clockCards: Ref<UTSArray<ManagerDirectoryCard>>,
    mapCardToGroup: (card: ManagerDirectoryCard, category: String) -> DeviceDialFileGroup, albumCards: Ref<UTSArray<ManagerDirectoryCard>>,
    normalizeDialFolderPath: (path: String) -> String) {
    val groupOf = fun(card: ManagerDirectoryCard, category: String): DeviceDialFileGroup =
        mapCardToGroup(card, category).also { it.path = normalizeDialFolderPath(it.path) }
    val groupsOf = fun(cards: UTSArray<ManagerDirectoryCard>, category: String) = UTSArray<DeviceDialFileGroup>().also { a -> cards.forEach { a.push(groupOf(it, category)) } }
    persistDirectoryState(DeviceDialFileDirectoryState(groupsOf(clockCards.value, "clock"), groupsOf(albumCards.value, "album"),
        bootCard.value?.let { groupOf(it, "boot") }, shutdownCard.value?.let { groupOf(it, "shutdown") }))
}
