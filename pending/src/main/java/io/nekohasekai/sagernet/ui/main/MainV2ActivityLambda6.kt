package io.nekohasekai.sagernet.ui.main

import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import io.nekohasekai.sagernet.ui.neko.SettingsPreferenceFragment

/**
 * One callback object serves two roles; target must be a MainV2Activity for the activity-result
 * path and a SettingsPreferenceFragment for the preference path, or the cast throws.
 */
class MainV2ActivityLambda6(private val target: Any) : ActivityResultCallback<Any?>, Preference.OnPreferenceChangeListener {
    override fun onActivityResult(result: Any?) {
        MainV2Activity.handleResult(target as MainV2Activity, result as Boolean?)
    }

    /**
     * The returned Boolean decides whether the preference stores newValue.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        return SettingsPreferenceFragment.handlePreferenceChange(
            target as SettingsPreferenceFragment,
            preference,
            newValue
        )
    }
}
