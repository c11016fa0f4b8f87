/*
 * Runs an IP search and shows the results in a pull-to-refresh list, where tapping a row selects
 * that line and closes the search screens. The search type and key come from the fragment
 * arguments, and bus events can later change the key, set the city flag or clear the list.
 * goSearch places the key in a different getIpList argument according to type. ObserveResponse
 * collects the view model's response flow and updates the loading dialog, the rows, the empty view
 * and the refresh layout. The fragment and the collector share dataList, isRefresh, isCity,
 * cityKey and key.
 */
package io.nekohasekai.sagernet.ui.search.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseFragment
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.FragmentIpListBinding
import io.nekohasekai.sagernet.logic.common.GoCode
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity
import io.nekohasekai.sagernet.ui.search.RecommendActivity
import io.nekohasekai.sagernet.ui.search.SearchActivity
import io.nekohasekai.sagernet.ui.search.adapter.RecommendIPListAdapter
import io.nekohasekai.sagernet.utils.StringUtil
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

class IpListFragment :
    BaseFragment<FragmentIpListBinding>(R.layout.fragment_ip_list),
    OnRefreshLoadMoreListener {
    /**
     * Picks which getIpList argument carries key; any value other than 1 to 4 makes goSearch send
     * nothing.
     */
    var type = 0
    private var key = ""
    /**
     * The same list object is passed to submitList after each change and is followed by
     * notifyDataSetChanged.
     */
    var dataList = mutableListOf<IpInfoBean>()
    private val viewModel: SearchViewModel by viewModels()
    /**
     * Set by onRefresh or onLoadMore just before goSearch, and read by the collector to choose
     * between replacing and appending; it starts true so the first search replaces the list.
     */
    var isRefresh = true

    /**
     * Only the "event_search_is_city" event sets this to true, and a successful type 1 search sets
     * it back to false.
     */
    var isCity = false

    // the key of the last city search; refresh and load-more search it as a city again
    private var cityKey = ""

    companion object {
        /**
         * Creates a fragment for the given search type and key.
         */
        fun newInstance(
            id: Int,
            key: String
        ): IpListFragment {
            // Keyed by the GoCode constants that initData reads back.
            val args = Bundle()
            args.putInt(GoCode.INT, id)
            args.putString(GoCode.STRING, key)
            LogUtils.e("putString", key)
            val fragment = IpListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        type = requireArguments().getInt(GoCode.INT, 0)

        // The argument supplies the key only while key is still empty, so if initData runs again
        // it keeps a key already set by the search-key event.
        if (key.isEmpty()) {
            key = requireArguments().getString(GoCode.STRING, "")
        }


        // A new key does not start a search by itself; the next refresh or load-more uses it.
        LiveEventBus.get<String>("event_search_key").observe(this) {
            key = it
            LogUtils.e("收到的it", it)
        }

        LiveEventBus.get<Boolean>("event_search_is_city").observe(this) {
            // A false value is ignored, so this event can only switch city mode on.
            if (it) {
                isCity = it
                LogUtils.e("收到的isCity", isCity)
            }
        }

        LogUtils.e("收到的key", key)

        // Starts the first search as soon as the data is set up.
        ThreadUtils.runOnUiThread {
            goSearch()

        }


        // The collector shows a "Loading..." dialog for the request and error toasts for failures.
        launchLifecycleScope {
            viewModel.getIpViewModel.collect(
                ObserveResponse(true, "Loading...", true, this@IpListFragment)
            )
        }

        // Clears the rows but leaves the empty view as it was.
        LiveEventBus.get<Boolean>("event_search_remove").observe(this) {
            if (it) {


                dataList.clear()
                recommendIPListAdapter.submitList(dataList)
                recommendIPListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Every request asks for "100" and sends no page position, so a load-more repeats the same
     * query and the collector appends only beans that are not already shown.
     */
    private fun goSearch() {

        when (type) {
            1 -> {
                // Example: isCity is true and key is "X", so the key goes in the city slot; after
                // a success cityKey is "X" and isCity is false, so a refresh with "X" still
                // searches by city, while key "Y" falls back to the country slot.
                if (isCity || key == cityKey) {
                    viewModel.getIpList("", key, "", "", "", "", "", "100")
                    LogUtils.e("搜索城市")

                } else {
                    viewModel.getIpList(key, "", "", "", "", "", "", "100")
                    LogUtils.e("搜索国家")

                }
            }

            2 -> {
                viewModel.getIpList("", "", "", "", key, "", "", "100")
            }

            3 -> {
                viewModel.getIpList("", "", key, "", "", "", "", "100")
            }

            4 -> {

                // For type 4 a key that is not an IP makes no request and only shows the empty
                // view, ending a refresh or load-more that asked for it.
                if (StringUtil.isIP(key)) {
                    // The same IP key is sent in both the sixth and the seventh argument.
                    viewModel.getIpList("", "", "", "", "", key, key, "100")
                } else {
                    recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                    recommendIPListAdapter.notifyDataSetChanged()
                    onPauseRefreshLayout(binding.smRefresh)
                }


            }


        }
    }

    /**
     * A tap posts the chosen bean and saves it, then finishes both search activities 500 ms later.
     */
    val recommendIPListAdapter by lazy {
        RecommendIPListAdapter().apply {
            animationEnable = false
            isEmptyViewEnable = true
            setOnItemClickListener { adapter, _, position ->
                LiveEventBus.get<IpInfoBean>("event_select_proxy_line").post(this.getItem(position))
                AppMgr.saveIpInfo(this.getItem(position))

                ThreadUtils.runOnUiThreadDelayed({
                    ActivityUtils.finishActivity(SearchActivity::class.java)
                    ActivityUtils.finishActivity(RecommendActivity::class.java)
                }, 500L)


            }
        }
    }

    @SuppressLint("InflateParams")
    fun initEmptyView(context: Context): View {
        // Inflates with no parent, so each call returns a new empty view.
        return LayoutInflater.from(context).inflate(R.layout.view_empty, null)
    }

    override fun initView() {


        // Removing the item animator keeps notifyDataSetChanged from playing change animations.
        binding.rvIp.itemAnimator?.changeDuration = 0;
        binding.rvIp.itemAnimator = null
        binding.rvIp.adapter = recommendIPListAdapter
        binding.smRefresh.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Both listener callbacks only set isRefresh and rerun the current search; the collector stops
     * the refresh layout.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        goSearch()

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        goSearch()

    }

    /**
     * Updates the loading state and the result list for each search response.
     */
    private class ObserveResponse<T>(
        private val isShowLoading: Boolean,
        private val message: String,
        private val isShowErrorToast: Boolean,
        private val owner: IpListFragment,
    ) : FlowCollector<BaseResponse<T>> {
        /**
         * Each branch that delivers a result or an error calls onPauseRefreshLayout, so a pending
         * refresh or load-more always ends.
         */
        override suspend fun emit(response: BaseResponse<T>) {

            when (response) {
                is StartResponse -> {
                    if (isShowLoading) {
                        SagerNet.eventViewModel.showLoading(message)
                    }
                }

                is SuccessResponse -> {

                    // Each successful response's data is treated as a list of IpInfoBean.
                    val data = response.data as List<IpInfoBean>
                    // The city flag is cleared once a type 1 search succeeds, so the next search
                    // with another key falls back to country unless a new "event_search_is_city"
                    // event sets it again.
                    if (owner.type == 1) {
                        if (owner.isCity) owner.cityKey = owner.key
                        owner.isCity = false
                    }
                    // A refresh replaces the list with the new page, while a load-more appends the
                    // lines it does not show yet. The empty view is set only when a refresh returns
                    // nothing, because an empty load-more page keeps the existing rows.
                    if (owner.isRefresh) {
                        owner.dataList.clear()
                        owner.dataList.addAll(data)
                        if (data.isEmpty()) {
                            owner.recommendIPListAdapter.emptyView = (owner.initEmptyView(owner.requireContext()))
                        }
                    } else {
                        // Example: shown [a, b] and a page [b, c] give [a, b, c]; the match relies
                        // on IpInfoBean equality.
                        owner.dataList.addAll(data.filterNot { it in owner.dataList })
                    }

                    owner.recommendIPListAdapter.submitList(owner.dataList)
                    owner.recommendIPListAdapter.notifyDataSetChanged()


                    owner.onPauseRefreshLayout(owner.binding.smRefresh)


                }

                is EmptyResponse -> {
                    // Unlike an empty success page, this clears the rows for a load-more as well
                    // as for a refresh.
                    owner.onPauseRefreshLayout(owner.binding.smRefresh)
                    owner.dataList.clear()
                    owner.recommendIPListAdapter.submitList(owner.dataList)
                    owner.recommendIPListAdapter.emptyView = (owner.initEmptyView(owner.requireContext()))
                    owner.recommendIPListAdapter.notifyDataSetChanged()

                }

                is FailureResponse -> {
                    LogUtils.e(
                        "请求失败 = ${response.msg} ",
                        response.data.toString()
                    )
                    // Dismisses the loading dialog with the failure message when there is one.
                    response.msg?.let {
                        SagerNet.eventViewModel.dismissLoading(it)
                    }

                    // Code 2000 waits 500 ms, shows the message, stops the service if it can be
                    // stopped, deletes the user and opens the login screen.
                    if (response.code == 2000) {
                        ThreadUtils.runOnUiThreadDelayed({
                            ToastUtils.showShort(response.exception.msg)

                            if (DataStore.serviceState.canStop) {
                                SagerNet.stopService()
                            }
                            UserMgr.delUser()
                            AppMgr.startActivity(LoginActivity::class.java)
                        }, 500)


                    } else {
                        // Other failures are shown only when toasts are enabled and the message is
                        // not the network-error one.
                        if (isShowErrorToast && response.exception.msg != HttpError.NETWORK_ERROR.message) {
                            response.showFailure(SagerNet.eventViewModel)
                        }
                    }

                    val exList = response.exception

                    // A failure keeps the rows already shown and sets the empty view for when the
                    // list is empty.
                    owner.onPauseRefreshLayout(owner.binding.smRefresh)
                    owner.recommendIPListAdapter.emptyView = (owner.initEmptyView(owner.requireContext()))
                    owner.recommendIPListAdapter.notifyDataSetChanged()

                }

                is CompletionResponse -> {
                    // Dismisses with the same message that the StartResponse branch used for the
                    // loading dialog.
                    if (isShowLoading) {
                        SagerNet.eventViewModel.dismissLoading(message)
                    }
                }
            }

        }
    }

}
