/*
 * Keeps values in xstore and in storage under keys prefixed with STORE_KEY, plus an index mapping
 * each key to its expiry time, saved as one object under STORE_KEY. Construction reloads the index
 * and values, then starts a 3-second sweep. Every write records its expiry through setKey, which
 * rewrites the whole index. Reads and the sweep call removeExpires first, so a lapsed key is
 * deleted before it can be returned.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorage
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import uts.sdk.modules.DCloudUniStorage.SetStorageOptions
import uts.sdk.modules.DCloudUniStorage.SetStorageSuccess

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class Store () {
    private val STORE_KEY: String = "UXFRAME_STORE_KEY"
    /**
     * Maps each caller key to an absolute expiry time in milliseconds, or to 0 for no expiry.
     */
    val keys: Map<String, Number> = Map<String, Number>()
    init {
        val STORE_VALUE = getStorageSync.invoke(this.STORE_KEY)
        if (STORE_VALUE != null && STORE_VALUE != "") {
            val STORE_VALUE = STORE_VALUE as UTSJSONObject
            val STORE_VALUE_KEYS = UTSJSONObject.keys(STORE_VALUE)
            var i: Number = 0
            while(i < STORE_VALUE_KEYS.length){
                val key = STORE_VALUE_KEYS[i]
                this.keys[key] = (STORE_VALUE.get(key) as Number)
                i++
            }
            // Index entries whose stored data is missing are collected during the loop and removed
            // after it; the trimmed index is then saved back.
            val removeKeys: UTSArray<String> = UTSArray<String>()
            this.keys.forEach(fun(value: Number, key: String){
                val storage_key = this.getKey(key)
                val ex_data = getStorageSync.invoke(storage_key)
                if (ex_data != null && ex_data != "") {
                    xstore[storage_key] = ex_data
                } else {
                    removeKeys.push(key)
                }
            })
            removeKeys.forEach(fun(key: String){
                this.keys.delete(key)
            })
            this.saveKeys()
        }
        setInterval(fun(){
            this.keys.forEach(fun(value: Number, key: String){
                this.removeExpires(key)
            })
        }, 3000)
    }
    open fun get(key: String): Any? {
        this.removeExpires(key)
        return xstore.get(this.getKey(key))
    }
    /**
     * Writes only to xstore and the index, with expiry 0, and never to storage, so on the next
     * construction this key finds no stored data and is dropped.
     */
    open fun set(key: String, value: Any): Unit {
        xstore.set(this.getKey(key), value)
        this.setKey(key, 0)
    }
    open fun setExpires(key: String, value: Any, expires: Number){
        val storage_key = this.getKey(key)
        // Asynchronous: xstore and the index are updated only in the success callback, and a
        // failure is only logged.
        setStorage.invoke(SetStorageOptions(key = storage_key, data = value, success = fun(_: SetStorageSuccess){
            xstore.set(storage_key, value)
            this.setKey(key, expires)
        }, fail = fun(error: UniError){
            console.error("[UxFrame] setExpires error", key, error)
        }))
    }
    open fun setExpiresSync (key: String, value: Any, expires: Number) {
        val storage_key = this.getKey(key)
        setStorageSync.invoke(storage_key, value)
        xstore.set(storage_key, value)
        this.setKey(key, expires)
    }
    /**
     * Stores the value under a fresh key from random.uuid and returns that key for later get or
     * delete.
     */
    open fun setDataSync(value: Any, expires: Number): String {
        val key = random.uuid.invoke()
        val storage_key = this.getKey(key)
        setStorageSync.invoke(storage_key, value)
        xstore.set(storage_key, value)
        this.setKey(key, expires)
        return key
    }
    open fun delete(key: String){
        val storage_key = this.getKey(key)
        xstore.delete(storage_key)
        this.keys.delete(key)
        removeStorageSync.invoke(storage_key)
        this.saveKeys()
    }
    open fun clear(){
        xstore.clear()
        // Storage entries are removed before keys is cleared, because the index is the only list
        // of which prefixed keys exist.
        this.keys.forEach(fun(value: Number, key: String){
            removeStorageSync.invoke(this.getKey(key))
        })
        this.keys.clear()
        this.saveKeys()
    }
    private fun getKey(key: String): String {
        return this.STORE_KEY + key
    }
    private fun setKey(key: String, expires: Number){
        var expires_value: Number = 0
        // expires is relative: passing 60000 at time T stores T + 60000, while 0 stays 0 and never
        // lapses.
        if (!numberEquals(expires, 0)) {
            expires_value = Date().time + expires
        }
        this.keys.set(key, expires_value)
        this.saveKeys()
    }
    private fun saveKeys(){
        val store_value = _uO()
        this.keys.forEach(fun(value: Number, key: String){
            store_value.set(key, value)
        })
        setStorageSync.invoke(this.STORE_KEY, store_value)
    }
    private fun removeExpires(key: String){
        if (this.keys.has(key)) {
            val expires = this.keys.get(key) ?: 0
            // Keys with expiry 0 are skipped; any other key is deleted once the current time
            // reaches its stored value.
            if (expires > 0) {
                if (Date().time >= expires) {
                    this.delete(key)
                }
            }
        }
    }
}
