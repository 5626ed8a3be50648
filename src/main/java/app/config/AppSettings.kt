package app.config

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.b
import com.tencent.mmkv.MMKV

/**
 * 应用常用配置
 */
object AppSettings : MMKVOwner(storeName) {

    /**
     * 是否显示广告
     */
    var showAds by b(false)

    /**
     * 是否显示Splash广告
     */
    var showSplashAds by b(false)


    /**
     * 是否已登录
     */
    var isLogin by b(false)

    /**
     * 是否为新用户
     */
    var isNewUser by b(false)

    /**
     * 是否启用启屏页风格1
     */
    var isSplashStyle1 by b(false)

    /**
     * 是否启用启屏页风格2
     */
    var isSplashStyle2 by b(false)

    /**
     * 是否启用启屏页风格3
     */
    var isSplashStyle3 by b(false)

    private val mmkv: MMKV = MMKV.mmkvWithID(this.b(), MMKV.SINGLE_PROCESS_MODE, storeName)

    override fun a(): MMKV = mmkv

    /**
     * Being const, this value is inlined at compile time. The supertype call and mmkv can
     * therefore use it above its declaration.
     */
    const val storeName = "settings_app"

}
