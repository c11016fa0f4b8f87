package io.nekohasekai.sagernet.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view model's request starts on the main thread's next turn, after the screen that asked for it
 * has attached its collectors: a request that ended before them would leave only its
 * CompletionResponse in the flow's replay.
 */
fun ViewModel.launchFlow(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main, block = block)

/**
 * owner defaults to the receiver; the job is cancelled when that owner's lifecycle is destroyed.
 */
fun LifecycleOwner.launchLifecycleScope(
    owner: LifecycleOwner = this,
    block: suspend CoroutineScope.() -> Unit
): Job = owner.lifecycleScope.launch(block = block)
