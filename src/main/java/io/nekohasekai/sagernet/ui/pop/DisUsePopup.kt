/*
 * Shows the disabled-state layout in a BasePopupWindow whose quit text only closes it.
 */
package io.nekohasekai.sagernet.ui.pop

import android.content.Context
import android.view.View
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.DialogDisabledBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 不可用弹窗
 */
class DisUsePopup(context: Context) : BasePopupWindow(context) {
    private lateinit var mBinding: DialogDisabledBinding

    init {
        setContentView(R.layout.dialog_disabled)
        // mBinding is read right after setContentView, so onViewCreated must already have bound it
        // there, or the lateinit access throws.
        mBinding.tvQuit.setOnClickListener { dismiss() }
    }

    override fun onViewCreated(contentView: View) {
        mBinding = DialogDisabledBinding.bind(contentView)
    }
}
