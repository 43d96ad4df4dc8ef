/*
 * Emits to the target's event sink, if one is set: a release for modes 0 and 1, the press for 2,
 * otherwise a cancel.
 */
package unnamed

class SuspendInvoker(
    private val target: PressTarget,
    private val press: PressEvent,
    private val mode: Byte
) {
    suspend operator fun invoke() {
        val sink = target.eventSink ?: return
        when (mode.toInt()) {
            0, 1 -> sink.emit(ReleaseEvent(press))
            2 -> sink.emit(press)
            else -> sink.emit(CancelEvent(press))
        }
    }
}
