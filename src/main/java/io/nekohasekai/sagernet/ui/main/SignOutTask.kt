/*
 * A Runnable that repeats the code 2000 sign-out steps for a failed response: a toast with the
 * error, a service stop when allowed, deleting the user, then opening LoginActivity.
 */
package io.nekohasekai.sagernet.ui.main

import com.blankj.utilcode.util.ToastUtils
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.model.FailureResponse
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.ui.login.LoginActivity

class SignOutTask(val response: BaseResponse<*>) : Runnable {

    override fun run() {
        // The response must be a FailureResponse, or this cast throws ClassCastException before
        // any sign-out step runs.
        ToastUtils.showShort((response as FailureResponse<*>).exception.msg)
        if (DataStore.serviceState.canStop) {
            SagerNet.stopService()
        }
        UserMgr.delUser()
        AppMgr.startActivity(LoginActivity::class.java)
    }
}
