/*
 * Base activity for data-binding screens. Every context it gets has its font scale forced to 1.
 * From onCreate it collects the shared loading and toast flows in SagerNet.eventViewModel, and
 * these drive one LoadDialog and short toasts. Passing a layout id to setContentView (directly, or
 * through the constructor, which androidx applies during super.onCreate) inflates and binds the
 * layout, sets up the status bar, and only then runs init. That means binding and rootView are set
 * only after that call.
 */
package io.nekohasekai.sagernet.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.ui.dialog.LoadDialog
import io.nekohasekai.sagernet.utils.launchLifecycleScope

abstract class BaseActivity<DB : ViewDataBinding>(contentLayoutResId: Int = 0) :
    AppCompatActivity(contentLayoutResId) {

    /**
     * Set only inside setContentView(Int). Reading it earlier throws because it is still
     * uninitialized.
     */
    lateinit var binding: DB
    lateinit var rootView: View
    private var loadDialog: LoadDialog? = null

    /**
     * Each emission from loadingFlow either opens the load dialog with its message (not cancelable
     * by the user) or closes it.
     */
    private fun initLoadingObserver() = launchLifecycleScope {
        SagerNet.eventViewModel.loadingFlow.collect {
            if (it.isShow)
                showDialog(it.message, false)
            else
                hideDialog()
        }
    }

    private fun initToastObserver() = launchLifecycleScope {
        SagerNet.eventViewModel.toastFlow.collect {
            // Null or empty messages are skipped. The pending toast is cancelled first, so the
            // newest message replaces it instead of queueing behind it.
            if (!it.isNullOrEmpty()) {
                ToastUtils.cancel()
                ToastUtils.showShort(it)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null context throws here because of the non-null assertion.
        super.attachBaseContext(getConfigurationContext(newBase!!))
    }

    open fun getConfigurationContext(context: Context): Context {
        val configuration: Configuration = context.resources.configuration
        // Pinning fontScale to 1 makes the app ignore the system font size setting, so layouts
        // keep their designed text sizes.
        configuration.fontScale = 1f //1 means standard font size
        return context.createConfigurationContext(configuration)
    }

    /**
     * 显示关闭加载进度对话框
     * @param msg        对话框显示内容
     * @param isCancel    是否可以手动取消
     */
    fun showDialog(msg: String, isCancel: Boolean) {
        // A dialog that is showing is reused as it is; otherwise a new one takes this msg and
        // isCancel.
        if (loadDialog?.isShowing != true) {
            // The old dialog stays in the field after it is cancelled. Because it is no longer
            // showing, the next call builds a fresh one.
            loadDialog = LoadDialog(this).setContent(msg).setCancel(isCancel)
        }
        loadDialog?.show()
    }

    /**
     * 显示加载进度对话框，可以手动取消
     */
    fun showDialog() {
        showDialog("Loading...", true)
    }

    /**
     * 关闭加载进度对话框
     */
    fun hideDialog() {
        // Does nothing if no dialog was ever created.
        loadDialog?.cancel()
    }


    fun finishTransition() {
        finishAfterTransition()
    }

    /**
     * With history, back moves the WebView one page back. With no history or a null WebView, the
     * activity finishes.
     */
    open fun setWebBack(mWeb: WebView?) {
        if (mWeb?.canGoBack() == true) {
            mWeb.goBack()
        } else {
            finish()
        }
    }


    fun setEtContent(content: String): Editable {
        return Editable.Factory.getInstance().newEditable(content)
    }

    // 设置眼睛图标 显示或隐藏
    fun etShowOrHide(et: EditText, iv: ImageView) {
        // The selected state means the password is visible. Each call flips it and switches the
        // field between plain text and masked dots.
        iv.isSelected = !iv.isSelected
        et.transformationMethod = if (iv.isSelected) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor to the end of the current text after the display change.
        et.setSelection(et.text.toString().length)
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * 统一处理异常
     * 子类重写该方法来捕获异常
     */
    open fun init() {
        // Any exception from initView or initData is logged and swallowed. If initView fails,
        // initData never runs, but the activity stays open.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            LogUtils.e("Initializing failure")
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initLoadingObserver()
        initToastObserver()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        // Inflated with no parent, so the root's layout params come from setContentView(View)
        // instead.
        rootView = layoutInflater.inflate(layoutResID, null)
        setContentView(rootView)
        // Throws if the layout is not a data-binding layout.
        binding = DataBindingUtil.bind(rootView)!!
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .apply {
                // On MIUI 6+ and Flyme 4+, status bar color transformation is turned off.
                if (OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later())
                    statusBarColorTransformEnable(false)
            }
            .init()

        init()
    }

}
