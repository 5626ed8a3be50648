/*
 * Settings tab. On lazy load it fills rlvUserList with mViewModel.mSettingData through BRV's
 * setup. Each row shows an icon, a title, and either an arrow or a description. Taps are
 * dispatched by the row model's id to web pages, feedback chat, ad settings or a hidden copy of
 * the user id. The status bar setup runs in initView and again on every resume.
 * recordLaunchAndPrompt keeps its own counter in MMKVConstant, separate from the list.
 */
package cn.solvevo.wifi.ui.fragment

import android.os.Bundle
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseFragment
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.UserSettingData
import cn.solvevo.wifi.databinding.FragmentTabFourBinding
import cn.solvevo.wifi.databinding.LayoutItemUserSettingBinding
import cn.solvevo.wifi.ui.ac.AdsSettingActivity
import cn.solvevo.wifi.ui.ac.CommonWebActivity
import cn.solvevo.wifi.ui.model.TabFourViewModel
import cn.solvevo.wifi.utils.ChannelHelper
import cn.solvevo.wifi.utils.reportEvent
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.zylib.onlinelibrary.activity.FeedChatActivity
import app.wifi.config.TrackingEvents
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.vertical
import me.hgj.mvvmhelper.ext.visible

/**
 * Desc 设置页
 */
class TabFourFragment : BaseFragment<TabFourViewModel, FragmentTabFourBinding>() {

    /**
     * Counts taps on the id-4 row. It lives in the fragment instance, so it starts again from 0
     * when the fragment is recreated.
     */
    private var clickCount = 0

    override fun initView(savedInstanceState: Bundle?) {
        //更改顶部文字
        mBind.tvHeadName2.text = if (ChannelHelper.getChannel() == "Vivo") "优质上网体验" else "全天免费上网"
        //初始化沉浸式
        ImmersionBar.with(this, false).init()
    }


    /**
     * The list is built here rather than in initView, so it is filled only when the tab is first
     * loaded.
     */
    override fun lazyLoadData() {
        initUserList()
    }

    /**
     * The status bar setup is repeated on every resume so this tab's appearance is restored after
     * other screens change it.
     */
    override fun onResume() {
        super.onResume()
        //初始化沉浸式
        ImmersionBar.with(this, false).init()
    }

    //记录进入次数
    fun recordLaunchAndPrompt() {
        // Each call adds one, so the block below first runs on the second call. It runs only while
        // wifiUserType is 0; setting it to 2 stops the event being reported again.
        MMKVConstant.wifiUserClick += 1


        if (MMKVConstant.wifiUserClick >= 2 && MMKVConstant.wifiUserType == 0) {
            MMKVConstant.wifiUserType = 2
            MMKVConstant.isUserUpdated()

            //事件打点
            reportEvent(TrackingEvents.reportUserToken2)
        }
    }


    /**
     * Sets a 12-spaced divider and a vertical layout, registers the single row type, then assigns
     * mViewModel.mSettingData as the models. The onClick and onBind handlers below read each row's
     * UserSettingData through getModel.
     */
    fun initUserList() {
        mBind.rlvUserList.divider {
            setDivider(12, true)
        }.vertical().setup {
            addType<UserSettingData>(R.layout.layout_item_user_setting)
            // Only ids 1, 2, 3, 7 and 4 have actions. A row with any other id ignores the tap.
            onClick(R.id.rl_setting_root) {
                val typeData = getModel<UserSettingData>()
                when (typeData.id) {
                    1 -> {
                        //用户协议
                        CommonWebActivity.startActivity(url = "http://www.wifi-app.example/html/eula_wifi.html ")
                    }
                    2 -> {
                        //隐私条款
                        CommonWebActivity.startActivity(url = "http://www.wifi-app.example/html/privacy_wifi.html")
                    }
                    // When the app config is null, the chat id and key are passed as empty
                    // strings.
                    3 -> {
                        //意见反馈
                        FeedChatActivity.actionStart(
                            mActivity,
                            MMKVConstant.wifiAppConfigData?.feedChatId.orEmpty(),
                            "",
                            MMKVConstant.wifiAppConfigData?.feedChatKey.orEmpty(),
                            false
                        )
                    }
                    7 -> {
                        //内广告配置
                        AdsSettingActivity.start(
                            mActivity
                        )
                    }
                    4 -> {
                        //连续点击复制用户id
                        clickCount += 1
                        // Taps one to four do nothing. The fifth copies the id, shows it and
                        // resets the count, so the next copy needs five more taps.
                        if (clickCount >= 5) {
                            ClipboardUtils.copyText(MMKVConstant.wifiUserId)
                            ToastUtils.showLong(MMKVConstant.wifiUserId)
                            clickCount = 0
                        }
                    }
                }
            }
            onBind {
                val model = getModel<UserSettingData>()
                val binding =
                    getBinding<LayoutItemUserSettingBinding>()
                binding.settingIcon.setImageResource(model.icon)
                binding.titleText.text = model.name
                // An empty description shows the arrow; otherwise the description replaces it.
                // Both branches set both views because bound rows are reused.
                if (model.desc.isEmpty()) {
                    binding.arrowIcon.visible()
                    binding.descText.gone()
                } else {
                    binding.arrowIcon.gone()
                    binding.descText.visible()
                    binding.descText.text = model.desc
                }
            }
        }.models = mViewModel.mSettingData
    }
}
