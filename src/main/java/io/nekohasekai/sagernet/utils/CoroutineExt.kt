package io.nekohasekai.sagernet.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launchFlow(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = block)

fun LifecycleOwner.launchLifecycleScope(
    owner: LifecycleOwner = this,
    block: suspend CoroutineScope.() -> Unit
): Job = owner.lifecycleScope.launch(block = block)
