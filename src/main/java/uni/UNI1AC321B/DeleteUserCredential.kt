/*
 * Sends DELETE to the auth users path on the current device with no body, and passes the reply
 * through ensureOkResponse__1 before resolving.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * DELETE /api/v1/auth/users
 */
internal val deleteUserCredential = fun(device: StoredDeviceContext): UTSPromise<UTSJSONObject> {
  return wrapUTSPromise(suspend w@{
    return@w ensureOkResponse__1(
      await(
        requestCurrentDeviceApi(
          device,
          "/api/v1/auth/users",
          null,
          "DELETE"
        )
      )
    );
  });
}
