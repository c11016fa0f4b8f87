/*
 * Reacts to a SwitchDialog popup closing: unless the dialog's isBack flag is set, the activity
 * re-runs checkData; showing the popup does nothing.
 */
package io.nekohasekai.sagernet.ui.main

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import io.nekohasekai.sagernet.ui.main.dialog.SwitchDialog

class SwitchDismissCallback(val dialog: SwitchDialog,private val activity: MainV2Activity) : SimpleCallback() {
    //Dismiss callback
    override fun onDismiss(popupView: BasePopupView?) {
            if (!dialog.isBack) {
                activity.checkData()
            }
    }

    override fun onShow(popupView: BasePopupView?) {

    }
}
