/*
 * A stateless singleton that maps a focus flag to a style map through
 * setupLambda60GenFocusStyleFn.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Map

internal object FocusStyle: (Boolean) -> Map<String, Any> {
    override fun invoke(focus: Boolean): Map<String, Any> {
        return GenUniModulesUxFrameComponentsUxColorpickerUxColorpicker.setupLambda60GenFocusStyleFn(focus)
    }
}
