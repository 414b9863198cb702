package ctrip.android.login

/**
 * Holds login settings as lateinit properties, which throw if read before being assigned; init
 * fills appId, partner and wechatAppId but not the QQ and WX codes.
 */
object ZTLoginConfig {

    lateinit var appId: String

    lateinit var thirdConfigCodeQQ: String

    lateinit var thirdConfigCodeWX: String

    //合作伙伴
    lateinit var partner: String

    lateinit var wechatAppId: String

    fun init(appId: String, partner: String,wechatAppId: String) {
        this.appId = appId
        this.partner = partner
        this.wechatAppId = wechatAppId
    }
}
