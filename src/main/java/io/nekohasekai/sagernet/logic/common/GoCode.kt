/*
 * Holds fragment-argument bundle keys and shows the app update dialog.
 */
package io.nekohasekai.sagernet.logic.common

import androidx.fragment.app.FragmentActivity
import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.ui.start.dialog.AppUpdateDialogFragment

object GoCode {
    /** Bundle keys of a fragment's int and string arguments. */
    const val INT = "int"
    const val STRING = "string"

    fun showUpDateDialog(activity: FragmentActivity, bean: CheckAppBean) {
        // show commits a fragment transaction, so calling this after the activity has saved its
        // state throws IllegalStateException.
        AppUpdateDialogFragment.newInstance(bean).show(activity.supportFragmentManager, "app_update")
    }
}
