/*
 * Binds each AppWifiTypeData banner page into one of two looks chosen by data.state. State 0 plays
 * a looping gesture animation and a PAG icon, with the "before" texts and button background. Any
 * other state pauses and hides both animations, loads the "after" icon with Glide, and uses the
 * "after" texts. onCreateHolder inflates the page layout, and the holder looks up its six views
 * once for later binds. When data.config is null, onBindView changes nothing.
 */
package cn.solvevo.wifi.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.solvevo.wifi.R
import cn.solvevo.wifi.data.AppWifiTypeData
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import org.libpag.PAGFile
import org.libpag.PAGImageView

/**
 * Desc 首页轮播图适配器
 */
class WifiHomeBannerAdapter(dataList: MutableList<AppWifiTypeData>) :
    BannerAdapter<AppWifiTypeData, WifiHomeBannerAdapter.WifiHomeBannerHolder>(dataList) {

    /**
     * Each findViewById result is forced non-null, so a layout missing any of these ids throws
     * when the holder is created.
     */
    inner class WifiHomeBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleOne: AppCompatTextView = view.findViewById(R.id.tv_banner_title_1)!!
        val titleTwo: AppCompatTextView = view.findViewById(R.id.tv_banner_title_2)!!
        val iconOne: PAGImageView = view.findViewById(R.id.ic_banner_1_icon)!!
        val iconTwo: AppCompatImageView = view.findViewById(R.id.ic_banner_2_icon)!!
        val startButton: AppCompatButton = view.findViewById(R.id.btn_banner_start)!!
        val gestureIcon: PAGImageView = view.findViewById(R.id.ic_banner_gesture)!!
    }

    companion object {
        @JvmStatic
        private fun playPagLoop(icon: PAGImageView, file: PAGFile) {
            // Runs from the setPathAsync callback once the file has loaded. A repeat count of -1
            // makes the PAG animation loop without end.
            icon.setRepeatCount(-1)
            icon.play()
        }
    }

    override fun onBindView(holder: WifiHomeBannerHolder, data: AppWifiTypeData, position: Int, size: Int) {
        data.config?.apply {
            if (data.state == 0) {
                //显示手势动画
                holder.gestureIcon.visible()
                holder.gestureIcon.setPath("assets://home_gesture.pag")
                holder.gestureIcon.setRepeatCount(-1)
                holder.gestureIcon.play()
                //隐藏第二个图标
                holder.iconTwo.gone()
                holder.iconOne.visible()
                // The icon path is derived by replacing ".png" with ".pag", for example
                // "icon/wifi.png" becomes "icon/wifi.pag". Every occurrence in the string is
                // replaced, not only the suffix.
                holder.iconOne.setPathAsync(iconBefore.replace(".png", ".pag")) { playPagLoop(holder.iconOne, it) }
                holder.titleOne.text = titleBefore
                holder.titleOne.setTextColor(getColorExt(R.color.HEX_FFFFD400))
                holder.titleTwo.text = subtitleBefore
                holder.startButton.setBackgroundResource(R.mipmap.ic_btn_banner_before_bg)
                holder.startButton.text = btnBefore
            } else {
                //隐藏手势动画和第一个图标
                holder.gestureIcon.pause()
                holder.gestureIcon.gone()
                holder.iconOne.pause()
                holder.iconOne.gone()
                //显示第二个图标
                holder.iconTwo.visible()
                // Glide takes its lifecycle from the target view and replaces whatever image the
                // recycled view held before.
                Glide.with(holder.iconTwo).load(iconAfter).into(holder.iconTwo)
                holder.titleOne.text = titleAfter
                holder.titleOne.setTextColor(getColorExt(R.color.HEX_FFFFFFFF))
                holder.titleTwo.text = subtitleAfter
                holder.startButton.setBackgroundResource(R.mipmap.ic_btn_banner_after_bg)
                holder.startButton.text = btnAfter
            }
        }
    }

    /**
     * attachToRoot is false because the banner's RecyclerView adds the view itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): WifiHomeBannerHolder {
        return WifiHomeBannerHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_wifi_home_banner, parent, false)
        )
    }


}
