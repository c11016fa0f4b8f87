/*
 * Function object returning the activity's default ViewModelProvider.Factory, fetched from the
 * activity whenever it is invoked.
 */
package io.nekohasekai.sagernet.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComponentActivityFactoryAlt(val componentActivity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = componentActivity.defaultViewModelProviderFactory
}
