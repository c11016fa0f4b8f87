/*
 * Hosts a four-page search screen (Region, ISP, ZIP, IP) whose fragments sit in a ViewPager linked
 * to a tab strip, with a back button and a filter button. The filter button opens a
 * province/city/district wheel picker, and each selection is posted on the LiveEventBus channel
 * "event_search_key" as an EventKey for any subscriber. cityPicker is lateinit and is set only in
 * initCityPicker (called from initData), so a filter click before initData has run would throw.
 */
package io.nekohasekai.sagernet.ui.search

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.databinding.ActivitySearchNewBinding
import io.nekohasekai.sagernet.logic.model.CityBean
import io.nekohasekai.sagernet.logic.model.DistrictBean
import io.nekohasekai.sagernet.logic.model.EventKey
import io.nekohasekai.sagernet.logic.model.ProvinceBean
import io.nekohasekai.sagernet.ui.search.fragment.ISPFragment
import io.nekohasekai.sagernet.ui.search.fragment.IpListNewFragment
import io.nekohasekai.sagernet.ui.search.fragment.RegionFragment
import io.nekohasekai.sagernet.ui.search.fragment.ZIPFragment
import io.nekohasekai.sagernet.uitl.MyPagerAdapter
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.widget.citypicker.JDCityConfig
import io.nekohasekai.sagernet.widget.citypicker.JDCityPicker
import io.nekohasekai.sagernet.widget.citypicker.OnCityItemClickListener

class SearchNewActivity :
    BaseActivity<ActivitySearchNewBinding>(R.layout.activity_search_new) {
    private lateinit var cityPicker: JDCityPicker
    /**
     * Titles are matched to fragments by position, so this order must follow the order of
     * mFragments.add calls in initView; the list size also sets the offscreen page limit.
     */
    private val mTitles = arrayListOf("Region", "ISP", "ZIP", "IP")
    private var mFragments = ArrayList<Fragment>()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Read only in initData, so changing it after that call has no effect through this class.
     */
    var mWheelType = JDCityConfig.ShowType.PRO_CITY_DIS
    private val jdCityConfig: JDCityConfig = JDCityConfig.Builder().build()

    @SuppressLint("CheckResult")
    private val settingClick = View.OnClickListener { v ->
        if (!DebouncingUtils.isValid(v, 1000)) {
            return@OnClickListener
        }
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_filter -> {
                loginViewModel.operate("Click to filter countries and cities")
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                }
                // The picker opens 300 ms later, giving the soft keyboard time to close first.
                ThreadUtils.runOnUiThreadDelayed({
                    cityPicker.showCityPicker()
                }, 300)
            }
        }
    }

    private fun initCityPicker() {
        cityPicker = JDCityPicker()
        cityPicker.init(this)
        cityPicker.setConfig(jdCityConfig)

        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(
                province: ProvinceBean?,
                city: CityBean?,
                district: DistrictBean?
            ) {
                // Only the province gets a name-and-code label; city and district are reduced to
                // their codes, and all three values feed only the log line.
                val provinceId = if (province != null) {
                    "name:  ${province.name}   id:  ${province.code}"
                } else {
                    null
                }
                val cityId = city?.code

                val districtId = district?.code
                LogUtils.e("城市选择结果：\n$provinceId\n$cityId\n$districtId")
                // Posts the raw beans, each of which may be null, rather than the formatted
                // strings.
                LiveEventBus.get<Any>("event_search_key").post(EventKey(province, city, district))
            }

            // Cancelling posts nothing, so subscribers keep their last selection.
            override fun onCancel() {
            }
        })
    }

    override fun initData() {
        // Must come before initCityPicker, which hands this config to the picker.
        jdCityConfig.showType = mWheelType
        initCityPicker()
    }

    override fun initView() {
        // Pushes the top bar below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTop)
        binding.tvFilter.setOnClickListener(settingClick)
        binding.ivBack.setOnClickListener(settingClick)

        mFragments.add(RegionFragment.newInstance())
        mFragments.add(ISPFragment.newInstance())
        mFragments.add(ZIPFragment.newInstance())
        mFragments.add(IpListNewFragment.newInstance())
        binding.vpSearchData.adapter =
            MyPagerAdapter(supportFragmentManager, mFragments, mTitles.toTypedArray())
        // Equals the page count (4), so every fragment stays alive and keeps its state when the
        // user switches tabs.
        binding.vpSearchData.offscreenPageLimit = mTitles.size
        binding.stlHomeType.setViewPager(binding.vpSearchData)
        (binding.vpSearchData.adapter as MyPagerAdapter).notifyDataSetChanged()
        binding.stlHomeType.currentTab = 0
        // Tab taps and swipes (below) apply the same rule: the filter button is shown only on the
        // Region page, index 0.
        binding.stlHomeType.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    binding.tvFilter.visibility = View.VISIBLE
                } else {
                    binding.tvFilter.visibility = View.GONE
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.vpSearchData.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Logs the index of the selected page.
                LogUtils.e(position)
                if (position == 0) {
                    binding.tvFilter.visibility = View.VISIBLE
                } else {
                    binding.tvFilter.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
