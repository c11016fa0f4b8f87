/*
 * Searches for IP lines by typed address and shows the matches in a pull-to-refresh list. initView
 * wires the search button, the clear button and the refresh and load-more listener. Each action
 * sets the isRefresh flag and calls goSearch, and the result arrives through the response flow
 * that initData collects. That handler writes into dataList, which the search and clear actions
 * share with the adapter. Tapping a row publishes the chosen line, saves it and closes the search
 * screens.
 */
package io.nekohasekai.sagernet.ui.search.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputType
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
import io.nekohasekai.sagernet.databinding.FragmentIpListNewBinding
import io.nekohasekai.sagernet.logic.model.IpInfoBean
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
import io.nekohasekai.sagernet.ui.search.adapter.RecommendIPListAdapter
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel

class IpListNewFragment : BaseFragment<FragmentIpListNewBinding>(R.layout.fragment_ip_list_new),
    OnRefreshLoadMoreListener {

    companion object {

        /**
         * The arguments Bundle is empty, and no code here reads it.
         */
        fun newInstance(): IpListNewFragment {
            val args = Bundle()
            val fragment = IpListNewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The same list instance is passed to submitList every time, and notifyDataSetChanged follows
     * so that all rows redraw.
     */
    var dataList: MutableList<IpInfoBean> = mutableListOf()
    private val viewModel by viewModels<SearchViewModel>()
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * When true, the next success replaces dataList; when false, it appends. The search button and
     * onRefresh set it to true, and onLoadMore sets it to false.
     */
    var isRefresh = true
    /**
     * This is the last submitted text, empty until the first search. Refresh and load more reuse
     * it even if the field has been edited since.
     */
    private var key = ""
    /**
     * Built on first use. The empty view is enabled here but only assigned later, after an empty
     * result or a failure.
     */
    private val recommendIPListAdapter: RecommendIPListAdapter by lazy {
        RecommendIPListAdapter().apply {
            this.animationEnable = false
            this.isEmptyViewEnable = true
            // The tapped line is posted on "event_select_proxy_line" and stored through AppMgr.
            // 500 ms later, SearchNewActivity and RecommendActivity are finished.
            setOnItemClickListener { adapter, view, position ->
                LiveEventBus.get<Any>("event_select_proxy_line")
                    .post(getItem(position))
                AppMgr.saveIpInfo(getItem(position))
                ThreadUtils.runOnUiThreadDelayed({
                    ActivityUtils.finishActivity(SearchNewActivity::class.java)
                    ActivityUtils.finishActivity(RecommendActivity::class.java)
                }, 500)
            }
        }
    }

    /**
     * Every search, refresh and load more sends the same request: only the typed key filters it,
     * with a fixed page size of "100" and no page number, so a load more adds only lines not shown.
     */
    private fun goSearch() {
        // The clear icon appears once a search is sent and is hidden again only by the clear
        // button.
        binding.ivClose.visibility = View.VISIBLE
        loginViewModel.operate("Search IP")
        // The location filters are sent as empty strings, so the search is by IP text alone: the
        // address is both ends of the range.
        viewModel.getIpList(
            country = "",
            city = "",
            postal = "",
            state = "",
            isp = "",
            start_ip = key,
            end_ip = key,
            num = "100",
        )
    }

    /**
     * A new empty view with no parent is inflated on each call, which is why the InflateParams
     * warning is suppressed.
     */
    @SuppressLint("InflateParams")
    private fun initEmptyView(it: Context) =
        LayoutInflater.from(it).inflate(R.layout.view_empty, null)

    override fun initData() {
        launchLifecycleScope {
            viewModel.getIpViewModel.collect { response ->
                when (response) {
                    is StartResponse -> {
                        // The loading indicator opened here is closed by CompletionResponse or by
                        // a failure that carries a message.
                        SagerNet.eventViewModel.showLoading("Loading...")
                    }
                    is SuccessResponse -> {
                        // Each success either replaces the list (refresh or new search) or
                        // appends the lines it does not show yet (load more), depending on the
                        // isRefresh flag set before goSearch.
                        val data = response.data!!
                        if (isRefresh) {
                            dataList.clear()
                            dataList.addAll(data)
                            // The empty view is set only on refresh, so an empty load-more page
                            // just adds nothing.
                            if (data.isEmpty()) {
                                recommendIPListAdapter.emptyView = initEmptyView(requireContext())
                            }
                        } else {
                            // Duplicates are dropped by IpInfoBean equality. For example, if A and
                            // B are shown and the page returns B and C, dataList becomes A, B, C.
                            dataList.addAll(data.filterNot { it in dataList })
                        }
                        recommendIPListAdapter.submitList(dataList)
                        recommendIPListAdapter.notifyDataSetChanged()
                        onPauseRefreshLayout(binding.smRefresh)
                    }
                    is EmptyResponse -> {
                        // Unlike an empty success page, this clears dataList even during a load
                        // more.
                        onPauseRefreshLayout(binding.smRefresh)
                        dataList.clear()
                        recommendIPListAdapter.submitList(dataList)
                        recommendIPListAdapter.emptyView = initEmptyView(requireContext())
                        recommendIPListAdapter.notifyDataSetChanged()
                    }
                    is FailureResponse -> {
                        // The message and payload are logged before the UI reacts.
                        LogUtils.e("\u8bf7\u6c42\u5931\u8d25 = " + response.msg + " ", response.data.toString())
                        response.msg?.let { SagerNet.eventViewModel.dismissLoading(it) }
                        // Failures with any other code show the exception message as a toast,
                        // unless it is the network error message, which shows no toast.
                        if (response.code != 2000) {
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message) {
                                SagerNet.eventViewModel.showToast(response.exception.msg)
                            }
                        } else {
                            // Code 2000: sign the user out and return to the login screen
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(response.exception.msg)
                                // The proxy service is stopped only when its state reports
                                // canStop, and this happens before the stored user is deleted.
                                if (DataStore.serviceState.canStop) {
                                    SagerNet.stopService()
                                }
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        }
                        // Every failure ends here: the refresh layout is paused and the empty view
                        // is set, but dataList is kept, so earlier rows stay visible.
                        onPauseRefreshLayout(binding.smRefresh)
                        recommendIPListAdapter.emptyView = initEmptyView(requireContext())
                        recommendIPListAdapter.notifyDataSetChanged()
                    }
                    is CompletionResponse -> {
                        // Closes the indicator opened by StartResponse.
                        SagerNet.eventViewModel.dismissLoading("Loading...")
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initView() {
        binding.rvIp.itemAnimator?.changeDuration = 0L
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        binding.rvIp.itemAnimator = null
        binding.rvIp.adapter = recommendIPListAdapter
        binding.smRefresh.setOnRefreshLoadMoreListener(this)

        // The field is single-line text, and the keyboard capitalises each word.
        binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        binding.etSearch.hint = "E.g. 123.123"

        binding.tvSearch.setOnClickListener {
            // Only a completely empty field is rejected. Text made of spaces passes and is sent as
            // it is.
            if (binding.etSearch.text.toString().isEmpty()) {
                ToastUtils.showShort("Please enter search content")
                return@setOnClickListener
            } else {
                key = binding.etSearch.text.toString()
                // A new search always replaces the list instead of appending to it.
                isRefresh = true
                goSearch()
            }
        }

        // The field, the list and the icon are cleared, but key is kept, so a later
        // pull-to-refresh repeats the last search.
        binding.ivClose.setOnClickListener {
            binding.etSearch.text.clear()
            binding.ivClose.visibility = View.GONE
            dataList.clear()
            recommendIPListAdapter.submitList(dataList)
            recommendIPListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * This sends the same request as refresh. Only isRefresh set to false makes the result append
     * and skip lines already shown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        goSearch()
    }

    /**
     * The last key is searched again, and the result replaces the whole list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        goSearch()
    }

}
