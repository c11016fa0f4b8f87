/*
 * Exposes the search endpoints as flows of BaseResponse: callers pass query or record fields, each
 * function forwards them unchanged to the matching SearchApi method, and BaseRepository's
 * requestFlow shapes the result.
 */
package io.nekohasekai.sagernet.logic.network.repository

import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.RecommendCountry
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.network.RetrofitBuilder
import io.nekohasekai.sagernet.logic.network.api.SearchApi
import io.nekohasekai.sagernet.logic.network.base.repository.BaseRepository
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Singleton: each function wraps one SearchApi call in requestFlow and returns the resulting Flow.
 */
object SearchRepository : BaseRepository() {
    /**
     * Read once when the object is first initialized, so every call shares the same value taken
     * from RetrofitBuilder.
     */
    private val searchApi: SearchApi = RetrofitBuilder.searchApi

    suspend fun getCountryList(country: String): Flow<BaseResponse<List<RecommendCountry>>> {
        return requestFlow { searchApi.getCountryList(country) }
    }

    /**
     * All filter values are strings, num included, and go to getIpList in the same order.
     */
    suspend fun getIpList(
        country: String,
        city: String,
        postal: String,
        state: String,
        isp: String,
        start_ip: String,
        end_ip: String,
        num: String,
    ): Flow<BaseResponse<List<IpInfoBean>>> {
        // The API call sits inside the lambda, so it runs only when requestFlow invokes the block.
        return requestFlow {
            searchApi.getIpList(
                country, city, postal, state, isp, start_ip, end_ip, num
            )
        }
    }

    suspend fun getTodayList(username: String): Flow<BaseResponse<List<TodayListBean>>> {
        return requestFlow { searchApi.getTodayList(username) }
    }

    /**
     * Eleven string fields are forwarded to putIpInfo by position, so reordering either list
     * silently mixes fields.
     */
    suspend fun putIpInfo(
        sn: String,
        server: String,//服务器地址
        bind_port: String,
        bind_time: String,//绑定时间
        ip: String, //服务器IP
        username: String,
        cate: String,
        state: String,
        city: String,
        code: String,
        country: String,
    ): Flow<BaseResponse<Void>> {
        return requestFlow {
            searchApi.putIpInfo(
                sn,
                server,//服务器地址
                bind_port,
                bind_time,//绑定时间
                ip,//服务器IP
                username,
                cate,
                state,
                city,
                code,
                country
            )
        }
    }
}
