/*
 * Feeds ProvinceBean rows to a list widget, inflating one item layout per row and reusing recycled
 * views through a Holder kept in the view tag. The caller records the chosen row with
 * updateSelectedPosition. Each later getView compares names against that row, then disables its
 * text and shows its select image.
 */
package io.nekohasekai.sagernet.widget.citypicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.logic.model.ProvinceBean

class ProvinceAdapter(
    var context: Context,
    var mProList: List<ProvinceBean>
) : BaseAdapter() {
    // record last select position
    private var provinceIndex: Int = -1

    /**
     * Caches a row's three child views so that recycled rows skip findViewById.
     */
    inner class Holder {
        lateinit var name: TextView
        lateinit var code: TextView
        lateinit var selectImg: ImageView
    }

    val selectedPosition: Int
        get() = provinceIndex

    override fun getCount(): Int {
        return mProList.size
    }

    override fun getItem(position: Int): ProvinceBean {
        return mProList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: Holder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.pop_jdcitypicker_pro_item, parent, false)
            holder = Holder()
            holder.name = view.findViewById<View>(R.id.name) as TextView
            holder.code = view.findViewById<View>(R.id.tv_code) as TextView
            holder.selectImg = view.findViewById(R.id.selectImg)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as Holder
        }
        holder.name.text = getItem(position).name
        holder.code.text = "(" + getItem(position).code + ")"
        // A row counts as selected when its name equals the recorded row's name, so rows sharing
        // that name all match; -1 matches none.
        val selected: Boolean =
            (provinceIndex != -1 && mProList[provinceIndex].name == getItem(position).name)
        holder.name.isEnabled = !selected
        holder.code.isEnabled = !selected
        holder.selectImg.visibility = if (selected) View.VISIBLE else View.GONE
        return view
    }

    /**
     * Stores the index and nothing more, so rows redraw only after the caller refreshes the
     * adapter. Any value other than -1 must lie within mProList, or getView will throw.
     */
    fun updateSelectedPosition(index: Int) {
        this.provinceIndex = index
    }


}
