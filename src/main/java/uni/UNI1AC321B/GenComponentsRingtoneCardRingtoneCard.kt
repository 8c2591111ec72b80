/*
 * Renders one ringtone entry as a card with author, title and status badge, text lines, topic
 * chips, a waveform with a play control and duration, and three action counters. Every value shown
 * comes from the loosely typed item prop. Three reader helpers turn each field into a string, a
 * number or a flag, with an empty string, 0 or false for missing or oddly typed fields, so an
 * empty item still renders. Computed values are built on those readers, the dark-mode flag and the
 * language setting. The render function returned by setup reads those computed values and the
 * playing, progress and installing props. Taps change no local state: each one emits an event
 * (play, like, favorite, install, more, or topic with the topic text), and the parent updates the
 * props.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid

open class GenComponentsRingtoneCardRingtoneCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * The raw record behind the card. It is read only through readString, readNumber and
     * readBoolean, so any key may be absent or may hold a string where a number or flag is
     * expected.
     */
    open var item: UTSJSONObject by `$props`
    /**
     * Switches the play icon between pause and play, turns it green, and turns on the waveform's
     * progress display.
     */
    open var playing: Boolean by `$props`
    /**
     * Passed unchanged to the waveform as its progress; this component neither scales nor clamps
     * it.
     */
    open var progress: Number by `$props`
    /**
     * Changes only the play button's class. A tap on the waveform block emits play whether or not
     * this is set.
     */
    open var deviceReady: Boolean by `$props`
    /**
     * While true, the install action gets the busy class and handleInstallPress ignores taps.
     */
    open var installing: Boolean by `$props`
    companion object {
        /**
         * Runs once per card instance. It builds the readers and computed values, which capture
         * props, and returns the render function that the framework runs again whenever a value it
         * read changes.
         */
        var setup: (__props: GenComponentsRingtoneCardRingtoneCard) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // The same instance as __props, typed as the component. The render function reads
            // playing, progress and installing through it, so reactivity tracks those props there.
            val _ctx = __ins.proxy as GenComponentsRingtoneCardRingtoneCard
            val _cache = __ins.renderCache
            // Emits through the instance captured during setup, so handlers that run later at tap
            // time do not need to look the instance up again.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            val props = __props
            // Reads a field of the item as text; a missing field gives an empty string.
            val readString = fun(obj: UTSJSONObject, key: String): String {
                val value = obj[key];
                if (value == null) {
                    return "";
                }
                // Any non-null value is converted with toString(10) and prefixed with an empty
                // string so the result is always a String. For example, a numeric 120 gives "120".
                return "" + value.toString(10);
            }
            ;
            // Reads a field of the item as a number; missing or unparsable values give 0.
            val readNumber = fun(obj: UTSJSONObject, key: String): Number {
                val value = obj[key];
                if (value == null) {
                    return 0;
                }
                // A real number is returned as is, fractions included; for example, 2.5 stays 2.5.
                if (UTSAndroid.`typeof`(value) == "number") {
                    return value as Number;
                }
                // Any other value is parsed as an integer: "120" gives 120, "12.7" gives 12, and
                // "abc" gives NaN, which the next check turns into 0.
                val parsed = parseInt("" + value.toString(10));
                if (isNaN(parsed)) {
                    return 0;
                }
                return parsed;
            }
            ;
            // Reads a field of the item as a flag; text values count only when they say "true".
            val readBoolean = fun(obj: UTSJSONObject, key: String): Boolean {
                val value = obj[key];
                if (value == null) {
                    return false;
                }
                // A real boolean passes through unchanged. Anything else is compared as lowercased
                // text, so "TRUE" gives true, but the number 1 becomes "1" and gives false.
                if (UTSAndroid.`typeof`(value) == "boolean") {
                    return value as Boolean;
                }
                return ("" + value.toString(10)).toLowerCase() == "true";
            }
            ;
            // Looks up a key through the ux locale's i18n with no extra arguments and casts the
            // result to String. Callers pass keys under ringtoneCommunity.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String;
            }
            ;
            // Reads the configured language. Computed values that build translated text read this
            // first, which makes the language a dependency so their text is rebuilt when the
            // language changes.
            val localeVersion = computed<String>(fun(): String {
                return state.config.lang;
            }
            );
            // The current dark-mode flag. Every theme-dependent colour and style below reads it,
            // so they all switch together.
            val isDarkMode = computed<Boolean>(fun(): Boolean {
                return `$ux`.conf.darkMode.value;
            }
            );
            // Each theme colour picks one of two fixed values from isDarkMode. The render function
            // therefore passes the same value as both color and dark-color.
            val titleColor = computed<String>(fun(): String {
                return if (isDarkMode.value) {
                    "#edf2f6";
                } else {
                    "#20242a";
                }
                ;
            }
            );
            val descColor = computed<String>(fun(): String {
                return if (isDarkMode.value) {
                    "#b9c3cf";
                } else {
                    "#66717d";
                }
                ;
            }
            );
            val subtleColor = computed<String>(fun(): String {
                return if (isDarkMode.value) {
                    "#8ea0b2";
                } else {
                    "#66717d";
                }
                ;
            }
            );
            // A fixed red, used for the rejection reason line in both themes.
            val rejectColor = computed<String>(fun(): String {
                return "#e24b4a";
            }
            );
            val infoColor = computed<String>(fun(): String {
                return if (isDarkMode.value) {
                    "#8FE3C6";
                } else {
                    "#0F6E56";
                }
                ;
            }
            );
            // Card colours are constants passed as separate light and dark values, so the card
            // itself chooses between them. This is unlike the text colours, which are chosen here.
            val cardBg = computed<String>(fun(): String {
                return "#ffffff";
            }
            );
            val cardBgDark = computed<String>(fun(): String {
                return "#161c22";
            }
            );
            val cardBorderColor = computed<String>(fun(): String {
                return "#e3e8ef";
            }
            );
            val cardBorderDarkColor = computed<String>(fun(): String {
                return "#26303a";
            }
            );
            // A tinted background for the waveform block. It is lighter on dark cards and greyer
            // on light ones.
            val waveBlockStyle = computed<UTSJSONObject>(fun(): UTSJSONObject {
                return _uO("backgroundColor" to if (isDarkMode.value) {
                    "rgba(255, 255, 255, 0.05)";
                } else {
                    "rgba(120, 130, 150, 0.08)";
                }
                );
            }
            );
            // A background tint for each topic chip; only its opacity differs between themes.
            val topicChipStyle = computed<UTSJSONObject>(fun(): UTSJSONObject {
                return _uO("backgroundColor" to if (isDarkMode.value) {
                    "rgba(93, 202, 165, 0.16)";
                } else {
                    "rgba(93, 202, 165, 0.13)";
                }
                );
            }
            );
            // Straight field reads; each one is an empty string when the field is missing.
            val title = computed<String>(fun(): String {
                return readString(props.item, "title");
            }
            );
            // An empty description hides the description line entirely, because the render
            // function checks its length.
            val description = computed<String>(fun(): String {
                return readString(props.item, "description");
            }
            );
            // The waveform text is passed unchanged to ringtone-wave, which is responsible for
            // interpreting it.
            val waveform = computed<String>(fun(): String {
                return readString(props.item, "waveform");
            }
            );
            // The palette index for the waveform. It is 0 when the field is absent or cannot be
            // parsed.
            val palette = computed<Number>(fun(): Number {
                return readNumber(props.item, "palette");
            }
            );
            val defaultAvatar = "/static/me-selected.png";
            // Falls back to the bundled default image when author_avatar is missing or empty, so
            // the avatar slot never gets an empty src.
            val avatarUrl = computed<String>(fun(): String {
                val avatar = readString(props.item, "author_avatar");
                if (avatar.length > 0) {
                    return avatar;
                }
                return defaultAvatar;
            }
            );
            // isLiked and isFavorited choose between the filled and outline icons and feed
            // likeColor and favoriteColor.
            val isLiked = computed<Boolean>(fun(): Boolean {
                return readBoolean(props.item, "is_liked");
            }
            );
            val isFavorited = computed<Boolean>(fun(): Boolean {
                return readBoolean(props.item, "is_favorited");
            }
            );
            // An active like uses a fixed red in both themes. Otherwise the icon follows
            // subtleColor, which does change with the theme.
            val likeColor = computed<String>(fun(): String {
                return if (isLiked.value) {
                    "#ff5a5f";
                } else {
                    subtleColor.value;
                }
                ;
            }
            );
            // An active favourite uses a fixed amber in both themes; otherwise it uses the theme's
            // subtle colour.
            val favoriteColor = computed<String>(fun(): String {
                return if (isFavorited.value) {
                    "#ffb300";
                } else {
                    subtleColor.value;
                }
                ;
            }
            );
            // While playing, the icon is the same green in both themes, because the playing check
            // runs before the theme is considered.
            val playIconColor = computed<String>(fun(): String {
                if (props.playing) {
                    return "#5DCAA5";
                }
                return if (isDarkMode.value) {
                    "rgba(255, 255, 255, 0.9)";
                } else {
                    "rgba(18, 22, 28, 0.85)";
                }
                ;
            }
            );
            // When the device is not ready, this adds rt-play-disabled, whose style sets the
            // opacity to 0.35. When ready, the empty string adds nothing to the class list.
            val playDisabledClass = computed<String>(fun(): String {
                return if (props.deviceReady) {
                    "";
                } else {
                    "rt-play-disabled";
                }
                ;
            }
            );
            // The duration_ms value is read as a number, 0 when missing, and formatted by
            // formatRingtoneDuration.
            val durationText = computed<String>(fun(): String {
                return formatRingtoneDuration(readNumber(props.item, "duration_ms"));
            }
            );
            // Author, BPM and note count joined into one line.
            val headerSub = computed<String>(fun(): String {
                // The value is discarded; reading it only ties this text to the language setting.
                localeVersion.value;
                val parts = UTSArray<String>();
                val nickname = readString(props.item, "author_nickname");
                // The nickname always comes first. An empty or missing nickname is replaced by the
                // translated anonymous label, so the line is never empty.
                parts.push(if (nickname.length > 0) {
                    nickname;
                } else {
                    t("ringtoneCommunity.anonymousAuthor");
                }
                );
                val bpm = readNumber(props.item, "bpm");
                // A BPM of zero, missing or unparsable is left out. The same applies to the note
                // count below.
                if (bpm > 0) {
                    parts.push(bpm.toString(10) + " BPM");
                }
                val noteCount = readNumber(props.item, "note_count");
                if (noteCount > 0) {
                    parts.push(noteCount.toString(10) + " " + t("ringtoneCommunity.notesUnit"));
                }
                var line = "";
                var i: Number = 0;
                // Joins the parts with a spaced middle dot. For example, nickname "x1" with bpm
                // 120 and note_count 0 gives "x1 · 120 BPM".
                while (i < parts.length) {
                    if (i > 0) {
                        line = line + " \u00b7 ";
                    }
                    line = line + parts[i];
                    i = i + 1;
                }
                return line;
            }
            );
            // Visibility or review state, shown only to the owner.
            val badgeText = computed<String>(fun(): String {
                localeVersion.value;
                // Non-owners get an empty string, and the render function shows no badge for an
                // empty string.
                if (!readBoolean(props.item, "is_owner")) {
                    return "";
                }
                // A private item shows the private badge whatever its review status.
                if (!readBoolean(props.item, "is_public")) {
                    return t("ringtoneCommunity.privateBadge");
                }
                val reviewStatus = readNumber(props.item, "review_status");
                // Review status 1 shows no badge and 2 shows the rejected badge. Any other value,
                // including 0 from a missing field, falls through to the pending badge.
                if (numberEquals(reviewStatus, 1)) {
                    return "";
                }
                if (numberEquals(reviewStatus, 2)) {
                    return t("ringtoneCommunity.reviewRejected");
                }
                return t("ringtoneCommunity.reviewPending");
            }
            );
            // Unlike badgeText, this does not check is_owner, because the badge is rendered only
            // when badgeText is non-empty. For a public item with status 1 it still returns the
            // pending tint, which is never shown.
            val badgeStyle = computed<UTSJSONObject>(fun(): UTSJSONObject {
                if (!readBoolean(props.item, "is_public")) {
                    return _uO("backgroundColor" to if (isDarkMode.value) {
                        "rgba(255, 255, 255, 0.10)";
                    } else {
                        "rgba(120, 130, 150, 0.14)";
                    }
                    );
                }
                // A rejected item gets a red tint. Every other public status gets the pending
                // amber tint, which matches the badge text colours chosen in badgeColor.
                return _uO("backgroundColor" to if (numberEquals(readNumber(props.item, "review_status"), 2)) {
                    "rgba(226, 75, 74, 0.14)";
                } else {
                    "rgba(186, 117, 23, 0.14)";
                }
                );
            }
            );
            // Fixed badge text colours used in both themes; only the private badge follows the
            // theme through subtleColor.
            val rejectedBadgeColor = "#e24b4a";
            val pendingBadgeColor = "#BA7517";
            // Uses the same branching as badgeStyle, so the text colour and the background always
            // describe the same state.
            val badgeColor = computed<String>(fun(): String {
                if (!readBoolean(props.item, "is_public")) {
                    return subtleColor.value;
                }
                if (numberEquals(readNumber(props.item, "review_status"), 2)) {
                    return rejectedBadgeColor;
                }
                return pendingBadgeColor;
            }
            );
            val rejectReasonLine = computed<String>(fun(): String {
                localeVersion.value;
                // The line appears only for an owner whose item has review status 2 and a
                // non-empty review_reason; is_public is not checked. For example, reason "too
                // loud" gives the translated rejected label followed by ": too loud".
                if (!readBoolean(props.item, "is_owner")) {
                    return "";
                }
                if (!numberEquals(readNumber(props.item, "review_status"), 2)) {
                    return "";
                }
                val reason = readString(props.item, "review_reason");
                if (reason.length == 0) {
                    return "";
                }
                return t("ringtoneCommunity.reviewRejected") + ": " + reason;
            }
            );
            // At most three topics of the item.
            val topics = computed<UTSArray<String>>(fun(): UTSArray<String> {
                val out = UTSArray<String>();
                val tagSource = props.item["topics"];
                // Only a real array is used. A string, an object or a missing field under topics
                // yields no chips.
                if (tagSource != null && UTSArray.isArray(tagSource)) {
                    val tagList = tagSource as UTSArray<Any>;
                    var i: Number = 0;
                    while (i < tagList.length && i < 3) {
                        // Each entry is stringified, so numeric tags become text. Entries after
                        // the third are dropped: five tags give three.
                        out.push("" + tagList[i].toString(10));
                        i = i + 1;
                    }
                }
                return out;
            }
            );
            // Adds the "#" only for display. The topics value keeps the raw strings, which is what
            // the topic event carries.
            val topicLabels = computed<UTSArray<String>>(fun(): UTSArray<String> {
                val segments = UTSArray<String>();
                val list = topics.value;
                var i: Number = 0;
                while (i < list.length) {
                    segments.push("#" + list[i]);
                    i = i + 1;
                }
                return segments;
            }
            );
            // The counters show "0" for missing fields. String counts are parsed as integers, so
            // "15" shows as 15.
            val likeText = computed<String>(fun(): String {
                return "" + readNumber(props.item, "like_count").toString(10);
            }
            );
            val favoriteText = computed<String>(fun(): String {
                return "" + readNumber(props.item, "favorite_count").toString(10);
            }
            );
            val downloadText = computed<String>(fun(): String {
                return "" + readNumber(props.item, "download_count").toString(10);
            }
            );
            // The play, like, favourite and more handlers only emit events. Any resulting change
            // reaches the card through new props from the parent.
            val handlePlayPress = fun() {
                emit("play");
            }
            ;
            val handleLikePress = fun() {
                emit("like");
            }
            ;
            val handleFavoritePress = fun() {
                emit("favorite");
            }
            ;
            val handleInstallPress = fun() {
                // Drops taps while an install is in progress, so repeated taps do not emit
                // duplicate install events.
                if (props.installing) {
                    return;
                }
                emit("install");
            }
            ;
            val handleMorePress = fun() {
                emit("more");
            }
            ;
            val handleTopicChipPress = fun(idx: Number) {
                // The index is checked against the current topics, so an index outside the list
                // emits nothing. The value emitted is the raw topic without the "#".
                if (idx >= 0 && idx < topics.value.length) {
                    emit("topic", topics.value[idx]);
                }
            }
            ;
            // Resolves the child components by tag name on each render and builds the card tree.
            // Computed values are read through unref. The waveform block and the three actions all
            // use the stop modifier, so their taps emit only the card's own events and are not
            // passed to an enclosing view.
            return fun(): Any? {
                val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUxFrameComponentsUxImageUxImageClass)
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ringtone_wave = resolveEasyComponent("ringtone-wave", GenComponentsRingtoneWaveRingtoneWaveClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                // The outer view exists to carry the ringtone-card-holder class, which gives each
                // card its top margin.
                return _cE("view", _uM("class" to "ringtone-card-holder"), _uA(
                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(
                        0
                    ), "padding" to _uA(
                        0
                    ), "radius" to 20, "background" to unref<String>(cardBg), "background-dark" to unref<String>(cardBgDark), "border" to "", "border-color" to unref<String>(cardBorderColor), "border-dark-color" to unref<String>(cardBorderDarkColor)), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // The slot content is a single body view holding, in order, the header,
                        // the optional reason, description and topic rows, the waveform block and
                        // the action row.
                        return _uA(
                            _cE("view", _uM("class" to "rt-body"), _uA(
                                _cE("view", _uM("class" to "rt-head"), _uA(
                                    _cV(_component_ux_image, _uM("class" to "rt-avatar", "src" to unref<String>(avatarUrl), "width" to 38, "height" to 38, "radius" to 19, "mode" to "aspectFill"), null, 8, _uA(
                                        "src"
                                    )),
                                    _cE("view", _uM("class" to "rt-head-main"), _uA(
                                        _cE("view", _uM("class" to "rt-title-row"), _uA(
                                            _cV(_component_ux_text, _uM("class" to "rt-title", "text" to unref<String>(title), "size" to 16, "bold" to "", "color" to unref<String>(titleColor), "dark-color" to unref<String>(titleColor)), null, 8, _uA(
                                                "text",
                                                "color",
                                                "dark-color"
                                            )),
                                            if (unref<String>(badgeText).length > 0) {
                                                // The badge is built only when badgeText is
                                                // non-empty; its tint and text colour come from
                                                // badgeStyle and badgeColor.
                                                _cE("view", _uM("key" to 0, "class" to "rt-badge", "style" to _nS(unref<UTSJSONObject>(badgeStyle))), _uA(
                                                    _cV(_component_ux_text, _uM("text" to unref<String>(badgeText), "size" to 10, "color" to unref<String>(badgeColor), "dark-color" to unref<String>(badgeColor)), null, 8, _uA(
                                                        "text",
                                                        "color",
                                                        "dark-color"
                                                    ))
                                                ), 4)
                                            } else {
                                                // When the badge is hidden, a v-if placeholder takes
                                                // its place, so the sibling order stays the same
                                                // between renders.
                                                _cC("v-if", true)
                                            }
                                        )),
                                        _cV(_component_ux_text, _uM("class" to "rt-subtitle", "text" to unref<String>(headerSub), "size" to 12, "color" to unref<String>(descColor), "dark-color" to unref<String>(descColor)), null, 8, _uA(
                                            "text",
                                            "color",
                                            "dark-color"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "rt-more", "onClick" to withModifiers(handleMorePress, _uA(
                                        "stop"
                                    ))), _uA(
                                        _cV(_component_ux_icon, _uM("type" to "more-outline", "size" to 18, "color" to unref<String>(titleColor), "dark-color" to unref<String>(titleColor)), null, 8, _uA(
                                            "color",
                                            "dark-color"
                                        ))
                                    ))
                                )),
                                if (unref<String>(rejectReasonLine).length > 0) {
                                    // The rejection reason line is shown only when
                                    // rejectReasonLine is non-empty, which means an owner's
                                    // rejected item that has a reason.
                                    _cV(_component_ux_text, _uM("key" to 0, "class" to "rt-reject-reason", "text" to unref<String>(rejectReasonLine), "size" to 12, "color" to unref<String>(rejectColor), "dark-color" to unref<String>(rejectColor)), null, 8, _uA(
                                        "text",
                                        "color",
                                        "dark-color"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (unref<String>(description).length > 0) {
                                    // The description line is omitted entirely when the
                                    // description is empty, rather than rendered as blank text.
                                    _cV(_component_ux_text, _uM("key" to 1, "class" to "rt-description", "text" to unref<String>(description), "size" to 13, "color" to unref<String>(descColor), "dark-color" to unref<String>(descColor)), null, 8, _uA(
                                        "text",
                                        "color",
                                        "dark-color"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (unref<UTSArray<String>>(topicLabels).length > 0) {
                                    // The topic row exists only when at least one label exists.
                                    // Each chip passes its list index to handleTopicChipPress, and
                                    // that index lines up with topics because topicLabels keeps
                                    // the same order.
                                    _cE("view", _uM("key" to 2, "class" to "rt-topic-row"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(unref<UTSArray<String>>(topicLabels), fun(tagLabel: String, topicIndex: Number, __index: Number, _cached: Any?): Any {
                                            // Chips are keyed by their label text, and their tap
                                            // is stopped so it does not also reach enclosing
                                            // views.
                                            return _cE("view", _uM("key" to tagLabel, "class" to "rt-topic-chip", "style" to _nS(unref<UTSJSONObject>(topicChipStyle)), "onClick" to withModifiers(fun() {
                                                handleTopicChipPress(topicIndex)
                                            }, _uA(
                                                "stop"
                                            ))), _uA(
                                                _cV(_component_ux_text, _uM("text" to tagLabel, "size" to 11, "color" to unref<String>(infoColor), "dark-color" to unref<String>(infoColor)), null, 8, _uA(
                                                    "text",
                                                    "color",
                                                    "dark-color"
                                                ))
                                            ), 12, _uA(
                                                "onClick"
                                            ))
                                        }), 128)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "rt-wave-block", "style" to _nS(unref<UTSJSONObject>(waveBlockStyle)), "onClick" to withModifiers(handlePlayPress, _uA(
                                    "stop"
                                ))), _uA(
                                    _cE("view", _uM("class" to "rt-wave-wrap"), _uA(
                                        _cV(_component_ringtone_wave, _uM("waveform" to unref<String>(waveform), "palette" to unref<Number>(palette), "segments" to 32, "bar-height" to 38, "progress" to _ctx.progress, "show-progress" to _ctx.playing), null, 8, _uA(
                                            "waveform",
                                            "palette",
                                            "progress",
                                            "show-progress"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "rt-play",
                                        unref<String>(playDisabledClass)
                                    ))), _uA(
                                        _cV(_component_ux_icon, _uM("type" to if (_ctx.playing) {
                                            "pause-outline"
                                        } else {
                                            "play-outline"
                                        }, "size" to 22, "color" to unref<String>(playIconColor), "dark-color" to unref<String>(playIconColor)), null, 8, _uA(
                                            "type",
                                            "color",
                                            "dark-color"
                                        ))
                                    ), 2),
                                    _cV(_component_ux_text, _uM("class" to "rt-duration", "text" to unref<String>(durationText), "size" to 12, "color" to unref<String>(subtleColor), "dark-color" to unref<String>(subtleColor)), null, 8, _uA(
                                        "text",
                                        "color",
                                        "dark-color"
                                    ))
                                ), 4),
                                _cE("view", _uM("class" to "rt-action-row"), _uA(
                                    _cE("view", _uM("class" to "rt-action", "onClick" to withModifiers(handleLikePress, _uA(
                                        "stop"
                                    ))), _uA(
                                        _cV(_component_ux_icon, _uM("type" to if (unref<Boolean>(isLiked)) {
                                            "heart-filled"
                                        } else {
                                            "heart-outline"
                                        }, "size" to 18, "color" to unref<String>(likeColor), "dark-color" to unref<String>(likeColor)), null, 8, _uA(
                                            "type",
                                            "color",
                                            "dark-color"
                                        )),
                                        _cV(_component_ux_text, _uM("class" to "rt-action-count", "text" to unref<String>(likeText), "size" to 12, "color" to unref<String>(subtleColor), "dark-color" to unref<String>(subtleColor)), null, 8, _uA(
                                            "text",
                                            "color",
                                            "dark-color"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "rt-action", "onClick" to withModifiers(handleFavoritePress, _uA(
                                        "stop"
                                    ))), _uA(
                                        _cV(_component_ux_icon, _uM("type" to if (unref<Boolean>(isFavorited)) {
                                            "bookmark-filled"
                                        } else {
                                            "bookmark-outline"
                                        }, "size" to 18, "color" to unref<String>(favoriteColor), "dark-color" to unref<String>(favoriteColor)), null, 8, _uA(
                                            "type",
                                            "color",
                                            "dark-color"
                                        )),
                                        _cV(_component_ux_text, _uM("class" to "rt-action-count", "text" to unref<String>(favoriteText), "size" to 12, "color" to unref<String>(subtleColor), "dark-color" to unref<String>(subtleColor)), null, 8, _uA(
                                            "text",
                                            "color",
                                            "dark-color"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "rt-action",
                                        if (_ctx.installing) {
                                            "rt-action-busy"
                                        } else {
                                            ""
                                        }
                                    )), "onClick" to withModifiers(handleInstallPress, _uA(
                                        "stop"
                                    ))), _uA(
                                        _cV(_component_ux_icon, _uM("type" to "download-cloud", "size" to 18, "color" to unref<String>(titleColor), "dark-color" to unref<String>(titleColor)), null, 8, _uA(
                                            "color",
                                            "dark-color"
                                        )),
                                        _cV(_component_ux_text, _uM("class" to "rt-action-count", "text" to unref<String>(downloadText), "size" to 12, "color" to unref<String>(subtleColor), "dark-color" to unref<String>(subtleColor)), null, 8, _uA(
                                            "text",
                                            "color",
                                            "dark-color"
                                        ))
                                    ), 2)
                                ))
                            ))
                        );
                    }), "_" to 1), 8, _uA(
                        "background",
                        "background-dark",
                        "border-color",
                        "border-dark-color"
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Built lazily once from styles0 and reused, while the styles0 getter builds a new map on
         * every access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class styles for the card layout. rt-play-disabled (opacity 0.35) and
                // rt-action-busy (opacity 0.45) are the visible effect of deviceReady being false
                // and installing being true.
                return _uM("ringtone-card-holder" to _pS(_uM("marginTop" to 12)), "rt-body" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 18, "paddingLeft" to 16)), "rt-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "flex-start")), "rt-avatar" to _pS(_uM("flexShrink" to 0, "marginRight" to 12)), "rt-head-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "rt-title-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "rt-title" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "rt-badge" to _pS(_uM("marginLeft" to 8, "paddingTop" to 3, "paddingRight" to 9, "paddingBottom" to 3, "paddingLeft" to 9, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "flexShrink" to 0)), "rt-subtitle" to _pS(_uM("marginTop" to 6)), "rt-more" to _pS(_uM("width" to 28, "height" to 38, "marginLeft" to 12, "flexShrink" to 0, "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "rt-reject-reason" to _pS(_uM("marginTop" to 8)), "rt-description" to _pS(_uM("marginTop" to 12)), "rt-topic-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 12)), "rt-topic-chip" to _pS(_uM("paddingTop" to 5, "paddingRight" to 10, "paddingBottom" to 5, "paddingLeft" to 10, "borderTopLeftRadius" to 999, "borderTopRightRadius" to 999, "borderBottomRightRadius" to 999, "borderBottomLeftRadius" to 999, "marginRight" to 8, "marginBottom" to 6)), "rt-wave-block" to _pS(_uM("marginTop" to 14, "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 10, "paddingRight" to 12, "paddingBottom" to 10, "paddingLeft" to 12, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14)), "rt-wave-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to 10)), "rt-play" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 34, "height" to 34)), "rt-play-disabled" to _pS(_uM("opacity" to 0.35)), "rt-duration" to _pS(_uM("marginLeft" to 10)), "rt-action-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to 14, "paddingTop" to 0, "paddingRight" to 8, "paddingBottom" to 0, "paddingLeft" to 8)), "rt-action" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "rt-action-busy" to _pS(_uM("opacity" to 0.45)), "rt-action-count" to _pS(_uM("marginLeft" to 4)))
            }
        /**
         * Attributes that the parent passes but that are not declared as props fall through to the
         * root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The declared events. Only topic carries an argument, the topic string; play, like,
         * favorite, install and more carry none.
         */
        var emits: Map<String, Any?> = _uM("play" to null, "like" to null, "favorite" to null, "install" to null, "more" to null, "topic" to null)
        /**
         * The item default is a factory, so each card gets its own empty object. With that object
         * every reader returns an empty string, 0 or false, and the card shows a blank title and
         * the anonymous author.
         */
        var props = _nP(_uM("item" to _uM("type" to "UTSJSONObject", "default" to fun(): UTSJSONObject {
            return _uO();
        }
        ), "playing" to _uM("type" to "Boolean", "default" to false), "progress" to _uM("type" to "Number", "default" to 0), "deviceReady" to _uM("type" to "Boolean", "default" to false), "installing" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA(
            "item",
            "playing",
            "progress",
            "deviceReady",
            "installing"
        )
        /**
         * No components are registered here, because the render function resolves each child by
         * tag name.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
