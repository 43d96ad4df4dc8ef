/*
 * A pressable element that reports its press interactions (press, release, cancel) to an event
 * sink when one is set; with no sink the events are dropped.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The common type of the press events a PressTarget reports. */
sealed interface PressInteraction

class PressTarget(var eventSink: FlowCollector<PressInteraction>? = null)
