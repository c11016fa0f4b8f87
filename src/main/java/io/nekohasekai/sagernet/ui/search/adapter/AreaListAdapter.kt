/*
 * Turns a list of ProvinceBean items into RecyclerView rows that show only each item's name:
 * BaseQuickAdapter calls onCreateViewHolder to inflate item_area with data binding, then
 * onBindViewHolder to write the name into tvName.
 */
package io.nekohasekai.sagernet.ui.search.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.DataBindingHolder
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.ItemAreaBinding
import io.nekohasekai.sagernet.logic.model.ProvinceBean

class AreaListAdapter :
    BaseQuickAdapter<ProvinceBean, DataBindingHolder<ItemAreaBinding>>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): DataBindingHolder<ItemAreaBinding> {
        return DataBindingHolder(R.layout.item_area, parent)
    }

    override fun onBindViewHolder(holder: DataBindingHolder<ItemAreaBinding>,  position: Int,  item: ProvinceBean?) {
        val binding = holder.binding
        // A null item is skipped, which leaves the row unchanged.
        item ?: return

        binding.tvName.text = item.name
    }
}
