/*
 * Exposes gen_parseColorToHex_fn as a function value of type (Any) -> String.
 */
package uni.UNI1AC321B

internal object SetupParseColorToHex : (Any) -> String {
    override fun invoke(value: Any): String {
        return GenSubpagesSkillDeviceControl.gen_parseColorToHex_fn(value)
    }
}
