/*
 * Lets the user type a ZIP code, suggests matching entries from AppMgr.allZip in a popup under the
 * search bar, fetches IP lines for the chosen code through SearchViewModel and lists them in
 * RecommendIPListAdapter. initView wires the list and the input listeners, and initData collects
 * the view model's responses into dataList. The key, isRefresh and isShow fields carry state
 * between these paths. key holds the last query, isRefresh chooses whether results replace or
 * extend the list, and isShow stops suggestions from reopening after a pick. Picking a line posts
 * it on the event bus, saves it and closes the search screens.
 */
package io.nekohasekai.sagernet.ui.search.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.viewModels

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
import io.nekohasekai.sagernet.databinding.FragmentIpListNewBinding
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.ZIPBean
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
import io.nekohasekai.sagernet.ui.search.dialog.ZIPListPopup
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import io.nekohasekai.sagernet.viewmodel.SearchViewModel

import java.util.Locale

/**
 * Serves as its own pull-to-refresh and load-more listener, but it only registers itself after a
 * refresh returns a full page.
 */
class ZIPFragment :
    BaseFragment<FragmentIpListNewBinding>(R.layout.fragment_ip_list_new),
    OnRefreshLoadMoreListener {

    companion object {
        /**
         * Creates a new ZIP fragment with empty arguments.
         *
         * @return the zip fragment
         */
        fun newInstance(): ZIPFragment {
            val bundle = Bundle()
            val fragment = ZIPFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the most recently shown suggestion popup. showKeyDialog replaces it on each call, and
     * onDismiss reads the picked entry back from it.
     */
    private var dialog: ZIPListPopup? = null
    /**
     * The same list instance goes to submitList after every change, and notifyDataSetChanged then
     * forces the list to redraw.
     */
    var dataList: ArrayList<IpInfoBean> = arrayListOf()
    private val viewModel: SearchViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * The search button, a popup pick and pull-to-refresh set this to true, and load-more sets it
     * to false. The SuccessResponse branch reads it to choose between replacing and appending.
     */
    var isRefresh: Boolean = true
    /**
     * Cleared and refilled on each text change, and this same list object is handed to the popup.
     */
    private val keyList: ArrayList<ZIPBean> = arrayListOf()
    /**
     * Gates the suggestion lookup. It becomes false after a pick and returns to true only when the
     * field is emptied.
     */
    private var isShow: Boolean = true
    /**
     * Refresh and load-more reuse this value instead of reading the field, so edited text has no
     * effect until search is pressed or a suggestion is picked.
     */
    private var key: String = ""
    val recommendIPListAdapter: RecommendIPListAdapter by lazy {
        RecommendIPListAdapter().apply {
            animationEnable = false
            isEmptyViewEnable = true
            // The pick is posted and saved at once, while both search activities close only after
            // 500 ms.
            setOnItemClickListener { adapter, view, position ->
                LiveEventBus.get<Any>("event_select_proxy_line").post(getItem(position))
                AppMgr.saveIpInfo(getItem(position))
                ThreadUtils.runOnUiThreadDelayed({
                    ActivityUtils.finishActivity(SearchNewActivity::class.java)
                    ActivityUtils.finishActivity(RecommendActivity::class.java)
                }, 500)
            }
        }
    }

    /**
     * Searches IPs for the current ZIP key.
     */
    private fun goSearch() {
        binding.ivClose.visibility = View.VISIBLE
        loginViewModel.operate("Search ZIP")

        // The ZIP key is the third argument and "100" the last one. No page position is passed, so
        // load-more sends the same request as a refresh.
        viewModel.getIpList("", "", key, "", "", "", "", "100")
    }

    /**
     * Inflates the view shown when the list is empty.
     *
     * [context] the context.
     *
     * @return the view
     */
    @SuppressLint("InflateParams")
    fun initEmptyView(context: Context): View {
        // Inflated without a parent because the adapter takes the view as its empty view.
        return LayoutInflater.from(context).inflate(R.layout.view_empty, null)
    }

    /**
     * Shows the ZIP suggestion popup below the search bar.
     *
     * [keyList] the matching ZIP entries to show.
     */
    private fun showKeyDialog(keyList: List<ZIPBean>) {
        // The cast holds because the only caller passes the ArrayList keyList.
        dialog = ZIPListPopup(requireActivity(), keyList as MutableList<ZIPBean>)
        dialog?.popupInfo = PopupInfo().apply {
            hasShadowBg = false
            popupAnimation = PopupAnimation.values()[16]
            // Anchors the popup to the top bar, centred horizontally.
            atView = binding.rlTop
            isLightStatusBar = 1
            isCenterHorizontal = true
            isDismissOnTouchOutside = true

            xPopupCallback = object : SimpleCallback() {

                override fun onShow(popupView: BasePopupView) {
                }

                override fun onDismiss(popupView: BasePopupView) {
                    // The popup records the picked entry in zip; if nothing was picked, dismissing
                    // leaves the text and key unchanged and starts no search.
                    val zip = dialog?.getZip()
                    if (ObjectUtils.isNotEmpty(zip)) {
                        // Cleared before setText so the afterTextChanged call that setText causes
                        // skips the suggestion lookup.
                        isShow = false
                        if (zip != null) {
                            binding.etSearch.setText(zip.name)
                            // Puts the cursor at the end of the inserted ZIP.
                            binding.etSearch.setSelection(zip.name.length)
                            key = zip.name
                            isRefresh = true
                            goSearch()
                        }
                    }
                }
            }
        }
        dialog?.show()
    }

    override fun initData() {
        launchLifecycleScope {
            val isShowLoading: Boolean = true
            val msg: String = "Loading..."
            val isShowErrorToast = true
            // Every emission is one of five response types, and each branch below updates loading,
            // the list or the error state.
            viewModel.getIpViewModel.collect { response ->
                when (response) {
                    is StartResponse -> {
                        if (isShowLoading) {
                            SagerNet.eventViewModel.showLoading(msg)
                        }
                    }

                    is SuccessResponse<*> -> {
                        // Unchecked cast: a success here is taken to carry IpInfoBean items.
                        val data = response.data as List<IpInfoBean>
                        // A refresh replaces dataList, while a load-more appends the lines it does
                        // not show yet. An empty
                        // refresh shows the empty view but keeps the list as its cleared, empty
                        // self.
                        if (isRefresh) {
                            dataList.clear()
                            dataList.addAll(data)
                            if (data.isEmpty()) {

                                recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                            } else {
                                // Load-more is attached only when a refresh comes back full: a
                                // page is capped at 100, so a full page may have more behind it.
                                if (data.size >= 100) {
                                    binding.smRefresh.setOnRefreshLoadMoreListener(this@ZIPFragment)
                                }
                            }
                        } else {
                            // Drops items already shown, relying on IpInfoBean equality. If
                            // dataList holds A and B and load-more returns B and C, only C is
                            // appended.
                            dataList.addAll(data.filterNot { it in dataList })
                        }

                        recommendIPListAdapter.submitList(dataList)

                        recommendIPListAdapter.notifyDataSetChanged()
                        onPauseRefreshLayout(binding.smRefresh)

                    }

                    is EmptyResponse -> {
                        onPauseRefreshLayout(binding.smRefresh)

                        // Clears the list whatever isRefresh is, so an empty load-more also wipes
                        // the results already shown.
                        dataList.clear()
                        recommendIPListAdapter.submitList(dataList)
                        recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                        recommendIPListAdapter.notifyDataSetChanged()
                    }

                    is FailureResponse<*> -> {
                        LogUtils.e("请求失败 = ${response.msg} ", "${response.data}")
                        response.msg?.let {
                            // Dismisses loading with the failure message instead of the
                            // "Loading..." text that was used to show it.
                            SagerNet.eventViewModel.dismissLoading(
                                it
                            )
                        }
                        // 2000: the login is no longer valid, sign out and go to login
                        if (response.code == 2000) {

                            ThreadUtils.runOnUiThreadDelayed(
                                {
                                    ToastUtils.showShort(response.exception.msg)
                                    // The service is stopped only when its state allows a stop,
                                    // and the user is then removed and sent to login.
                                    if (DataStore.serviceState.canStop) {
                                        SagerNet.stopService()
                                    }
                                    UserMgr.delUser()
                                    AppMgr.startActivity(LoginActivity::class.java)
                                }, 500
                            )
                        } else if (isShowErrorToast
                        ) {
                            // Network errors are left without a toast, and every other failure
                            // message is shown.
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message) {
                                SagerNet.eventViewModel.showToast(response.exception.msg)
                            }
                        }

                        onPauseRefreshLayout(binding.smRefresh)
                        // The failure sets the empty view but keeps dataList, so results from an
                        // earlier page stay on screen.
                        recommendIPListAdapter.emptyView = (initEmptyView(requireContext()))
                        recommendIPListAdapter.notifyDataSetChanged()
                    }

                    is CompletionResponse -> {
                        if (isShowLoading) {
                            // Closes the loading indicator opened by StartResponse, using the same
                            // text.
                            SagerNet.eventViewModel.dismissLoading(msg)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // Sets the change duration and then removes the animator altogether, so updates to the
        // list are not animated.
        binding.rvIp.itemAnimator?.changeDuration = 0
        binding.rvIp.itemAnimator = null
        binding.rvIp.adapter = recommendIPListAdapter
        // Numeric input only, matching ZIP codes.
        binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Case-insensitive prefix match: typing "90" matches "90210" but not "19021". Any
                // open popup is dismissed first so that only one shows at a time.
                if (isShow && s.toString().isNotEmpty()) {
                    dialog?.dismiss()
                    keyList.clear()
                    for (bean in AppMgr.allZip) {
                        if (bean.name.lowercase(Locale.getDefault()).startsWith(s.toString().lowercase(
                                Locale.getDefault()))) {
                            keyList.add(bean)
                        }
                    }
                    // No popup opens when nothing matches.
                    if (keyList.isNotEmpty()) {
                        showKeyDialog(keyList)
                    }
                }
                // Emptying the field allows suggestions to show again after a pick.
                if (s.toString().isEmpty()) isShow = true
            }
        })
        binding.tvSearch.setOnClickListener {
            if (binding.etSearch.text.toString().isEmpty()) {
                ToastUtils.showShort("Please enter search content")
                return@setOnClickListener
            } else {
                // The field text becomes the key only here or through a popup pick.
                key = binding.etSearch.text.toString()
                isRefresh = true
                goSearch()
            }
        }
        binding.ivClose.setOnClickListener {

            // Clearing the text fires afterTextChanged with an empty string, which sets isShow
            // back to true. key keeps its old value.
            binding.etSearch.text.clear()
            binding.ivClose.visibility = View.GONE
            dataList.clear()
            recommendIPListAdapter.submitList(dataList)
            recommendIPListAdapter.notifyDataSetChanged()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Repeats the current key with isRefresh false, so new lines are appended after filtering
        // out duplicates.
        isRefresh = false
        goSearch()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reruns the current key and replaces the whole list.
        isRefresh = true
        goSearch()
    }
}
