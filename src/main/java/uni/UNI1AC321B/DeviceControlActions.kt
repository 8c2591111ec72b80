package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

/** Factory reset of the current device: LAN POST /api/v1/factory-reset, else the cloud's cmdFactoryReset; null when it failed. */
val factoryResetCurrentDevice = fun(): UTSPromise<UTSJSONObject?> {
    return wrapUTSPromise { runFactoryResetCurrentDevice() }
}
