/*
 * The dashboard's connect button, a toggle: a connected or connecting VPN is disconnected through
 * the network helper; otherwise, when the VPN is not ready, the unavailable dialog is shown, and
 * when it is ready a server is chosen and connected. A running request counts as connecting and
 * is cancelled.
 */
package unnamed;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ConnectAction implements Callback0 {
    public final CoroutineScope scope;
    public final NetworkHelper networkHelper;
    public final NetworkMonitorViewModel viewModel;
    public final Callback1 onAction;
    public final StateHolder uiState;
    public final Context context;
    public final StateHolder connectionState;
    public final StateHolder secondaryState;
    public final StateHolder pendingServer;
    public final StateHolder requestJob;
    public final StateHolder hostState;
    public final StateHolder selection;
    public final StateHolder showUnavailable;
    public final StateHolder pingStates;

    public ConnectAction(CoroutineScope scope, NetworkHelper networkHelper, NetworkMonitorViewModel viewModel, Callback1 onAction,
            StateHolder uiState, Context context, StateHolder connectionState, StateHolder secondaryState, StateHolder pendingServer,
            StateHolder requestJob, StateHolder hostState, StateHolder selection, StateHolder showUnavailable, StateHolder pingStates) {
        this.scope = scope;
        this.networkHelper = networkHelper;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.uiState = uiState;
        this.context = context;
        this.connectionState = connectionState;
        this.secondaryState = secondaryState;
        this.pendingServer = pendingServer;
        this.requestJob = requestJob;
        this.hostState = hostState;
        this.selection = selection;
        this.showUnavailable = showUnavailable;
        this.pingStates = pingStates;
    }

    @Override
    public Object invoke() {
        Job job = (Job) requestJob.getValue();
        VpnStatus status = ((HostState) hostState.getValue()).status;
        if (job != null) {
            job.cancel(null);
            requestJob.setValue(null);
        } else if (status == VpnStatus.Connecting || status == VpnStatus.Connected) {
            networkHelper.disconnect();
        } else if (!((UserState) uiState.getValue()).vpnReady) {
            showUnavailable.setValue(true);
        } else {
            AppHelpersKt.launchRequest(scope, requestJob, viewModel, onAction, showUnavailable);
        }
        return kotlin.Unit.INSTANCE;
    }
}
