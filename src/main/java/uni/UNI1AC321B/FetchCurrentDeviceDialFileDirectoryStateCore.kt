/*
 * Loads the dial directory from the current device with GET /api/v1/dial/list?detail=0. It builds
 * the clock and album group lists and the boot and shutdown single groups, all against one device
 * base URL. The resulting state is persisted, then handed to onStructure, then logged and
 * returned. An unrecognised response or any thrown error yields null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.toString

suspend fun fetchCurrentDeviceDialFileDirectoryStateCore(onStructure: ((directoryState: DeviceDialFileDirectoryState) -> Unit)?): DeviceDialFileDirectoryState? {
    // The base URL is computed once and shared by all four group builders below.
    val baseUrl = buildCurrentDeviceBaseUrl.invoke();
    try {
        val response = ensureObjectResponse(await(requestCurrentDeviceApi.invoke(null, "/api/v1/dial/list?detail=0", null, "GET")));
        val directoryRaw = parseDialListResponse.invoke(response);
        // A response with no recognised structure returns null before anything is persisted or the
        // callback runs.
        if (directoryRaw == null) {
            logDialManagerApi("list:empty", "dial/list returned no recognized structure");
            return null;
        };
        val clockGroups = buildDialGroupsFromCategoryBlock.invoke("clock", directoryRaw.clock, baseUrl);
        val albumGroups = buildDialGroupsFromCategoryBlock.invoke("album", directoryRaw.album, baseUrl);
        val bootGroup = buildDialSingleGroupFromBlock.invoke("boot", directoryRaw.boot, baseUrl);
        val shutdownGroup = buildDialSingleGroupFromBlock.invoke("shutdown", directoryRaw.shutdown, baseUrl);
        val next = DeviceDialFileDirectoryState(clockGroups, albumGroups, bootGroup, shutdownGroup);
        // Persisting happens before the callback. If onStructure throws, the catch below returns
        // null even though the state was already stored.
        persistDirectoryState.invoke(next);
        if (onStructure != null) {
            onStructure(next);
        };
        logDialManagerApi("list:ok", "clock=" + clockGroups.length.toString(10 as Number) + " album=" + albumGroups.length.toString(10 as Number) + " boot=" + (bootGroup != null) + " shutdown=" + (shutdownGroup != null));
        return next;
    } catch (err: Throwable) {
        logDialManagerApi("list:fail", "dial/list failed: " + ("" + err));
        return null;
    }
}
