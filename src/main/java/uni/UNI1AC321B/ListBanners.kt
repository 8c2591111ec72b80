package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

// The `db` cloud function's banner list: request {action: "banner.ListBanners"}, reply {code, msg, data{items}}.
open class ListBannersOptions(open var action: String) : UTSObject()

open class ListBannersItem(open var banner_id: String, open var image_url: String, open var link_url: String, open var link_type: String) : UTSObject()

open class ListBannersData(open var items: UTSArray<ListBannersItem>) : UTSObject()

open class ListBannersRes(open var code: Number, open var msg: String, open var data: ListBannersData) : UTSObject()
