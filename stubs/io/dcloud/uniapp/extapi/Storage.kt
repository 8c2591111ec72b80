// Stands in for the uni-app x storage APIs (getStorageSync, setStorageSync, removeStorageSync,
// setStorage). Values persist across app starts in one JSON file, `uni-storage.json` in the app's
// files dir; each value keeps its JS type (boolean, number, string, object, array).
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.UniError
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniStorage.SetStorageOptions
import uts.sdk.modules.DCloudUniStorage.SetStorageSuccess
import java.io.File

object Storage {
    val file: File get() = File(UniHost.filesDir, "uni-storage.json")

    /** All stored keys and values, read from the file. */
    @Synchronized fun load(): UTSJSONObject =
        file.takeIf { it.isFile }?.readText()?.let { JSON.parse(it) as? UTSJSONObject } ?: UTSJSONObject()

    @Synchronized fun put(key: String, value: Any?) = save(load().also { it[key] = value })

    @Synchronized fun remove(key: String) {
        val all = load()
        save(UTSJSONObject().also { kept -> for (k in UTSJSONObject.keys(all)) if (k != key) kept[k] = all[k] })
    }

    private fun save(all: UTSJSONObject) = file.writeText(JSON.stringify(all))

    /** A stored value read back through JSON, so the caller gets a copy as the real API does. */
    fun get(key: String): Any? = load()[key]
}

/** The value under [key], or null when there is none. */
val getStorageSync: (key: String) -> Any? = { key -> Storage.get(key) }
val setStorageSync: (key: String, data: Any?) -> Unit = { key, data -> Storage.put(key, data) }
val removeStorageSync: (key: String) -> Unit = { key -> Storage.remove(key) }

val setStorage: (options: SetStorageOptions) -> Unit = { o ->
    val err = try { Storage.put(o.key, o.data); null } catch (e: Exception) { UniError("uni-storage", 2, "setStorage:fail " + e.message) }
    UniHost.post { if (err == null) o.success?.invoke(SetStorageSuccess()) else o.fail?.invoke(err) }
}
