/*
 * Exposes the page's version check as a no-argument lambda that forwards to GenPagesDeviceIndex.
 */
package uni.UNI1AC321B

internal val GenPagesDeviceIndexSetupCheckVersion = { ->
    GenPagesDeviceIndex.gen_checkVersion_fn()
}
