/*
 * Derives five font sizes from one base size, each kept in a Ref that reset updates in place, so
 * holders of the Refs see new values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.minus
import io.dcloud.uts.plus

open class SizeBase {
    open var normal: Ref<Number> = ref(0);
    open var mini: Ref<Number> = ref(0);
    open var small: Ref<Number> = ref(0);
    open var large: Ref<Number> = ref(0);
    open var huge: Ref<Number> = ref(0);
    constructor(fontSize: Number){
        this.normal.value = fontSize;
        this.mini.value = fontSize - 4;
        this.small.value = fontSize - 2;
        this.large.value = fontSize + 2;
        this.huge.value = fontSize + 4;
    }

    /**
     * Writes into the existing Refs with the constructor's offsets; a base of 14 yields mini 10,
     * small 12, normal 14, large 16 and huge 18.
     */
    open fun reset(fontSize: Number){
        this.normal.value = fontSize;
        this.mini.value = fontSize - 4;
        this.small.value = fontSize - 2;
        this.large.value = fontSize + 2;
        this.huge.value = fontSize + 4;
    }
}
