/*
 * Holds the reactive state of an account-closing application: status, application and confirmation
 * flags, close time, duration and reason. __v_create lets the reactivity layer wrap it in
 * CloseAccountStatusReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CloseAccountStatus : UTSReactiveObject {
    @JsonNotNull
    open var status: Number;
    @JsonNotNull
    open var hasApplication: Boolean;
    @JsonNotNull
    open var confirmed: Boolean;
    @JsonNotNull
    open var closeTime: Number;
    @JsonNotNull
    open var duration: Number;
    @JsonNotNull
    open var reason: String;
    constructor(status: Number, hasApplication: Boolean = false, confirmed: Boolean = false, closeTime: Number, duration: Number, reason: String){
        this.status = status
        this.hasApplication = hasApplication
        this.confirmed = confirmed
        this.closeTime = closeTime
        this.duration = duration
        this.reason = reason
    }

    /**
     * This override returns the reactive wrapper for this object and passes the readonly, shallow
     * and skip flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CloseAccountStatusReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject;
    }
}
