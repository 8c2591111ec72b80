/*
 * Wraps a GeoCityItem so that each read and write of its seven string fields goes through the
 * reactivity helpers. Each getter passes the raw value to _tRG, together with the readonly and
 * shallow flags, and returns what _tRG gives back. Each setter first checks __v_canSet, then
 * writes the raw object and reports the change to _tRS. The accessors keep no values of their own:
 * all state lives in __v_raw, which other wrappers may share.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GeoCityItemReactiveObject : GeoCityItem, IUTSReactive<GeoCityItem> {
    override var __v_raw: GeoCityItem;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The raw object's current values go to the GeoCityItem constructor because the base type
     * requires them; after that, the overridden accessors work only on __v_raw.
     */
    constructor(__v_raw: GeoCityItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.adm1, __v_raw.adm2, __v_raw.displayName, __v_raw.lat, __v_raw.lon) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper around the same raw instance, not a copy, so a readonly clone and a
     * writable clone of one item see each other's edits; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GeoCityItemReactiveObject {
        return GeoCityItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() = _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // If __v_canSet refuses the key, the assignment is silently dropped: the raw field
            // keeps its value and _tRS is not called.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value must be read before the write; read afterwards, changing lat from "1"
            // to "2" would hand _tRS "2" as both old and new.
            val old = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", old, value)
        }
    /**
     * The name, adm1, adm2, displayName, lat and lon accessors repeat the id pattern, differing
     * only in the key string and the raw field they touch.
     */
    override var name: String
        get() = _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val old = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", old, value)
        }
    override var adm1: String
        get() = _tRG(this.__v_raw, "adm1", this.__v_raw.adm1, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("adm1")) {
                return
            }
            val old = this.__v_raw.adm1
            this.__v_raw.adm1 = value
            _tRS(this.__v_raw, "adm1", old, value)
        }
    override var adm2: String
        get() = _tRG(this.__v_raw, "adm2", this.__v_raw.adm2, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("adm2")) {
                return
            }
            val old = this.__v_raw.adm2
            this.__v_raw.adm2 = value
            _tRS(this.__v_raw, "adm2", old, value)
        }
    override var displayName: String
        get() = _tRG(this.__v_raw, "displayName", this.__v_raw.displayName, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("displayName")) {
                return
            }
            val old = this.__v_raw.displayName
            this.__v_raw.displayName = value
            _tRS(this.__v_raw, "displayName", old, value)
        }
    override var lat: String
        get() = _tRG(this.__v_raw, "lat", this.__v_raw.lat, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("lat")) {
                return
            }
            val old = this.__v_raw.lat
            this.__v_raw.lat = value
            _tRS(this.__v_raw, "lat", old, value)
        }
    override var lon: String
        get() = _tRG(this.__v_raw, "lon", this.__v_raw.lon, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("lon")) {
                return
            }
            val old = this.__v_raw.lon
            this.__v_raw.lon = value
            _tRS(this.__v_raw, "lon", old, value)
        }
}
