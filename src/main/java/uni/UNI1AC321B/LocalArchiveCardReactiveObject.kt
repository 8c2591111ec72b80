/*
 * Wraps one LocalArchiveCard so that every card property is read and written through the uni-app
 * reactive helpers instead of by direct field access. Each getter passes the property name, the
 * current raw value and the wrapper's readonly and shallow flags to _tRG, and returns what _tRG
 * returns. Each setter first asks __v_canSet, then writes the value onto the wrapped card and
 * passes the old and new value to _tRS. The wrapped card held in __v_raw is the shared state:
 * every overridden property goes to it. Clones made by __v_clone point at that same card and
 * differ only in their flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass constructor call passes all 29 card fields positionally, so its argument order
 * must match the LocalArchiveCard constructor exactly. A field added to or removed from
 * LocalArchiveCard also needs its argument here and its own overridden property below.
 */
class LocalArchiveCardReactiveObject(
  __v_raw: LocalArchiveCard,
  __v_isReadonly: Boolean,
  __v_isShallow: Boolean,
  __v_skip: Boolean
):
  LocalArchiveCard(__v_raw.id,
__v_raw.kind,
__v_raw.mode,
__v_raw.navigationPath,
__v_raw.title,
__v_raw.timeText,
__v_raw.subtitle,
__v_raw.detail,
__v_raw.footnote,
__v_raw.image,
__v_raw.overlayImage,
__v_raw.overlayVisible,
__v_raw.images,
__v_raw.tagText,
__v_raw.tagTone,
__v_raw.cardHeight,
__v_raw.accentLight,
__v_raw.accentDark,
__v_raw.previewSlots,
__v_raw.digitItems,
__v_raw.animationItems,
__v_raw.reviewStatus,
__v_raw.reviewReason,
__v_raw.reviewTimeText,
__v_raw.submittedAtText,
__v_raw.createdAtTs,
__v_raw.likeCount,
__v_raw.favoriteCount,
__v_raw.downloadCount,), IUTSReactive<LocalArchiveCard> {
  /**
   * Every property below reads and writes this object rather than the wrapper's own inherited
   * state. Two wrappers over the same card therefore see each other's changes.
   */
  override var __v_raw: LocalArchiveCard = __v_raw
  /**
   * Passed on every read to _tRG together with __v_isShallow, so changing either flag changes how
   * later reads are handled, not values already returned.
   */
  override var __v_isReadonly: Boolean = __v_isReadonly
  override var __v_isShallow: Boolean = __v_isShallow
  override var __v_skip: Boolean = __v_skip
  /**
   * Builds a new wrapper around the same __v_raw instead of copying the card. For example, a clone
   * made with (true, false, false) over a card that the original wrapper later sets to title "B"
   * also reads "B".
   */
  override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocalArchiveCardReactiveObject {
    return LocalArchiveCardReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
  }
  override var id: String
    get() {
      // The key string "id" names the property in all three helper calls (_tRG, __v_canSet, _tRS).
      // Every property in this class follows that rule, and a new property must keep the string
      // identical to its name in all three places.
      return _tRG(__v_raw, "id", __v_raw.id, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      // When __v_canSet returns false, the assignment is dropped without an error. The card keeps
      // its old value and _tRS is not called.
      if (!this.__v_canSet("id")) {
        return
      }
      // The old value has to be read before the raw field is overwritten. Reading it afterwards
      // would turn a change from "a" to "b" into the pair ("b", "b") handed to _tRS.
      var oldValue = this.__v_raw.id
      this.__v_raw.id = value
      // This setter does not compare value with oldValue, so assigning the same id again still
      // reaches _tRS.
      _tRS(__v_raw, "id", oldValue, value)
    }
  override var kind: String
    get() {
      return _tRG(__v_raw, "kind", __v_raw.kind, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("kind")) {
        return
      }
      var oldValue = this.__v_raw.kind
      this.__v_raw.kind = value
      _tRS(__v_raw, "kind", oldValue, value)
    }
  override var mode: Any
    get() {
      // mode is typed Any, so the getter narrows nothing and callers must check or cast the result
      // themselves. The setter stores any object, including values of different types on
      // successive writes.
      return _tRG(__v_raw, "mode", __v_raw.mode, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("mode")) {
        return
      }
      var oldValue = this.__v_raw.mode
      this.__v_raw.mode = value
      _tRS(__v_raw, "mode", oldValue, value)
    }
  override var navigationPath: String
    get() {
      return _tRG(__v_raw, "navigationPath", __v_raw.navigationPath, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("navigationPath")) {
        return
      }
      var oldValue = this.__v_raw.navigationPath
      this.__v_raw.navigationPath = value
      _tRS(__v_raw, "navigationPath", oldValue, value)
    }
  override var title: String
    get() {
      return _tRG(__v_raw, "title", __v_raw.title, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("title")) {
        return
      }
      var oldValue = this.__v_raw.title
      this.__v_raw.title = value
      _tRS(__v_raw, "title", oldValue, value)
    }
  override var timeText: String
    get() {
      return _tRG(__v_raw, "timeText", __v_raw.timeText, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("timeText")) {
        return
      }
      var oldValue = this.__v_raw.timeText
      this.__v_raw.timeText = value
      _tRS(__v_raw, "timeText", oldValue, value)
    }
  override var subtitle: String
    get() {
      return _tRG(__v_raw, "subtitle", __v_raw.subtitle, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("subtitle")) {
        return
      }
      var oldValue = this.__v_raw.subtitle
      this.__v_raw.subtitle = value
      _tRS(__v_raw, "subtitle", oldValue, value)
    }
  override var detail: String
    get() {
      return _tRG(__v_raw, "detail", __v_raw.detail, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("detail")) {
        return
      }
      var oldValue = this.__v_raw.detail
      this.__v_raw.detail = value
      _tRS(__v_raw, "detail", oldValue, value)
    }
  override var footnote: String
    get() {
      return _tRG(__v_raw, "footnote", __v_raw.footnote, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("footnote")) {
        return
      }
      var oldValue = this.__v_raw.footnote
      this.__v_raw.footnote = value
      _tRS(__v_raw, "footnote", oldValue, value)
    }
  override var image: String
    get() {
      return _tRG(__v_raw, "image", __v_raw.image, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("image")) {
        return
      }
      var oldValue = this.__v_raw.image
      this.__v_raw.image = value
      _tRS(__v_raw, "image", oldValue, value)
    }
  override var overlayImage: String
    get() {
      return _tRG(__v_raw, "overlayImage", __v_raw.overlayImage, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("overlayImage")) {
        return
      }
      var oldValue = this.__v_raw.overlayImage
      this.__v_raw.overlayImage = value
      _tRS(__v_raw, "overlayImage", oldValue, value)
    }
  override var overlayVisible: Boolean
    get() {
      return _tRG(__v_raw, "overlayVisible", __v_raw.overlayVisible, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("overlayVisible")) {
        return
      }
      var oldValue = this.__v_raw.overlayVisible
      this.__v_raw.overlayVisible = value
      _tRS(__v_raw, "overlayVisible", oldValue, value)
    }
  override var images: UTSArray<String>
    get() {
      // Only assigning a whole new array runs the setter below. Adding, removing or replacing
      // elements in the array returned here changes the card's array in place without passing
      // through __v_canSet or _tRS.
      return _tRG(__v_raw, "images", __v_raw.images, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("images")) {
        return
      }
      var oldValue = this.__v_raw.images
      // The card now holds the new array reference, while the previous array survives only as
      // oldValue for the _tRS call.
      this.__v_raw.images = value
      _tRS(__v_raw, "images", oldValue, value)
    }
  override var tagText: String
    get() {
      return _tRG(__v_raw, "tagText", __v_raw.tagText, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("tagText")) {
        return
      }
      var oldValue = this.__v_raw.tagText
      this.__v_raw.tagText = value
      _tRS(__v_raw, "tagText", oldValue, value)
    }
  override var tagTone: Number
    get() {
      // tagTone is a Number with no range check in this class. A negative, fractional or very
      // large tone is stored as given.
      return _tRG(__v_raw, "tagTone", __v_raw.tagTone, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("tagTone")) {
        return
      }
      var oldValue = this.__v_raw.tagTone
      this.__v_raw.tagTone = value
      _tRS(__v_raw, "tagTone", oldValue, value)
    }
  override var cardHeight: Number
    get() {
      return _tRG(__v_raw, "cardHeight", __v_raw.cardHeight, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("cardHeight")) {
        return
      }
      var oldValue = this.__v_raw.cardHeight
      this.__v_raw.cardHeight = value
      _tRS(__v_raw, "cardHeight", oldValue, value)
    }
  override var accentLight: String
    get() {
      return _tRG(__v_raw, "accentLight", __v_raw.accentLight, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("accentLight")) {
        return
      }
      var oldValue = this.__v_raw.accentLight
      this.__v_raw.accentLight = value
      _tRS(__v_raw, "accentLight", oldValue, value)
    }
  override var accentDark: String
    get() {
      return _tRG(__v_raw, "accentDark", __v_raw.accentDark, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("accentDark")) {
        return
      }
      var oldValue = this.__v_raw.accentDark
      this.__v_raw.accentDark = value
      _tRS(__v_raw, "accentDark", oldValue, value)
    }
  override var previewSlots: UTSArray<LocalArchivePreviewSlot>
    get() {
      // previewSlots follows the same array rule as images. Replacing the list runs the setter,
      // but editing a slot inside the returned list does not.
      return _tRG(__v_raw, "previewSlots", __v_raw.previewSlots, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("previewSlots")) {
        return
      }
      var oldValue = this.__v_raw.previewSlots
      this.__v_raw.previewSlots = value
      _tRS(__v_raw, "previewSlots", oldValue, value)
    }
  override var digitItems: UTSArray<DialDigitImageEntry>
    get() {
      // digitItems and animationItems behave the same way: only assigning a new array passes
      // through the permission check and _tRS.
      return _tRG(__v_raw, "digitItems", __v_raw.digitItems, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("digitItems")) {
        return
      }
      var oldValue = this.__v_raw.digitItems
      this.__v_raw.digitItems = value
      _tRS(__v_raw, "digitItems", oldValue, value)
    }
  override var animationItems: UTSArray<AnimationDialStyleEntry>
    get() {
      return _tRG(__v_raw, "animationItems", __v_raw.animationItems, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("animationItems")) {
        return
      }
      var oldValue = this.__v_raw.animationItems
      this.__v_raw.animationItems = value
      _tRS(__v_raw, "animationItems", oldValue, value)
    }
  /**
   * reviewStatus is stored exactly as assigned. Any mapping of status numbers to meanings happens
   * outside this wrapper.
   */
  override var reviewStatus: Number
    get() {
      return _tRG(__v_raw, "reviewStatus", __v_raw.reviewStatus, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("reviewStatus")) {
        return
      }
      var oldValue = this.__v_raw.reviewStatus
      // The status is written on its own. reviewReason and reviewTimeText are separate properties
      // with separate setters, so updating all three means three checks and three _tRS calls.
      this.__v_raw.reviewStatus = value
      _tRS(__v_raw, "reviewStatus", oldValue, value)
    }
  override var reviewReason: String
    get() {
      return _tRG(__v_raw, "reviewReason", __v_raw.reviewReason, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("reviewReason")) {
        return
      }
      var oldValue = this.__v_raw.reviewReason
      this.__v_raw.reviewReason = value
      _tRS(__v_raw, "reviewReason", oldValue, value)
    }
  override var reviewTimeText: String
    get() {
      return _tRG(__v_raw, "reviewTimeText", __v_raw.reviewTimeText, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("reviewTimeText")) {
        return
      }
      var oldValue = this.__v_raw.reviewTimeText
      this.__v_raw.reviewTimeText = value
      _tRS(__v_raw, "reviewTimeText", oldValue, value)
    }
  override var submittedAtText: String
    get() {
      return _tRG(__v_raw, "submittedAtText", __v_raw.submittedAtText, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("submittedAtText")) {
        return
      }
      var oldValue = this.__v_raw.submittedAtText
      this.__v_raw.submittedAtText = value
      _tRS(__v_raw, "submittedAtText", oldValue, value)
    }
  override var createdAtTs: Number
    get() {
      // createdAtTs is handed to _tRG as stored. This class does no unit conversion or formatting,
      // and the text fields such as submittedAtText are not derived from it here.
      return _tRG(__v_raw, "createdAtTs", __v_raw.createdAtTs, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("createdAtTs")) {
        return
      }
      var oldValue = this.__v_raw.createdAtTs
      this.__v_raw.createdAtTs = value
      _tRS(__v_raw, "createdAtTs", oldValue, value)
    }
  override var likeCount: Number
    get() {
      // The counter getters return the stored number unchanged apart from whatever _tRG does with
      // it. Nothing here keeps likeCount, favoriteCount or downloadCount non-negative.
      return _tRG(__v_raw, "likeCount", __v_raw.likeCount, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("likeCount")) {
        return
      }
      var oldValue = this.__v_raw.likeCount
      // An increment done as card.likeCount = card.likeCount + 1 runs the getter and then this
      // setter. If __v_canSet refuses the write, the count silently stays at its old value.
      this.__v_raw.likeCount = value
      _tRS(__v_raw, "likeCount", oldValue, value)
    }
  override var favoriteCount: Number
    get() {
      return _tRG(__v_raw, "favoriteCount", __v_raw.favoriteCount, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("favoriteCount")) {
        return
      }
      var oldValue = this.__v_raw.favoriteCount
      this.__v_raw.favoriteCount = value
      _tRS(__v_raw, "favoriteCount", oldValue, value)
    }
  override var downloadCount: Number
    get() {
      // downloadCount is the last of the card's properties. Each one repeats the same four setter
      // steps: permission check, capture of the old value, raw write, then _tRS.
      return _tRG(__v_raw, "downloadCount", __v_raw.downloadCount, this.__v_isReadonly, this.__v_isShallow)
    }
    set(value) {
      if (!this.__v_canSet("downloadCount")) {
        return
      }
      var oldValue = this.__v_raw.downloadCount
      this.__v_raw.downloadCount = value
      // _tRS runs only after the raw card already holds the new value, so anything it triggers
      // that reads this property sees the updated count.
      _tRS(__v_raw, "downloadCount", oldValue, value)
    }
}
