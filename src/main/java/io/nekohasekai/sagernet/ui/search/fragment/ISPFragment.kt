/*
 * Lets the user search proxy lines by ISP name and pick one. Typing a prefix opens a popup of
 * matching entries from AppMgr.allIsp; choosing one, or tapping search, sets key and isRefresh and
 * calls goSearch, which asks SearchViewModel for up to 100 lines. The results come back through
 * the getIpViewModel observer set up in initData, which either replaces dataList or appends to it,
 * based on isRefresh, and hands it to the adapter. Tapping a line broadcasts it, saves it and
 * closes both search activities shortly afterwards.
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

import com.blankj.utilcode.util.ActivityUtils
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
import io.nekohasekai.sagernet.base.BaseFragment
import io.nekohasekai.sagernet.databinding.FragmentIpListNewBinding
import io.nekohasekai.sagernet.logic.model.ISPBean
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.ui.search.RecommendActivity
import io.nekohasekai.sagernet.ui.search.SearchNewActivity
import io.nekohasekai.sagernet.ui.search.adapter.RecommendIPListAdapter
import io.nekohasekai.sagernet.ui.search.dialog.ISPListPopup
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.logic.network.base.observeResponse
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel

import java.util.Locale

class ISPFragment : BaseFragment<FragmentIpListNewBinding>(R.layout.fragment_ip_list_new),
    OnRefreshLoadMoreListener {
    /**
     * The single list the adapter shows. The success, empty and close handlers all change this
     * same instance and then resubmit it.
     */
    var dataList = mutableListOf<IpInfoBean>()
    private val viewModel by viewModels<SearchViewModel>()
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Callers set this before goSearch, and the success callback reads it to decide whether to
     * replace or append.
     */
    private var isRefresh = true
    /**
     * Rebuilt from scratch on every text change before being passed to the popup.
     */
    private var keyList = mutableListOf<ISPBean>()
    /**
     * The last suggestion popup. It is dismissed before a new one opens so they never stack.
     */
    private var dialog: ISPListPopup? = null
    /**
     * Set to false once a suggestion is picked, so the setText that follows does not reopen the
     * popup. Emptying the field sets it back to true.
     */
    private var isShow = true
    /**
     * The last ISP name searched. Refresh and load-more reuse it instead of rereading the text
     * field.
     */
    private var key = ""

    companion object {
        /**
         * Arguments are an empty bundle, so a new fragment starts with no preset search.
         */
        fun newInstance(): ISPFragment {
            val args = Bundle().apply { }
            return ISPFragment().apply {
                arguments = args
            }
        }
    }

    private val recommendIPListAdapter: RecommendIPListAdapter by lazy {
        RecommendIPListAdapter().apply {
            animationEnable = false
            isEmptyViewEnable = true
            // Posts the tapped line on "event_select_proxy_line" and stores it through AppMgr
            // before any screen closes.
            setOnItemClickListener { _, _, position ->
                LiveEventBus.get<Any>("event_select_proxy_line").post(getItem(position))
                AppMgr.saveIpInfo(getItem(position))
                // Both search activities are finished 500 ms later rather than at once.
                ThreadUtils.runOnUiThreadDelayed({
                    ActivityUtils.finishActivity(SearchNewActivity::class.java)
                    ActivityUtils.finishActivity(RecommendActivity::class.java)
                }, 500)
            }

        }
    }


    override fun initData() {
        launchLifecycleScope {
            // The same observer serves first pages, refreshes and load-more pages, so isRefresh
            // must already be correct when the response arrives.
            viewModel.getIpViewModel.observeResponse(
                onSuccess = { data ->
                    if (isRefresh) {
                        // A refresh drops the old rows before adding the new page.
                        dataList.clear()
                        dataList.addAll(data!!)
                        if (data.isEmpty()) {
                            // A successful but empty first page shows the empty view and attaches
                            // no paging listener.
                            recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                        } else {
                            // The refresh/load-more listener is attached only when a first page
                            // comes back full (the 100 asked for); smaller result sets never get
                            // paging.
                            if (data.size >= 100) {
                                binding.smRefresh.setOnRefreshLoadMoreListener(this@ISPFragment)
                            }
                        }
                    } else {
                        // Load-more pages are appended to the current list, without the lines it
                        // already shows; only a refresh result replaces it.
                        dataList.addAll(data!!.filterNot { it in dataList })
                    }
                    recommendIPListAdapter.submitList(dataList)
                    recommendIPListAdapter.notifyDataSetChanged()
                    onPauseRefreshLayout(binding.smRefresh)
                },
                onFailure = {
                    onPauseRefreshLayout(binding.smRefresh)
                    recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                    recommendIPListAdapter.notifyDataSetChanged()
                },
                onEmpty = {
                    onPauseRefreshLayout(binding.smRefresh)
                    dataList.clear()
                    recommendIPListAdapter.submitList(dataList)
                    recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                    recommendIPListAdapter.notifyDataSetChanged()
                }
            )
        }


    }

    /**
     * Inflates a fresh empty view with no parent on each call, because the adapter keeps whichever
     * view was set last.
     */
    @SuppressLint("InflateParams")
    fun initEmptyView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.view_empty, null)
    }

    override fun initView() {
        // The change duration is set and then the whole animator is removed, so rows update
        // without animation.
        binding.rvIp.itemAnimator?.changeDuration = 0
        binding.rvIp.itemAnimator = null
        binding.rvIp.adapter = recommendIPListAdapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Matching is a case-insensitive prefix test in the default locale. For example,
            // typing "ch" matches an ISP named "China Net" but not "Net China". The popup opens
            // only if at least one ISP matches.
            override fun afterTextChanged(s: Editable?) {
                if (isShow && s.toString().isNotEmpty()) {
                    dialog?.dismiss()
                    keyList.clear()
                    for (string in AppMgr.allIsp) {
                        if (string.name.lowercase(Locale.getDefault())
                                .startsWith(s.toString().lowercase(Locale.getDefault()))
                        ) {
                            keyList.add(string)
                        }
                    }
                    if (keyList.isNotEmpty()) {
                        showKeyDialog(keyList)
                    }
                }
                // Clearing the field, including through the close button, turns suggestions back
                // on.
                if (s.toString().isEmpty()) {
                    isShow = true
                }
            }
        })
        // An empty field shows a toast and sends no request. Otherwise the typed text becomes the
        // key for a fresh search.
        binding.tvSearch.setOnClickListener {
            if (binding.etSearch.text.toString().isEmpty()) {
                ToastUtils.showShort("Please enter search content")
                return@setOnClickListener
            }
            key = binding.etSearch.text.toString()
            isRefresh = true
            goSearch()
        }
        // Clears the query and the shown rows. The paging listener, if it was attached earlier,
        // stays attached.
        binding.ivClose.setOnClickListener {
            binding.etSearch.text.clear()
            binding.ivClose.visibility = View.GONE
            dataList.clear()
            recommendIPListAdapter.submitList(dataList)
            recommendIPListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds the suggestion popup under rlTop. Dismissing it, whether by picking or by touching
     * outside, runs onDismiss.
     */
    private fun showKeyDialog(keyList: List<ISPBean>) {
        val popup = ISPListPopup(
            requireActivity(),
            keyList
        )
        dialog = popup
        popup.popupInfo = PopupInfo().apply {
            hasShadowBg = false
            popupAnimation = PopupAnimation.values()[15]
            atView = binding.rlTop
            isLightStatusBar = 1
            isCenterHorizontal = true
            isDismissOnTouchOutside = true
            xPopupCallback = object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {

                }

                // Runs a search only if the popup reports a non-empty selection. isShow is cleared
                // before setText so the triggered text watcher skips reopening the list. The
                // cursor is then moved to the end of the name.
                override fun onDismiss(popupView: BasePopupView?) {
                    popup.getIsp()?.let { isp ->
                        if (ObjectUtils.isNotEmpty(isp)) {
                            isShow = false
                            binding.etSearch.setText(isp.name)
                            binding.etSearch.setSelection(isp.name.length)
                            key = isp.name
                            isRefresh = true
                            goSearch()
                        }
                    }
                }
            }
        }
        popup.show()
    }

    /**
     * Load-more appends, so isRefresh stays false until the next pull-to-refresh or new search;
     * results keep the last key.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        isRefresh = false
        goSearch()
    }

    /**
     * A pull-to-refresh reruns the last key and replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefresh = true
        goSearch()
    }

    /**
     * Searches by ISP only: every other filter is sent empty and at most "100" lines are asked.
     */
    fun goSearch() {
        // Shows the close button, which is what the user taps to clear the current results.
        binding.ivClose.visibility = View.VISIBLE
        // Reports the "Search ISP" action to loginViewModel before the request is sent.
        loginViewModel.operate("Search ISP")
        viewModel.getIpList(
            country = "",
            city = "",
            postal = "",
            state = "",
            isp = key,
            start_ip = "",
            end_ip = "",
            num = "100"
        )
    }


}
