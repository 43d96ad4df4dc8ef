/*
 * Body of the main screen's effect keyed on the launch key and the loaded flag: it serves a
 * connect request that came from outside the screen. A launch key of 0 means no request, and no
 * request is served before the state is loaded. A request connects as the dashboard's button
 * does (unless a connection is already up or on its way) and is then marked handled.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectEffect implements Callback2 {
    public final int launchKey;
    public final NetworkMonitorViewModel viewModel;
    public final Callback1 onAction;
    public final Callback0 onLaunch;
    public final StateHolder uiState;
    public final StateHolder sectionName;
    public final StateHolder hostState;
    public final StateHolder selection;
    public final CoroutineScope scope;
    public final StateHolder requestJob;
    public final StateHolder showUnavailable;

    public ConnectEffect(int launchKey, NetworkMonitorViewModel viewModel, Callback1 onAction, Callback0 onLaunch, StateHolder uiState,
            StateHolder sectionName, StateHolder hostState, StateHolder selection, CoroutineScope scope, StateHolder requestJob,
            StateHolder showUnavailable, Continuation<?> continuation) {
        this.launchKey = launchKey;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.onLaunch = onLaunch;
        this.uiState = uiState;
        this.sectionName = sectionName;
        this.hostState = hostState;
        this.selection = selection;
        this.scope = scope;
        this.requestJob = requestJob;
        this.showUnavailable = showUnavailable;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (launchKey == 0 || !((UserState) uiState.getValue()).loaded) {
            return kotlin.Unit.INSTANCE;
        }
        if (!((UserState) uiState.getValue()).vpnReady) {
            showUnavailable.setValue(true);
        } else if (((HostState) hostState.getValue()).status == VpnStatus.Disconnected) {
            AppHelpersKt.launchRequest(this.scope, requestJob, viewModel, onAction, showUnavailable);
        }
        onLaunch.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
