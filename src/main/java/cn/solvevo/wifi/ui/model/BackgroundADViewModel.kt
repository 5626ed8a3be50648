/*
 * Fetches the ad list for the "active_launch" key through ApiService.viewAd under request code
 * "api/ad/viewAd", posting the result to iAwaitLiveData.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.data.AppAdContentData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class BackgroundADViewModel : BaseViewModel() {

    fun getAdView(): MutableLiveData<List<AppAdContentData>>? = rxHttpRequestCallBack<List<AppAdContentData>> {
        requestCode = "api/ad/viewAd"
        onRequest = {
            ApiService.viewAd("active_launch").await().also {
                iAwaitLiveData?.postValue(it)
            }
        }
    }

}
