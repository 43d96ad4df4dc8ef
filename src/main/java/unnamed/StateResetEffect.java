/*
 * Body of the main screen's effect keyed on the UI state's loaded flag. While the state is not
 * loaded (before the first load, or after the session was cleared) no request may go on: it
 * cancels and forgets the request job, forgets the pending server and shows the connection as
 * disconnected. Once the state is loaded it does nothing.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class StateResetEffect implements Callback2 {
    public final StateHolder uiState;
    public final StateHolder requestJob;
    public final StateHolder pendingServer;
    public final StateHolder connectionState;

    public StateResetEffect(StateHolder uiState, StateHolder requestJob, StateHolder pendingServer, StateHolder connectionState,
            Continuation<?> continuation) {
        this.uiState = uiState;
        this.requestJob = requestJob;
        this.pendingServer = pendingServer;
        this.connectionState = connectionState;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (((UserState) uiState.getValue()).loaded) {
            return kotlin.Unit.INSTANCE;
        }
        Job job = (Job) requestJob.getValue();
        if (job != null) {
            job.cancel((CancellationException) null);
            requestJob.setValue(null);
        }
        pendingServer.setValue(null);
        connectionState.setValue(ConnectionState.Disconnected);
        return kotlin.Unit.INSTANCE;
    }
}
