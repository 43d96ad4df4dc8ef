/*
 * The server list's row callback (the argument is the server's key).
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class ServerSelectAction implements Callback1 {
    public final StateHolder uiState;
    public final SettingsRepository settingsRepository;
    public final Callback1 onAction;
    public final StateHolder hostState;
    public final StateHolder sectionName;

    public ServerSelectAction(StateHolder uiState, SettingsRepository settingsRepository, CoroutineScope scope, Callback1 onAction,
            StateHolder requestJob, StateHolder pendingServer, StateHolder hostState, StateHolder secondaryState,
            StateHolder sectionName) {
        this.uiState = uiState;
        this.settingsRepository = settingsRepository;
        this.onAction = onAction;
        this.hostState = hostState;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke(Object key) {
        // Every server whose key equals the argument is handled, not just the first. Each match is
        // saved as the selection and, when the host status is Connecting or Connected, passed to
        // onAction; with duplicate keys the last match stays selected.
        for (Host host : ((UserState) uiState.getValue()).servers) {
            if (host.getKey().equals(key)) {
                settingsRepository.select(host.getKey(), host.name);
                VpnStatus status = ((HostState) hostState.getValue()).status;
                if (status == VpnStatus.Connecting || status == VpnStatus.Connected) {
                    onAction.invoke(host);
                }
            }
        }
        // This runs whether or not any server matched, so an unknown key changes no selection but
        // still returns to the dashboard.
        sectionName.setValue(Section.Dashboard.name());
        return kotlin.Unit.INSTANCE;
    }
}
