/*
 * Wraps a RequestException as a response carrying its code and message, and can pass itself to
 * EventViewModel for display.
 */
package io.nekohasekai.sagernet.logic.network.model

import io.nekohasekai.sagernet.logic.network.base.RequestException
import io.nekohasekai.sagernet.viewmodel.EventViewModel

data class FailureResponse<T>(val exception: RequestException) : ApiResponse<T>(exception) {
    /** Shows the failure's message to the user. */
    fun showFailure(eventViewModel: EventViewModel) {
        eventViewModel.showErrorMsg(this)
    }
}
