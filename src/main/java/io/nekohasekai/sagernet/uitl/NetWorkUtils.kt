/*
 * Reports whether the active network has internet access that the system has validated, not merely
 * whether a connection exists.
 */
package io.nekohasekai.sagernet.uitl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetWorkUtils {

    /**
     * 检查网络链接是否可用
     */
    fun isNetWorkConnected(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network this is null and the method returns false; any exception also
            // yields false.
            val connectivityStatus = cm.getNetworkCapabilities(cm.activeNetwork)
            if (null != connectivityStatus) {
                return connectivityStatus.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
