/*
 * Replaces the topic list with the fetched topics. A failed fetch propagates and leaves the list
 * unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await

/** 加载话题列表 */
suspend fun loadRingtoneTopics(topicList: Ref<UTSArray<RingtoneTopicItem>>) {
    topicList.value = fetchRingtoneTopicList().await()
}
