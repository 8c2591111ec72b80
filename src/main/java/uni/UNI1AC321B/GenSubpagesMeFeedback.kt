/*
 * Runs a feedback form page where the user picks a type, writes a title and content, attaches
 * images or one video, and may give an email. setup creates reactive refs and helper closures, and
 * the render function it returns both reads those refs and calls those closures. Title, content
 * and email are saved to local storage as a draft, and onShow restores that draft into an empty
 * form. On submit the form is validated, each attachment is uploaded in turn, and the resulting
 * payload is sent to the "submitFeedback" cloud function. A 401 reply sends the user to the login
 * page; a completed submit clears the form and the draft.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.chooseVideo as uni_chooseVideo
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showActionSheet as uni_showActionSheet
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToFail
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoOptions
import uts.sdk.modules.DCloudUniFileSystemManager.GetFileInfoSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.IFileSystemManagerFail
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import uts.sdk.modules.DCloudUniMedia.ChooseVideoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("USELESS_ELVIS", "DEPRECATION_ERROR")
open class GenSubpagesMeFeedback : Page {
    /**
     * Passes the component instance and renderer straight to Page and adds no state of its own;
     * all page state lives in the closures that setup builds.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance and returns the render function. The refs and the
         * attachmentCounter variable declared here are captured by every handler and by the render
         * closure, so they are shared per page instance.
         */
        var setup: (__props: GenSubpagesMeFeedback) -> Any? = fun(__props: GenSubpagesMeFeedback): Any? {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenSubpagesMeFeedback;
            val _cache = __ins.renderCache;
            // Translates a key through the ux locale's i18n with no arguments; every visible
            // label, toast and the navigation bar title go through it.
            val `$tm` = fun(key: String): String {
                return `$ux`.getLocale().i18n().t(key, null, null);
            };
            // Despite its name, this value is used only as the borderRadius of the title and email
            // inputs.
            val placeholderSize: Number = 14;
            val currentType = ref("bug");
            val title = ref("");
            val content = ref("");
            val email = ref("");
            val submitting = ref(false);
            // Caps the total number of attachments. chooseImageAndAdd uses it to size its picker
            // request, and the template hides the add tile once the list reaches it.
            val MAX_ATTACHMENTS: Number = 6;
            val MAX_VIDEOS: Number = 1;
            // A plain, non-reactive counter that hands out attachment ids. It only ever increases,
            // so an id is not reused after a removal, and the list keys in the template stay
            // stable when items shift.
            var attachmentCounter: Number = 0;
            // Holds the local attachments in the order they were picked. Handlers push into and
            // splice this array in place, and a completed submit replaces it with a new empty
            // array.
            val attachments = ref(UTSArray<FeedbackAttachment>());
            // Turns a storage read into a string. A null value, such as a key that was never set,
            // gives "", and any other value is converted with toString(10). Callers therefore test
            // only the length.
            val safeGetStorage = fun(key: String): String {
                val v = uni_getStorageSync(key);
                if (v == null) {
                    return "";
                }
                return "" + v.toString(10);
            };
            // Stores only the three text fields. The feedback type and the attachments are not
            // part of the draft, so they are lost if the page is left.
            val saveDraft = fun() {
                uni_setStorageSync("me_feedback_draft_title", title.value);
                uni_setStorageSync("me_feedback_draft_content", content.value);
                uni_setStorageSync("me_feedback_draft_email", email.value);
            };
            // Called only after a submit goes through, so a draft outlives failed and cancelled
            // submits.
            val removeDraft = fun() {
                uni_removeStorageSync("me_feedback_draft_title");
                uni_removeStorageSync("me_feedback_draft_content");
                uni_removeStorageSync("me_feedback_draft_email");
            };
            // Restores a saved draft only when there is saved content and the form is still empty.
            val loadDraft = fun() {
                // The saved content alone decides whether anything is restored. A draft that has a
                // title or email but no content is ignored.
                val savedContent = safeGetStorage("me_feedback_draft_content");
                if (savedContent.length == 0) {
                    return;
                }
                // onShow calls this each time the page appears, for example on return from the
                // login page. This check keeps text already typed from being overwritten. For
                // example, if content is "abc" and the saved draft is "xyz", nothing changes.
                if (content.value.length > 0) {
                    return;
                }
                content.value = savedContent;
                title.value = safeGetStorage("me_feedback_draft_title");
                email.value = safeGetStorage("me_feedback_draft_email");
            };
            val redirectToLogin = fun() {
                // The return path is URI-encoded so it survives as one query value. If encoding
                // yields null, the raw path is used instead.
                val encoded = encodeURIComponent("/subpages/me/feedback") ?: "/subpages/me/feedback";
                // The URL is built as "/" + login page path + "?redirect=" + encoded path.
                // redirectTo replaces the current page; if the redirect fails, the failure is only
                // logged and the user stays on this page.
                uni_redirectTo(RedirectToOptions(url = "/" + getLoginPagePath() + "?redirect=" + encoded, fail = fun(failRes: RedirectToFail) {
                    console.warn("[feedback] redirectTo login fail: " + (failRes.errMsg ?: ""));
                }));
            };
            // Gives the device model as reported by system info, or "" when the model is null or
            // reading it throws, so submitting never fails here.
            val getDeviceModel = fun(): String {
                try {
                    val sys = (uni_getSystemInfoSync()) as GetSystemInfoResult;
                    val model = sys.model ?: "";
                    return model;
                }
                catch (err: Throwable) {
                    return "";
                }
            };
            val isValidEmail = fun(value: String): Boolean {
                if (value.length == 0) {
                    return true;
                }
                val re = UTSRegExp("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+\$", "");
                return re.test(value);
            };
            // Picks a lowercase file extension and falls back to "png". For example,
            // "tmp/a.JPG?x=1" loses its query string and gives "jpg"; "photo." (dot at the end)
            // and "photo" (no dot) both give "png".
            val getFileExt = fun(path: String): String {
                if (path.length == 0) {
                    return "png";
                }
                val pure = path.split("?")[0];
                val idx = pure.lastIndexOf(".");
                if ((idx < 0) || (idx >= pure.length - 1)) {
                    return "png";
                }
                val ext = pure.substring(idx + 1).toLowerCase();
                if (ext.length > 0) {
                    return ext;
                }
                return "png";
            };
            // Resolves with 0 when the file info cannot be read.
            val getFileSize = fun(filePath: String): UTSPromise<Number> {
                // The promise never rejects: a failed lookup resolves to 0, the same value the
                // size holds before the lookup finishes.
                val fs = uni_getFileSystemManager();
                return UTSPromise<Number> { resolve, _ ->
                    fs.getFileInfo(GetFileInfoOptions(filePath = filePath, success = fun(res: GetFileInfoSuccessResult) {
                        resolve(res.size);
                    }, fail = fun(err: IFileSystemManagerFail) {
                        resolve(0);
                    }));
                };
            };
            // Uses the stored profile uid when it is non-empty and "guest" otherwise, so the
            // upload helper always receives some uid.
            val getCurrentUid = fun(): String {
                val profile = getStoredProfile();
                if (profile.uid.length > 0) {
                    return profile.uid;
                }
                return "guest";
            };
            // Wraps the suspend call requestExtStorageUpload for a cloud path in a UTSPromise, so
            // it can be awaited like the other helpers.
            val requestExtStorageUploadOptions = fun(cloudPath: String): UTSPromise<UTSJSONObject> {
                return wrapUTSPromise(suspend w@{
                    return@w await(requestExtStorageUpload(cloudPath));
                });
            };
            // Adapts the shared upload helper for this page. It passes in this page's uid and
            // extension helpers together with the attachment and its position in the list.
            val uploadSingleAttachment = fun(attachment: FeedbackAttachment, index: Number): UTSPromise<UploadedAttachment> {
                return wrapUTSPromise(suspend w@{
                    // The shared helper uploads the file itself, under a path unique per upload.
                    return@w uni.UNI1AC321B.uploadSingleAttachment(getCurrentUid, getFileExt, attachment, index, requestAvatarUploadOptions);
                });
            };
            // Uploads one file at a time, in list order, and awaits each before starting the next.
            // The result array therefore matches the attachment order. If any upload throws, the
            // whole promise fails and nothing is sent; submitFeedback then shows its error toast.
            // An empty list resolves to an empty array.
            val uploadAllAttachments = fun(): UTSPromise<UTSArray<UploadedAttachment>> {
                return wrapUTSPromise(suspend w@{
                    val uploaded = UTSArray<UploadedAttachment>();
                    val list = attachments.value;
                    var i: Number = 0;
                    while (i < list.length) {
                        uploaded.push(await(uploadSingleAttachment(list[i], i)));
                        i++;
                    }
                    return@w uploaded;
                });
            };
            // Copies each uploaded item into a plain JSON object with the five fields the cloud
            // function receives, keeping the order. An empty list gives an empty array.
            val buildAttachmentPayload = fun(list: UTSArray<UploadedAttachment>): UTSArray<UTSJSONObject> {
                val result = UTSArray<UTSJSONObject>();
                for (item in list) {
                    val obj = _uO();
                    obj.set("fileID", item.fileID);
                    obj.set("fileURL", item.fileURL);
                    obj.set("name", item.name);
                    obj.set("size", item.size);
                    obj.set("type", item.type);
                    result.push(obj);
                }
                return result;
            };
            val chooseImageAndAdd = fun() {
                // Asks the picker for no more files than the space left. For example, with 4
                // attachments already, remaining is 6 - 4 = 2, so count is 2. At 6 or more the
                // call returns without opening the picker.
                val remaining = MAX_ATTACHMENTS - attachments.value.length;
                if (remaining <= 0) {
                    return;
                }
                uni_chooseImage(ChooseImageOptions(count = remaining, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res: ChooseImageSuccess) {
                    val paths = res.tempFilePaths;
                    var i: Number = 0;
                    while (i < paths.length) {
                        val path = paths[i];
                        // Each picked image takes the next counter value as its id, so images
                        // picked together still get distinct keys.
                        val id = attachmentCounter;
                        attachmentCounter = attachmentCounter + 1;
                        attachments.value.push(FeedbackAttachment(id = id, path = path, type = "image", size = 0));
                        // The size is filled in once the file info has been read.
                        getFileSize(path).then(fun(size: Number) {
                            // The lookup is by path because the list may have been changed (items
                            // added or removed) before the size arrives. Only the first matching
                            // entry is updated. If the item was already removed, nothing happens.
                            var j: Number = 0;
                            while (j < attachments.value.length) {
                                if (attachments.value[j].path == path) {
                                    attachments.value[j].size = size;
                                    break;
                                }
                                j++;
                            }
                        });
                        i++;
                    }
                }, fail = fun(error: IMediaError) {
                }));
            };
            val chooseVideoAndAdd = fun() {
                // Counts the videos already attached, since at most MAX_VIDEOS (1) may be present.
                // The overall limit of six is kept by the template, which hides the add tile at
                // that count.
                var videoCount: Number = 0;
                for (att in attachments.value) {
                    if (att.type == "video") {
                        videoCount++;
                    }
                }
                if (videoCount >= MAX_VIDEOS) {
                    uni_showToast(ShowToastOptions(title = `$tm`("me.feedbackVideoLimitToast"), icon = "none"));
                    return;
                }
                // Asks the picker for a compressed video of at most 60 seconds. The size comes
                // back with the result, so unlike images no file lookup is needed.
                uni_chooseVideo(ChooseVideoOptions(sourceType = _uA("album", "camera"), compressed = true, maxDuration = 60, success = fun(res: ChooseVideoSuccess) {
                    val id = attachmentCounter;
                    attachmentCounter = attachmentCounter + 1;
                    attachments.value.push(FeedbackAttachment(id = id, path = res.tempFilePath, type = "video", size = res.size));
                }, fail = fun(error: IMediaError) {
                }));
            };
            val pickAttachment = fun() {
                // Maps the tapped row to a picker: row 0 opens the image picker and row 1 the
                // video picker. Any other tapIndex does nothing, and with no fail callback a
                // dismissed sheet has no effect.
                uni_showActionSheet(ShowActionSheetOptions(itemList = _uA(`$tm`("me.feedbackPickImage"), `$tm`("me.feedbackPickVideo")), success = fun(res: ShowActionSheetSuccess) {
                    if (numberEquals(res.tapIndex, 0)) {
                        chooseImageAndAdd();
                    }
                    else if (numberEquals(res.tapIndex, 1)) {
                        chooseVideoAndAdd();
                    }
                }));
            };
            // Out-of-range indexes are ignored. splice shifts later items down by one; the
            // template re-renders with the new indexes, and the id keys keep each item's element.
            val removeAttachmentAt = fun(index: Number) {
                if ((index < 0) || (index >= attachments.value.length)) {
                    return;
                }
                attachments.value.splice(index, 1);
            };
            // Only images can be previewed, so a video index or an out-of-range index does
            // nothing. The preview gets the paths of all images in list order and starts at the
            // tapped one. For example, with [img A, video, img B], tapping B shows urls [A, B]
            // with B current.
            val previewAttachmentAt = fun(index: Number) {
                if ((index < 0) || (index >= attachments.value.length)) {
                    return;
                }
                val current = attachments.value[index];
                if (current.type != "image") {
                    return;
                }
                val urls = UTSArray<String>();
                for (item in attachments.value) {
                    if (item.type == "image") {
                        urls.push(item.path);
                    }
                }
                uni_previewImage(PreviewImageOptions(current = current.path, urls = urls));
            };
            // Opens the user's past feedback list through navigateWithAuth, which receives the
            // target path.
            val navigateMyFeedback = fun() {
                navigateWithAuth("/subpages/me/my-feedback");
            };
            // The checks run in this order: re-entry guard, saving the draft, content check, email
            // check. Only then is submitting set, so a rejected form never blocks later taps.
            // Because the draft is saved first, the typed text survives even when validation fails
            // or the upload throws.
            val submitFeedback = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Ignores taps while a submit is in progress, so the same form is not sent
                    // twice.
                    if (submitting.value) {
                        return@w;
                    }
                    saveDraft();
                    // Content is checked and sent trimmed. If it is only whitespace, the toast
                    // shows the content placeholder text and the submit stops.
                    val trimmedContent = content.value.trim();
                    if (trimmedContent.length == 0) {
                        uni_showToast(ShowToastOptions(title = `$tm`("me.feedbackContentPlaceholder"), icon = "none"));
                        return@w;
                    }
                    val trimmedEmail = email.value.trim();
                    if (!(isValidEmail(trimmedEmail))) {
                        uni_showToast(ShowToastOptions(title = `$tm`("me.feedbackEmailInvalidToast"), icon = "none"));
                        return@w;
                    }
                    // Set before any upload starts. The finally block clears it on every exit from
                    // the try, including the early return after a 401 and any thrown error.
                    submitting.value = true;
                    try {
                        val uploaded = await(uploadAllAttachments());
                        // The title and email are trimmed; the type is one of the radio values,
                        // "bug" by default. The attachments field carries the uploaded results
                        // rather than the local paths.
                        val params = _uO("type" to currentType.value, "title" to title.value.trim(), "content" to trimmedContent, "email" to trimmedEmail, "deviceInfo" to getDeviceModel(), "attachments" to buildAttachmentPayload(uploaded));
                        val res = await(callFunction<UTSJSONObject?>("submitFeedback", params));
                        val code = res?.getNumber("code");
                        // A 401 code stops before anything is cleared, so the draft, the fields
                        // and the local attachment list are all still there when the user comes
                        // back from login.
                        if (code != null && numberEquals(code, 401)) {
                            redirectToLogin();
                            return@w;
                        }
                        // Clears the draft first, so the next onShow finds nothing to restore. It
                        // then resets every field, the attachments and the type to their starting
                        // values.
                        removeDraft();
                        title.value = "";
                        content.value = "";
                        email.value = "";
                        attachments.value = UTSArray<FeedbackAttachment>();
                        currentType.value = "bug";
                        uni_showToast(ShowToastOptions(title = `$tm`("me.feedbackSubmitSuccessToast"), icon = "success"));
                    }
                    catch (err: Throwable) {
                        // Any failure in uploading or in the cloud call ends here. The form,
                        // attachments and draft are left as they were, so the user can try again.
                        uni_showToast(ShowToastOptions(title = `$tm`("me.feedbackSubmitErrorToast"), icon = "none"));
                    }
                    finally {
                        submitting.value = false;
                    }
                });
            };
            // Runs each time the page becomes visible. It sets the translated title and restores
            // the draft if the form is empty.
            onShow(fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = `$tm`("pageTitles.feedback")));
                loadDraft();
            });
            // Builds the page tree on each render. The component classes are looked up by tag
            // name, and the refs are read with unref so that changes to them trigger a re-render.
            return fun(): Any? {
                val _component_app_navbar = resolveEasyComponent("app-navbar", GenComponentsAppNavbarAppNavbarClass);
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass);
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass);
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass);
                val _component_ux_radio = resolveEasyComponent("ux-radio", GenUniModulesUxFrameComponentsUxRadioUxRadioClass);
                val _component_ux_radio_group = resolveEasyComponent("ux-radio-group", GenUniModulesUxFrameComponentsUxRadioGroupUxRadioGroupClass);
                val _component_ux_input = resolveEasyComponent("ux-input", GenUniModulesUxFrameComponentsUxInputUxInputClass);
                val _component_ux_textarea = resolveEasyComponent("ux-textarea", GenUniModulesUxFrameComponentsUxTextareaUxTextareaClass);
                val _component_ux_button = resolveEasyComponent("ux-button", GenUniModulesUxFrameComponentsUxButtonUxButtonClass);
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass);
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass);
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_app_navbar, _uM("title" to `$tm`("me.feedbackPageTitle")), null, 8, _uA(
                            "title"
                        )),
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "feedback-page"), _uA(
                                    _cE("view", _uM("class" to "records-entry-wrap"), _uA(
                                        _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 14), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE("view", _uM("class" to "records-entry", "onClick" to navigateMyFeedback), _uA(
                                                    _cE("view", _uM("class" to "records-entry-left"), _uA(
                                                        _cV(_component_ux_icon, _uM("type" to "message-outline", "size" to 18, "color" to "#8a8a8a")),
                                                        _cV(_component_ux_text, _uM("class" to "records-entry-label", "text" to `$tm`("me.feedbackRecordsEntry"), "size" to 14, "color" to "#3a3a3a"), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    )),
                                                    _cE("view", _uM("class" to "records-entry-right"), _uA(
                                                        _cV(_component_ux_text, _uM("text" to `$tm`("me.feedbackRecordsEntryHint"), "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_icon, _uM("class" to "records-entry-arrow", "type" to "arrowright", "size" to 14, "color" to "#c0c0c0"))
                                                    ))
                                                ))
                                            );
                                        }), "_" to 1))
                                    )),
                                    _cV(_component_ux_card, _uM("direction" to "column", "margin" to _uA(0), "padding" to _uA(0), "radius" to 16), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("view", _uM("class" to "field"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to `$tm`("me.feedbackTypeLabel"), "size" to 13, "color" to "#8a8a8a"), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_radio_group, _uM("class" to "type-group", "modelValue" to unref(currentType), "onUpdate:modelValue" to fun(value: String) {
                                                    trySetRefValue(currentType, value);
                                                }, "mode" to "button", "direction" to "row"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cV(_component_ux_radio, _uM("value" to "bug", "text" to `$tm`("me.feedbackTypeBug"), "theme" to "primary", "mr" to 10), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_radio, _uM("value" to "feature", "text" to `$tm`("me.feedbackTypeFeature"), "theme" to "primary", "mr" to 10), null, 8, _uA(
                                                            "text"
                                                        )),
                                                        _cV(_component_ux_radio, _uM("value" to "other", "text" to `$tm`("me.feedbackTypeOther"), "theme" to "primary"), null, 8, _uA(
                                                            "text"
                                                        ))
                                                    );
                                                }), "_" to 1), 8, _uA(
                                                    "modelValue"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "field"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to `$tm`("me.feedbackTitleLabel"), "size" to 13, "color" to "#8a8a8a"), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_input, _uM("modelValue" to unref(title), "onUpdate:modelValue" to fun(value: String) {
                                                    trySetRefValue(title, value);
                                                }, "class" to "field-input", "placeholder" to `$tm`("me.feedbackTitlePlaceholder"), "borderRadius" to placeholderSize), null, 8, _uA(
                                                    "modelValue", "placeholder"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "field"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to `$tm`("me.feedbackContentLabel"), "size" to 13, "color" to "#8a8a8a"), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_textarea, _uM("modelValue" to unref(content), "onUpdate:modelValue" to fun(value: String) {
                                                    trySetRefValue(content, value);
                                                }, "class" to "field-textarea", "placeholder" to `$tm`("me.feedbackContentPlaceholder"), "maxLength" to 5000, "showWords" to true, "autoHeight" to true, "maxHeight" to 320), null, 8, _uA(
                                                    "modelValue", "placeholder"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "field"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to `$tm`("me.feedbackAttachmentLabel"), "size" to 13, "color" to "#8a8a8a"), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cE("view", _uM("class" to "attachment-grid"), _uA(
                                                    _cE(Fragment, null, RenderHelpers.renderList(unref(attachments), fun(item: FeedbackAttachment, index: Number, __index: Number, _cached: Any?): Any {
                                                        return _cE("view", _uM("key" to item.id, "class" to "attachment-item"), _uA(
                                                            if (item.type == "image") _cE("image", _uM("key" to 0, "class" to "attachment-thumb", "src" to item.path, "mode" to "aspectFill", "onClick" to fun() {
                                                                previewAttachmentAt(index);
                                                            }), null, 8, _uA(
                                                                "src", "onClick"
                                                            )) else _cE("view", _uM("key" to 1, "class" to "attachment-thumb attachment-video"), _uA(
                                                                _cE("text", _uM("class" to "attachment-video-tag"), _tD(`$tm`("me.feedbackVideoTag")), 1)
                                                            )),
                                                            _cE("view", _uM("class" to "attachment-del", "onClick" to fun() {
                                                                removeAttachmentAt(index);
                                                            }), _uA(
                                                                _cV(_component_ux_icon, _uM("type" to "close", "color" to "white", "size" to 10))
                                                            ), 8, _uA(
                                                                "onClick"
                                                            ))
                                                        ));
                                                    }), 128),
                                                    if (unref(attachments).length < MAX_ATTACHMENTS) _cE("view", _uM("key" to 0, "class" to "attachment-add", "onClick" to pickAttachment), _uA(
                                                        _cV(_component_ux_icon, _uM("type" to "plus", "color" to "#a9a9a9", "size" to 22))
                                                    )) else _cC("v-if", true)
                                                )),
                                                _cV(_component_ux_text, _uM("class" to "field-hint", "text" to `$tm`("me.feedbackAttachmentHint"), "size" to 12, "color" to "#a0a0a0"), null, 8, _uA(
                                                    "text"
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "field field-last"), _uA(
                                                _cV(_component_ux_text, _uM("class" to "field-label", "text" to `$tm`("me.feedbackEmailLabel"), "size" to 13, "color" to "#8a8a8a"), null, 8, _uA(
                                                    "text"
                                                )),
                                                _cV(_component_ux_input, _uM("modelValue" to unref(email), "onUpdate:modelValue" to fun(value: String) {
                                                    trySetRefValue(email, value);
                                                }, "class" to "field-input", "placeholder" to `$tm`("me.feedbackEmailPlaceholder"), "borderRadius" to placeholderSize), null, 8, _uA(
                                                    "modelValue", "placeholder"
                                                ))
                                            ))
                                        );
                                    }), "_" to 1)),
                                    _cV(_component_ux_button, _uM("class" to "submit-button", "text" to if (unref(submitting)) `$tm`("me.feedbackSubmitting") else `$tm`("me.feedbackSubmit"), "theme" to "primary", "onClick" to submitFeedback), null, 8, _uA(
                                        "text"
                                    ))
                                ))
                            );
                        }), "_" to 1))
                    );
                }), "_" to 1));
            };
        };
        /**
         * Built on first access from styles0 and then kept for the life of the class.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenSubpagesMeFeedback.styles0));
        }
        /**
         * A getter, so each access builds a new map. styles reads it once and caches the result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("feedback-page" to _pS(_uM("paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)), "records-entry-wrap" to _pS(_uM("marginBottom" to 14)), "records-entry" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 14, "paddingRight" to 16, "paddingBottom" to 14, "paddingLeft" to 16)), "records-entry-left" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "records-entry-label" to _pS(_uM("marginLeft" to 8)), "records-entry-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "records-entry-arrow" to _pS(_uM("marginLeft" to 4)), "field" to _pS(_uM("paddingTop" to 18, "paddingRight" to 18, "paddingBottom" to 18, "paddingLeft" to 18, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "field-last" to _pS(_uM("borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000")), "type-group" to _pS(_uM("marginTop" to 12)), "field-input" to _pS(_uM("height" to 48, "marginTop" to 10)), "field-textarea" to _pS(_uM("marginTop" to 10)), "attachment-grid" to _pS(_uM("marginTop" to 12, "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "attachment-item" to _pS(_uM("width" to 84, "height" to 84, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "position" to "relative", "marginRight" to 10, "marginBottom" to 10, "overflow" to "hidden")), "attachment-thumb" to _pS(_uM("width" to 84, "height" to 84, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "#3a3a3a")), "attachment-video" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "attachment-video-tag" to _pS(_uM("color" to "#ffffff", "fontSize" to 12, "paddingTop" to 3, "paddingRight" to 8, "paddingBottom" to 3, "paddingLeft" to 8, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor" to "rgba(0,0,0,0.45)")), "attachment-del" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 0, "width" to 20, "height" to 20, "borderBottomLeftRadius" to 10, "borderTopRightRadius" to 10, "backgroundColor" to "rgba(0,0,0,0.55)", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "attachment-add" to _pS(_uM("width" to 84, "height" to 84, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#c8c8c8", "borderRightColor" to "#c8c8c8", "borderBottomColor" to "#c8c8c8", "borderLeftColor" to "#c8c8c8", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to 10)), "field-hint" to _pS(_uM("marginTop" to 4)), "submit-button" to _pS(_uM("marginTop" to 22)));
            }
        /**
         * The page declares no props, emits, injections or local components; its child components
         * are resolved by name at render time.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
