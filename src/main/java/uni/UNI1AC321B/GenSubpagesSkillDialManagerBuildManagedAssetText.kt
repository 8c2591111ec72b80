/*
 * Binds the translation function so a number can be turned into managed asset text through
 * buildManagedAssetText.
 */
package uni.UNI1AC321B

class GenSubpagesSkillDialManagerBuildManagedAssetText(t: Function1<String, String>) : Function1<Number, String> {
    private val t: Function1<String, String> = t

    override fun invoke(p0: Number): String {
        return GenSubpagesSkillDialManager.buildManagedAssetText(this.t, p0)
    }
}
