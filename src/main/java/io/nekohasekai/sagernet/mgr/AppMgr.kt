package io.nekohasekai.sagernet.mgr

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import io.nekohasekai.sagernet.logic.model.ISPBean
import io.nekohasekai.sagernet.logic.model.InitBean
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.logic.model.ProvinceBean
import io.nekohasekai.sagernet.logic.model.ZIPBean
import java.util.UUID

/**
 * App-wide state: the session, the init config and the lists built from it, the chosen line, the
 * main screen's mode and this device's id. Stored in the default MMKV, except the lists.
 */
object AppMgr {
    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * Kept in memory only: empty until getCountry, getIsp or getZip runs, and gone with the
     * process.
     */
    var allCountry: List<ProvinceBean> = emptyList()
        private set
    var allIsp: List<ISPBean> = emptyList()
        private set
    var allZip: List<ZIPBean> = emptyList()
        private set

    /** The line chosen as the route, or null when none is chosen. */
    val ipInfo: IpInfoBean?
        get() = GsonUtils.fromJson(kv.decodeString("ip_info"), IpInfoBean::class.java)

    /** 0 extract mode, 1 control mode. */
    val currentType: Int
        get() = kv.decodeInt("current_type")

    var controlOpen: Boolean
        get() = kv.decodeBool("control_open")
        set(value) {
            kv.encode("control_open", value)
        }

    /**
     * An empty string when no session is stored, never null.
     */
    fun getSession(): String = kv.decodeString("session", "")!!

    fun saveSession(session: String) {
        kv.encode("session", session)
    }

    fun delSession() {
        kv.removeValueForKey("session")
    }

    /**
     * 0 when nothing was ever saved.
     */
    fun getIsChild(): Int = kv.decodeInt("is_child")

    fun saveIsChild(isChild: Int) {
        kv.encode("is_child", isChild)
    }

    /**
     * Call only after saveInit; before that no init JSON is stored.
     */
    fun getInit(): InitBean = GsonUtils.fromJson(kv.decodeString("init"), InitBean::class.java)

    fun saveInit(init: InitBean) {
        kv.encode("init", GsonUtils.toJson(init))
    }

    /**
     * A null ipInfo is stored as the JSON null, which ipInfo reads back as null.
     */
    fun saveIpInfo(ipInfo: IpInfoBean?) {
        kv.encode("ip_info", GsonUtils.toJson(ipInfo))
    }

    /**
     * Unlike saveIpInfo(null), this removes the key itself.
     */
    fun delChooseIp() {
        kv.removeValueForKey("ip_info")
    }

    fun saveCurrentType(type: Int) {
        kv.encode("current_type", type)
    }

    /**
     * Empty until setUUID has run.
     */
    fun getUUID(): String = kv.decodeString("uuid", "")!!

    fun setUUID() {
        // Each call makes a new id, replacing the one the PC program knows this device by.
        kv.encode("uuid", UUID.randomUUID().toString())
    }

    fun getCountry(json: String) {
        // Replaces the whole list rather than adding to it.
        allCountry = GsonUtils.fromJson(json, GsonUtils.getListType(ProvinceBean::class.java))
    }

    fun getIsp(json: String) {
        allIsp = GsonUtils.fromJson(json, GsonUtils.getListType(ISPBean::class.java))
    }

    fun getZip(json: String) {
        allZip = GsonUtils.fromJson(json, GsonUtils.getListType(ZIPBean::class.java))
    }

    /** Opens the given screen alone, closing every other one (the way back to Login). */
    fun startActivity(cls: Class<out Activity>) {
        // Starting first and then finishing the others leaves a screen in front throughout.
        ActivityUtils.startActivity(cls)
        ActivityUtils.finishOtherActivities(cls)
    }
}
