/*
 * Makes sure the app holds the VPN permission before the proxy service starts, and reports the
 * outcome as this activity's result. When VpnService.prepare returns null, the permission is
 * already held, so the service starts at once; otherwise the system's consent screen is launched
 * and its answer is passed on. StartService lets a caller skip this activity entirely when no
 * consent is needed.
 */
package io.nekohasekai.sagernet.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import io.nekohasekai.sagernet.SagerNet

/**
 * Asks the system for the VPN permission, then starts the proxy service.
 */
class VpnRequestActivity : AppCompatActivity() {
    /**
     * Registered as a property so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val request = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is passed back unchanged, even when the user denied.
        if (it.resultCode == RESULT_OK) SagerNet.startService()
        setResult(it.resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = VpnService.prepare(this)
        if (intent == null) {
            SagerNet.startService()
            setResult(RESULT_OK)
            finish()
        } else {
            request.launch(intent)
        }
    }

    /** Starts the proxy service once the VPN is allowed; the result is true when it was denied. */
    class StartService : ActivityResultContract<Void?, Boolean>() {
        override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
            // Returning null makes the launcher fall back to createIntent and open the consent
            // screen; false means not denied.
            if (VpnService.prepare(context) != null) return null
            SagerNet.startService()
            return SynchronousResult(false)
        }

        override fun createIntent(context: Context, input: Void?) = Intent(context, VpnRequestActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode != Activity.RESULT_OK
    }
}
