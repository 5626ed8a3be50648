/*
 * Persists app-wide flags in a dedicated MMKV store. Each delegated Boolean reads false until it
 * is first written, and all of them are stored through kv.
 */
package app.config

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.tencent.mmkv.MMKV

/**
 * 应用常用配置
 */
object AppSettings : MMKVOwner(AppSettings.storeName) {

    /**
     * 是否显示广告
     */
    var showAds by mmkvBool(false)

    /**
     * 是否显示Splash广告
     */
    var showSplashAds by mmkvBool(false)


    /**
     * 是否已登录
     */
    var isLogin by mmkvBool(false)

    /**
     * 是否为新用户
     */
    var isNewUser by mmkvBool(false)

    /**
     * 是否启用启屏页风格1
     */
    var isSplashStyle1 by mmkvBool(false)

    /**
     * 是否启用启屏页风格2
     */
    var isSplashStyle2 by mmkvBool(false)

    /**
     * 是否启用启屏页风格3
     */
    var isSplashStyle3 by mmkvBool(false)

    /**
     * Opens the store in single-process mode with the ID given to the MMKVOwner constructor, and
     * passes storeName as MMKV's crypt-key argument as well.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.SINGLE_PROCESS_MODE, storeName)

    /**
     * The delegated flags above read and write through this property, so they all land in the
     * store opened on the line before.
     */
    override val kv: MMKV = mmkv

    /**
     * Because it is const, the value is inlined and can already be used when the superclass
     * constructor argument is evaluated, before the object's own fields exist.
     */
    const val storeName = "settings_app"

}
