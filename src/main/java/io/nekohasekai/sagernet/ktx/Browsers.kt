package io.nekohasekai.sagernet.ktx

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the browser. */
fun launchCustomTab(context: Context, link: String) {
    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the browser. A link no app can open
    // throws ActivityNotFoundException.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
