/*
 * Shows a message with an OK button that closes the popup.
 */
package io.nekohasekai.sagernet.ui.main.dialog

import android.content.Context
import android.view.View
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.DialogTipsBinding
import razerdp.basepopup.BasePopupWindow

/**
 * A message with an OK button.
 */
class TipsPopup(context: Context, message: String) : BasePopupWindow(context) {
    private lateinit var mBinding: DialogTipsBinding

    init {
        setContentView(R.layout.dialog_tips)
        // This reads mBinding, so it relies on setContentView having led to onViewCreated;
        // otherwise lateinit throws.
        mBinding.tvContent.text = message
        mBinding.tvConfirm.setOnClickListener { dismiss() }
    }

    override fun onViewCreated(contentView: View) {
        mBinding = DialogTipsBinding.bind(contentView)
    }
}
