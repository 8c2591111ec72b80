/*
 * Holds the generic type of an animation-dial crop draft so Gson can parse it.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

private class AnimationDialCropDraftType : TypeToken<AnimationDialCropDraft>() {}
