/*
 * Centered two-button prompt that records the choice in isSpeed and then dismisses, so callers
 * read isSpeed or getIsSpeed after it closes.
 */
package io.nekohasekai.sagernet.ui.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import io.nekohasekai.sagernet.R

/**
 * 使用记录提示弹窗
 */
class TodayTipPopup(context: Context) : CenterPopupView(context) {
    private lateinit var tvCancel: TextView
    private lateinit var tvOk: TextView

    /**
     * true:加速
     * false:取消
     */
    var isSpeed = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_today_tips
    }

    fun getIsSpeed(): Boolean {
        return isSpeed
    }

    override fun onCreate() {
        super.onCreate()
        //取消
        tvCancel = findViewById(R.id.tv_cancel)
        //继续
        tvOk = findViewById(R.id.tv_continue)

        tvCancel.setOnClickListener {
            isSpeed = false
            dismiss()
        }
        tvOk.setOnClickListener {
            isSpeed = true
            dismiss()
        }
    }
}
