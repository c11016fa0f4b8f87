/*
 * Connects account and startup requests in LoginRepository to the screens. Each public method
 * gives launchFlow a block that collects one repository flow and re-emits each BaseResponse into a
 * private MutableSharedFlow, which is exposed read-only as a SharedFlow. A screen calls a method
 * and observes the matching SharedFlow, and one call may emit several times if the repository flow
 * does. Some methods share a flow, so a collector of loginViewModel receives results from login,
 * register and userInfo alike and cannot tell which call produced a value.
 */
package io.nekohasekai.sagernet.viewmodel

import androidx.lifecycle.ViewModel
import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.logic.model.InitBean
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.model.UserNumBean
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.repository.LoginRepository
import io.nekohasekai.sagernet.utils.launchFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LoginViewModel : ViewModel() {

    /**
     * Built with replay 1, so a collector that subscribes late, for example after a configuration
     * change, still gets the latest result. Every new subscription receives that last value again,
     * so handlers must tolerate a repeated result.
     */
    private val _loginViewModel = MutableSharedFlow<BaseResponse<LoginBean?>>(
        1
    )

    val loginViewModel: SharedFlow<BaseResponse<LoginBean?>> = _loginViewModel

    private val _getCodeModel = MutableSharedFlow<BaseResponse<Void?>>(
        1
    )

    val getCodeViewModel: SharedFlow<BaseResponse<Void?>> = _getCodeModel

    private val _forgotModel = MutableSharedFlow<BaseResponse<Void?>>(
        1
    )

    val forgotViewModel: SharedFlow<BaseResponse<Void?>> = _forgotModel

    private val _logoutModel = MutableSharedFlow<BaseResponse<Void?>>(
        1
    )

    val logoutViewModel: SharedFlow<BaseResponse<Void?>> = _logoutModel

    private val updateModel = MutableSharedFlow<BaseResponse<CheckAppBean?>>(
        1
    )

    val updateViewModel: SharedFlow<BaseResponse<CheckAppBean?>> = updateModel

    private val _getUserIpNumModel = MutableSharedFlow<BaseResponse<UserNumBean?>>(
        1
    )

    val getUserIpNumViewModel: SharedFlow<BaseResponse<UserNumBean?>> = _getUserIpNumModel

    private val _initViewModel = MutableSharedFlow<BaseResponse<InitBean?>>(
        1
    )

    val initViewModel: SharedFlow<BaseResponse<InitBean?>> = _initViewModel

    private val checkIpModel = MutableSharedFlow<BaseResponse<Void?>>(
        1
    )

    val checkIpViewModel: SharedFlow<BaseResponse<Void?>> = checkIpModel

    fun checkIp() {
        launchFlow {
            LoginRepository.checkIp().collect {
                // emit waits while a collector has not yet taken the value already buffered, so
                // no result is lost.
                checkIpModel.emit(it)
            }
        }
    }

    fun fetchInit() {
        launchFlow {
            LoginRepository.fetchInit().collect {
                _initViewModel.emit(it)
            }

        }

    }


    fun fetchUpdate() {
        launchFlow {
            LoginRepository.checkApp().collect {
                updateModel.emit(it)
            }
        }
    }

    /**
     * No local check is made that password equals re_password, so all four values reach
     * LoginRepository as given.
     */
    fun forget(email: String, password: String, re_password: String, code: String): Unit {
        launchFlow {
            LoginRepository.forget(email, password, re_password, code).collect {
                _forgotModel.emit(it)
            }
        }
    }

    fun getCode(email: String, type: String): Unit {
        launchFlow {
            LoginRepository.getCode(email, type).collect {
                _getCodeModel.emit(it)
            }
        }
    }

    fun getUserIpNum(name: String, psw: String): Unit {
        launchFlow {
            LoginRepository.getUserIpNum(name, psw).collect {
                _getUserIpNumModel.emit(it)
            }
        }
    }

    fun login(email: String, password: String): Unit {
        launchFlow {
            LoginRepository.login(email, password).collect {
                _loginViewModel.emit(it)
            }

        }

    }

    fun logout(name: String, password: String): Unit {
        launchFlow {
            LoginRepository.logout(name, password).collect {
                _forgotModel.emit(it)
            }

        }

    }

    fun operate(operate: String, param: String): Unit {
        launchFlow {
            LoginRepository.operate(operate, param).collect {
                _logoutModel.emit(it)
            }

        }

    }

    /**
     * Like login, this publishes on loginViewModel, and with replay 1 a register result replaces
     * any login result still held there.
     */
    fun register(
        email: String,
        password: String,
        re_password: String,
        inviter_code: String
    ): Unit {
        launchFlow {
            LoginRepository.register(
                email,
                password,
                re_password,
                inviter_code
            ).collect {
                _loginViewModel.emit(it)
            }

        }

    }

    /**
     * Emits into the same flow as login and register, so the latest value on loginViewModel may
     * come from a session lookup rather than a sign-in.
     */
    fun userInfo(session: String): Unit {
        launchFlow {
            LoginRepository.userInfo(session).collect {
                _loginViewModel.emit(it)
            }

        }

    }

    /**
     * Works the same as the two-argument operate with an empty param, and both overloads publish
     * on logoutViewModel.
     */
    fun operate(operate: String): Unit {
        launchFlow {
            LoginRepository.operate(operate, "").collect {
                _logoutModel.emit(it)
            }

        }

    }
}
