/*
 * Holds the data for one card as mutable constructor properties, each marked @JsonNotNull, and
 * gives the reactive layer a wrapper object through __v_create. The card has no logic of its own
 * beyond building that wrapper. Only overlayVisible has a default (false), so every other property
 * must be passed on construction.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * mode is typed Any, so it accepts any value, and the Number properties such as tagTone,
 * cardHeight, reviewStatus, createdAtTs and the three counts get no integer or range check here.
 */
open class LocalArchiveCard (
    @JsonNotNull open var id: String,
    @JsonNotNull open var kind: String,
    @JsonNotNull open var mode: Any,
    @JsonNotNull open var navigationPath: String,
    @JsonNotNull open var title: String,
    @JsonNotNull open var timeText: String,
    @JsonNotNull open var subtitle: String,
    @JsonNotNull open var detail: String,
    @JsonNotNull open var footnote: String,
    @JsonNotNull open var image: String,
    @JsonNotNull open var overlayImage: String,
    @JsonNotNull open var overlayVisible: Boolean = false,
    @JsonNotNull open var images: UTSArray<String>,
    @JsonNotNull open var tagText: String,
    @JsonNotNull open var tagTone: Number,
    @JsonNotNull open var cardHeight: Number,
    @JsonNotNull open var accentLight: String,
    @JsonNotNull open var accentDark: String,
    @JsonNotNull open var previewSlots: UTSArray<LocalArchivePreviewSlot>,
    @JsonNotNull open var digitItems: UTSArray<DialDigitImageEntry>,
    @JsonNotNull open var animationItems: UTSArray<AnimationDialStyleEntry>,
    @JsonNotNull open var reviewStatus: Number,
    @JsonNotNull open var reviewReason: String,
    @JsonNotNull open var reviewTimeText: String,
    @JsonNotNull open var submittedAtText: String,
    @JsonNotNull open var createdAtTs: Number,
    @JsonNotNull open var likeCount: Number,
    @JsonNotNull open var favoriteCount: Number,
    @JsonNotNull open var downloadCount: Number,
) : UTSReactiveObject() {
    /**
     * Passes this instance and all three flags unchanged to a new LocalArchiveCardReactiveObject,
     * which becomes the reactive view of the card.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LocalArchiveCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
