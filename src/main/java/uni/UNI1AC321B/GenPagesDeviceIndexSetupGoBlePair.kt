/*
 * Exposes GenPagesDeviceIndex.gen_goBlePair_fn as a no-argument lambda that forwards the call
 * unchanged.
 */
package uni.UNI1AC321B

internal val GenPagesDeviceIndexSetupGoBlePair: () -> Unit = fn@{
    return@fn GenPagesDeviceIndex.gen_goBlePair_fn();
}
