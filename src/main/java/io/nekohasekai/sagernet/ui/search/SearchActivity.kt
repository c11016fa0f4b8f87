/*
 * Shows a country search screen that starts with a grid of recommended countries and ends every
 * search in toSearch, which swaps that grid for a four-tab pager of IpListFragment pages. A search
 * starts in one of four ways: tapping a grid item, picking a prefix match from a popup while
 * typing, choosing a district in the city picker, or tapping the search button. isShow decides
 * whether typing opens the match popup. mFragments is filled on the first search only, and later
 * keys reach the existing pages as LiveEventBus events.
 */
package io.nekohasekai.sagernet.ui.search

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.databinding.ActivitySearchBinding
import io.nekohasekai.sagernet.logic.model.CityBean
import io.nekohasekai.sagernet.logic.model.DistrictBean
import io.nekohasekai.sagernet.logic.model.ProvinceBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.ui.search.adapter.RecommendCountryAdapter
import io.nekohasekai.sagernet.ui.search.dialog.CustomBubbleAttachPopup
import io.nekohasekai.sagernet.ui.search.fragment.IpListFragment
import io.nekohasekai.sagernet.uitl.MyPagerAdapter
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.logic.network.base.observeResponse
import io.nekohasekai.sagernet.viewmodel.SearchViewModel
import io.nekohasekai.sagernet.widget.citypicker.JDCityConfig
import io.nekohasekai.sagernet.widget.citypicker.JDCityPicker
import io.nekohasekai.sagernet.widget.citypicker.OnCityItemClickListener
import java.util.Locale

