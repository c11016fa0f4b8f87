/*
 * Fetches the SharedPreferences through the prefs lambda on every read and write, so nothing is
 * opened until first use.
 */
package io.nekohasekai.sagernet.database.preference

import android.content.SharedPreferences
import androidx.preference.PreferenceDataStore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's settings, in SharedPreferences; each change is told to the registered listeners.
 */
class ConfigurationStore(private val prefs: () -> SharedPreferences) : PreferenceDataStore() {
    /**
     * Copy-on-write, so listeners can register or unregister while putLong is looping over them.
     */
    private val listeners = CopyOnWriteArrayList<OnPreferenceDataStoreChangeListener>()

    override fun getLong(key: String, defValue: Long): Long = prefs().getLong(key, defValue)

    override fun putLong(key: String, value: Long) {
        // apply updates memory at once and writes to disk later, so listeners already read the new
        // value.
        prefs().edit().putLong(key, value).apply()
        for (listener in listeners) listener.onPreferenceDataStoreChanged(this, key)
    }

    fun registerChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.add(listener)
    }

    fun unregisterChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.remove(listener)
    }
}
