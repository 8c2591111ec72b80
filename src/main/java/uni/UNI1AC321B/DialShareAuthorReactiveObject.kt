/*
 * Wraps a DialShareAuthor so that author_id, nickname and avatar are read from and written to the
 * raw object. Each read goes through _tRG together with the readonly and shallow flags, and each
 * accepted write is reported to _tRS with the key and its old and new values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
DialShareAuthor 的 ReactiveObject 代理
 */
class DialShareAuthorReactiveObject : DialShareAuthor, IUTSReactive<DialShareAuthor> {
    override var __v_raw: DialShareAuthor
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The base constructor receives copies of the raw values, but the overridden properties below
     * never touch those inherited fields; every access goes to __v_raw instead.
     */
    constructor(__v_raw: DialShareAuthor, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.author_id, __v_raw.nickname, __v_raw.avatar){
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun toJSON(): Any? {
        return IUTSReactive.DefaultImpls.toJSON<DialShareAuthor>(this)
    }
    override fun toLog(): Any? {
        return IUTSReactive.DefaultImpls.toLog<DialShareAuthor>(this)
    }
    override fun toLogV2Simple(): Any? {
        return IUTSReactive.DefaultImpls.toLogV2Simple<DialShareAuthor>(this)
    }
    /**
     * The clone keeps the same __v_raw, so writes through any clone change the one shared
     * DialShareAuthor; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialShareAuthorReactiveObject {
        return DialShareAuthorReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var author_id: String
        get() = _tRG(this.__v_raw, "author_id", this.__v_raw.author_id, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // When __v_canSet rejects the key, the write is dropped silently: no exception is
            // thrown, the raw field keeps its value and _tRS is not called.
            if (!this.__v_canSet("author_id")) {
                return
            }
            // The old value is read before the assignment, because reading it afterwards would
            // hand _tRS the new value twice; the other setters keep the same order.
            val oldValue = this.__v_raw.author_id
            this.__v_raw.author_id = value
            _tRS(this.__v_raw, "author_id", oldValue, value)
        }
    override var nickname: String
        get() = _tRG(this.__v_raw, "nickname", this.__v_raw.nickname, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("nickname")) {
                return
            }
            val oldValue = this.__v_raw.nickname
            this.__v_raw.nickname = value
            _tRS(this.__v_raw, "nickname", oldValue, value)
        }
    override var avatar: String
        get() = _tRG(this.__v_raw, "avatar", this.__v_raw.avatar, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("avatar")) {
                return
            }
            val oldValue = this.__v_raw.avatar
            this.__v_raw.avatar = value
            _tRS(this.__v_raw, "avatar", oldValue, value)
        }
}
