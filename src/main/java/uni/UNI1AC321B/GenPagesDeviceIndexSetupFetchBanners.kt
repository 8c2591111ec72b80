/*
 * Loads banner rows from a cloud function and turns each row into one BannerItem per image, then
 * publishes the result to a reactive ref. A row's image_list entries take priority over its single
 * image_url. Each entry may be a plain URL string or an object that carries its own link fields.
 * Every URL passes through the resolver the caller supplies. The settled flag is raised at the end
 * whatever happens, so the page can stop waiting.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

/**
 * Must run in a coroutine because it awaits the network call; errors are logged and never
 * rethrown.
 */
suspend fun fetchBanners(swiperImages: Ref<UTSArray<BannerItem>>, bannerSettled: Ref<Boolean>, resolveBannerUrl: (url: String) -> String): Unit {
    try {
        val res = vkCallFunction(_uO("url" to "client/device-banner/pub/getList", "data" to _uO("pageIndex" to 1, "pageSize" to 20))).await();
        // A missing response or a null rows value leaves swiperImages untouched. A rows value that
        // is not an array fails the cast and lands in the catch.
        val rows = (if (res != null) {
            res.get("rows")
        } else {
            null
        }) as UTSArray<UTSJSONObject>?;
        if (rows != null) {
            var next = UTSArray<BannerItem>();
            rows.forEach(fun(row, ri){
                // Concatenating with an empty string turns non-string values into text; a missing
                // link_type becomes none.
                var linkType = "${("" + (if ((row.get("link_type") != null)) {
                    row.get("link_type")
                } else {
                    "none"
                }))}";
                var linkUrl = "${("" + (if ((row.get("link_url") != null)) {
                    row.get("link_url")
                } else {
                    ""
                }))}";
                val imgs = row["image_list"];
                if (UTSArray.isArray(imgs)) {
                    val imgsArr = imgs as UTSArray<Any>;
                    if (imgsArr.length > 0) {
                        imgsArr.forEach(fun(img, ii){
                            var url = "";
                            var sLinkType = linkType;
                            var sLinkUrl = linkUrl;
                            // An entry that is neither a string nor an object fails the cast and
                            // aborts the whole fetch.
                            if (UTSAndroid.`typeof`(img) === "string") {
                                url = img as String;
                            } else {
                                var imgObj = img as UTSJSONObject;
                                url = "${("" + (if ((imgObj.get("url") != null)) {
                                    imgObj.get("url")
                                } else {
                                    ""
                                }))}";
                                sLinkType = "${("" + (if ((imgObj.get("link_type") != null)) {
                                    imgObj.get("link_type")
                                } else {
                                    linkType
                                }))}";
                                sLinkUrl = "${("" + (if ((imgObj.get("link_url") != null)) {
                                    imgObj.get("link_url")
                                } else {
                                    ""
                                }))}";
                            }
                            // Ids join the row id and the image index: a row with _id a1 gives its
                            // third image the id a1_2.
                            next.push(BannerItem(id = "${("" + (if ((row.get("_id") != null)) {
                                row.get("_id")
                            } else {
                                ri
                            }))}_${ii}", image_url = resolveBannerUrl(url), link_type = sLinkType, link_url = sLinkUrl));
                        }
                        );
                        // Leaves only this row's callback, so a row with images skips the
                        // image_url fallback below.
                        return;
                    }
                }
                if (row.get("image_url") != null) {
                    next.push(BannerItem(id = if ((row.get("_id") != null)) {
                        "" + (row.get("_id"))
                    } else {
                        ri
                    }, image_url = resolveBannerUrl("${("" + (if ((row.get("image_url") != null)) {
                        row.get("image_url")
                    } else {
                        ""
                    }))}"), link_type = linkType, link_url = linkUrl));
                }
            }
            );
            // The list is replaced in one assignment, so the ref never shows a partial result.
            swiperImages.value = next;
        }
    }
     catch (e: Throwable) {
        console.log("fetchBanners failed", e);
    }
     finally {
        // Runs on success and on failure alike.
        bannerSettled.value = true;
    }
}
