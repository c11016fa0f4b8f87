/*
 * Runs search requests for the UI. Each public method starts a coroutine through launchFlow,
 * collects the matching SearchRepository flow, and re-emits every BaseResponse into a private
 * MutableSharedFlow, which observers read through its read-only SharedFlow view. Each flow replays
 * one value, so a collector that subscribes after a call still gets the most recent response. The
 * calls do not depend on each other, and a repeated call replaces the held reply.
 */
package io.nekohasekai.sagernet.viewmodel

import androidx.lifecycle.ViewModel
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.RecommendCountry
import io.nekohasekai.sagernet.logic.model.TodayListBean
import io.nekohasekai.sagernet.logic.network.model.BaseResponse
import io.nekohasekai.sagernet.logic.network.repository.SearchRepository
import io.nekohasekai.sagernet.utils.launchFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SearchViewModel : ViewModel() {

    /**
     * With a replay of 1, a late subscriber such as a recreated screen gets the last country list
     * instead of nothing.
     */
    private val _getCountryModel =
        MutableSharedFlow<BaseResponse<List<RecommendCountry>>>(
            1
        )
    val getCountryModel: SharedFlow<BaseResponse<List<RecommendCountry>>> = _getCountryModel


    fun getCountryList(country :String) {
        launchFlow {
            SearchRepository.getCountryList(country).collect {
                // emit waits only while a collector has yet to take the held reply; with no
                // subscribers, a new response overwrites it, so only the latest reply is replayed.
                _getCountryModel.emit(it)
            }
        }
    }

    private val _getTodayListModel =
        MutableSharedFlow<BaseResponse<List<TodayListBean>>>(
            1
        )
    val getTodayListModel: SharedFlow<BaseResponse<List<TodayListBean>>> = _getTodayListModel


    fun getTodayList(username :String) {
        launchFlow {
            SearchRepository.getTodayList(username).collect {
                _getTodayListModel.emit(it)
            }
        }
    }

    private val _getIpModel =
        MutableSharedFlow<BaseResponse<List<IpInfoBean>>>(
            1
        )
    val getIpViewModel: SharedFlow<BaseResponse<List<IpInfoBean>>> = _getIpModel


    /**
     * The view model passes the arguments to the repository unchanged and in this order, and does
     * not check or convert any of them, so num stays a string.
     */
    fun getIpList(
        country:String,
        city:String,
        postal:String,
        state:String,
        isp:String,
        start_ip:String,
        end_ip:String,
        num:String
    ) {
        launchFlow {
            SearchRepository.getIpList(country,city,postal,state,isp,start_ip,end_ip,num).collect {
                _getIpModel.emit(it)
            }
        }
    }


    /**
     * Because the payload type is Void, observers of this flow get no data body, only the rest of
     * what BaseResponse holds.
     */
    private val _putIpInfoModel =
        MutableSharedFlow<BaseResponse<Void>>(
            1
        )
    val putIpInfoViewModel: SharedFlow<BaseResponse<Void>> = _putIpInfoModel


    fun putIpInfo(
        sn : String,
        server: String,
        bind_port: String,
        bind_time: String,
        ip: String,
        username: String,
        cate: String,
        state: String,
        city: String,
        code:String,
        country:String
    ) {
        launchFlow {
            SearchRepository.putIpInfo(sn,server,bind_port,bind_time,ip,username,cate,state,city,code,country).collect {
                _putIpInfoModel.emit(it)
            }
        }
    }
}
