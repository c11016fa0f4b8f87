/*
 * Base for full-screen dialog fragments with data binding. onCreateView inflates the binding
 * before initView, so subclasses can use binding there. onResume makes the window transparent and
 * full-screen and applies isCancelable to the dialog. While that is false, the back key is
 * consumed.
 */
package io.nekohasekai.sagernet.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDialogFragment<DB : ViewDataBinding> : AppCompatDialogFragment(),
    DialogInterface.OnKeyListener {
    lateinit var binding: DB

    /**
     * Fixed to false here. A subclass can override it to let outside touches and back close the
     * dialog.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null)
        initView()
        return binding.root
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for every back-key event, both down and up, so the dialog never sees back.
        // All other keys are passed on.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onResume() {
        super.onResume()
        // The local copy is read once, so the null checks below and the later calls all refer to
        // the same dialog.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Match-parent in both directions, with the transparent background, lets the layout
            // fill the screen with no default dialog frame.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog?.setCancelable(isCancelable())
        dialog?.setCanceledOnTouchOutside(isCancelable())
        // The back-blocking listener is attached only when not cancelable, so a subclass that
        // allows cancelling can be closed with back.
        if (!isCancelable()) {
            dialog?.setOnKeyListener(this)
        }
    }
}
