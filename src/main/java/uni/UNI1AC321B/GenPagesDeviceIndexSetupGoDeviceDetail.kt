/*
 * Exposes GenPagesDeviceIndex.gen_goDeviceDetail_fn as a lambda that passes the given DeviceCard
 * straight through.
 */
package uni.UNI1AC321B

internal val GenPagesDeviceIndexSetupGoDeviceDetail: (card: DeviceCard) -> Unit = fn@{ card: DeviceCard ->
    return@fn GenPagesDeviceIndex.gen_goDeviceDetail_fn(card);
}
