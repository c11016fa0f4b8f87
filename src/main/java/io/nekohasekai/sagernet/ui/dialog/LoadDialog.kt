/*
 * Shows a loading dialog whose text and cancelability are set through chained setters. The setters
 * must be called before the dialog is first shown, because onCreate reads both values only once.
 */
package io.nekohasekai.sagernet.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import io.nekohasekai.sagernet.R

class LoadDialog(context: Context) : Dialog(context, R.style.BaseDialog) {
    private var isCancel = false
    private var content: String = "Load..."
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_load)
        findViewById<TextView>(R.id.tv_title).text = content
        // Cancelability defaults to false, so back presses do not dismiss the dialog unless
        // setCancel(true) was called earlier.
        setCancelable(isCancel)
    }

    fun setCancel(isCancel: Boolean):LoadDialog{
        this.isCancel = isCancel
        return this
    }

    fun setContent(content: String):LoadDialog{
        this.content = content
        return this
    }
}
