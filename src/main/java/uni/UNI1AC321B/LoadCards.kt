/*
 * Loads one page of share cards and hands the rows to applyRows, either restarting at page 1 or
 * appending the next page. A token counter lets only the newest call apply its result or report
 * its error. An in-flight counter keeps the loading flags set until every overlapping call has
 * finished. All state lives in refs and holders passed in by the caller.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadCards(
  reset: Boolean,
  loading: Ref<Boolean>,
  loadingMore: Ref<Boolean>,
  loadToken: kotlin.jvm.internal.Ref.ObjectRef<Number>,
  loadInflight: kotlin.jvm.internal.Ref.ObjectRef<Number>,
  clearCardPlayState: () -> Unit,
  pageIndex: Ref<Number>,
  PAGE_SIZE: Number,
  resolveShareTypeByMode: (mode: String) -> Number,
  currentMode: ComputedRef<String>,
  activeTopic: Ref<String>,
  searchKeyword: Ref<String>,
  sortValue: Ref<String>,
  applyRows: (rows: UTSArray<DialShareListItem>, reset: Boolean) -> Unit,
  hasMore: Ref<Boolean>,
  lastLoadAt: Ref<Number>,
  t: (key: String) -> String,
  sourceCards: Ref<UTSArray<ShareSourceCard>>,
  refresherTriggered: Ref<Boolean>
) {
  // A reset always proceeds, even over a running load; a load-more is ignored while either load is
  // active.
  if (!(reset) && (loading.value || loadingMore.value)) {
    return
  }
  loadToken.element = loadToken.element + 1;
  val requestToken = loadToken.element;
  // Counted after the early return, so each call that gets this far is balanced by the decrement
  // in the finally block.
  loadInflight.element = loadInflight.element + 1;
  if (reset) {
    clearCardPlayState()
  }
  val targetPage: Number = if (reset) {
    1
  } else {
    // pageIndex only advances on success, so with pageIndex 3 a failed load-more asks for page 4
    // again next time.
    pageIndex.value + 1
  }
  if (reset) {
    loading.value = true
  } else {
    loadingMore.value = true
  }
  try {
    val res = fetchDialShareList(targetPage, PAGE_SIZE, resolveShareTypeByMode(currentMode.value), activeTopic.value, searchKeyword.value, sortValue.value).await();
    // A newer request has started; drop this stale result
    if (!numberEquals(requestToken, loadToken.element)) {
      return
    }
    applyRows(res.rows, reset)
    pageIndex.value = targetPage
    hasMore.value = res.hasMore
    lastLoadAt.value = (Date())!!.getTime()
  } catch (e: Throwable) {
    if (!numberEquals(requestToken, loadToken.element)) {
      return
    }
    val msg: String = "" + e
    val shownMsg = if (msg != "[object Object]") {
      msg
    } else {
      t("sharePage.loadFailedToast")
    }
    // A failed load-more always toasts; a failed reset toasts only when no cards are on screen.
    if (!reset || numberEquals(sourceCards.value.length, 0)) {
      showToast(ShowToastOptions(title = shownMsg, icon = "none"));
    }
    if (reset && numberEquals(sourceCards.value.length, 0)) {
      sourceCards.value = UTSArray();
    }
  } finally {
    loadInflight.element = loadInflight.element - 1;
    // For example, a reset started during a load-more raises the count to 2; the first call to
    // finish leaves it at 1, so the flags stay on.
    if (loadInflight.element <= 0) {
      loadInflight.element = 0;
      loading.value = false;
      loadingMore.value = false;
      refresherTriggered.value = false;
    }
  }
}