class SearchActivity :
    BaseActivity<ActivitySearchBinding>(R.layout.activity_search) {

    private val viewModel: SearchViewModel by viewModels()

    private lateinit var cityPicker: JDCityPicker

    /**
     * Reused buffer of prefix matches. It is cleared on each qualifying text change and handed to
     * the popup.
     */
    private var keyList: MutableList<ProvinceBean> = ArrayList()

    override fun initData() {
        viewModel.getCountryList("")
        launchLifecycleScope(this@SearchActivity) {
            // Only a non-empty result changes the UI. The grid shows at most the first 10
            // countries, so 25 countries give items 0..9 and 4 countries give all 4.
            viewModel.getCountryModel.observeResponse(false, true, "Loading...") { data ->
                if (ObjectUtils.isNotEmpty(data)) {
                    binding.llRecommend.visibility = View.VISIBLE
                    binding.llSearch.visibility = View.GONE
                    recommendCountryAdapter.submitList(data!!.subList(0, minOf(10, data.size)))
                    LogUtils.e("recommendCountryAdapter", recommendCountryAdapter.items.toString())
                }
            }
        }
    }
    
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTop)
        //返回
        binding.ivBack.setOnClickListener {
            finish()
        }
        //城市选择
        jdCityConfig.showType = mWheelType
        binding.rvRecommend.layoutManager = GridLayoutManager(this, 2)
        // Setting the change duration and then removing the animator leaves items with no
        // animations at all.
        binding.rvRecommend.itemAnimator?.changeDuration = 0
        binding.rvRecommend.itemAnimator = null
        binding.rvRecommend.adapter = recommendCountryAdapter
        // The search field, close icon, filter and search button share one debounced listener.
        binding.etSearch.setOnClickListener(settingClick)
        binding.ivClose.setOnClickListener(settingClick)
        binding.tvFilter.setOnClickListener(settingClick)
        binding.etSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Prefix match on the name that ignores case, using the default locale. For example,
            // "ch" matches "China" and "Chile" but not "French". The popup opens only when at
            // least one country matches. Text set from code also runs this, which is why the
            // selection paths set isShow to false before calling setText.
            override fun afterTextChanged(s: Editable) {
                if (isShow && s.toString().isNotEmpty()) {
                    keyList.clear()
                    for (item in AppMgr.allCountry) {
                        val name = item.name
                        if (name.lowercase(Locale.getDefault()).startsWith(s.toString()
                                .lowercase(Locale.getDefault()))) {
                            keyList.add(item)
                        }
                    }
                    if (keyList.isNotEmpty()) {
                        showKeyDialog(keyList)
                    }
                }
            }
        })
        binding.tvSearch.setOnClickListener(settingClick)
        initCityPicker()
    }
    

    /**
     * Lazy, but first used in initView, before the list observer in initData can submit items.
     */
    private val recommendCountryAdapter: RecommendCountryAdapter by lazy {
        RecommendCountryAdapter().apply {
            animationEnable = false
            // isShow is cleared first so that setText below does not reopen the match popup. The
            // search then uses the country code, not the displayed name.
            setOnItemClickListener { _, _, position ->
                isShow =false
                binding.etSearch.setText(getItem(position)!!.name)
                binding.etSearch.setSelection(getItem(position)!!.name.length)
                toSearch(getItem(position)!!.code)
                LogUtils.e("code",getItem(position)!!.code)
            }
        }
    }


    private fun initCityPicker() {
        cityPicker = JDCityPicker()
        cityPicker.init(this)
        cityPicker.setConfig(jdCityConfig)
        cityPicker.setOnCityItemClickListener(object :
            OnCityItemClickListener() {
            override fun onSelected(
                province: ProvinceBean?,
                city: CityBean?,
                district: DistrictBean?
            ) {
                // Log text only. A null province is written as the literal "null".
                val sbString = "城市选择结果：\n" +
                        (if (province != null) "name:  " + province.name + "   id:  " + province.code else null) + "\n" +
                        city?.code + "\n" + district?.code
                LogUtils.e(sbString)
                // Tells listeners that the coming search came from the city picker.
                LiveEventBus.get<Any>("event_search_is_city").post(true)
                // The field shows the district code, and that code is also the search key.
                binding.etSearch.setText(district?.code)
                binding.etSearch.setSelection(district?.code!!.length)
                toSearch(district.code)
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 显示匹配地区的弹窗
     */
    private fun showKeyDialog(keyList: List<ProvinceBean>) {
        // The popup is anchored under the top bar. The chosen item is read only when the popup
        // closes.
        val dialog = CustomBubbleAttachPopup(this, keyList)
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.popupAnimation = PopupAnimation.ScrollAlphaFromTop
        popupInfo.atView = binding.rlTop
        popupInfo.isLightStatusBar = 1
        popupInfo.isCenterHorizontal = true
        popupInfo.isDismissOnTouchOutside = true
        popupInfo.xPopupCallback = object : SimpleCallback() {
            override fun onShow(popupView: BasePopupView) {}
            // Any dismiss, including a touch outside, turns isShow off. Typing will not reopen the
            // popup until the field is clicked again. A search runs only if the popup reports a
            // picked area.
            override fun onDismiss(popupView: BasePopupView) {
                isShow = false
                val item = dialog.getArea()
                if (ObjectUtils.isNotEmpty(item)) {
                    binding.etSearch.setText(item!!.name)
                    binding.etSearch.setSelection(item.name.length)
                    toSearch(item.code)
                }
            }
        }
        dialog.popupInfo = popupInfo
        dialog.show()
    }

    private fun toSearch(key: String) {
        // The keyboard is hidden even when the key turns out to be empty.
        KeyboardUtils.hideSoftInput(this)
        // An empty key only shows a toast; nothing is searched.
        if (ObjectUtils.isEmpty(key)) {
            ToastUtils.showShort("Please enter search content")
            return
        }
        binding.tvSearch.visibility = View.GONE
        binding.ivClose.visibility = View.VISIBLE
        binding.llRecommend.visibility = View.GONE
        binding.llSearch.visibility = View.VISIBLE
        // The first search creates pages of types 1 to 4, in the same order as mTitles, each with
        // the key. Later searches keep these pages and broadcast the new key on
        // "event_search_key".
        if (mFragments.isEmpty()) {
            mFragments.add(IpListFragment.newInstance(1, key))
            mFragments.add(IpListFragment.newInstance(2, key))
            mFragments.add(IpListFragment.newInstance(3, key))
            mFragments.add(IpListFragment.newInstance(4, key))
        } else {
            LiveEventBus.get<Any>("event_search_key").post(key)
        }
        // A new adapter is built on every search. Setting offscreenPageLimit to the tab count (4)
        // keeps all pages alive, and the tab strip goes back to the first tab.
        binding.vpSearchData.adapter = MyPagerAdapter(
            supportFragmentManager,
            mFragments,
            mTitles.toTypedArray()
        )
        binding.vpSearchData.offscreenPageLimit = mTitles.size
        binding.stlHomeType.setViewPager(binding.vpSearchData)
        (binding.vpSearchData.adapter as MyPagerAdapter).notifyDataSetChanged()
        binding.stlHomeType.currentTab = 0
    }

    @SuppressLint("CheckResult")
    private val settingClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // A second click on the same view within 1000 ms is ignored.
            if (!DebouncingUtils.isValid(view, 1000)) {
                return
            }
            when (view.id) {
                R.id.iv_close -> {
                    // Clearing the text runs the watcher with empty text, so no popup opens. The
                    // pages stay in mFragments, so the next search updates them through the event.
                    LiveEventBus.get<Any>("event_search_remove").post(true)
                    binding.etSearch.text.clear()
                    binding.tvSearch.visibility = View.VISIBLE
                    binding.ivClose.visibility = View.GONE
                    binding.llRecommend.visibility = View.VISIBLE
                    binding.llSearch.visibility = View.GONE
                    binding.stlHomeType.currentTab = 0
                }
                R.id.tv_search -> {
                    toSearch(binding.etSearch.text.toString())
                }
                R.id.tv_filter -> {
                    cityPicker.showCityPicker()
                }
                // Only a click on the field itself turns match suggestions back on.
                R.id.et_search -> isShow = true
                else -> {}
            }
        }
    }

    /**
     * Tab titles; index i belongs to the fragment of type i + 1.
     */
    private val mTitles = arrayListOf(
        "Region",
        "ISP",
        "ZIP",
        "IP"
    )
    /**
     * Empty until the first non-empty search, and never cleared afterwards.
     */
    private var mFragments = ArrayList<Fragment>()

    /**
     * Copied into jdCityConfig in initView before initCityPicker passes that config to the picker.
     */
    var mWheelType: JDCityConfig.ShowType = JDCityConfig.ShowType.PRO_CITY_DIS

    /**
     * Starts true, so typing suggests matches before the field has ever been clicked.
     */
    private var isShow = true
    private val jdCityConfig = JDCityConfig.Builder().build()

}
