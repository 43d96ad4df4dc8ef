/*
 * Logs the failure, waits attemptCount × 30 000 ms capped at MaxDelay, then returns true.
 */
package unnamed

import kotlinx.coroutines.delay

class UnfinishedWorkRetry(
    private val failure: Throwable,
    private val attemptCount: Long
) {
    suspend operator fun invoke(): Boolean {
        Logger.get().error(Tag, "Cannot check for unfinished work", failure)
        val min = Math.min(attemptCount * 30000L, MaxDelay)
        delay(min)
        return true
    }
}
