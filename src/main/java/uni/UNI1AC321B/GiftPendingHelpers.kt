package uni.UNI1AC321B

/** No pending gift for [mac]. */
fun emptyPending(mac: String): GiftPending = GiftPending(false, "", mac, 0, "", "", 0, 0, 0, "", 0)
