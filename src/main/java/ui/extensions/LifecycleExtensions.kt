/*
 * Starts a coroutine in the owner's lifecycleScope that runs block each time the lifecycle reaches
 * state and cancels it when the lifecycle drops below. The returned Job ends once the lifecycle is
 * destroyed.
 */
package ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun LifecycleOwner.launchWhenState(
    state: Lifecycle.State,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) = lifecycleScope.launch(coroutineContext) {
    this@launchWhenState.repeatOnLifecycle(state, block)
}
