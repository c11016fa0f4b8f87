/*
 * Function object yielding the activity's ViewModelStore, read from the activity each time it is
 * invoked.
 */
package io.nekohasekai.sagernet.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentActivityStoreAlt(val componentActivity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = componentActivity.viewModelStore
}
