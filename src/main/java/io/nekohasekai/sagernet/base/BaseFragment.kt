/*
 * Base fragment whose layout comes from the constructor id. onViewCreated binds that view, starts
 * the toast observer, then runs initView and initData. Unlike the activity, it does not observe
 * the loading flow; showDialog and hideDialog must be called directly. onPauseRefreshLayout ends
 * any pull-to-refresh or load-more that is still running.
 */
package io.nekohasekai.sagernet.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.ui.dialog.LoadDialog
import io.nekohasekai.sagernet.utils.launchLifecycleScope

abstract class BaseFragment<DB : ViewDataBinding>(@LayoutRes layoutId: Int = 0) :
    Fragment(layoutId) {
    lateinit var binding: DB

    private var loadDialog: LoadDialog? = null

    private fun initToastObserver() = launchLifecycleScope {
        SagerNet.eventViewModel.toastFlow.collect {
            if (!it.isNullOrEmpty()) {
                ToastUtils.showShort(it)
            }
        }
    }

    /**
     * 显示关闭加载进度对话框
     * @param msg        对话框显示内容
     * @param isCancel    是否可以手动取消
     */
    fun showDialog(msg: String, isCancel: Boolean) {
        // Only the first call creates the dialog. Later calls show that same instance, so their
        // msg and isCancel are not applied.
        if (loadDialog == null) {
            loadDialog = LoadDialog(requireContext()).setContent(msg).setCancel(isCancel)
        }
        loadDialog?.show()
    }

    /**
     * 显示加载进度对话框，可以手动取消
     */
    fun showDialog() {
        showDialog("Loading...", true)
    }

    /**
     * 关闭加载进度对话框
     */
    fun hideDialog() {
        loadDialog?.cancel()
    }

    /**
     * A null layout is ignored. Refresh is finished only while refreshing, and load-more only
     * while loading. Any other state is left alone.
     */
    fun onPauseRefreshLayout(smartRefreshLayout: RefreshLayout?) {
        if (smartRefreshLayout == null) {
            return
        }
        if (smartRefreshLayout.state == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh()
        }
        if (smartRefreshLayout.state == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore()
        }
    }

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment's view is not a data-binding layout.
        binding = DataBindingUtil.bind(view)!!

        // Tied to the fragment's lifecycle scope. Toasts are shown without cancelling any earlier
        // one.
        initToastObserver();

        // Exceptions from initView or initData are printed and swallowed. A failing initView skips
        // initData.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
