/*
 * distinctUntilChanged: drops each value equal to the one emitted just before it.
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
