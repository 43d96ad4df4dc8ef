/*
 * A pressable element that reports its press interactions to an event sink when one is set.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

sealed interface PressInteraction

class PressTarget(var eventSink: FlowCollector<PressInteraction>? = null)
