/*
 * A bottom popup that walks from AppMgr.allCountry down to a province's states and then a state's
 * cities, and hands the choice to the listener. init must run before showCityPicker, which
 * rebuilds the binding and popup each time and clears any earlier choice. tab records the level on
 * screen: pick advances it, showTab redraws the list for it, and finish sets it to INDEX_INVALID
 * so the dismiss listener can tell a choice from a cancel. Confirm, PRO_CITY or a state with no
 * cities ends the walk early, passing null for the levels not reached.
 */
package io.nekohasekai.sagernet.widget.citypicker

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.PopupWindow
import io.nekohasekai.sagernet.databinding.PopJdcitypickerBinding
import io.nekohasekai.sagernet.databinding.PopJdcitypickerItemBinding
import io.nekohasekai.sagernet.logic.model.CityBean
import io.nekohasekai.sagernet.logic.model.DistrictBean
import io.nekohasekai.sagernet.logic.model.ProvinceBean
import io.nekohasekai.sagernet.mgr.AppMgr

/**
 * Picks a country (the init's area list), then one of its states, then one of its cities, in a
 * popup at the bottom of the screen; the choice goes to the OnCityItemClickListener. Confirm takes
 * the choice as far as it goes; the tabs go back to a level.
 */
class JDCityPicker {
    /**
     * This must be an Activity, since showCityPicker casts it to reach the window's decor view.
     */
    private lateinit var context: Context
    /**
     * The Builder defaults to PRO_CITY_DIS, which goes three levels deep.
     */
    private var config = JDCityConfig.Builder().build()
    private var listener: OnCityItemClickListener? = null
    private var popup: PopupWindow? = null
    private lateinit var binding: PopJdcitypickerBinding
    private var tab = JDConst.INDEX_TAB_PROVINCE
    private var province: ProvinceBean? = null
    private var city: CityBean? = null

    fun init(context: Context) {
        this.context = context
    }

    fun setConfig(config: JDCityConfig) {
        this.config = config
    }

    fun setOnCityItemClickListener(listener: OnCityItemClickListener) {
        this.listener = listener
    }

    fun showCityPicker() {
        binding = PopJdcitypickerBinding.inflate(LayoutInflater.from(context))
        province = null
        city = null
        binding.provinceTv.setOnClickListener { showTab(JDConst.INDEX_TAB_PROVINCE) }
        // The state tab opens only once a country is chosen, because showTab reads province!! for
        // it.
        binding.cityTv.setOnClickListener { if (province != null) showTab(JDConst.INDEX_TAB_CITY) }
        // Confirm needs a country, and reports province and city as far as they were chosen, with
        // no district.
        binding.tvConfirm.setOnClickListener { if (province != null) finish(null) }
        binding.cityListview.setOnItemClickListener { _, _, position, _ -> pick(position) }
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
            // Any tab other than INDEX_INVALID means the popup closed without a choice, whether by
            // an outside touch or by back.
            setOnDismissListener { if (tab != JDConst.INDEX_INVALID) listener?.onCancel() }
            showAtLocation((context as Activity).window.decorView, Gravity.BOTTOM, 0, 0)
        }
        showTab(JDConst.INDEX_TAB_PROVINCE)
    }

    private fun showTab(index: Int) {
        tab = index
        // Tab labels show the names chosen so far, and are empty before a choice.
        binding.cityTv.text = province?.name ?: ""
        binding.areaTv.text = city?.name ?: ""
        // Marks the current choice; indexOf(null) gives -1, so nothing is marked. The last level
        // lists the state's cities with none marked.
        binding.cityListview.adapter = when (index) {
            JDConst.INDEX_TAB_PROVINCE -> ProvinceAdapter(context, AppMgr.allCountry).also {
                it.updateSelectedPosition(AppMgr.allCountry.indexOf(province))
            }
            JDConst.INDEX_TAB_CITY -> NameAdapter(province!!.states.map { it.name }, province!!.states.indexOf(city))
            else -> NameAdapter(city!!.cities.map { it.name }, -1)
        }
    }

    private fun pick(position: Int) {
        when (tab) {
            JDConst.INDEX_TAB_PROVINCE -> {
                province = AppMgr.allCountry[position]
                // A new country clears the state, which belonged to the previous country.
                city = null
                showTab(JDConst.INDEX_TAB_CITY)
            }
            JDConst.INDEX_TAB_CITY -> {
                city = province!!.states[position]
                // With PRO_CITY, or for a state whose cities list is empty, the picker finishes
                // with a null district; otherwise the city tab opens.
                if (config.showType == JDCityConfig.ShowType.PRO_CITY || city!!.cities.isEmpty()) finish(null)
                else showTab(JDConst.INDEX_TAB_AREA)
            }
            else -> finish(city!!.cities[position])
        }
    }

    private fun finish(district: DistrictBean?) {
        // Set before dismiss: dismiss runs the dismiss listener, which would otherwise report
        // onCancel after onSelected.
        tab = JDConst.INDEX_INVALID
        listener?.onSelected(province, city, district)
        popup?.dismiss()
    }

    /** A list of names, one marked as chosen. */
    private inner class NameAdapter(private val names: List<String>, private val selected: Int) : BaseAdapter() {
        override fun getCount() = names.size

        override fun getItem(position: Int) = names[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is rebound instead of inflated again.
            val item = convertView?.let { PopJdcitypickerItemBinding.bind(it) }
                ?: PopJdcitypickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            item.name.text = names[position]
            item.selectImg.visibility = if (position == selected) View.VISIBLE else View.GONE
            return item.root
        }
    }
}
