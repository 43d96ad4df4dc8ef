/*
 * Body of the lazily started request job of launchRequest (a Callback2 invoked by the coroutine
 * machinery as (CoroutineScope, Continuation)). It runs one ping cycle with the server the user
 * chose as the builder's preset, or with none, so that the cycle picks the fastest one. A picked
 * server goes to onAction; no server (the session refresh failed or nothing could be picked), or
 * an account the refresh found not ready, sets resultState to true. Whatever happens, the job holder is cleared at the end if it still holds
 * this job, so a newer job is never dropped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

class RequestJob(
    private val viewModel: NetworkMonitorViewModel,
    private val onAction: Callback1,
    private val requestRef: Ref.ObjectRef<*>,
    private val resultState: StateHolder,
    private val jobState: StateHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Callback2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return suspend { request() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun request() {
        try {
            val server = viewModel.runPingCycle(PingResultBuilder(viewModel.selectedServer()))
            if (server != null && viewModel.prefs.userFlow.value.vpnReady) {
                onAction.invoke(server)
            } else {
                resultState.setValue(true)
            }
        } finally {
            if (jobState.getValue() === requestRef.element) {
                jobState.setValue(null)
            }
        }
    }
}
