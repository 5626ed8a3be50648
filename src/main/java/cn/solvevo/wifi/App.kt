/*
 * Application class that sets up the MVVM helper in every process. Only in the main process does
 * it also apply ad-SDK privacy flags, create one app-wide ViewModelStore and turn off font
 * scaling. Acting as its own ViewModelStoreOwner, it hands out providers that share that store
 * through a cached factory. initSdks is not run from onCreate and must be called separately.
 */
package cn.solvevo.wifi

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import cn.solvevo.wifi.utils.ChannelHelper
import cn.solvevo.wifi.utils.LoginManagerHelper
import com.qq.e.comm.managers.setting.GlobalSetting
import com.daldero.library.ads.AdsManager
import me.hgj.mvvmhelper.base.MvvmHelper
import me.hgj.mvvmhelper.ext.currentProcessName
import me.jessyan.autosize.AutoSizeConfig
import java.util.HashMap

class App : Application(),ViewModelStoreOwner {

    private lateinit var mAppViewModelStore: ViewModelStore

    private var mFactory: ViewModelProvider.Factory? = null

    companion object{

        lateinit var instance:App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        //初始化Mvvm框架
        MvvmHelper.init(this, false)
        //多进程不初始化
        if (currentProcessName == null || currentProcessName == packageName) {
            initGlobalSettings()
            mAppViewModelStore = ViewModelStore()
            //适配字体大小不随系统大小变化
            AutoSizeConfig.getInstance().setExcludeFontScale(true)
        }
    }


    /**
     * 设置全局配置
     */
    fun initGlobalSettings() {
        //设置全局隐私信息，默认均为false
        val infos = HashMap<String, Boolean>()
        infos.put("hieib", false)
        GlobalSetting.setConvOptimizeInfo(infos)
        val info = HashMap<String, Boolean>()
        info["mipaddr"] = false
        info["wipaddr"] = false
        GlobalSetting.setAgreeReadPrivacyInfo(info)
    }


    /**
     * 获取ViewModelFactory
     */
    fun getViewModelFactory(): ViewModelProvider.Factory {
        // Created on the first call and reused afterwards, so every provider from
        // createViewModelProvider shares one factory.
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory as ViewModelProvider.Factory
    }

    /**
     * 创建ViewModelProvider
     */
    fun createViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getViewModelFactory())
    }

    /**
     * 初始化SDKs
     */
    fun initSdks() {
        LoginManagerHelper.instanceLazy.initLogin(this)
        AdsManager.initTTAd(this, ChannelHelper.getChannel(), "YOUR_TT_APP_ID", true, 0L)

    }

    /**
     * The store is assigned only in the main-process branch of onCreate, so in any other process
     * this getter throws because the lateinit property is unset.
     */
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

}
