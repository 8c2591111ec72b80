/*
 * Plain data holder for one account profile: seven string fields, each copied from the constructor
 * parameter of the same name and marked @JsonNotNull, on a UTSObject base with no methods of its
 * own.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AccountProfile (
    uid: String,
    nickname: String,
    avatar: String,
    phone: String,
    email: String,
    username: String,
    inviteCode: String,
)
: UTSObject()
{
    /** 用户 uid */
    @JsonNotNull
    open var uid: String = uid

    /** 展示名 */
    @JsonNotNull
    open var nickname: String = nickname

    /** 头像 URL */
    @JsonNotNull
    open var avatar: String = avatar

    /** 手机号 */
    @JsonNotNull
    open var phone: String = phone

    /** 邮箱 */
    @JsonNotNull
    open var email: String = email

    /** 用户名 */
    @JsonNotNull
    open var username: String = username

    /** 邀请码 */
    @JsonNotNull
    open var inviteCode: String = inviteCode
}
