/*
 * A small stand-in for WorkManager's start-up check for unfinished work and its retry constants.
 */
package unnamed

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

const val Tag: String = "WM-UnfinishedWork"

const val MaxDelay: Long = 3_600_000L

fun checkUnfinishedWork(executor: Executor, hasUnfinishedWork: () -> Boolean, onUnfinishedWork: () -> Any) {
    // This emits once, while WorkManager's own check observes its database and emits again on each
    // change.
    flow { emit(hasUnfinishedWork()) }
        .retryWhen { cause, attempt -> UnfinishedWorkRetry(cause, attempt)() }
        .onEach { if (it) onUnfinishedWork() }
        .launchIn(CoroutineScope(executor.asCoroutineDispatcher()))
}
