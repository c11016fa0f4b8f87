/*
 * Runs the e-mail and password login screen, shows the loading and error states of the request,
 * and on success stores the session and opens the main screen. Input fields feed the TextWatcher
 * callbacks, which enable or disable the login button, and taps on the buttons are routed through
 * one shared onClick. A login tap passes the isLogin checks, asks for the phone-state permission,
 * and then calls loginViewModel.login. Results come back through the flow collected in initData,
 * which reacts to start, success, failure and completion states in turn.
 */
package io.nekohasekai.sagernet.ui.login

import android.Manifest
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.ActivityLoginBinding
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.main.MainV2Activity
import io.nekohasekai.sagernet.utils.OpenUtil
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel

class LoginActivity : BaseActivity<ActivityLoginBinding>(R.layout.activity_login), TextWatcher,
    View.OnClickListener {
    /**
     * Tracks whether the password is shown as plain text; only the icPswShow branch of onClick
     * changes it.
     */
    private var isShow: Boolean = false
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * 设置字体蓝色点击
     */
    private fun changeText(content: String, tag: ArrayList<String>): CharSequence {

        val builder = SpannableStringBuilder(content)
        for (s in tag) {
            // Tries every start index, so each occurrence of a tag gets its own span; for example,
            // a tag "Terms of Service" (16 chars) found at index 11 is spanned from 11 to 27.
            for (i in 0 until content.length) {
                if (content.regionMatches(i, s, 0, s.length)) {
                    val colorSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The page is chosen by the tag text: a tag containing "Terms of
                            // Service" opens the terms URL, and any other tag opens the privacy
                            // policy URL.
                            if (s.contains("Terms of Service")) {
                                OpenUtil.openWebActivity(
                                    this@LoginActivity,
                                    AppMgr.getInit().terms_service,
                                    "Terms of Service"
                                )
                            } else {
                                OpenUtil.openWebActivity(
                                    this@LoginActivity,
                                    AppMgr.getInit().privacy_policy,
                                    "Privacy Policy"
                                )
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The colour comes from a resource and the underline is turned off, so
                            // the link looks like coloured text rather than a default link.
                            ds.color = ContextCompat.getColor(
                                this@LoginActivity,
                                R.color.color_0D6EFF
                            )
                            ds.isUnderlineText = false

                        }
                    }
                    builder.setSpan(
                        colorSpan,
                        i,
                        i + s.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        return builder

    }

    /**
     * Holds the phrases that initView passes to changeText to make them clickable.
     */
    private val keys = ArrayList<String>()
    override fun initView() {
        binding.etEmail.addTextChangedListener(this)
        binding.etPass.addTextChangedListener(this)
        binding.icPswShow.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.tvSign.setOnClickListener(this)
        binding.tvForgot.setOnClickListener(this)
        // The agreement box starts checked, so the agreement check in isLogin only fails if the
        // user unchecks it.
        binding.spBox.isChecked = true

        binding.tvLoginAgreement.text =
            changeText(binding.tvLoginAgreement.text.toString(), keys.apply {
                add("Terms of Service")
                add("Privacy Policy")
            })
        // Without LinkMovementMethod, taps on the ClickableSpans inside the TextView would not
        // reach their onClick.
        binding.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun initData() {

        launchLifecycleScope {
            // Each emitted state drives the UI: StartResponse shows the loader, and
            // CompletionResponse hides it.
            loginViewModel.loginViewModel.collect() {
                when (it) {
                    is StartResponse ->
                        SagerNet.eventViewModel.showLoading("Loading...")
                    is SuccessResponse -> {
                        // Session data is saved only when the response carries data; an empty
                        // success leaves the user on this screen.
                        if (ObjectUtils.isNotEmpty(it.data)) {
                            UserMgr.saveUser(it.data!!.info)
                            UserMgr.saveUserIp(it.data!!.ip_info)
                            AppMgr.saveSession(it.data!!.session_id)
                            AppMgr.saveIsChild(it.data!!.is_child)
                            LogUtils.e("保存了", AppMgr.getSession())
                            ActivityUtils.startActivity(MainV2Activity::class.java)
                            // Finishing removes the login screen, so going back from
                            // MainV2Activity does not return here.
                            this@LoginActivity.finish()

                        }

                    }

                    is FailureResponse -> {
                        LogUtils.e("请求失败 = ${it.msg} ", "${it.data}")
                        // The loader is dismissed with the failure message only when msg is
                        // non-null.
                        it.msg?.let { it1 -> SagerNet.eventViewModel.dismissLoading(it1) }
                        // code 2000: drop the user and restart at the login screen
                        if (it.code == 2000) {
                            // The 500 ms delay runs the teardown after the current failure
                            // handling; the service is stopped only when its state allows it.
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(it.exception.msg)
                                if (DataStore.serviceState.canStop)
                                    SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {

                            // Network errors skip showFailure, but they still reach the toast
                            // below.
                            if (it.exception.msg != HttpError.NETWORK_ERROR.message) {
                                it.showFailure(SagerNet.eventViewModel)
                            }
                        }

                        // This toast runs for every failure, so code 2000 shows the same message
                        // twice, once here and once after the delay.
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(it.exception.msg)

                        }
                    }

                    is CompletionResponse -> {
                        SagerNet.eventViewModel.dismissLoading("Loading...")
                    }
                }
            }
        }

    }

    override fun onClick(v: View) {
        // Taps on the same view less than 1000 ms apart are ignored.
        if (!DebouncingUtils.isValid(v, 1 * 1000L)) {
            return;
        }
        if (v == binding.tvLogin) {
            // The permission request comes only after the fields and the agreement box pass
            // isLogin.
            if (isLogin())
                setPermission()
        } else if (v == binding.tvSign) {
            ActivityUtils.startActivity(SignUpActivity::class.java)
        } else if (v == binding.tvForgot) {
            ActivityUtils.startActivity(ForgotActivity::class.java)
        } else if (v == binding.icPswShow) {
            if (isShow) {
                isShow = false
                binding.icPswShow.isSelected = false
                binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                isShow = true
                binding.icPswShow.isSelected = true
                // HideReturnsTransformationMethod shows the characters, while
                // PasswordTransformationMethod masks them; the selected state lets the icon
                // reflect the mode.
                binding.etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            // Places the caret at the end of the text after the transformation changes.
            binding.etPass.setSelection(binding.etPass.text.toString().length)
        }
    }

    override fun afterTextChanged(p0: Editable?) {
        // The button is marked selected and coloured white only while both fields hold text;
        // otherwise it uses white_no.
        binding.tvLogin.isSelected = isLoginSelected()
        if (isLoginSelected()) {
            binding.tvLogin.setTextColor(getColor(R.color.white))
        } else {
            binding.tvLogin.setTextColor(getColor(R.color.white_no))
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Checks the fields in order and shows a toast for the first failed check only: e-mail, then
     * password, then agreement box.
     */
    private fun isLogin(): Boolean {
        if (binding.etEmail.text.isEmpty()) {
            ToastUtils.showShort("Enter e-mail")
            return false
        }
        if (binding.etPass.text.isEmpty()) {
            ToastUtils.showShort("Enter password")
            return false
        }
        if (!binding.spBox.isChecked) {
            ToastUtils.showShort("Please read and check the Agreement")
            return false
        }
        return true
    }

    /**
     * Works like isLogin but ignores the agreement box and shows no toasts, so it can run on every
     * keystroke.
     */
    private fun isLoginSelected(): Boolean {
        if (binding.etEmail.text.isEmpty()) {
            return false
        }
        if (binding.etPass.text.isEmpty()) {
            return false
        }
        return true
    }

    private val mPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE
    )

    private fun setPermission() {
        // Login runs in both callbacks, so the request is sent whether READ_PHONE_STATE is granted
        // or denied.
        PermissionUtils.permission(*mPermissions)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    loginViewModel.login(
                        binding.etEmail.text.toString(),
                        binding.etPass.text.toString()
                    )

                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    loginViewModel.login(
                        binding.etEmail.text.toString(),
                        binding.etPass.text.toString()
                    )
                }
            }).request()
    }
}
