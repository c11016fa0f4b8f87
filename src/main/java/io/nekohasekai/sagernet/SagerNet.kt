package io.nekohasekai.sagernet

import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ProviderInfo
import com.blankj.utilcode.util.UtilsFileProvider
import com.tencent.mmkv.MMKV
import io.nekohasekai.sagernet.bg.ProxyService
import io.nekohasekai.sagernet.mgr.UserMgr
import io.nekohasekai.sagernet.viewmodel.EventViewModel
import razerdp.basepopup.BasePopupInitializer
import razerdp.basepopup.BasePopupSDK

class SagerNet : Application() {

    override fun onCreate() {
        // Set before anything else, since the providers attached next and the companion's service
        // helpers use it.
        application = this
        // Attached before super.onCreate, matching the system's order of starting manifest
        // providers before Application.onCreate.
        attachLibraryProviders()
        super.onCreate()
        MMKV.initialize(this)
        UserMgr.initMMKV()
    }

    /**
     * The init providers that the libraries' manifests would register (BasePopup's and utilcode's):
     * the host here merges no library manifest and starts no provider, so they are attached here.
     * BasePopupSDK keeps the first Application it is given; it is cleared so that it follows this one.
     */
    private fun attachLibraryProviders() {
        BasePopupSDK::class.java.getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        attachProvider(BasePopupInitializer(), "com.github.razerdp.$packageName.BasePopupInitializer")
        attachProvider(UtilsFileProvider(), "$packageName.utilcode.fileprovider")
    }

    /**
     * Builds the ProviderInfo a manifest entry would give. FileProvider refuses info that does not
     * grant URI permissions, and it also needs exported left false, as here.
     */
    private fun attachProvider(provider: ContentProvider, authority: String) {
        provider.attachInfo(this, ProviderInfo().also {
            it.authority = authority
            it.name = provider.javaClass.name
            it.packageName = packageName
            it.applicationInfo = applicationInfo
            it.grantUriPermissions = true
        })
    }

    companion object {
        lateinit var application: SagerNet

        /** The app-wide loading and toast events that every screen shows. */
        val eventViewModel = EventViewModel()

        /**
         * Start, stop and reload all go through startService, so the running instance handles each
         * in onStartCommand, in the order sent.
         */
        fun startService() {
            application.startService(Intent(application, ProxyService::class.java))
        }

        /**
         * Stopping is a start with ACTION_STOP rather than stopService, so the tunnel is closed
         * and Stopped is reported first.
         */
        fun stopService() {
            application.startService(Intent(application, ProxyService::class.java).setAction(ProxyService.ACTION_STOP))
        }

        fun reloadService() {
            application.startService(Intent(application, ProxyService::class.java).setAction(ProxyService.ACTION_RELOAD))
        }
    }
}
