/*
 * Gathers the server domains and endpoint paths for RxHttp requests. The five domain fields start
 * empty and must be assigned at runtime before any request relies on them; @JvmField makes each
 * one a plain static field for Java callers. The paths are relative compile-time constants. Two of
 * the mobile-login paths differ only by the api/ prefix, and adViewPath alone ends in a slash, so
 * text appended to it forms a further path segment.
 */
package app.config

import kotlin.jvm.JvmField
import rxhttp.wrapper.annotation.DefaultDomain
import rxhttp.wrapper.annotation.Domain

/**
 * 接口配置
 */
object ApiConfig {

    /**
     * 默认域名
     */
    @DefaultDomain
    @JvmField
    var defaultDomain: String = ""

    /**
     * RxHttp's annotation processor builds per-domain helpers from this name string, so renaming
     * it changes the generated code that callers use.
     */
    @Domain(name = "BASE1Url")
    @JvmField
    var base1Url: String = ""

    @Domain(name = "BASE2Url")
    @JvmField
    var base2Url: String = ""

    @Domain(name = "BASE3Url")
    @JvmField
    var base3Url: String = ""

    @Domain(name = "BASE4Url")
    @JvmField
    var base4Url: String = ""

    // 路径

    /**
     * 获取客服的聊天记录列表
     */
    const val chatUserListPath = "customer/getUserChatList"

    /**
     * 绑定手机号
     */
    const val bindMobilePath = "user/bindMobile"

    /**
     * 手机号登录
     */
    const val loginByMobilePath = "user/loginByMobile"

    /**
     * 绑定QQ
     */
    const val bindQqPath = "user/bindQq"

    /**
     * 绑定微信
     */
    const val bindWxPath = "user/bindWx"

    /**
     * 第三方账号绑定
     */
    const val bindPath = "user/bind"

    /**
     * 解绑第三方账号
     */
    const val unbindAccountPath = "user/unbindAccountByType"

    /**
     * 获取App配置信息
     */
    const val appConfigPath = "api/app/getAppConfig"

    /**
     * 根据用户token登录
     */
    const val loginByUserTokenPath = "api/user/loginByUserToken"

    /**
     * 微信的code获取用户信息，登录或者绑定账号
     */
    const val loginOrBindByWxCodePath = "api/user/loginOrBindByWxCode"

    /**
     * 获取验证码
     */
    const val verifyCodePath = "api/user/getVerifyCode"

    /**
     * 手机号登录
     */
    const val loginByMobileApiPath = "api/user/loginByMobile"

    /**
     * 退出登录
     */
    const val logoutPath = "api/user/logout"

    /**
     * 登录V2
     */
    const val loginV2Path = "api/user/loginV2"


    /**
     * 广告view路径
     */
    const val adViewPath: String = "ad/view/"

}
