/*
 * Lets a user reset a password by e-mail: the screen collects an e-mail, a verification code, a
 * new password and its confirmation, checks them locally and hands them to LoginViewModel.
 * initView registers the activity as text watcher and click listener, and initData subscribes to
 * two response streams from the view model, one for sending the code and one for the reset itself.
 * A successful code request starts a 60-second countdown on the send button, held in timer so that
 * onDestroy can cancel it. A successful reset opens LoginActivity and asks ActivityUtils to finish
 * all activities. The password-rule views also carry state: their selected flag marks a failed
 * rule, and isLogin reads that flag again before submitting.
 */
package io.nekohasekai.sagernet.ui.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.base.BaseActivity
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.ActivityForgotBinding
import io.nekohasekai.sagernet.logic.network.enum_.HttpError
import io.nekohasekai.sagernet.logic.network.model.CompletionResponse
import io.nekohasekai.sagernet.logic.network.model.EmptyResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.logic.network.model.StartResponse
import io.nekohasekai.sagernet.logic.network.model.SuccessResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.utils.launchLifecycleScope
import io.nekohasekai.sagernet.viewmodel.LoginViewModel

class ForgotActivity : BaseActivity<ActivityForgotBinding>(R.layout.activity_forgot),
    TextWatcher, View.OnClickListener {
    /**
     * Activity-scoped view model; getCode and forget are called on it, and their results come back
     * through the flows collected in initData.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Holds the running countdown so that onDestroy can cancel it; a new one is assigned on each
     * successful code request.
     */
    private var timer: CountDownTimer? = null

    /**
     * Whether the new-password field shows plain text; icPswShow toggles it, and its selected
     * state mirrors this value.
     */
    private var isShow = false

    /**
     * Same as isShow, but for the confirmation field and icComShow.
     */
    private var isComShow = false

    /**
     * Submission gate: checks e-mail, code, password, confirmation and their equality in that
     * order, and stops at the first failure with a toast. The rule checks read the flags set by
     * validatePassword; a selected rule view returns false with no toast. Example: password "abc"
     * fails the length rule, so tvRuleOne is selected and tapping submit sends nothing.
     */
    private fun isLogin(): Boolean {
        if (binding.etEmail.text.isEmpty()) {
            ToastUtils.showShort("Enter e-mail")
            return false
        }
        if (binding.etCode.text.isEmpty()) {
            ToastUtils.showShort("Enter Verification code")
            return false
        }
        if (binding.etPass.text.isEmpty()) {
            ToastUtils.showShort("Enter password")
            return false
        }
        if (binding.etComPass.text.isEmpty()) {
            ToastUtils.showShort("Enter Confirm password")
            return false
        }
        // Exact, case-sensitive comparison, so "Abc!12" and "abc!12" count as different.
        if (binding.etPass.text.toString() != binding.etComPass.text.toString()) {
            ToastUtils.showShort("The two password inputs are inconsistent")
            return false
        }
        if (binding.tvRuleOne.isSelected) {
            return false
        }
        if (binding.tvRuleTwo.isSelected) {
            return false
        }
        if (binding.tvRuleThree.isSelected) {
            return false
        }
        return true
    }

    /**
     * Decides only how the submit button looks; the code field is not checked, so the button can
     * look active before a code is entered.
     */
    private fun isLoginSelected(): Boolean {
        if (binding.etEmail.text.isEmpty()) {
            return false
        }
        if (binding.etPass.text.isEmpty()) {
            return false
        }
        if (binding.etComPass.text.isEmpty()) {
            return false
        }
        return true
    }

    /**
     * Counts down from 60 s in 1 s steps after a code has been sent. Each tick shows whole seconds
     * left (45200 ms shows "45s") and keeps the button disabled, so repeated taps cannot request
     * another code. onFinish restores "Send" and re-enables the button.
     */
    fun upCodeTime() {
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvSendCode.text =
                    String.format("%ds", millisUntilFinished / 1000)
                binding.tvSendCode.isEnabled = false
                binding.tvSendCode.isSelected = false
            }

            override fun onFinish() {
                binding.tvSendCode.text =
                    "Send"
                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.isSelected = true
                timer?.cancel()
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A countdown still running would keep ticking into this finished screen's views.
        timer?.cancel()
    }

    /**
     * Checks three rules independently and sets each rule's icon and selected flag; a selected
     * flag means that rule failed. Example: "abc123!" has length 7, contains letters and contains
     * '!', so all three flags are cleared. Digits are never required.
     */
    private fun validatePassword(password: String) {
        // 规则1: 长度在6到20位之间
        if (password.length !in 6..20) {
            binding.ivRuleOne.setImageResource(R.mipmap.ic_tips_flase)
            binding.tvRuleOne.isSelected = true
        } else {
            binding.ivRuleOne.setImageResource(R.mipmap.ic_tips_ture)
            binding.tvRuleOne.isSelected = false
        }

        // 规则2: 必须包含至少一个字母
        if (!password.matches(Regex(".*[A-Za-z].*"))) {
            binding.ivRuleTwo.setImageResource(R.mipmap.ic_tips_flase)
            binding.tvRuleTwo.isSelected = true
        } else {
            binding.ivRuleTwo.setImageResource(R.mipmap.ic_tips_ture)
            binding.tvRuleTwo.isSelected = false
        }

        // 规则3: 必须包含至少一个特殊字符
        if (!password.matches(Regex(".*[!@#\$%&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?].*"))) {
            binding.ivRuleThree.setImageResource(R.mipmap.ic_tips_flase)
            binding.tvRuleThree.isSelected = true
        } else {
            binding.ivRuleThree.setImageResource(R.mipmap.ic_tips_ture)
            binding.tvRuleThree.isSelected = false
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Runs for the e-mail and both password fields, as registered in initView. etCode has no
     * watcher, so typing a code does not refresh the button.
     */
    override fun afterTextChanged(p0: Editable?) {
        binding.tvSubmit.isSelected = isLoginSelected()
        if (isLoginSelected()) {
            binding.tvSubmit.setTextColor(getColor(R.color.white))
        } else {
            binding.tvSubmit.setTextColor(getColor(R.color.white_no))
        }
    }

    override fun initData() {
        // Start shows the loading indicator and Completion dismisses it; Success and Failure
        // decide what the user sees in between.
        launchLifecycleScope { // 在生命周期作用域内启动协程
            loginViewModel.getCodeViewModel.collect { response ->
                when (response) {
                    is StartResponse -> {
                        SagerNet.eventViewModel.showLoading("Loading...")
                    }

                    is SuccessResponse<*> -> {
                        val data = response.data
                        ToastUtils.showShort("Verification code sent successfully")
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable right away.
                        upCodeTime()
                    }

                    is EmptyResponse -> {
                    }

                    is FailureResponse -> {
                        // 请求失败处理 (处理HTTP错误、服务器错误等)
                        LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                        // Dismisses the loading indicator, passing the failure message when one is
                        // present.
                        response.msg?.let {
                            SagerNet.eventViewModel.dismissLoading(it)
                        }
                        // For this response code only, after 500 ms: show the exception message,
                        // stop the service if DataStore reports it can be stopped, delete the
                        // stored user and open LoginActivity.
                        if (response.code == 2000) {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort((response.exception.msg))
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {
                            // Failures with the network-error message are not passed to
                            // showFailure; all other failures are shown through the event view
                            // model.
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message) {
                                response.showFailure(SagerNet.eventViewModel)
                            }
                        }
                    }

                    is CompletionResponse -> { // 请求完成,可以隐藏加载状态等
                        SagerNet.eventViewModel.dismissLoading("Loading...")
                    }

                    else -> {
                    }
                }
            }
        }
        launchLifecycleScope { // 在生命周期作用域内启动协程
            loginViewModel.forgotViewModel.collect { response ->
                when (response) {
                    is StartResponse -> {
                        SagerNet.eventViewModel.showLoading("Loading...")
                    }

                    is SuccessResponse<*> -> {
                        val data = response.data
                        // The toast is posted to the UI thread; login is then started, and all
                        // tracked activities are asked to finish.
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort("Modified successfully, please log in again")
                        }
                        ActivityUtils.startActivity(LoginActivity::class.java)
                        ActivityUtils.finishAllActivities()
                    }

                    is EmptyResponse -> {
                    }

                    is FailureResponse -> {
                        // 请求失败处理 (处理HTTP错误、服务器错误等)
                        LogUtils.e("请求失败 = ${response.msg} ", response.data.toString())
                        response.msg?.let {
                            SagerNet.eventViewModel.dismissLoading(it)
                        }
                        if (response.code == 2000) {
                            ThreadUtils.runOnUiThreadDelayed({
                                ToastUtils.showShort((response.exception.msg))
                                if (DataStore.serviceState.canStop) SagerNet.stopService()
                                UserMgr.delUser()
                                AppMgr.startActivity(LoginActivity::class.java)
                            }, 500)
                        } else {
                            if (response.exception.msg != HttpError.NETWORK_ERROR.message) {
                                response.showFailure(SagerNet.eventViewModel)
                            }
                        }
                        // Apart from the handling above, every reset failure also toasts the
                        // exception message after 1 s.
                        val msg = response.exception.msg
                        ThreadUtils.runOnUiThreadDelayed({
                            ToastUtils.showShort(msg)
                        }, 1000)
                    }

                    is CompletionResponse -> { // 请求完成,可以隐藏加载状态等
                        SagerNet.eventViewModel.dismissLoading("Loading...")
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun initView() {
        // Pushes the back icon down by the status bar height so it sits below the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivBack)
        binding.etEmail.addTextChangedListener(this)
        binding.etPass.addTextChangedListener(this)
        binding.etComPass.addTextChangedListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvSendCode.setOnClickListener(this)
        binding.icPswShow.setOnClickListener(this)
        binding.icComShow.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        // etPass now has two watchers: the activity, which updates the submit button, and this
        // one, which checks the rules as the user types.
        binding.etPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val password = p0.toString()
                validatePassword(password)
                // Any failed rule marks the password row selected and shows the rule list. Once
                // every rule passes, the row is unselected, but the list stays visible.
                if (binding.tvRuleOne.isSelected || binding.tvRuleTwo.isSelected || binding.tvRuleThree.isSelected) {
                    binding.rlPassword.isSelected = true
                    binding.llRule.visibility = View.VISIBLE
                } else {
                    if (!(binding.tvRuleOne.isSelected || binding.tvRuleTwo.isSelected || binding.tvRuleThree.isSelected)) {
                        binding.rlPassword.isSelected = false
                    }
                }
                // Re-applies the show-password icon state from isShow on every edit.
                binding.icPswShow.isSelected = isShow
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }

    override fun onClick(v: View?) {
        // Ignores a repeat click on the same view within 1000 ms.
        if (!DebouncingUtils.isValid(v, 1000)) return
        if (v == binding.tvSubmit) {
            if (isLogin()) {
                // Arguments go in the order e-mail, new password, confirmation, code; the outcome
                // arrives through forgotViewModel in initData.
                loginViewModel.forget(
                    binding.etEmail.text.toString(),
                    binding.etPass.text.toString(),
                    binding.etComPass.text.toString(),
                    binding.etCode.text.toString()
                )
            }
        } else if (v == binding.tvSendCode) {
            if (binding.etEmail.text.toString().isEmpty()) {
                ToastUtils.showShort(
                    "Enter e-mail"
                )
                return
            }
            // Only the e-mail is checked before requesting a code; success starts the countdown
            // through getCodeViewModel.
            loginViewModel.getCode(binding.etEmail.text.toString(), "find")
        } else if (v == binding.icPswShow) {
            if (isShow) {
                isShow = false
                binding.icPswShow.isSelected = false
                binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                isShow = true
                binding.icPswShow.isSelected = true
                binding.etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Changing the transformation method moves the cursor, so this puts it back at the end
            // of the text.
            binding.etPass.setSelection(binding.etPass.text.toString().length)
        } else if (v == binding.icComShow) {
            if (isComShow) {
                isComShow = false
                binding.icComShow.isSelected = false
                binding.etComPass.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                isComShow = true
                binding.icComShow.isSelected = true
                binding.etComPass.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Same cursor restore for the confirmation field.
            binding.etComPass.setSelection(binding.etComPass.text.toString().length)
        } else if (v == binding.ivBack) {
            // Closes only this screen and returns to whatever opened it.
            finish()
        }
    }
}
