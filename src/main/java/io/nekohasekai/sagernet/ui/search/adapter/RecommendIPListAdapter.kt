/*
 * Renders recommended IP entries in item_recommend_ip rows, handing the whole bean to the layout
 * binding and then overriding the address text with a masked form of the decoded IP, plus a flag
 * looked up by the entry's code.
 */
package io.nekohasekai.sagernet.ui.search.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.ItemRecommendIpBinding
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.utils.ImageAssets
import io.nekohasekai.sagernet.utils.StringUtil

class RecommendIPListAdapter :
    BaseQuickAdapter<IpInfoBean, DataBindingHolder<ItemRecommendIpBinding>>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<ItemRecommendIpBinding> {
        return DataBindingHolder(R.layout.item_recommend_ip, parent)
    }

    override fun onBindViewHolder(holder: DataBindingHolder<ItemRecommendIpBinding>,  position: Int,  item: IpInfoBean?) {
        val binding = holder.binding
        item ?: return

        binding.ip = item
        // Masking works on the string StringUtil.mdDecrypt returns, not on item.ip itself.
        val ip = StringUtil.mdDecrypt(item.ip)

        // Show only the first two octets, mask the rest
        val firstIndex = ip.indexOf(".", ip.indexOf(".", 0) + 1)
        val ipValue = ip.substring(0, firstIndex)
        binding.tvIp.text = "$ipValue.***.***"
        binding.ivCountry.setImageBitmap(ImageAssets.fetchBitmap(context, item.code))
    }
}
