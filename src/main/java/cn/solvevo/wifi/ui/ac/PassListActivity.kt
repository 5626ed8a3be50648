/*
 * Keeps a list of saved WiFi passwords as a JSON string in MMKVConstant.passListStr and shows it
 * in a RecyclerView, where entries can be added, deleted, copied or briefly shown. Adding an entry
 * goes through AddPassListDialog: the entry is appended to the stored list, then the view is
 * reloaded from storage. Deleting an entry removes it from the adapter's mutable list, then
 * rewrites the stored JSON from that list. The list is parsed from storage in getPassList, which
 * returns an empty list when parsing yields null.
 */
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
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.toJsonStr
import me.hgj.mvvmhelper.ext.vertical

class PassListActivity : BaseActivity<BaseViewModel, ActivityPassListBinding>() {

    companion object {

        /**
         * The default argument is evaluated at call time, so callers that pass nothing launch from
         * whichever activity is on top.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, PassListActivity::class.java))
        }

    }

    fun isImmersionEnabled(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {

        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        initPswList(mBind)

    }

    override fun onBindViewClick() {
        mBind.btnAddPassword.clickNoRepeat(0L) {
            XPopup.Builder(this).asCustom(AddPassListDialog(this) {
                // Each entry is stamped with the current epoch millis. The list is reloaded from
                // storage, so the rows match what was just saved.
                addPassData(PassListData(it, System.currentTimeMillis()))
                mBind.rlvList.models = getPassList()
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: it pads the title bar below the status bar and uses dark
        // status-bar icons.
        val barConfig: ImmersionBar = ImmersionBar.with(this, false)
        barConfig.titleBar(mBind.titleBar)
        barConfig.statusBarDarkFont(true)
        barConfig.init()
    }

    /**
     * Reads the whole stored list, appends the entry and serialises it again; duplicates are not
     * checked, so saving the same password twice gives two rows.
     */
    private fun addPassData(wifiPassListData: PassListData) {
        val passList: MutableList<PassListData> = getPassList().toMutableList()
        passList.add(wifiPassListData)
        MMKVConstant.passListStr = GsonUtils.toJson(passList)
        GsonUtils.toJson(passList)
        MMKVConstant.passListStr
    }

    /**
     * After the last row is deleted the stored value is "", which Gson parses to null; the elvis
     * turns that into an empty list.
     */
    private fun getPassList(): List<PassListData> {
        return GsonUtils.fromJson<List<PassListData>>(
            MMKVConstant.passListStr,
            GsonUtils.getListType(PassListData::class.java)
        ) ?: emptyList()
    }

    private fun initPswList(binding: ActivityPassListBinding) {
        binding.rlvList.vertical().setup {
            addType<PassListData>(R.layout.layout_item_pass_list)
            // One handler serves both row buttons and branches on the clicked view id.
            onClick(R.id.btn_b, R.id.btn_c) {
                val model = getModel<PassListData>()
                when (it) {
                    R.id.btn_b -> {
                        XPopup.Builder(this@PassListActivity).asConfirm("提示", "确定删除当前密码？删除后无法撤销！"
                        ) {
                            mBind.rlvList.mutable.removeAt(modelPosition)
                            mBind.rlvList.bindingAdapter.notifyItemRemoved(modelPosition)
                            // An emptied list is stored as "" rather than "[]"; getPassList reads
                            // both as empty.
                            if (mBind.rlvList.mutable.isNullOrEmpty())
                                MMKVConstant.passListStr = ""
                            else MMKVConstant.passListStr = GsonUtils.toJson(mBind.rlvList.mutable)
                        }.show()
                    }
                    R.id.btn_c -> {
                        ClipboardUtils.copyText(model.wifiPassword)
                        ToastUtils.showShort("已复制密码到剪贴板!")
                    }

                }
            }
            onBind {
                // Reuse the holder's cached binding, creating it once through the generated bind()
                val itemBinding: LayoutItemPassListBinding
                if (viewBinding == null) {
                    itemBinding = LayoutItemPassListBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as LayoutItemPassListBinding
                    viewBinding = itemBinding
                } else {
                    itemBinding = viewBinding as LayoutItemPassListBinding
                }
                val model = getModel<PassListData>()
                // Positions are zero-based, so the first row shows "1".
                itemBinding.tvItemIndex.text = (modelPosition + 1).toString()
                itemBinding.tvItemValue.text = "密码：********"
                // Only the date part of the saved millis is shown; the time of day is dropped.
                itemBinding.tvItemTime.text = TimeUtils.millis2String(model.wifiTime, "yyyy/MM/dd")
                // The listener is replaced on every bind, so it always reveals the password of the
                // model currently bound to this holder.
                itemBinding.btnA.setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> itemBinding.tvItemValue.text =
                            "密码：${model.wifiPassword}"
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> itemBinding.tvItemValue.text =
                            "密码：********"
                    }
                    // Returning true consumes ACTION_DOWN, so UP or CANCEL still arrive and mask
                    // the password again.
                    true
                }
            }
        }.models = getPassList()
        getPassList().toJsonStr()
    }

}
