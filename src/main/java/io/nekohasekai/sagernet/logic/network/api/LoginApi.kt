/*
 * Declares the account, configuration and logging endpoints as suspending POST calls that return
 * an ApiResponse wrapper parsed by Gson. Relative paths resolve against the base URL's path, but
 * logout's leading slash resolves against the host root instead.
 */
package io.nekohasekai.sagernet.logic.network.api

import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.logic.model.InitBean
import io.nekohasekai.sagernet.logic.model.LoginBean
import io.nekohasekai.sagernet.logic.model.UserNumBean
import io.nekohasekai.sagernet.logic.network.model.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    //检查版本更新
    @POST("v2/check_version")
    suspend fun checkApp(): ApiResponse<CheckAppBean>

    /**
     * Sends no fields, so the request interceptor turns it into an empty form body; the Void type
     * means the result carries no typed payload.
     */
    @POST("v1/checkip")
    suspend fun checkIp(): ApiResponse<Void>

    /**
     * Like checkApp and checkIp, sends an empty form.
     */
    @POST("v1/config")
    suspend fun fetchInit(): ApiResponse<InitBean>

    // 获取邮箱验证码
    @POST("v2/user/send_code")
    @FormUrlEncoded
    suspend fun getCode(
        @Field("email") email: String,
        @Field("type") type: String
    ): ApiResponse<Void>

    // 邮箱登录
    @POST("v3/user/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String
    ): ApiResponse<LoginBean>

    /**
     * 退出登录
     */
    @POST("/v3/user/logout")
    @FormUrlEncoded
    suspend fun logout(
        @Field("username") email: String,
        @Field("password") password: String
    ): ApiResponse<Void>

    /**
     * 忘记密码
     */
    @POST("v2/user/forget")
    @FormUrlEncoded
    suspend fun forget(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("re_password") re_password: String,
        @Field("code") code: String
    ): ApiResponse<Void>

    /**
     * 邮箱注册
     */
    @POST("v2/user/register")
    @FormUrlEncoded
    suspend fun register(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("re_password") re_password: String,
        @Field("inviter_code") inviter_code: String
    ): ApiResponse<LoginBean>

    //获取用户的ip数量
    @POST("v3/user/get_ip")
    @FormUrlEncoded
    suspend fun getUserIpNum(
        @Field("username") username: String,
        @Field("password") password: String
    ): ApiResponse<UserNumBean>

    /**
     * Both values go out as plain form strings, so any structure in param must already be
     * serialized by the caller.
     */
    @POST("log/operate")
    @FormUrlEncoded
    suspend fun operate(
        @Field("operate") operate: String,
        @Field("param") param: String
    ): ApiResponse<Void>

    /**
     * Sends the session as a form field named session-id, in addition to the session-id header the
     * interceptor adds to every request.
     */
    @POST("v3/user/info")
    @FormUrlEncoded
    suspend fun userInfo(
       @Field("session-id") session: String
   ): ApiResponse<LoginBean>
}
