package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.ActivityPassListBinding
import cn.solvevo.wifi.databinding.LayoutItemPassListBinding
import cn.solvevo.wifi.ui.model.PassListData
import cn.solvevo.wifi.ui.xpop.AddPassListDialog

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.ClickExtKt
import me.hgj.mvvmhelper.ext.CommExtKt
import me.hgj.mvvmhelper.ext.n_2

import popup.XPopup

import titlebar.OnTitleBarClickListener

class PassListActivity : BaseActivity<BaseViewModel, ActivityPassListBinding>() {

    companion object {

        /**
         * The default runs at each call, so the current top activity launches the screen.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, PassListActivity::class.java))
        }

    }

    /**
     * The base class's immersion is off. The bar is set up here on every resume instead.
     */
    override fun isImmersionEnabled(): Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {

        mViewBinding.titleBar.D(object : OnTitleBarClickListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })

        initPswList(mViewBinding)

    }

    override fun bindListeners() {
        ClickExtKt.d(mViewBinding.btnAddPassword, 0L, {
            XPopup.Builder(this).asCustom(AddPassListDialog(this) {
                addPassData(PassListData(it, System.currentTimeMillis()))
                // The list is reloaded from storage after saving, so the new row shows at the end.
                mViewBinding.rlvList.models = getPassList()
            }).show()
        }, 1, null)
    }

    override fun onResume() {
        super.onResume()
        val barConfig: ImmersionBar = ImmersionBar.t3(this, false)
        barConfig.d3(mViewBinding.titleBar)
        barConfig.T2(true)
        barConfig.a1()
    }

    private fun addPassData(wifiPassListData: PassListData) {
        // The parsed list is copied into a mutable one. New entries are appended, so the oldest
        // stays first and the newest last.
        val passList: MutableList<PassListData> = getPassList().toMutableList()
        passList.add(wifiPassListData)
        MMKVConstant.passListStr = GsonUtils.toJson(passList)
        GsonUtils.toJson(passList)
        MMKVConstant.passListStr
    }

    private fun getPassList(): List<PassListData> {
        return GsonUtils.fromJson<List<PassListData>>(
            MMKVConstant.passListStr,
            GsonUtils.getListType(PassListData::class.java)
        ) ?: emptyList()
    }

    private fun initPswList(binding: ActivityPassListBinding) {
        n_2.d(binding.rlvList).setup {
            addType<PassListData>(R.layout.layout_item_pass_list)
            onClick(R.id.btn_b, R.id.btn_c) {
                val model = getModel<PassListData>()
                when (it) {
                    R.id.btn_b -> {
                        XPopup.Builder(this@PassListActivity).asConfirm("提示", "确定删除当前密码？删除后无法撤销！"
                        ) {
                            // The row is removed from the adapter's own list first, then that list
                            // is written back to storage. Deleting therefore saves what is on
                            // screen rather than re-reading storage.
                            mViewBinding.rlvList.mutable.removeAt(modelPosition)
                            mViewBinding.rlvList.bindingAdapter.notifyItemRemoved(modelPosition)
                            // An empty list is saved as an empty string, not "[]". getPassList
                            // turns an unparsable or null result into an empty list.
                            if (mViewBinding.rlvList.mutable.isNullOrEmpty())
                                MMKVConstant.passListStr = ""
                            else MMKVConstant.passListStr = GsonUtils.toJson(mViewBinding.rlvList.mutable)
                        }.show()
                    }
                    R.id.btn_c -> {
                        ClipboardUtils.copyText(model.wifiPassword)
                        ToastUtils.S("已复制密码到剪贴板!")
                    }

                }
            }
            onBind {
                // Reuse the holder's cached binding, creating it once through the generated bind()
                val itemBinding: LayoutItemPassListBinding
                if (u() == null) {
                    itemBinding = LayoutItemPassListBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as LayoutItemPassListBinding
                    z(itemBinding)
                } else {
                    itemBinding = u() as LayoutItemPassListBinding
                }
                val model = getModel<PassListData>()
                itemBinding.indexText.text = (modelPosition + 1).toString()
                itemBinding.valueText.text = "密码：********"
                // The time is saved in milliseconds but shown only to the day. Two entries from
                // the same day look alike.
                itemBinding.timeText.text = TimeUtils.millis2String(model.wifiTime, "yyyy/MM/dd")
                // Returning true consumes the whole gesture, so ACTION_UP still reaches this
                // listener. The password is visible only while the button is held. ACTION_CANCEL
                // masks it again if the touch is taken away, for example by the list scrolling.
                itemBinding.buttonA.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> itemBinding.valueText.text =
                            "密码：${model.wifiPassword}"
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> itemBinding.valueText.text =
                            "密码：********"
                    }
                    true
                }
            }
        }.models = getPassList()
        CommExtKt.q(getPassList())
    }

}
