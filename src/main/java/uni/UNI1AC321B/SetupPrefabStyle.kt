/*
 * Stateless singleton function that maps an RGBA color to a string-keyed map, computed entirely by
 * the component's static helper.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Map

internal object SetupPrefabStyle : (RGBA) -> Map<String, Any> {
  // Delegates to setup's local function gen_prefabStyle_fn
  override fun invoke(color: RGBA): Map<String, Any> {
    return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.`setup$lambda$60$gen_prefabStyle_fn`(color);
  }
}
