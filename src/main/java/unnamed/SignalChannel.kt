/*
 * A conflated "something changed" signal: any number of trySend calls before a receive collapse
 * into one pending signal. trySend never suspends and is callable from Java (a kotlinx Channel's
 * own trySend is not, its JVM name is mangled).
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class SignalChannel {
    private val channel = Channel<Unit>(Channel.CONFLATED)

    /** The receiving side: one Unit per burst of signals. */
    val signals: ReceiveChannel<Unit>
        get() = channel

    /**
     * Signals a change; the value itself is ignored. A conflated channel always takes it, so the
     * result is true.
     */
    fun trySend(value: Any?): Boolean = channel.trySend(Unit).isSuccess
}
