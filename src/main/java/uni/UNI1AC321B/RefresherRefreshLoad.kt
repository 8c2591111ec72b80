/*
 * Pull-to-refresh handler: flags the refresher, resets paging to page 1, then reloads the list and
 * afterwards the topics in sequence.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun refresherRefreshLoad(
	`$refresherTriggered`: Ref<Boolean>,
	`$pageIndex`: Ref<Number>,
	loadList: (isRefresh: Boolean) -> UTSPromise<Unit>,
	loadTopics: () -> UTSPromise<Unit>
) {
	`$refresherTriggered`.value = true
	`$pageIndex`.value = 1
	loadList(true).await()
	loadTopics().await()
}
