/*
 * Drives a guide sequence built from the stored Wi-Fi config entries. wifiConfigs is computed
 * once, on first access, and fills each entry's format placeholders with random numbers.
 * advanceGuide decrements remainingCount, moves currentIndex to the first entry whose state is 0
 * and sets adVideoPending. That flag lets the next getAdVideo call fetch an ad.
 */
package cn.solvevo.wifi.ui.model

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppAdContentData
import kotlin.random.Random
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.rxHttpRequestCallBack

class SplashGuideViewModel : BaseViewModel() {

    /**
     * The list's entries are changed in place, not copied, and the lazy block runs only once.
     */
    val wifiConfigs by lazy {
        val config = MMKVConstant.wifiAppConfigData
        // Throws if the config or its list is null, so the config must be loaded before first
        // access.
        val wifiConfigs = config!!.wifiConfigList!!

        // 随机替换文案数值
        wifiConfigs.forEach {
            if (it.titleRandomBefore.isNotEmpty()) {
                it.titleBefore = String.format(
                    it.titleBefore,
                    randomValueOf(it.titleRandomBefore)
                )
            }

            if (it.subtitleRandomBefore.isNotEmpty()) {
                // One random value fills both the subtitle and the card title, so the two show the
                // same number.
                val randomValue = randomValueOf(it.subtitleRandomBefore)
                it.subtitleBefore = String.format(
                    it.subtitleBefore,
                    randomValue
                )

                it.cardTitleBefore = String.format(
                    it.cardTitleBefore,
                    randomValue
                )
            }

            if (it.titleRandomAfter.isNotEmpty()) {
                it.titleAfter = String.format(
                    it.titleAfter,
                    randomValueOf(it.titleRandomAfter)
                )
            }

            if (it.subtitleRandomAfter.isNotEmpty()) {
                val randomValue = randomValueOf(it.subtitleRandomAfter)
                it.subtitleAfter = String.format(
                    it.subtitleAfter,
                    randomValue
                )

                it.cardTitleAfter = String.format(
                    it.cardTitleAfter,
                    randomValue
                )
            }
        }
        wifiConfigs
    }

    var remainingCount = 0
    var currentIndex = 0

    var adVideoPending = false

    // Picks a random value from a "min-max" range, or 1 if the range can't be parsed
    private fun randomValueOf(range: String): Int {
        val rangeList = arrayListOf<Int>()
        range.split("-").forEach {
            it.toIntOrNull()?.let { value ->
                rangeList.add(value)
            }
        }
        // The range needs exactly two numeric parts. "3-8" yields 3 to 8, while "5" or "1-2-3"
        // yields 1. A reversed range such as "8-3" makes nextInt throw.
        return if (rangeList.size == 2) {
            // The upper bound is exclusive, hence +1: "1-5" gives 1 to 5.
            Random.nextInt(rangeList[0], rangeList[1] + 1)
        } else {
            1
        }
    }

    fun getAdVideo(key: String): MutableLiveData<List<AppAdContentData>?>? {
        val config = MMKVConstant.wifiAppConfigData
        if (config != null && !config.isAdEnabled) return null

        // Fetches only after advanceGuide has set the flag. The flag is cleared once the response
        // arrives.
        if (!adVideoPending) return null

        return rxHttpRequestCallBack {
            // The request code is fixed whatever key is passed.
            requestCode = "api/ad/viewAd_recommend_back_screen"
            onRequest = {
                val adList = ApiService.viewAd(key).await()
                adVideoPending = false
                iAwaitLiveData?.postValue(adList)
            }
        }
    }

    fun advanceGuide() {
        adVideoPending = true
        // There is no lower bound, so the count drops below zero if this is called more often than
        // it was set.
        remainingCount--
        for (i in wifiConfigs.indices) {
            // If no entry has state 0, currentIndex keeps its previous value.
            if (wifiConfigs[i].state == 0) {
                currentIndex = i
                break
            }
        }
    }

}
