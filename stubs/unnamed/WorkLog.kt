/*
 * A small stand-in for WorkManager's start-up check for unfinished work and the constants its
 * retry (UnfinishedWorkRetry) uses: the log tag (at most the 23 characters android.util.Log
 * allows) and the cap on the retry delay, in milliseconds.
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

/**
 * WorkManager's start-up check: once `hasUnfinishedWork` says so, `onUnfinishedWork` runs (on
 * `executor`); a check that throws is retried through UnfinishedWorkRetry.
 */
fun checkUnfinishedWork(executor: Executor, hasUnfinishedWork: () -> Boolean, onUnfinishedWork: () -> Any) {
    flow { emit(hasUnfinishedWork()) }
        .retryWhen { cause, attempt -> UnfinishedWorkRetry(cause, attempt)() }
        .onEach { if (it) onUnfinishedWork() }
        .launchIn(CoroutineScope(executor.asCoroutineDispatcher()))
}
