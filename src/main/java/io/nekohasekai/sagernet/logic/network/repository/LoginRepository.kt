/*
 * Exposes account, session and app-check requests as a singleton. Each suspend function wraps one
 * call on the shared LoginApi in requestFlow and returns what requestFlow builds from it. No
 * argument is checked or changed here, so any checking has to happen in the caller or beyond this
 * object.
 */
package io.nekohasekai.sagernet.logic.network.repository

import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.logic.model.InitBean
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.model.UserNumBean
import io.nekohasekai.sagernet.logic.network.RetrofitBuilder
import io.nekohasekai.sagernet.logic.network.api.LoginApi
import io.nekohasekai.sagernet.logic.network.base.repository.BaseRepository
import io.nekohasekai.sagernet.logic.network.model.BaseResponse

object LoginRepository : BaseRepository() {

    /**
     * Taken once from RetrofitBuilder when the object is first initialized, then shared by every
     * method below.
     */
    private val loginApi: LoginApi = RetrofitBuilder.loginApi


    /**
     * Each method only forwards to LoginApi inside requestFlow from BaseRepository, so all calls
     * share its handling.
     */
    suspend fun checkApp() = requestFlow {
        loginApi.checkApp()
    }

    suspend fun checkIp() = requestFlow {
        loginApi.checkIp()
    }

    suspend fun fetchInit() = requestFlow {
        loginApi.fetchInit()
    }


    /**
     * The arguments go to LoginApi.forget in this same order. All four are strings, so getting the
     * order wrong would swap fields without a compile error.
     */
    suspend fun forget(email: String, password: String, re_password: String, inviter_code: String) = requestFlow {
        loginApi.forget(email, password,re_password,inviter_code)
    }

    suspend fun getCode(email: String, type: String) = requestFlow {
        loginApi.getCode(email, type)
    }

    suspend fun getUserIpNum(name: String, psw: String) = requestFlow {
        loginApi.getUserIpNum(name, psw)
    }

    suspend fun login(email: String, password: String) = requestFlow {
        loginApi.login(email, password)
    }

    suspend fun logout(name: String, password: String) = requestFlow {
        loginApi.logout(name, password)
    }

    suspend fun operate(operate: String, param: String) = requestFlow {
        loginApi.operate(operate, param)
    }

    suspend fun register(email: String, password: String, re_password: String, inviter_code: String) = requestFlow {
        loginApi.register(email, password,re_password,inviter_code)
    }

    /**
     * The session string is forwarded unchanged, and an empty value is not rejected here.
     */
    suspend fun userInfo(session: String) = requestFlow {
        loginApi.userInfo(session)
    }

}
