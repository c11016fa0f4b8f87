/*
 * Lets the user find proxy lines by region: before a search it shows up to ten recommended
 * countries in a grid, and after a search it shows a refreshable list of matching lines. Typing in
 * the search box suggests countries by name in a popup. A search can start from a recommended
 * country, a popup pick, the search button or a region chosen elsewhere and posted on the event
 * bus. Each of these sets type, key and isRefresh and then calls goSearch, whose results arrive
 * through the view model flow collected in initData. isShow is cleared before any programmatic
 * setText so that setting the text does not reopen the suggestion popup.
 */
package io.nekohasekai.sagernet.ui.search.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseFragment
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.FragmentRegioListBinding
import io.nekohasekai.sagernet.logic.model.EventKey
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.ProvinceBean
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity
import io.nekohasekai.sagernet.ui.search.RecommendActivity
import io.nekohasekai.sagernet.ui.search.SearchNewActivity
import io.nekohasekai.sagernet.ui.search.adapter.RecommendCountryAdapter
import io.nekohasekai.sagernet.ui.search.adapter.RecommendIPListAdapter
import io.nekohasekai.sagernet.ui.search.dialog.CustomBubbleAttachPopup
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel
import java.util.Locale

class RegionFragment : BaseFragment<FragmentRegioListBinding>(R.layout.fragment_regio_list),
    OnRefreshLoadMoreListener {

    /**
     * The last suggestion popup shown, kept so that the next keystroke can dismiss it before a new
     * one is built.
     */
    private var dialog: CustomBubbleAttachPopup? = null

    companion object {
        /**
         * Gives the fragment an empty argument Bundle; it reads no arguments.
         */
        fun newInstance(): RegionFragment {
            val args = Bundle()
            val fragment = RegionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The single list instance behind the line list. It is cleared and refilled rather than
     * replaced, and the same object is passed to submitList each time.
     */
    var dataList: MutableList<IpInfoBean> = arrayListOf()
    private val viewModel: SearchViewModel by viewModels()

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * This is true for a fresh search or pull-to-refresh, and false after a load-more until the
     * next of those.
     */
    var isRefresh = true

    /**
     * Reused for every suggestion popup: it is cleared and refilled on each keystroke, and the
     * popup receives this same object.
     */
    private var keyList: MutableList<ProvinceBean> = mutableListOf()

    /**
     * Gates the suggestion popup in afterTextChanged. It is set false before text is put into the
     * box by code, and set true again only when the box becomes empty, so suggestions stay off
     * after a pick until the text is cleared.
     */
    var isShow = true
    /**
     * Chooses which argument slot of getIpList receives key in goSearch: 1 the first, 3 the
     * second, 2 the fourth; any other value sends no request.
     */
    var type = 1
    var key = ""

    internal val recommendIPListAdapter: RecommendIPListAdapter by lazy {
        RecommendIPListAdapter().apply {
            // 禁用默认动画
            animationEnable = false
            isEmptyViewEnable = true
            // Picking a line posts it on the bus and saves it, then after 500 ms closes both
            // search activities, wherever this fragment is hosted.
            setOnItemClickListener { adapter, _, position ->
                LiveEventBus.get<Any>("event_select_proxy_line")
                    .post(recommendIPListAdapter.getItem(position))
                AppMgr.saveIpInfo(recommendIPListAdapter.getItem(position))
                ThreadUtils.runOnUiThreadDelayed({
                    ActivityUtils.finishActivity(SearchNewActivity::class.java)
                    ActivityUtils.finishActivity(RecommendActivity::class.java)
                }, 500)


            }
        }
    }

    internal val recommendCountryAdapter: RecommendCountryAdapter by lazy {
        RecommendCountryAdapter().apply {
            // 禁用默认动画
            animationEnable = false
            // A recommended country searches at level 1 by its code while the box shows its name;
            // isShow is cleared first so the setText does not raise suggestions.
            setOnItemClickListener { adapter, _, position ->
                isShow = false
                binding.etSearch.setText(recommendCountryAdapter.getItem(position)!!.name)
                binding.etSearch.setSelection(recommendCountryAdapter.getItem(position)!!.name.length)
                type = 1
                key = recommendCountryAdapter.getItem(position)!!.code
                isRefresh = true
                goSearch()
            }
        }
    }

    /**
     * Every caller sets isRefresh before calling, because the SuccessResponse branch in initData
     * reads it when the result arrives to decide between replace and append. The size argument
     * "100" is the same number that branch checks before it turns on load-more.
     */
    internal fun goSearch() {
        // Shows the close icon even when type matches no branch and no request goes out.
        binding.ivClose.visibility = View.VISIBLE
        loginViewModel.operate("Search region")
        when (type) {
            1 -> {
                viewModel.getIpList(key, "", "", "", "", "", "", "100")
            }

            2 -> {
                viewModel.getIpList(
                    "",
                    "",
                    "",
                    key,
                    "",
                    "",
                    "",
                    "100"
                )
            }

            3 -> {
                viewModel.getIpList(
                    "",
                    key,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "100"
                )
            }
        }
    }

    /**
     * Inflates with no parent, which is what the lint suppression covers; each call returns a new
     * view, so each empty state gets its own instance.
     */
    @SuppressLint("InflateParams")
    internal fun initEmptyView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.view_empty, null, false)

    private fun showKeyDialog(keyList: MutableList<ProvinceBean>) {
        val popup = CustomBubbleAttachPopup(requireActivity(), keyList)
        dialog = popup
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        // Picks the animation by its position in the enum, so a change in the enum's order changes
        // the animation.
        popupInfo.popupAnimation = PopupAnimation.values()[16]
        popupInfo.atView = binding.rlTop
        popupInfo.isLightStatusBar = 1
        popupInfo.isCenterHorizontal = true
        popupInfo.isDismissOnTouchOutside = true
        // onDismiss runs on every dismissal, including the one at the next keystroke and a tap
        // outside; a search starts only when the popup reports a non-empty selected area.
        popupInfo.xPopupCallback = object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                val area: ProvinceBean? = popup.getArea()
                if (ObjectUtils.isNotEmpty(area)) {
                    isShow = false
                    binding.etSearch.setText(area!!.name)
                    binding.etSearch.setSelection(area.name.length)
                    key = area.code
                    type = 1
                    isRefresh = true
                    goSearch()

                }
            }

            override fun onShow(popupView: BasePopupView?) {
            }
        }
        popup.popupInfo = popupInfo
        popup.show()
    }

    /**
     * Registers the region event observer, requests the country list, then collects the country
     * and line flows for the lifetime of this fragment.
     */
    override fun initData() {
        // region 监听promt判断
        LiveEventBus.get<Any>("event_search_key").observe(this) {
            // The most specific level present wins: district gives type 3, a city without a
            // district gives type 2, and a province alone gives type 1. isShow and isRefresh are
            // changed even when no province is set and no search starts.
            val key = it as EventKey
            isShow = false
            isRefresh = true
            if (ObjectUtils.isNotEmpty(key.provinceBean)) {
                //说明选择到市了
                if (ObjectUtils.isNotEmpty(key.cityBean)) {
                    if (ObjectUtils.isNotEmpty(key.districtBean)) {
                        type = 3
                        this.key = key.districtBean!!.code
                        binding.etSearch.setText(key.districtBean!!.code)
                        binding.etSearch.setSelection(key.districtBean!!.code.length)
                        goSearch()

                    } else {
                        type = 2
                        this.key = key.cityBean!!.code
                        binding.etSearch.setText(key.cityBean!!.code)
                        binding.etSearch.setSelection(key.cityBean!!.code.length)
                        goSearch()

                    }
                } else {
                    type = 1
                    this.key = key.provinceBean!!.code
                    binding.etSearch.setText(key.provinceBean!!.name)
                    binding.etSearch.setSelection(key.provinceBean!!.name.length)
                    goSearch()

                }
            }
        }
        // 获取推荐国家列表
        viewModel.getCountryList("")
        launchLifecycleScope(this) {
            viewModel.getCountryModel.collect { uiState ->
                when (uiState) {
                    is StartResponse -> {
                    }

                    is EmptyResponse -> {
                    }

                    is SuccessResponse -> {
                        val dataList = uiState.data
                        // 最多展示前10个
                        if (ObjectUtils.isNotEmpty(dataList)) {
                            binding.llRecommend.visibility = View.VISIBLE
                            binding.smRefresh.visibility = View.GONE
                            // Example: 25 countries show the first 10 and 4 show all 4. Receiving
                            // the list also switches from the line list back to the recommendation
                            // grid.
                            recommendCountryAdapter.submitList(dataList!!.subList(0, minOf(10, dataList.size)))
                        }
                    }

                    is FailureResponse -> {
                        LogUtils.e("请求失败 = ${uiState.msg} ", "${uiState.data}")
                        if (uiState.msg != null) {
                            SagerNet.eventViewModel.dismissLoading(uiState.msg!!)
                        }
                        //退出登录处理
                        if ("${uiState.code}" == "2000") {
                            // After 500 ms it shows the message, stops the service if it can stop,
                            // deletes the user and opens the login screen.
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(uiState.exception.msg)
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {
                            // A network error message skips this second dismissLoading, although
                            // the call above has already run whenever msg is non-null.
                            if (uiState.exception.msg != HttpError.NETWORK_ERROR.message) {
                                SagerNet.eventViewModel.dismissLoading((uiState.msg ?: ""))
                            }
                        }
                    }

                    is CompletionResponse -> {
                    }

                    else -> {}
                }
            }
        }
        launchLifecycleScope(this) {
            viewModel.getIpViewModel.collect { uiState ->
                when (uiState) {
                    is StartResponse -> {
                        // Paired with the dismissLoading in CompletionResponse; a failure also
                        // dismisses through the calls below.
                        SagerNet.eventViewModel.showLoading("Loading...")
                    }

                    is EmptyResponse -> {
                        // An empty result clears lines from earlier searches and shows the empty
                        // view, whether it came from a refresh or a load-more.
                        binding.llRecommend.visibility = View.GONE
                        binding.smRefresh.visibility = View.VISIBLE
                        onPauseRefreshLayout(binding.smRefresh)
                        dataList.clear()
                        recommendIPListAdapter.submitList(dataList)
                        recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                        // The list object is the same instance each time, so this call follows
                        // submitList to redraw the rows.
                        recommendIPListAdapter.notifyDataSetChanged()
                    }

                    is SuccessResponse -> {
                        val data = uiState.data!!
                        binding.llRecommend.visibility = View.GONE
                        binding.smRefresh.visibility = View.VISIBLE
                        // A refresh replaces the whole list, while a load-more (isRefresh false)
                        // appends the lines of the new page that it does not show yet.
                        if (isRefresh) {
                            dataList.clear()
                            dataList.addAll(data)
                            if (data.isEmpty()) {
                                recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                            }else {
                                // The load-more listener is attached only when a first page
                                // comes back full (the 100 asked for), and it is never removed
                                // afterwards.
                                if (data.size>=100) {
                                    binding.smRefresh.setOnRefreshLoadMoreListener(this@RegionFragment)
                                }
                            }
                        } else {
                            // Example: with 100 lines shown and a page of 100 in which 40 are
                            // already present, 60 are appended, giving 160.
                            dataList.addAll(data.filterNot { it in dataList })
                        }
                        recommendIPListAdapter.submitList(dataList)
                        recommendIPListAdapter.notifyDataSetChanged()
                        onPauseRefreshLayout(binding.smRefresh)
                    }

                    is FailureResponse -> {
                        LogUtils.e("请求失败 = ${uiState.msg} ", "${uiState.data}")
                        if (uiState.msg != null) {
                            SagerNet.eventViewModel.dismissLoading(uiState.msg!!)
                        }
                        //退出登录处理
                        if ("${uiState.code}" == "2000") {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(uiState.exception.msg)
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {
                            if (uiState.exception.msg != HttpError.NETWORK_ERROR.message) {
                                SagerNet.eventViewModel.dismissLoading((uiState.msg ?: ""))
                            }
                        }
                        // A failure leaves the list pane showing an empty list, so lines from a
                        // former search do not stay on screen.
                        binding.llRecommend.visibility = View.GONE
                        binding.smRefresh.visibility = View.VISIBLE
                        onPauseRefreshLayout(binding.smRefresh)
                        dataList.clear()
                        recommendIPListAdapter.submitList(dataList)
                        recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                        recommendIPListAdapter.notifyDataSetChanged()
                    }

                    is CompletionResponse -> {
                        SagerNet.eventViewModel.dismissLoading("Loading...")
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The line list gets its adapter and empty view here; the load-more listener is attached
     * later, only after a full first page.
     */
    override fun initView() {
        binding.rvIp.itemAnimator?.changeDuration = 0
        // Removes item animations on both lists, while the adapters' own item animation is turned
        // off where they are built.
        binding.rvIp.itemAnimator = null
        binding.rvIp.adapter = recommendIPListAdapter
        binding.rvRecommend.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvRecommend.itemAnimator?.changeDuration = 0
        binding.rvRecommend.itemAnimator = null
        binding.rvRecommend.adapter = recommendCountryAdapter
        recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
        dataList.clear()
        recommendIPListAdapter.submitList(dataList)
        recommendIPListAdapter.notifyDataSetChanged()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Only text the user types reaches the suggestion step, since isShow is false after
            // text is set by code.
            override fun afterTextChanged(s: Editable?) {
                if (isShow) {
                    if (s != null && s.isNotEmpty()) {
                        // Dismissing the previous popup calls its onDismiss, which starts a search
                        // if that popup has a selected area.
                        dialog?.dismiss()
                        keyList.clear()
                        AppMgr.allCountry.forEach {
                            // Matching is a case-insensitive prefix test in the default locale, so
                            // typing "ca" lists every country whose name starts with "Ca" and no
                            // popup opens when none match.
                            if (it.name.lowercase(Locale.getDefault())
                                    .startsWith(s.toString().lowercase(Locale.getDefault()))
                            ) {
                                keyList.add(it)
                            }
                        }
                        if (keyList.isNotEmpty()) {
                            showKeyDialog(keyList)
                        }
                    }
                }
                // This runs after the check above, so clearing the box by hand or through the
                // close icon turns suggestions back on.
                if (s == null || s.isEmpty()) {
                    isShow = true
                }
            }
        })

        binding.tvSearch.setOnClickListener {
            if (binding.etSearch.text.toString().isEmpty()) {
                ToastUtils.showShort("Please enter search content")
                return@setOnClickListener
            }
            // The typed text becomes key while type keeps its last value, so the text goes into
            // the argument slot of the level chosen most recently, 1 at first.
            key = binding.etSearch.text.toString()
            isRefresh = true
            goSearch()
        }
        binding.ivClose.setOnClickListener {
            // Clearing the text goes through afterTextChanged and sets isShow back to true; key
            // and type keep their values.
            binding.etSearch.text.clear()
            binding.ivClose.visibility = View.GONE
            binding.llRecommend.visibility = View.VISIBLE
            binding.smRefresh.visibility = View.GONE
        }
    }

    /**
     * Runs only after a first page of 100 has attached this listener. goSearch sends the same
     * arguments again, and the append step keeps only lines not listed yet.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        goSearch()
    }

    /**
     * Sets isRefresh so that the result replaces the list instead of appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true

        goSearch()

    }

}
