/*
 * Wraps a downstream collector and switches on mode. Mode 0, from the owner constructor, drops
 * consecutive equal values. It keeps the last value emitted in the shared stateHolder, with
 * NullSurrogate meaning nothing has been emitted yet. Mode 1 stores any exception the downstream
 * throws into the same holder, so the caller can inspect it later.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlowCollector<T> private constructor(
    private val mode: Byte,
    private val stateHolder: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    constructor(
        owner: DistinctFlow,
        stateHolder: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<T>
    ) : this(0, stateHolder, downstream)

    constructor(
        downstream: FlowCollector<T>,
        stateHolder: Ref.ObjectRef<Any?>
    ) : this(1, stateHolder, downstream)

    override suspend fun emit(value: T) {
        if (mode.toInt() == 0) {
            val previousValue = stateHolder.element
            // Emit on the first value or whenever the value has changed
            if (previousValue === NullSurrogate || previousValue != value) {
                stateHolder.element = value
                downstream.emit(value)
            }
        } else {
            // Remember a failure thrown downstream before rethrowing it
            try {
                downstream.emit(value)
            } catch (e: Throwable) {
                stateHolder.element = e
                throw e
            }
        }
    }
}
