/*
 * Shows an account panel that slides in from the left, with the stored user's ID, email and the
 * app version, and actions for purchase, usage records and logout. On construction it validates
 * the stored user and falls back to the same logout the button uses. logout stops the running
 * service, then clears stored login data and restarts at the login screen. Actions are debounced
 * per view and reported through the LoginViewModel.
 */
package io.nekohasekai.sagernet.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import io.nekohasekai.sagernet.BuildConfig
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.DialogMineBinding
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity
import io.nekohasekai.sagernet.ui.today.TodayListActivity
import io.nekohasekai.sagernet.utils.OpenUtil
import io.nekohasekai.sagernet.viewmodel.LoginViewModel
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 个人中心弹窗
 */
class MinePopup(context: Context, private val loginViewModel: LoginViewModel) : BasePopupWindow(context), View.OnClickListener {
    private lateinit var mBinding: DialogMineBinding

    init {
        setContentView(R.layout.dialog_mine)
        // A missing user, empty username or zero id triggers logout, but setup still continues
        // because logout's cleanup is delayed, so the fields below fill in with empty text for
        // missing values.
        if (UserMgr.getUser() == null || ObjectUtils.isEmpty(UserMgr.getUser()!!.username) || UserMgr.getUser()!!.id == 0) {
            ToastUtils.showLong("User information expired, please log in again")
            logout()
        }
        mBinding.tvId.text = "ID:${UserMgr.getUser()?.username ?: ""}"
        mBinding.tvEmail.text = UserMgr.getUser()?.email ?: ""
        mBinding.tvReturn.setOnClickListener(this)
        mBinding.tvCompanyWeb.setOnClickListener(this)
        mBinding.tvLogout.setOnClickListener(this)
        mBinding.tvUseRecord.setOnClickListener(this)
        mBinding.tvVision.text = BuildConfig.VERSION_NAME
    }

    fun logout() {
        // Only the service stop happens at once; clearing user, session and chosen IP, finishing
        // every activity, opening LoginActivity and dismissing run together on the UI thread 1000
        // ms later.
        if (DataStore.serviceState.canStop) SagerNet.stopService()
        ThreadUtils.runOnUiThreadDelayed({
            UserMgr.delUser()
            AppMgr.delSession()
            AppMgr.delChooseIp()
            ActivityUtils.finishAllActivities()
            ActivityUtils.startActivity(LoginActivity::class.java)
            dismiss()
        }, 1000)
    }

    override fun onClick(v: View) {
        // A second click on the same view within 1000 ms is ignored.
        if (!DebouncingUtils.isValid(v, 1000)) return
        if (v == mBinding.tvReturn) dismiss()
        else if (v == mBinding.tvCompanyWeb) {
            loginViewModel.operate("Click to purchase page")
            // The page URL is the init config's pay_html with the session string appended
            // directly, e.g. "a/?s=" plus "abc" gives "a/?s=abc".
            OpenUtil.openWebActivity(context,AppMgr.getInit()!!.pay_html + AppMgr.getSession(), "Purchase")
            dismiss()
        } else if (v == mBinding.tvUseRecord) {
            loginViewModel.operate("Click to todayList")
            ActivityUtils.startActivity(TodayListActivity::class.java)
            dismiss()
        } else if (v == mBinding.tvLogout) {
            // The server logout is only requested when a username is stored; the local logout
            // below runs in every case.
            if (UserMgr.getUser() != null && !ObjectUtils.isEmpty(UserMgr.getUser()!!.username)) {
                loginViewModel.logout(UserMgr.getUser()!!.username, UserMgr.getUser()!!.pwd)
            }
            logout()
        }
    }

    /**
     * Slides out to the left, mirroring the show animation that slides in from the left.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_LEFT)
                .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_LEFT)
                .toShow()
    }

    override fun onViewCreated(contentView: View) {
        mBinding = DialogMineBinding.bind(contentView)
    }
}
