/*
 * Declares the server search and today-list endpoints. Every argument, numeric ones included, is
 * sent as a string form field, and lists come back wrapped in ApiResponse.
 */
package io.nekohasekai.sagernet.logic.network.api

import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.RecommendCountry
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.network.model.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SearchApi {

    /**
     * The Kotlin parameter account is sent under the field name country.
     */
    @POST("api/server/get_country")
    @FormUrlEncoded
    suspend fun getCountryList(
        @Field("country") account: String
    ): ApiResponse<List<RecommendCountry>>


    /**
     * All eight filters are always sent; an empty string still goes out as an empty field.
     */
    @POST("api/server/get_line_list")
    @FormUrlEncoded
    suspend fun getIpList(
        @Field("country") country: String,
        @Field("city") city: String,
        @Field("postal") postal: String,
        @Field("state") state: String,
        @Field("isp") isp: String,
        @Field("start_ip") start_ip: String,
        @Field("end_ip") end_ip: String,
        @Field("num") num: String
    ): ApiResponse<List<IpInfoBean>>

    /**
     * 获取今天的ip
     */
    @POST("api/get_tl")
    @FormUrlEncoded
    suspend fun getTodayList(
        @Field("username") username: String
    ): ApiResponse<List<TodayListBean>>

    /**
     * Eleven fields describe one bound line; bind_port and bind_time are passed as strings, so the
     * caller formats them.
     */
    @POST("api/put_tl")
    @FormUrlEncoded
    suspend fun putIpInfo(
        @Field("sn") sn: String,
        @Field("server") server: String,
        @Field("bind_port") bind_port: String,
        @Field("bind_time") bind_time: String,
        @Field("ip") ip: String,
        @Field("username") username: String,
        @Field("cate") cate: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("code") code: String,
        @Field("country") country: String
    ): ApiResponse<Void>
}
