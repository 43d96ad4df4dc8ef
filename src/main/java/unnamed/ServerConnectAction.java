/*
 * The server list's automatic-server callback.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * The action keeps no state of its own beyond these references, so each invoke runs the same three
 * steps; calling it twice clears, launches and navigates twice.
 */
public final class ServerConnectAction implements Callback0 {
    public final SettingsRepository settingsRepository;
    public final CoroutineScope scope;
    public final StateHolder requestJob;
    public final NetworkMonitorViewModel viewModel;
    public final Callback1 onAction;
    public final StateHolder showUnavailable;
    public final StateHolder sectionName;

    public ServerConnectAction(SettingsRepository settingsRepository, CoroutineScope scope, StateHolder pendingServer,
            StateHolder connectionState, StateHolder secondaryState, StateHolder requestJob, NetworkMonitorViewModel viewModel,
            Callback1 onAction, StateHolder showUnavailable, StateHolder sectionName) {
        this.settingsRepository = settingsRepository;
        this.scope = scope;
        this.requestJob = requestJob;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.showUnavailable = showUnavailable;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke() {
        // The saved selection is cleared first, so the selection flow already holds
        // PingResult.EMPTY before launchRequest starts. The section change comes last and is
        // stored as the enum name, the form in which Section values are saved.
        settingsRepository.clear();
        AppHelpersKt.launchRequest(scope, requestJob, viewModel, onAction, showUnavailable);
        sectionName.setValue(Section.Dashboard.name());
        return kotlin.Unit.INSTANCE;
    }
}
