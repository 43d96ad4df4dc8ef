/*
 * A flow that passes on the upstream's values but drops each one equal to the value emitted just
 * before it (distinctUntilChanged). Every collection starts afresh, so its first value always
 * passes.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val lastValue = Ref.ObjectRef<Any?>()
        lastValue.element = NullSurrogate
        upstream.collect(DistinctFlowCollector(this, lastValue, collector))
    }
}
