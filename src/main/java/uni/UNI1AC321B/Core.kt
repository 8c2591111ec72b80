/*
 * Groups one freshly created instance of each helper service under a single object.
 */
package uni.UNI1AC321B

open class Core {
    open var store: Store = Store()
    open var locale: Locale = Locale()
    open var color: Color = Color()
    open var date: Dates = Dates()
    open var anim: Animation = Animation()
    open var fmt: Format = Format()
    open var objs: Objs = Objs()
    open var random: Random = Random()
    open var verify: Verify = Verify()
    open var encrypt: Encrypt = Encrypt()
    /**
     * Util receives this Core while it is still being built, before toolkit and conf are assigned.
     */
    open var util: Util = Util(this)
    open var toolkit: Toolkit = Toolkit()
    open var conf: Conf = Conf()
}
