/*
 * Carries loading-dialog and toast events to collectors. It keeps no replay, so an event sent
 * while nobody collects is lost.
 */
package io.nekohasekai.sagernet.viewmodel

import io.nekohasekai.sagernet.logic.model.LoadBean
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide UI events: the loading dialog and toasts, collected by every screen (BaseActivity,
 * BaseFragment).
 */
class EventViewModel {
    /**
     * tryEmit never suspends; once a slow collector lets 16 events pile up, later events are
     * dropped.
     */
    private val _loadingFlow = MutableSharedFlow<LoadBean>(extraBufferCapacity = 16)
    val loadingFlow: SharedFlow<LoadBean> = _loadingFlow

    private val _toastFlow = MutableSharedFlow<String?>(extraBufferCapacity = 16)
    val toastFlow: SharedFlow<String?> = _toastFlow

    fun showLoading(msg: String) {
        _loadingFlow.tryEmit(LoadBean(true, msg))
    }

    fun dismissLoading(msg: String) {
        _loadingFlow.tryEmit(LoadBean(false, msg))
    }

    fun showToast(msg: String?) {
        _toastFlow.tryEmit(msg)
    }

    /**
     * Shows the text of the failure's exception as a toast.
     */
    fun showErrorMsg(response: FailureResponse<*>) {
        showToast(response.exception.msg)
    }
}
