/*
 * Opens WebActivity with the URL and title passed as its extras.
 */
package io.nekohasekai.sagernet.utils

import android.content.Context
import android.content.Intent
import io.nekohasekai.sagernet.ui.web.WebActivity

object OpenUtil {
    /** Opens a page in the app's web screen. */
    fun openWebActivity(context: Context?, url: String, title: String) {
        // A null context does nothing.
        context ?: return
        val intent = Intent(context, WebActivity::class.java)
            .putExtra(WebActivity.EXTRA_URL, url)
            .putExtra(WebActivity.EXTRA_TITLE, title)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
