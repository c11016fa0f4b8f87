/*
 * Keeps the user's session data (balance, uid, welfare flag, user info, IP info and IP count) in
 * the default MMKV store, with objects saved as Gson JSON strings. initMMKV must run before any
 * other call, because every method dereferences kv with !!. saveUser writes both the JSON and the
 * IP count, and delUser clears both of those keys.
 */
package io.nekohasekai.sagernet.mgr

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.tencent.mmkv.MMKV
import io.nekohasekai.sagernet.logic.model.UserInfoBean
import io.nekohasekai.sagernet.logic.model.UserIpBean

object UserMgr {
    /**
     * Stays null until initMMKV, so any earlier call throws NullPointerException.
     */
    private var kv: MMKV? = null

    fun delUser() {
        kv!!.removeValueForKey("user_ip_num")
        kv!!.removeValueForKey("user")
    }

    fun delUserIp() {
        kv!!.removeValueForKey("user_ip")
    }

    fun getBalance(): Int {
        // MMKV returns 0 when the key has never been written.
        return kv!!.decodeInt("balance")
    }

    fun getShow(): Boolean {
        return kv!!.decodeBool("show_welfare")
    }

    fun getUid(): Int {
        return kv!!.decodeInt("uid")
    }

    fun getUser(): UserInfoBean? {
        var user: UserInfoBean? = null
        // Parses the stored JSON twice and returns the second result only when ObjectUtils does
        // not treat the first as empty; otherwise returns null.
        if (!ObjectUtils.isEmpty(
                GsonUtils.fromJson(
                    kv!!.decodeString("user"),
                    UserInfoBean::class.java
                )
            )
        ) {
            user =
                GsonUtils.fromJson(kv!!.decodeString("user"), UserInfoBean::class.java)
        }
        return user
    }

    fun getUserIp(): UserIpBean? {
        return GsonUtils.fromJson(kv!!.decodeString("user_ip"), UserIpBean::class.java)
    }

    fun getUserIpNum(): Int {
        return kv!!.decodeInt("user_ip_num")
    }

    fun initMMKV() {
        kv = MMKV.defaultMMKV()
    }

    fun saveBalance(balance: Int) {
        LogUtils.e("balance", balance)
        kv!!.encode("balance", balance)
    }

    fun saveShow(isShow: Boolean) {
        kv!!.encode("show_welfare", isShow)
    }

    fun saveUid(uid: Int) {
        kv!!.encode("uid", uid)
    }

    fun saveUser(user: UserInfoBean) {
        // The count is stored under its own key so getUserIpNum can read it without parsing JSON,
        // and saveUserIpNum can later replace it.
        kv!!.encode("user_ip_num", user.ip_nums)
        kv!!.encode("user", GsonUtils.toJson(user))
    }

    fun saveUserIp(user: UserIpBean) {
        kv!!.encode("user_ip", GsonUtils.toJson(user))
    }

    fun saveUserIpNum(num: Int) {
        kv!!.encode("user_ip_num", num)
    }
}
