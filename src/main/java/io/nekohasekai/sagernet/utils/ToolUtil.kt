package io.nekohasekai.sagernet.utils

import android.view.Gravity
import razerdp.basepopup.BasePopupWindow

object ToolUtil {
    /** Shows a popup sliding in from the left edge. */
    fun showPopupLeft(popup: BasePopupWindow) {
        // Gravity is set before showPopupWindow so that this show uses it.
        popup.setPopupGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        popup.showPopupWindow()
    }

    /** Shows a popup in the middle of the screen. */
    fun showPopupCenter(popup: BasePopupWindow) {
        popup.setPopupGravity(Gravity.CENTER)
        popup.showPopupWindow()
    }
}
