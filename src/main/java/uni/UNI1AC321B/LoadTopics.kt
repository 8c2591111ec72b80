/*
 * Loads the topic list for the share type of the current mode; any failure leaves an empty list
 * rather than propagating the error.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await

suspend fun loadTopics(
  topicList: Ref<UTSArray<DialShareTopicItem>>,
  resolveShareTypeByMode: (mode: String) -> Number,
  currentMode: ComputedRef<String>
) {
  try {
    val rows = fetchDialShareTopicList(resolveShareTypeByMode(currentMode.value)).await();
    topicList.value = rows;
  } catch (e: Throwable) {
    topicList.value = UTSArray();
  }
}
