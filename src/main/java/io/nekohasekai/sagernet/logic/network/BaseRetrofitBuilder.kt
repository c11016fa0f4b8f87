/*
 * Builds Retrofit service proxies for two base URLs, and gives each proxy its own OkHttp client. A
 * subclass can add to the client builder through handleOkHttpClientBuilder. That hook runs before
 * the shared base-URL, logging and header/form interceptors are appended.
 */
package io.nekohasekai.sagernet.logic.network

import io.nekohasekai.sagernet.logic.network.api.LoginApi
import io.nekohasekai.sagernet.logic.network.api.SearchApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val TIME_OUT_LENGTH = 60L

/**
 * Retrofit 的基础请求定制化方法都定制在这里
 * 请求Service也在此作用域声明
 */
abstract class BaseRetrofitBuilder {
    /**
     * Created on first access and reused afterwards; each subclass instance holds its own proxy.
     */
    val loginApi: LoginApi by lazy {
        create(RetrofitUrlManager.LA_URL, LoginApi::class.java)
    }
    val searchApi: SearchApi by lazy {
        create(RetrofitUrlManager.SA_URL, SearchApi::class.java)
    }

    fun <T> create(host: String, service: Class<T>): T {
        val retrofit = Retrofit.Builder()
            .client(getOkHttpClient(host))
            .baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        //获取Service实例
        return retrofit.create(service)
    }

    protected open fun getOkHttpClient(baseUrl: String?): OkHttpClient {
        val builder = RetrofitApi.okHttpClientBuilder()
        // Runs before the fixed interceptors are added, so any interceptor added here runs earlier
        // in the chain.
        handleOkHttpClientBuilder(builder)
        return builder
            .addInterceptor(BaseUrlInterceptor.newNameInstance(baseUrl))
            .addDebugLog()
            //添加自定义拦截器
            .addInterceptor(MyRequestInterceptor())
            .addInterceptor(MyParamsInterceptor())
            .build()
    }

    open fun handleOkHttpClientBuilder(builder: OkHttpClient.Builder) {
    }
}
