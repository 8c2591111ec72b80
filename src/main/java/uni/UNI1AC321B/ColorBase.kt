/*
 * Keeps a base color and five derived variants as Vue refs, computing the variants with colorUtil.
 * The constructor and reset run the same steps, so any change to the derivation must be made in
 * both.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref

open class ColorBase (color: String, darkColor: String){
    var color: Ref<String> = ref("");
    var darkColor: Ref<String> = ref("");
    var light: Ref<String> = ref("");
    var dark: Ref<String> = ref("");
    var disabled: Ref<String> = ref("");
    var disabledDark: Ref<String> = ref("");
    init {
        this.color.value = color;
        this.darkColor.value = darkColor;
        this.light.value = this.getLightColor(color);
        // An empty darkColor means the dark variant is derived from color instead of taken as
        // given.
        this.dark.value = if(darkColor == "") this.getDarkColor(color) else darkColor;
        this.disabled.value = this.getDisabledColor(color);
        // This uses the value just stored in disabled, so disabled must be set before this line.
        this.disabledDark.value = this.getDarkColor(this.disabled.value!!);
    }
    open fun reset(color: String, darkColor: String){
        this.color.value = color;
        this.darkColor.value = darkColor;
        this.light.value = this.getLightColor(color);
        this.dark.value = if(darkColor == "") this.getDarkColor(color) else darkColor;
        this.disabled.value = this.getDisabledColor(color);
        this.disabledDark.value = this.getDarkColor(this.disabled.value!!);
    }
    open fun getDarkColor(color: String): String{
        // Dark colors are lightened and light ones darkened, each by 80.
        return if(colorUtil.isDarkColor(color)) colorUtil.lightenColor(color, 80) else colorUtil.darkenColor(color, 80);
    }
    open fun getLightColor(color: String): String{
        return colorUtil.lightenColor(color, 20);
    }
    open fun getDisabledColor(color: String): String{
        return colorUtil.getRgba(color, 0.6);
    }
}
