/*
 * Base for bottom-sheet dialogs with data binding, styled by a custom bottom sheet theme. The
 * style is set in onCreate, before the dialog is built. onCreateView binds the layout and then
 * calls initView. onStart makes the window transparent and full-size and installs a key listener
 * that consumes back.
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.nekohasekai.sagernet.R

abstract class BottomDialogFragment<DB : ViewDataBinding> : BottomSheetDialogFragment(),
    DialogInterface.OnKeyListener {
    lateinit var binding: DB

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because the theme is read when the dialog is created later.
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists and is shown from here on, so the window setup and the key listener
        // take effect.
        val dialog = dialog
        // From onStart the dialog exists, so the window can be configured here.
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Attached unconditionally, so back never closes this sheet.
        dialog?.setOnKeyListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null)
        initView()
        return binding.root
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // True for every back-key event stops the dialog from handling back. Other keys pass
        // through.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
