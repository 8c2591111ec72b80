package uni.UNI1AC321B

// The router actions of "my ringtones": my shared ringtones (paged), one ringtone's detail, delete.
const val URL_GET_MINE = "client/ringtone/share/kh/getMyList"
const val URL_DETAIL = "client/ringtone/share/pub/getDetail"
const val URL_DELETE = "client/ringtone/share/kh/delete"
