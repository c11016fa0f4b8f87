/*
 * Renders recommended countries as rows of item_recommend_country, each showing the country's
 * name, its code in parentheses and a flag image fetched by that code.
 */
package io.nekohasekai.sagernet.ui.search.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.ItemRecommendCountryBinding
import io.nekohasekai.sagernet.logic.model.RecommendCountry
import io.nekohasekai.sagernet.utils.ImageAssets

class RecommendCountryAdapter :
    BaseQuickAdapter<RecommendCountry, DataBindingHolder<ItemRecommendCountryBinding>>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<ItemRecommendCountryBinding> {
        return DataBindingHolder(R.layout.item_recommend_country, parent)
    }

    override fun onBindViewHolder(holder: DataBindingHolder<ItemRecommendCountryBinding>, position: Int, item: RecommendCountry?) {
        val binding = holder.binding
        item ?: return

        binding.tvName.text = item.name
        // A code such as "JP" is shown as "(JP)".
        binding.tvCode.text = "(${item.code})"
        // The bitmap comes from ImageAssets, keyed by the same code and using the adapter's own
        // context.
        binding.ivCountry.setImageBitmap(ImageAssets.fetchBitmap(context, item.code))
    }
}
