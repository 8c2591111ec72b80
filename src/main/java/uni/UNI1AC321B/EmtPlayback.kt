/*
 * Reactive record describing one animated image: its source, display size, loop flag, per-frame
 * delays and frame strings, a cache key, and a sprite-sheet layout given by a path, column and row
 * counts, cell size and total sheet size.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class EmtPlayback(
    @JsonNotNull
    open var source: String,

    @JsonNotNull
    open var width: Number,

    @JsonNotNull
    open var height: Number,

    @JsonNotNull
    open var loop: Boolean = false,

    @JsonNotNull
    open var delays: UTSArray<Number>,

    @JsonNotNull
    open var frames: UTSArray<String>,

    @JsonNotNull
    open var frameCount: Number,

    @JsonNotNull
    open var cacheKey: String,

    @JsonNotNull
    open var sheetPath: String,

    @JsonNotNull
    open var sheetColumns: Number,

    @JsonNotNull
    open var sheetRows: Number,

    @JsonNotNull
    open var sheetCellWidth: Number,

    @JsonNotNull
    open var sheetCellHeight: Number,

    @JsonNotNull
    open var sheetWidth: Number,

    @JsonNotNull
    open var sheetHeight: Number,

    ) :
    UTSReactiveObject() {

    /**
     * Builds the reactive proxy by wrapping this instance in EmtPlaybackReactiveObject and passing
     * the readonly, shallow and skip flags through unchanged.
     */
    override fun __v_create(
        __v_isReadonly: Boolean,
        __v_isShallow: Boolean,
        __v_skip: Boolean
    ): UTSReactiveObject {
        return EmtPlaybackReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
