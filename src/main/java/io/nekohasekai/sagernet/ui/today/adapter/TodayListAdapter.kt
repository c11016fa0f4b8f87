/*
 * Fills each row of the today list from a TodayListBean: a partly masked IP, an online, offline or
 * expired status, a flag image, a formatted bind time and an expandable info block. The adapter
 * inflates item_today_list through data binding in onCreateViewHolder, and onBindViewHolder sets
 * the row's views for each position.
 */
package io.nekohasekai.sagernet.ui.today.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.ItemTodayListBinding
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.utils.ImageAssets
import io.nekohasekai.sagernet.utils.StringUtil

class TodayListAdapter : BaseQuickAdapter<TodayListBean, DataBindingHolder<ItemTodayListBinding>>() {

    override fun onBindViewHolder(holder: DataBindingHolder<ItemTodayListBinding>, position: Int, item: TodayListBean?) {
        if (item == null) return
        holder.binding.apply {
            // Gives the item to the layout's ip binding variable as well.
            ip = item
            val decryptIp = StringUtil.mdDecrypt(item.ip)
            if (decryptIp.isNotEmpty()) {
                tvName.text = decryptIp.substring(0, decryptIp.indexOf(".", decryptIp.indexOf(".", 0) + 1)) + ".***.***"
            }
            // Seconds are scaled to milliseconds and six hours are added; bind_time 1000 gives
            // 1,000,000 + 21,600,000 = 22,600,000 ms, which drives both the expiry test and the
            // shown time.
            val bindTime = item.bind_time.toLong() * 1000 + 6 * 60 * 60 * 1000

            tvName.isSelected = item.online == "1"
            if (item.online == "1") {
                tvUse.visibility = View.VISIBLE
                tvStates.text = "Normal"
                tvStates.isSelected = true
                // Expiry is checked only for online items; offline rows always read "Offline".
                if (TimeUtils.getNowMills() > bindTime) {
                    tvStates.text = "Expired"
                    tvStates.isSelected = false
                }
            } else {
                tvUse.visibility = View.GONE
                tvStates.text = "Offline"
                tvStates.isSelected = false
            }
            // The flag lookup uses code, falling back to country only when code is empty.
            if (item.code.isNotEmpty()) {
                ivCountry.setImageBitmap(ImageAssets.fetchBitmap(context, item.code))
            } else {
                ivCountry.setImageBitmap(ImageAssets.fetchBitmap(context, item.country))
            }
            tvTime.text = TimeUtils.millis2String(bindTime, "yyyy-MM-dd HH:mm")
            if (item.isShow) {
                ivShow.setImageResource(R.mipmap.ic_up_to)
                llInfo.visibility = View.VISIBLE
            } else {
                ivShow.setImageResource(R.mipmap.ic_down_to)
                llInfo.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<ItemTodayListBinding> {
        return DataBindingHolder(R.layout.item_today_list, parent)
    }

}
