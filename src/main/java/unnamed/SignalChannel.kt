/*
 * A conflated "something changed" signal with a trySend callable from Java (Channel's is mangled).
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class SignalChannel {
    private val channel = Channel<Unit>(Channel.CONFLATED)

    val signals: ReceiveChannel<Unit>
        get() = channel

    fun trySend(value: Any?): Boolean = channel.trySend(Unit).isSuccess
}
