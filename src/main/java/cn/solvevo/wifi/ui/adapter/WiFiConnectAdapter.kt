/*
 * Renders each StatusItem as one row of a step list. The item's state picks one of three looks: 0,
 * 1, or any other value. convert sets the row text, the circle tint, the text colours, the state
 * label and the state icon from that state. It then shows or hides the connector lines from the
 * row's position, so the lines join the rows into one column.
 */
package cn.solvevo.wifi.ui.adapter

import android.graphics.Color
import app.api.StatusItem
import cn.solvevo.wifi.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Desc 转圈扫描
 */
class WiFiConnectAdapter :
    BaseQuickAdapter<StatusItem, BaseViewHolder>(R.layout.layout_child_wifi_connect) {

    override fun convert(holder: BaseViewHolder, item: StatusItem) {
        holder.setText(R.id.tv_child_text, item.content)

        // State 0 tints the circle with the first colour and state 1 with the second. Any other
        // state falls through to the translucent white, so unknown states look like finished ones.
        holder.getView<CircleImageView>(R.id.iv_circle).setColorFilter(
            Color.parseColor(
                when (item.state) {
                    0 -> "#1E54FF"
                    1 -> "#FFAC06"
                    else -> "#66FFFFFF"
                }
            )
        )
        holder.setTextColor(
            R.id.tv_state_str,
            Color.parseColor(
                if (item.state == 0) "#999999" else "#333333"
            )
        )
        holder.setTextColor(
            R.id.tv_child_text, Color.parseColor(
                if (item.state == 0) "#999999" else "#333333"
            )
        )
        holder.setText(
            R.id.tv_state_str,
            when (item.state) {
                0 -> "等待"
                1 -> "加载"
                else -> "完成"
            }
        )
        // Both visibility calls run on every bind because rows are recycled. Without them, a row
        // reused from elsewhere could keep showing the lottie view instead of the static icon.
        holder.setVisible(R.id.iv_state_icon, true)

        holder.setVisible(R.id.iv_state_lottie, false)

        holder.setImageResource(
            R.id.iv_state_icon,
            when (item.state) {
                0 -> R.mipmap.ic_scan_free_item0
                1 -> R.mipmap.ic_scan_free_item1
                else -> R.mipmap.ic_scan_free_item2
            }
        )

        holder.apply {
            // The first row hides its top line and the last row hides its bottom line, so the
            // connector stops at both ends. With a single row, the first branch wins and its
            // bottom line stays visible.
            if (layoutPosition == 0) {
                setVisible(R.id.line_top, false).setVisible(R.id.line_bottom, true)
            } else if (layoutPosition == itemCount - 1) {
                setVisible(R.id.line_top, true).setVisible(R.id.line_bottom, false)
            } else {
                setVisible(R.id.line_top, true).setVisible(R.id.line_bottom, true)
            }
        }

    }
}
