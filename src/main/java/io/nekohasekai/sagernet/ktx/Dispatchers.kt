/*
 * Launches coroutines in GlobalScope, tied to no lifecycle; each runs until it ends or its
 * returned Job is cancelled.
 */
package io.nekohasekai.sagernet.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
fun runOnDefaultDispatcher(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.Default, block = block)

/**
 * Main.immediate runs the block at once when the caller is already on the main thread.
 */
@OptIn(DelicateCoroutinesApi::class)
fun runOnMainDispatcher(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.Main.immediate, block = block)
