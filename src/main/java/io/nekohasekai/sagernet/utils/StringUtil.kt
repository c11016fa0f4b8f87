package io.nekohasekai.sagernet.utils

import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.logic.model.SocketMessageBean
import io.nekohasekai.sagernet.mgr.AppMgr

/**
 * mdEncrypt/mdDecrypt are the encoding that the API uses for addresses and names (Base64 of UTF-8).
 */
object StringUtil {
    private val IPV4 = Regex("""^((25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)\.){3}(25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)$""")

    /**
     * toByteArray uses UTF-8, and NO_WRAP keeps the result on one line.
     */
    fun mdEncrypt(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    /**
     * Input that is not Base64 throws IllegalArgumentException.
     */
    fun mdDecrypt(text: String): String = String(Base64.decode(text, Base64.NO_WRAP))

    fun isIP(text: String): Boolean = IPV4.matches(text)

    /**
     * The phone's report to the PC program: this device's id, the proxy state, the line in use and
     * the address of the PC's `use` message that the proxy runs through.
     */
    fun upData(use: SocketMessageBean? = null): String {
        val state = DataStore.serviceState
        val report = SocketMessageBean()
        report.device_id = AppMgr.getUUID()
        // Without use, localIp and port stay null.
        report.localIp = use?.localIp
        report.port = use?.port
        // "true" only while the state is Connected.
        report.result = (state == BaseService.State.Connected).toString()
        report.message = state.name
        // With no chosen line, the line fields stay null.
        AppMgr.ipInfo?.let {
            // The line's ip is stored encoded and sent decoded.
            report.ip = mdDecrypt(it.ip)
            report.country = it.country
            report.state = it.state
            report.city = it.city
            report.isp = it.isp
            report.postal = it.postal
        }
        return GsonUtils.toJson(report)
    }
}
