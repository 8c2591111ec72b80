/*
 * Loads the first page of received gifts for the MAC list from collectGiftMacs, attaching each
 * device's name to its row. The loading flag is set only while a request is running.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

/**
 * 拉取"收到的赠礼"：按赠礼 MAC 列表查询第一页（20 条），并附上设备名称。
 */
suspend fun loadReceived(collectGiftMacs: () -> UTSArray<String>, receivedRows: Ref<UTSArray<ReceivedRow>>, receivedLoading: Ref<Boolean>, deviceNameOf: (mac: String) -> String) {
    val giftMacs = collectGiftMacs()
    // With no MACs, the rows are cleared and no request is made.
    if (numberEquals(giftMacs.length, 0)) {
        receivedRows.value = UTSArray<ReceivedRow>()
        receivedLoading.value = false
        return
    }
    receivedLoading.value = true
    try {
        val result = await(fetchReceivedGiftList(giftMacs, 1, 20))
        val rows = UTSArray<ReceivedRow>()
        run {
            var i = 0
            while(i < result.items.length){
                val item = result.items[i]
                rows.push(ReceivedRow(item, deviceName = deviceNameOf(item.mac)))
                i = i + 1
            }
        }
        // On failure this line is skipped, so the previous rows stay on screen.
        receivedRows.value = rows
    }
     catch (err: Throwable) {
    // 静默处理，不弹窗
    }
    receivedLoading.value = false
}
