package io.nekohasekai.sagernet.ui.main.dialog

import android.annotation.SuppressLint
import android.content.Context
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.DialogSwitchTipsBinding
import androidx.databinding.DataBindingUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks before leaving control mode for the tab of the given type (0 extract). Confirm chooses that
 * tab, which turns control off (ControlFragment follows event_choose_tab); isBack tells that the
 * user backed out instead.
 */
@SuppressLint("ViewConstructor")
class SwitchDialog(context: Context, private val type: Int) : CenterPopupView(context) {
    /**
     * Starts true, so a dismissal by back or an outside tap counts as backing out.
     */
    var isBack = true
        private set

    override fun getImplLayoutId(): Int = R.layout.dialog_switch_tips

    override fun onCreate() {
        super.onCreate()
        // The layout must be a data-binding layout; otherwise bind returns null and this throws.
        val binding = DataBindingUtil.bind<DialogSwitchTipsBinding>(popupImplView)!!
        binding.tvConfirm.setOnClickListener {
            // Set before the post and the dismiss, so anything reading isBack on dismissal sees
            // the confirmation.
            isBack = false
            LiveEventBus.get<Int>("event_choose_tab").post(type)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            isBack = true
            dismiss()
        }
    }
}
