/*
 * Stand-in for the Android system's part in running the app's services. Robolectric records
 * startService and bindService but leaves running the service to its caller: this creates the
 * proxy service, hands its binder to bindService, and runs each recorded start on it.
 */
package androidhost

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import io.nekohasekai.sagernet.bg.ProxyService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

object ServiceHost {
    private var controller: ServiceController<ProxyService>? = null

    /**
     * Creates the service for this application and answers its bindings with its binder. The user
     * has given the app the VPN consent that the system asks for once, and allowed the phone state
     * that login asks for.
     */
    fun install(app: Application) {
        // VpnService.prepare gives null here, as after consent; on a device the first call asks
        // the user.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val service = Robolectric.buildService(ProxyService::class.java).create()
        controller = service
        val binder = service.get().onBind(Intent(app, ProxyService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ProxyService::class.java), binder)
    }

    /** Runs every start (and stop) of the proxy service that the app has asked for since the last call. */
    fun runStartedServices(app: Application) {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // Robolectric records a binding among the starts; the system would not start the service for it.
            if (intent.action == ProxyService.ACTION_BIND) continue
            if (intent.component?.className == ProxyService::class.java.name) controller?.withIntent(intent)?.startCommand(0, 0)
        }
    }
}
