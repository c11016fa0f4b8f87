/*
 * Runs the account sign-up screen. Edits to the email and password fields drive two things:
 * whether the sign button looks active, and a per-rule password check whose result is stored as
 * the selected state of the rule labels. Tapping sign runs the field checks, reads those stored
 * rule results, and then calls the view model's register. Each result of that request arrives
 * through the flow collected in initData, which shows or hides loading, saves the session and
 * moves on, or reports the failure.
 */
package io.nekohasekai.sagernet.ui.login

import android.annotation.SuppressLint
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
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.databinding.ActivitySignBinding
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.main.MainV2Activity
import io.nekohasekai.sagernet.utils.OpenUtil
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel

class SignUpActivity : BaseActivity<ActivitySignBinding>(R.layout.activity_sign), TextWatcher,
    View.OnClickListener {

    /**
     * Whether the password field shows plain text. onClick flips it, and every password edit
     * copies it back onto the eye icon's selected state.
     */
    private var isShow = false
    /**
     * Same plain-text flag as isShow, but for the confirm-password field.
     */
    private var isComShow = false
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Scans every start index of content for every tag, comparing with a case-sensitive
     * regionMatches. Each hit gets its own clickable span, so a phrase that occurs twice is linked
     * twice. Example: "Read Terms of Service" gets one span over indices 5 to 21 for "Terms of
     * Service".
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    private fun changeText(
        content: String,
        tag: ArrayList<String>
    ): CharSequence {
        val style = SpannableStringBuilder(content)
        //遍历tag，用content逐个匹配，包含则用span进行处理
        for (s in tag) {
            for (i in 0 until content.length) {
                if (content.regionMatches(i, s, 0, s.length)) {
                    style.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The link target is chosen by a substring test, so any tag that does
                            // not contain "Terms of Service" opens the privacy policy page.
                            if (s.contains("Terms of Service")) {
                                OpenUtil.openWebActivity(
                                    this@SignUpActivity,
                                    AppMgr.getInit().terms_service,
                                    "Terms of Service"
                                )
                            } else {
                                OpenUtil.openWebActivity(
                                    this@SignUpActivity,
                                    AppMgr.getInit().privacy_policy,
                                    "Privacy Policy"
                                )
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // super runs first because it applies the default link color and
                            // underline, and the two lines after it override both.
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(
                                this@SignUpActivity,
                                R.color.color_0D6EFF
                            )
                            ds.isUnderlineText = false   // 去除下划线
                        }
                    }, i, i + s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
        return style
    }


    /**
     * Link phrases handed to changeText. They are filled in initView and must match the agreement
     * text exactly.
     */
    private val keys = ArrayList<String>()

    /**
     * Left empty: the shared watcher only reacts in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Checks run in order and stop at the first failure, so each tap shows at most one toast. The
     * last check reads the label states set by validatePassword and rejects silently, because the
     * rule list shown by the password watcher already marks the failing rule.
     */
    private fun isLogin(): Boolean {
        if (binding.etEmail.text!!.isEmpty()) {
            ToastUtils.showShort("Enter e-mail")
            return false
        } else if (binding.etPass.text!!.isEmpty()) {
            ToastUtils.showShort("Enter password")
            return false
        } else if (binding.etComPass.text!!.isEmpty()) {
            ToastUtils.showShort("Enter Confirm password")
            return false
        } else if (binding.etPass.text.toString() != binding.etComPass.text.toString()) {
            ToastUtils.showShort("The two password inputs are inconsistent")
            return false
        } else if (!binding.spBox.isChecked) {
            ToastUtils.showShort("Please read and check the Agreement")
            return false
        } else if (binding.tvRuleOne.isSelected || binding.tvRuleTwo.isSelected || binding.tvRuleThree.isSelected) {
            return false
        }
        return true
    }

    /**
     * Tests only that the three fields are non-empty. The button can therefore look active while
     * isLogin still rejects the input.
     */
    private fun isLoginSelected(): Boolean {
        if (binding.etEmail.text!!.isEmpty()) {
            return false
        } else if (binding.etPass.text!!.isEmpty()) {
            return false
        } else if (binding.etComPass.text!!.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Runs three independent checks, each setting its own icon and marking its label selected when
     * it fails. Example: "abcdef" passes length (6) and letter but fails the special-character
     * rule, so only tvRuleThree is selected.
     */
    private fun validatePassword(password: String) {
        if (password.length < 6 || password.length > 20) {
            binding.ivRuleOne.setImageResource(R.mipmap.ic_tips_flase)
            binding.tvRuleOne.setSelected(true)
        } else {
            binding.ivRuleOne.setImageResource(R.mipmap.ic_tips_ture)
            binding.tvRuleOne.setSelected(false)
        }
        // matches must cover the whole string, so the .* on both sides turns this into "contains
        // at least one ASCII letter".
        val letterRegex = ".*[A-Za-z].*"
        if (!password.matches(letterRegex.toRegex())) {
            binding.ivRuleTwo.setImageResource(R.mipmap.ic_tips_flase)
            binding.tvRuleTwo.setSelected(true)
        } else {
            binding.ivRuleTwo.setImageResource(R.mipmap.ic_tips_ture)
            binding.tvRuleTwo.setSelected(false)
        }
        // Only the characters listed here count. A password whose only symbol is ^ or ~ still
        // fails rule three.
        val specialCharRegex = ".*[!@#\$%&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?].*"
        if (!password.matches(specialCharRegex.toRegex())) {
            binding.ivRuleThree.setImageResource(R.mipmap.ic_tips_flase)
            binding.tvRuleThree.setSelected(true)
        } else {
            binding.ivRuleThree.setImageResource(R.mipmap.ic_tips_ture)
            binding.tvRuleThree.setSelected(false)
        }
    }

    /**
     * Called after an edit in any of the three fields, since this activity is their shared
     * watcher.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.tvSign.setSelected(isLoginSelected())
        if (isLoginSelected()) {
            binding.tvSign.setTextColor(getColor(R.color.white))
        } else {
            binding.tvSign.setTextColor(getColor(R.color.white_no))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun initData() {
        launchLifecycleScope {
            // Each request state comes through this flow. The branches below map those states to
            // UI steps.
            loginViewModel.loginViewModel.collect {
                when (it) {
                    is StartResponse -> {
                        SagerNet.eventViewModel.showLoading("Loading...")
                    }

                    is SuccessResponse -> {
                        val loginBean = it.data
                        // When the payload is empty, nothing happens: the screen stays open and no
                        // data is saved.
                        if (ObjectUtils.isNotEmpty(loginBean)) {
                            //保存 用户信息
                            UserMgr.saveUser(loginBean!!.info)
                            UserMgr.saveUserIp(loginBean.ip_info)
                            AppMgr.saveSession(loginBean.session_id)
                            LogUtils.e("保存了", AppMgr.getSession())
                            // 跳转到首页
                            ActivityUtils.startActivity(MainV2Activity::class.java)
                            // Removes the sign-up screen so back does not return to it.
                            finish()
                        }
                    }

                    is EmptyResponse -> {

                    }

                    is FailureResponse -> {
                        LogUtils.e("请求失败 = ${it.msg} ", it.data.toString())
                        // The inner it is the message string. Loading is dismissed only when a
                        // message is present.
                        it.msg?.let { SagerNet.eventViewModel.dismissLoading(it) }
                        // Code 2000 schedules a forced logout after 500 ms: toast, stop the
                        // service if it can be stopped, delete the user, open login.
                        if (it.code == 2000) {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort(it.exception.msg)
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {
                            // Other codes go through showFailure unless the message is the
                            // network-error one.
                            if (it.exception.msg != HttpError.NETWORK_ERROR.message) {
                                it.showFailure(SagerNet.eventViewModel)
                            }
                        }
                        // This toast is scheduled for every failure. With code 2000 the same
                        // message is therefore shown at 500 ms and again at 1000 ms.
                        ThreadUtils.runOnUiThreadDelayed({
                            ToastUtils.showShort(it.exception.msg)
                        }, 1000)
                    }

                    is CompletionResponse -> {
                        // Closes the loading shown on StartResponse.
                        SagerNet.eventViewModel.dismissLoading("Loading...")
                    }
                }
            }
        }
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTop)
        // These three fields share this activity as their watcher, which keeps the sign button
        // state current.
        binding.etEmail.addTextChangedListener(this)
        binding.etPass.addTextChangedListener(this)
        binding.etComPass.addTextChangedListener(this)

        binding.tvLogin.setOnClickListener(this)
        binding.tvSign.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.icPswShow.setOnClickListener(this)
        binding.icComShow.setOnClickListener(this)

        // Pre-checked, so the agreement check in isLogin passes unless the user unchecks it.
        binding.spBox.isChecked = true
        // The agreement text comes from the layout. Phrases missing from it simply get no span.
        val text = binding.tvLoginAgreement.text.toString()
        keys.add("Terms of Service")
        keys.add("Privacy Policy")
        binding.tvLoginAgreement.text = changeText(text, keys)
        // Without LinkMovementMethod, taps on the ClickableSpans are never delivered.
        binding.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()

        // Adds a second watcher to etPass alongside the shared one. It re-runs the rule checks on
        // every keystroke.
        binding.etPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val password = s.toString()
                validatePassword(password)
                // Any failed rule highlights the password box and shows the rule list. Nothing in
                // this watcher hides the list again.
                if (binding.tvRuleOne.isSelected || binding.tvRuleTwo.isSelected || binding.tvRuleThree.isSelected) {
                    binding.rlPassword.setSelected(true)
                    binding.llRule.visibility = View.VISIBLE
                } else {
                    if (binding.tvRuleOne.isSelected || binding.tvRuleTwo.isSelected || binding.tvRuleThree.isSelected) {
                    } else {
                        // Reached when all three rules pass, so the highlight is cleared.
                        binding.rlPassword.setSelected(false)
                    }
                }
                // Keeps the eye icon in step with isShow after each edit.
                binding.icPswShow.setSelected(isShow)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    override fun onClick(v: View?) {
        // Ignores a repeat click on the same view within 1000 ms.
        if (!DebouncingUtils.isValid(v, 1000)) return
        if (v == binding.tvLogin) {
            // Clears the whole activity stack so login opens as the only screen.
            ActivityUtils.finishAllActivities()
            ActivityUtils.startActivity(LoginActivity::class.java)
        } else if (v == binding.tvSign) {
            if (isLogin()) {
                // Sends email, both passwords and the etCode text. The outcome comes back through
                // the flow collected in initData.
                loginViewModel.register(
                    binding.etEmail.text.toString(),
                    binding.etPass.text.toString(),
                    binding.etComPass.text.toString(),
                    binding.etCode.text.toString()
                )
            }
        } else if (v == binding.icPswShow) {
            // Switches between masked and plain display and keeps the icon's selected state
            // matching the flag.
            if (isShow) {
                isShow = false
                binding.icPswShow.setSelected(false)
                binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                isShow = true
                binding.icPswShow.setSelected(true)
                binding.etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end after the transformation is swapped.
            binding.etPass.setSelection(binding.etPass.getText().toString().length)
        } else if (v == binding.icComShow) {
            if (isComShow) {
                isComShow = false
                binding.icComShow.setSelected(false)
                binding.etComPass.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                isComShow = true
                binding.icComShow.setSelected(true)
                binding.etComPass.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Same cursor reset for the confirm field.
            binding.etComPass.setSelection(binding.etComPass.getText().toString().length)
        } else if (v == binding.ivBack) {
            finish()
        }
    }
}
